/*
 * requestId is typed Object, so Gson stores whatever JSON value appears there: a string, number,
 * map or list.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MetaData {

    @SerializedName("requestId")
    @Expose
    public Object requestId;

}
