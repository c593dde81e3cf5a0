package com.lannovel.android.selravo.ul.models.remote.tspform;

/**
 * A provider's form: its questions.
 */
public class TspFormResponse {

    private boolean success;
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

}
