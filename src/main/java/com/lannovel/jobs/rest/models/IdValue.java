package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

/**
 * One answer option of a question: its id, its value and, when the server has one, the value in
 * the user's language.
 */
public class IdValue {

    @Expose
    public int id;
    @Expose
    public String value;
    @Expose
    public String translatedValue;
    @Expose
    public String recruiterValue;

    @Override
    public String toString() {
        return translatedValue != null ? translatedValue : value;
    }
}
