package collegesnb;

import android.content.Intent;
import android.view.View;

import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.education.ui.CollegeSelectionActivity;

/**
 * The Discipline quick filter of the study abroad college list: the discipline and course are picked
 * again in the college selection, in study abroad mode.
 */
public class DisciplineMenuClickListener implements View.OnClickListener {

    public final StudyAbroadSnbHelper helper;

    public DisciplineMenuClickListener(StudyAbroadSnbHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), CollegeSelectionActivity.class);
        intent.putExtra("fromStudyAbroad", true);
        v.getContext().startActivity(intent);
    }
}
