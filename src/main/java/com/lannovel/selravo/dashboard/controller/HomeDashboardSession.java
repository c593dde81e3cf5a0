/*
 * Holds one HomeDashboard, created with the session, plus an int counter; the dashboard getter is
 * synchronized.
 */
package com.lannovel.selravo.dashboard.controller;

import com.lannovel.selravo.dashboard.models.HomeDashboard;

public class HomeDashboardSession {

    public HomeDashboard dashboard = new HomeDashboard();
    public int counter;

    public final synchronized HomeDashboard getDashboard() {
        return dashboard;
    }
}
