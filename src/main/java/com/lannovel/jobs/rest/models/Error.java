package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * The error body of the jobs APIs: a numeric code (e.g. 8008, 8068) and its description. The code
 * is null when the body has none.
 */
public class Error {

    @Expose
    private Integer code;
    @Expose
    private String description;

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
