/*
 * Gson-mapped question whose answers are Subrole items. Every field carries @Expose, but only
 * answers and id have getters, so the other fields are reachable only through Gson or reflection.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;

public class FilterSubrole {

    @Expose
    private String answerType;
    @Expose
    private ArrayList<Subrole> answers;
    @Expose
    private Integer id;
    @Expose
    private String label;
    @Expose
    private String question;
    @Expose
    private Integer questionForm;
    @Expose
    private String questionType;




    /**
     *
     * @return
     *     The answers
     */
    public ArrayList<Subrole> getAnswers() {
        return answers;
    }

    /**
     *
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

}
