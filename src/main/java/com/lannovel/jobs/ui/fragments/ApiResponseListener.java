package com.lannovel.jobs.ui.fragments;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.jobs.rest.models.JobsUserInfo;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.rest.models.payment.InstantHirePack;
import com.lannovel.jobs.rest.models.payment.UnlockPacks;

/**
 * Answers of the jobs screens' requests, one case per kind:
 * 0 - UnlockPackFragment: the contact-unlock packs on sale fill its grid;
 * 1 - JobsHomePageFragment: the retried pack info sets the apply button's count;
 * 2 - PostAdStep2Fragment: the jobs user created for the poster gives the user id the
 *     screening questions are posted with;
 * 3 - VipDashBoardFragmentV2: the candidate's application traces fill the dashboard list.
 */
public class ApiResponseListener implements Callback {

    public final Object host;
    public final int kind;

    public ApiResponseListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response response) {
        switch (kind) {
            case 0: {
                UnlockPackFragment fragment = (UnlockPackFragment) host;
                UnlockPacks packs = (UnlockPacks) response.body;
                if (!fragment.isAdded() || packs == null || packs.CCM_JOBS_JOBSPAYFORFREEPRODUCTINFO == null) {
                    return;
                }
                java.util.List<InstantHirePack> list = new Gson().fromJson(packs.CCM_JOBS_JOBSPAYFORFREEPRODUCTINFO,
                        new InstantHirePackListToken().getType());
                fragment.packs.clear();
                if (list != null) {
                    fragment.packs.addAll(list);
                }
                fragment.packAdapter.notifyDataSetChanged();
                fragment.rootView.findViewById(com.lannovel.R.id.progress_bar).setVisibility(android.view.View.GONE);
                break;
            }
            case 1:
                ((JobsHomePageFragment) host).showApplicationLimits((PackInfo) response.body);
                break;
            case 2: {
                if (response.body == null) {
                    return;
                }
                JobsUserInfo info = new Gson().fromJson(response.body.toString(), JobsUserInfo.class);
                if (info != null && info.userId != null) {
                    ((PostAdStep2Fragment) host).userId = info.userId;
                }
                break;
            }
            case 3: {
                VipDashBoardFragmentV2 fragment = (VipDashBoardFragmentV2) host;
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.traceAdapter.setItems((JsonArray) response.body);
                fragment.traceAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        switch (kind) {
            case 0: {
                UnlockPackFragment fragment = (UnlockPackFragment) host;
                if (fragment.isAdded()) {
                    fragment.rootView.findViewById(com.lannovel.R.id.progress_bar).setVisibility(android.view.View.GONE);
                    android.widget.Toast.makeText(fragment.getActivity(), com.lannovel.R.string.error_common, android.widget.Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                ((JobsHomePageFragment) host).updateApplyButton(0, 0L);
                break;
            default:
                break;
        }
    }
}
