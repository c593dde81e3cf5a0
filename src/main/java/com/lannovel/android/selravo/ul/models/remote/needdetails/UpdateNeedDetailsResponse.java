/*
 * Holds the success flag, API version string and need-details payload of an update response,
 * exposed only through getters.
 */
package com.lannovel.android.selravo.ul.models.remote.needdetails;

public class UpdateNeedDetailsResponse {

    private boolean success;

    private String apiVersion;

    private NeedDetailsResponse data;

    public boolean isSuccess() {
        return success;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public NeedDetailsResponse getData() {
        return data;
    }
}
