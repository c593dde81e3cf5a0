package collegesnb;

import android.view.View;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * The Country quick filter of the study abroad college list: the filter form opens at country.
 */
public class CityMenuClickListener implements View.OnClickListener {

    public final StudyAbroadSnbHelper helper;

    public CityMenuClickListener(StudyAbroadSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.searchActivity != null) {
            helper.searchActivity.openFilterForm("Country");
        } else if (helper.context instanceof SearchAndBrowseActivity) {
            ((SearchAndBrowseActivity) helper.context).openFilterForm("Country");
        }
    }
}
