package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * The result part of a jobs API success answer: whether it succeeded and its message.
 */
public class SuccessResult {

    @Expose
    public Boolean success;
    @Expose
    public String message;
}
