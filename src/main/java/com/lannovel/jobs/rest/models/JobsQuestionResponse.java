/*
 * Gson model for a question set: a default flag, the list of question snippets, and the total
 * number of steps.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class JobsQuestionResponse {
    /**
     * Snake-case field reached through getIsDefault and setIsDefault. It is a boxed Boolean, so it
     * is null when absent rather than false.
     */
    @Expose
    private Boolean is_default;
    /**
     * Initialized empty, so getQuestionSnippetList returns an empty list, not null, unless the
     * list is replaced.
     */
    @Expose
    private List<QuestionSnippetList> questionSnippetList = new ArrayList<QuestionSnippetList>();
    /**
     * Boxed Integer, so callers that unbox it must handle null when the count was not supplied.
     */
    @Expose
    private Integer totalSteps;

    /**
     * 
     * @return
     *     The is_default
     */
    public Boolean getIsDefault() {
        return is_default;
    }

    /**
     * 
     * @param is_default
     *     The is_default
     */
    public void setIsDefault(Boolean is_default) {
        this.is_default = is_default;
    }

    /**
     * 
     * @return
     *     The questionSnippetList
     */
    public List<QuestionSnippetList> getQuestionSnippetList() {
        return questionSnippetList;
    }

    /**
     * 
     * @param questionSnippetList
     *     The questionSnippetList
     */
    public void setQuestionSnippetList(List<QuestionSnippetList> questionSnippetList) {
        this.questionSnippetList = questionSnippetList;
    }

    /**
     * 
     * @return
     *     The totalSteps
     */
    public Integer getTotalSteps() {
        return totalSteps;
    }

    /**
     * 
     * @param totalSteps
     *     The totalSteps
     */
    public void setTotalSteps(Integer totalSteps) {
        this.totalSteps = totalSteps;
    }

}
