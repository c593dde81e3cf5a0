package dashboardtabs;

import android.view.View;

import com.lannovel.selravo.dashboard.fragments.CompletedTab;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;

/**
 * A row of the dashboard's completed tab tapped (its tag is the row's model): a search that still
 * wants feedback opens the feedback, any other search its results; a booking its details.
 */
public class CardFormWatcher implements View.OnClickListener {

    public final CompletedTab tab;

    public CardFormWatcher(CompletedTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (tab.controller == null) {
            return;
        }
        Object model = v.getTag();
        if (model instanceof DashboardInstaconnectModel) {
            DashboardInstaconnectModel search = (DashboardInstaconnectModel) model;
            if (search.feedbackRequired) {
                tab.controller.startInstaconnectRequest(search);
            } else {
                tab.controller.openResults(search);
            }
        } else if (model instanceof DashboardBooknowModel) {
            tab.controller.openBookNowDetails((DashboardBooknowModel) model);
        }
    }
}
