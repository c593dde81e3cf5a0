package actions;

import android.view.View;
import android.widget.ImageView;

import com.lannovel.homes.project.ProjectsSnBAdapter;
import com.lannovel.homes.project.model.Project;

/**
 * Toggles the shortlist state of the project of a tapped shortlist icon: the project ids kept on
 * the device, the icon, and the user's shortlist.
 */
public class InternalStorageTask implements Runnable {

    public final ProjectsSnBAdapter adapter;
    public final View view;

    public InternalStorageTask(ProjectsSnBAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        Project project = (Project) view.getTag();
        Integer projectId = Integer.valueOf(project.getId());
        boolean shortlisted = !adapter.projectShortlist.isShortlisted(projectId);
        if (shortlisted) {
            adapter.projectShortlist.shortlistIds.add(projectId);
        } else {
            adapter.projectShortlist.shortlistIds.remove(projectId);
        }
        adapter.projectShortlist.saveShortlist();
        ImageView icon = (ImageView) view;
        if (shortlisted) {
            icon.setImageResource(2131231549);
            icon.setColorFilter(null);
        } else {
            icon.setImageResource(2131231347);
            icon.setColorFilter(-1);
        }
        ProjectsSnBAdapter.updateShortlist(adapter, project, shortlisted);
    }
}
