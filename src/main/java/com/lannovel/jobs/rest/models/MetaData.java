/*
 * Holds a request id typed as Object, so Gson fills it with whatever JSON shape arrives: a String,
 * a Double for numbers, or a map for objects.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class MetaData {

    @Expose
    private Object requestId;

    /**
     *
     * @return
     *     The requestId
     */
    public Object getRequestId() {
        return requestId;
    }

    /**
     *
     * @param requestId
     *     The requestId
     */
    public void setRequestId(Object requestId) {
        this.requestId = requestId;
    }

}
