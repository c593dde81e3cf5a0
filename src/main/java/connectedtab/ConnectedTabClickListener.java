package connectedtab;

import android.content.Intent;
import android.view.View;

import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.dashboard.fragments.pauseDashboard.ConnectedTab;
import com.lannovel.selravo.instaconnect.activity.search.SearchProcessing;

/**
 * The bottom bar of a paused search's providers, by the button: 0 (more results to reach) and 1
 * (no provider yet) resume the search; 2 rates the providers reached (request code 100, which
 * reopens the dashboard).
 */
public class ConnectedTabClickListener implements View.OnClickListener {

    public final ConnectedTab tab;
    public final int button;

    public ConnectedTabClickListener(ConnectedTab tab, int button) {
        this.tab = tab;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if (tab.getActivity() == null) {
            return;
        }
        if (button == 2) {
            tab.startActivityForResult(ServicesHelper.createFeedbackIntent(tab.getActivity(), tab.searchId, tab.pausedDashboard), 100);
            return;
        }
        Intent intent = new Intent(tab.getActivity(), SearchProcessing.class);
        intent.putExtra("searchId", tab.searchId);
        if (tab.pausedDashboard != null && tab.pausedDashboard.data != null) {
            intent.putExtra("serviceName", tab.pausedDashboard.data.serviceType);
            intent.putExtra("searchLocality", tab.pausedDashboard.data.locality);
        }
        intent.putExtra("isResume", true);
        tab.startActivity(intent);
    }
}
