package com.lannovel.jobs.ui.adapters;

/**
 * Told when the user allows what JobsHelper's dialog asks for (its "allow" button).
 */
public interface ApplicantResponseListener {

    void onAllowed();
}
