/*
 * Carries a rating, comments and a feedback type for one provider, set through the constructor in
 * field order.
 */
package com.lannovel.selravo.instaconnect.models;

/**
 * Rating and feedback given for a service provider
 */
public class FeedbackRatingModel {


    public long smeId;
    public float rating;
    public String comments;
    public int feedbackType;


    public FeedbackRatingModel(long smeId, float rating, String comments, int feedbackType) {
        super();
        this.smeId = smeId;
        this.rating = rating;
        this.comments = comments;
        this.feedbackType = feedbackType;
    }

}
