package collegesnb;

import android.view.View;

import com.lannovel.education.models.List;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbCollegesAdapter;

/**
 * The secondary (brochure) button of a study abroad college row: the lead form opens for that college with the
 * action "Brochure".
 */
public class CollegeClickListener implements View.OnClickListener {

    public final StudyAbroadSnbCollegesAdapter adapter;
    public final int position;

    public CollegeClickListener(StudyAbroadSnbCollegesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List college = (List) adapter.colleges.get(position);
        long id = college.getInstituteId() != null ? college.getInstituteId() : 0L;
        StudyAbroadSnbCollegesAdapter.openInstituteForm(adapter, "Brochure", id, college.getInstituteName());
    }
}
