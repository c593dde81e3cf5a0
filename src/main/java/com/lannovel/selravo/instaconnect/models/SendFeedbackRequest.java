/*
 * Request body that sends feedback for a search: the search id and a job-done value, both as
 * strings.
 */
package com.lannovel.selravo.instaconnect.models;

public class SendFeedbackRequest {

    public SendFeedbackRequest(String searchId, String jobDone) {
        this.searchId = searchId;
        this.jobDone = jobDone;
    }

    public String searchId;
    public String jobDone;
}
