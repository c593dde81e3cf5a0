package actions;

import android.os.Bundle;
import android.view.View;

import com.lannovel.homes.project.ProjectsSnBAdapter;
import com.lannovel.homes.requirement.PostRequirementDialogBuilder;

/**
 * The requirement banner among the projects: opens the requirement form prefilled from the project
 * of the banner.
 */
public class DialogHost implements View.OnClickListener {

    public final ProjectsSnBAdapter adapter;

    public DialogHost(ProjectsSnBAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Bundle arguments = new Bundle();
        arguments.putString("campaignType", "ProjectSNB");
        arguments.putParcelable("campaignModel_PROJECT_SNB", adapter.selectedProject);
        arguments.putString("sourceType", "REQUIREMENT_POPUP_PROJECT_SNB");
        new PostRequirementDialogBuilder(adapter.activity, arguments).show();
    }
}
