package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * What every jobs API answer carries: a code and its description.
 */
public class BaseResponse {

    @Expose
    public int code;
    @Expose
    public String description;
}
