/*
 * Holds the list of QuestionSnippetList entries under a JobGetQuestionsByRoleResult key, spelled
 * like the capitalized field.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class JobGetQuestionsByRoleResponse {

    /**
     * Starts as an empty list, so the getter returns non-null until a setter or a deserialized
     * value replaces it.
     */
    @Expose
    private List<QuestionSnippetList> JobGetQuestionsByRoleResult = new ArrayList<QuestionSnippetList>();



    /**
     *
     * @return
     *     The JobGetQuestionsByRoleResult
     */
    public List<QuestionSnippetList> getJobGetQuestionsByRoleResult() {
        return JobGetQuestionsByRoleResult;
    }

    /**
     *
     * @param JobGetQuestionsByRoleResult
     *     The JobGetQuestionsByRoleResult
     */
    public void setJobGetQuestionsByRoleResult(List<QuestionSnippetList> JobGetQuestionsByRoleResult) {
        this.JobGetQuestionsByRoleResult = JobGetQuestionsByRoleResult;
    }

}
