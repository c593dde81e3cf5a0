/*
 * Holder that pairs a success flag with a DashboardBooknowModel payload; they start as false and
 * null until the setters run, and the getters return them as stored.
 */
package com.lannovel.selravo.dashboard.models;

public class DashboardBooknowDetails {
    private boolean success;
    private DashboardBooknowModel data;

    public boolean isSuccess() {
        return success;
    }

    public DashboardBooknowModel getData() {
        return data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setData(DashboardBooknowModel data) {
        this.data = data;
    }
}
