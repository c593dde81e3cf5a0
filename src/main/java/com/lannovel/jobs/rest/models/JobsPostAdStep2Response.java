/*
 * Outer Gson wrapper whose single field, named after its own type, holds the role question list
 * one level down.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class JobsPostAdStep2Response {

    /**
     * The JSON key must match this capitalized name exactly under Gson's default naming, or the
     * field stays null.
     */
    @Expose
    public JobGetQuestionsByRoleResponse JobGetQuestionsByRoleResponse;


    /**
     *
     * @return
     *     The JobGetQuestionsByRoleResponse
     */
    public JobGetQuestionsByRoleResponse getJobGetQuestionsByRoleResponse() {
        return JobGetQuestionsByRoleResponse;
    }

    /**
     *
     * @param JobGetQuestionsByRoleResponse
     *     The JobGetQuestionsByRoleResponse
     */
    public void setJobGetQuestionsByRoleResponse(JobGetQuestionsByRoleResponse JobGetQuestionsByRoleResponse) {
        this.JobGetQuestionsByRoleResponse = JobGetQuestionsByRoleResponse;
    }

}
