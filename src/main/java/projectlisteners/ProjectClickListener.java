package projectlisteners;

import android.view.View;

import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.homes.vapv2.REVapSectionAboutProject;

/**
 * The project name on a real-estate ad page: opens the project.
 */
public class ProjectClickListener implements View.OnClickListener {

    public final REVapSectionAboutProject section;
    public final long projectId;
    public final int source;

    public ProjectClickListener(REVapSectionAboutProject section, long projectId, int source) {
        this.section = section;
        this.projectId = projectId;
        this.source = source;
    }

    @Override
    public void onClick(View v) {
        REProjectDetailsActivity.launch(v.getContext(), projectId);
    }
}
