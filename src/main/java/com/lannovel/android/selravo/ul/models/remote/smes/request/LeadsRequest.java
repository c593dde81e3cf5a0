package com.lannovel.android.selravo.ul.models.remote.smes.request;

/**
 * Creates a lead for the user and asks for the providers that match it.
 */
public class LeadsRequest {

    private long userId;
    private Request request;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

}
