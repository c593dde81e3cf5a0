package com.lannovel.selravo.instaconnect.controller;

import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;

/**
 * Starts or resumes the InstaConnect search of a dashboard entry.
 */
public interface InstaConnectCallbacks {

    void launchInstaconnect(DashboardInstaconnectModel model);

    void openInstaconnectSearch(DashboardInstaconnectModel model);
}
