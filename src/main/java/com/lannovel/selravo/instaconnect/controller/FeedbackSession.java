package com.lannovel.selravo.instaconnect.controller;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The search whose feedback is being given: which search and provider, what was searched for,
 * and whether the job was done.
 */
public class FeedbackSession {

    public long searchId;
    public long smeId;
    public long createdTime;
    public String serviceName;
    public String locality;
    public ArrayList<Parcelable> selectedAttributes;
    /** The search's status; 3 is a search already closed. */
    public int status;
    public String jobStatus;
    /** The providers of the search, as the job-done answer lists them (FEEDBACK_PROVIDERS). */
    public java.util.ArrayList<com.lannovel.selravo.instaconnect.models.FeedbackProvider> providers;
}
