package collegesnb;

import android.view.View;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The Course quick filter of the study abroad college list: the filter form opens at course.
 */
public class CourseMenuClickListener implements View.OnClickListener {

    public final StudyAbroadSnbHelper helper;

    public CourseMenuClickListener(StudyAbroadSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.searchActivity != null) {
            helper.searchActivity.openFilterForm("Course");
        } else if (helper.context instanceof SearchAndBrowseActivity) {
            ((SearchAndBrowseActivity) helper.context).openFilterForm("Course");
        }
    }
}
