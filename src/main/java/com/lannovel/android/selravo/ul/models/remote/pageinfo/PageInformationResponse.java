package com.lannovel.android.selravo.ul.models.remote.pageinfo;

/**
 * The answer to the page-information request.
 */
public class PageInformationResponse {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

}
