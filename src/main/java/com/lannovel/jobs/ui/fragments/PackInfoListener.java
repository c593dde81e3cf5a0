package com.lannovel.jobs.ui.fragments;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.applications.Limits;
import com.lannovel.jobs.rest.models.applications.PackInfo;

/**
 * Answer of the recruiter's contact-unlock pack: how many contacts are left to unlock (the
 * pack's limits, less what is used); with no pack the stored default stays.
 */
public class PackInfoListener implements Callback<PackInfo> {

    public final ApplicantsFragment fragment;

    public PackInfoListener(ApplicantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Response<PackInfo> response) {
        PackInfo packInfo = response.body;
        if (packInfo == null || packInfo.limits == null) {
            return;
        }
        int left = 0;
        for (Limits limit : packInfo.limits) {
            left += limit.limitMax - limit.limitUsed;
        }
        fragment.contactUnlockLimit = left;
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
