package listeners;

import android.content.Intent;
import android.view.View;

import com.lannovel.homes.project.ProjectsSearchAndBrowse;
import com.lannovel.homes.toplocalities.TopLocalitiesSnB;
import com.lannovel.homes.toplocalities.TopLocalitiesSnBRequest;
import com.lannovel.homes.topprojects.TopProjectsSnB;
import com.lannovel.jobs.extras.JobsHelper;

/**
 * Click handlers that need no state of their own, chosen by a code: 13 retries the top localities
 * strip, 14 opens the full project list, 16 closes the jobs helper dialog.
 */
public class ClickListener2 implements View.OnClickListener {

    public final int code;

    public ClickListener2(int code) {
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        switch (code) {
            case 13: {
                TopLocalitiesSnB snB = TopLocalitiesSnB.instance;
                if (snB != null) {
                    new TopLocalitiesSnBRequest(snB).fetchLocalities(snB.timestamp);
                }
                break;
            }
            case 14: {
                TopProjectsSnB snB = TopProjectsSnB.instance;
                if (snB != null && snB.activity != null) {
                    Intent intent = new Intent(snB.activity, ProjectsSearchAndBrowse.class);
                    if (snB.bundleB != null) {
                        intent.putExtras(snB.bundleB);
                    }
                    intent.putExtra("params", snB.bundleA);
                    snB.activity.startActivity(intent);
                }
                break;
            }
            case 16:
                if (JobsHelper.dialog != null && JobsHelper.dialog.isShowing()) {
                    JobsHelper.dialog.dismiss();
                }
                break;
            default:
                break;
        }
    }
}
