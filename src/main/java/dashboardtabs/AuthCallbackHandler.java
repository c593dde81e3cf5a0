package dashboardtabs;

import android.view.View;

import com.lannovel.selravo.dashboard.fragments.InProgressTab;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;

/**
 * A row of the dashboard's in-progress tab tapped (its tag is the row's model): a search opens
 * its results, a booking its details.
 */
public class AuthCallbackHandler implements View.OnClickListener {

    public final InProgressTab tab;

    public AuthCallbackHandler(InProgressTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (tab.controller == null) {
            return;
        }
        Object model = v.getTag();
        if (model instanceof DashboardInstaconnectModel) {
            tab.controller.openResults((DashboardInstaconnectModel) model);
        } else if (model instanceof DashboardBooknowModel) {
            tab.controller.openBookNowDetails((DashboardBooknowModel) model);
        }
    }
}
