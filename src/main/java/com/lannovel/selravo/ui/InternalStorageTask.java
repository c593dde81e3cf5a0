package com.lannovel.selravo.ui;

import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.selravo.dashboard.models.HomeDashboard;

/**
 * The user's searches and bookings for the services home (ServicesHomeV2Fragment): they replace
 * the home's dashboard, whose card and feedback prompt then show them. A failure keeps the empty
 * dashboard.
 */
public class InternalStorageTask implements LannovelNetworkRequest.Callback<HomeDashboard> {

    public final ServicesHomeV2Fragment fragment;

    public InternalStorageTask(ServicesHomeV2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(HomeDashboard dashboard) {
        if (!fragment.isAdded() || dashboard == null) {
            return;
        }
        synchronized (fragment.dashboardSession) {
            fragment.dashboardSession.dashboard = dashboard;
        }
        fragment.dashboardWidget.refreshItems();
        fragment.updateFeedbackCard();
    }

    @Override
    public void onError(int errorCode, String message) {
    }
}
