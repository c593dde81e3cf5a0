package com.lannovel.ui.postadv2.jobs;

import android.text.TextUtils;

import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.postad.ScsrUserDetails;
import com.lannovel.jobs.rest.models.postad.ScsrUserInfo;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The recruiter's company, asked before the jobs post-ad form loads: a company name found for the
 * user is kept (and stored for the next form) as the form's company; then the form loads. Without
 * one the company stays "Individual".
 */
public class CardFormWatcher implements Callback<Object> {

    public final JobsAttributeLoader loader;

    public CardFormWatcher(JobsAttributeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        Object body = response != null ? response.body : null;
        if (body instanceof ScsrUserDetails && ((ScsrUserDetails) body).getUser_info() != null) {
            for (ScsrUserInfo info : ((ScsrUserDetails) body).getUser_info()) {
                if (info != null && !TextUtils.isEmpty(info.getCompany_name())) {
                    JobsAttributeLoader.companyName = info.getCompany_name();
                    SharedPreferenceManager.putString(LannovelApplication.context, "user_preferences",
                            "jobs_company_name", info.getCompany_name());
                    break;
                }
            }
        }
        loader.proceedWithLoad();
    }

    @Override
    public void onError(NetworkException exception) {
        loader.proceedWithLoad();
    }
}
