package collegesnb;

import android.view.View;

import com.lannovel.education.models.List;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbCollegesAdapter;

/**
 * The primary (apply) button of a study abroad college row: the lead form opens for that college with the
 * action "Apply".
 */
public class InstituteClickListener implements View.OnClickListener {

    public final StudyAbroadSnbCollegesAdapter adapter;
    public final int position;

    public InstituteClickListener(StudyAbroadSnbCollegesAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        List college = (List) adapter.colleges.get(position);
        long id = college.getInstituteId() != null ? college.getInstituteId() : 0L;
        StudyAbroadSnbCollegesAdapter.openInstituteForm(adapter, "Apply", id, college.getInstituteName());
    }
}
