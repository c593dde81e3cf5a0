package com.lannovel.jobs.rest.models.dbproduct;

import com.google.gson.annotations.Expose;

/**
 * Answer of the jobs pack and usage APIs: type "SUCCESS" or "ERROR", with the error's code (e.g.
 * 3057 pack expired, 3061 limit reached) and description.
 */
public class JobsResponce {

    @Expose
    private String type;
    @Expose
    private int code;
    @Expose
    private String description;

    public String getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
