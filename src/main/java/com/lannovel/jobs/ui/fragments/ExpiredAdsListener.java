package com.lannovel.jobs.ui.fragments;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * Answer of the check whether a basic ("B") ad's premium has expired: the check is done, whatever
 * its answer.
 */
public class ExpiredAdsListener implements Callback {

    public final ApplicantsFragment fragment;

    public ExpiredAdsListener(ApplicantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response response) {
        ApplicantsFragment.premiumCheckDone = true;
    }

    @Override
    public void onError(NetworkException exception) {
        ApplicantsFragment.premiumCheckDone = true;
    }
}
