package com.lannovel.selravo.dashboard.controller;

import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;

/**
 * The screen that shows the user's service requests and bookings: the dashboard's tabs and
 * widgets read the loaded dashboard from it and open a request or a booking through it.
 */
public interface HomeDashboardController {

    HomeDashboardSession getDashboardSession();

    /** Nothing to show: the user is offered a new search. */
    void onEmptyState();

    void openResults(DashboardInstaconnectModel model);

    void launchInstaconnect(DashboardInstaconnectModel model);

    void startInstaconnectRequest(DashboardInstaconnectModel model);

    void openInstaconnectSearch(DashboardInstaconnectModel model);

    void openBookNowDetails(DashboardBooknowModel model);
}
