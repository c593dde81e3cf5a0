package com.lannovel.android.selravo.ul.models.remote.needdetails;

/**
 * The need the server saved.
 */
public class NeedDetailsResponse {

    private boolean success;
    private long needId;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public long getNeedId() {
        return needId;
    }

    public String getMessage() {
        return message;
    }

}
