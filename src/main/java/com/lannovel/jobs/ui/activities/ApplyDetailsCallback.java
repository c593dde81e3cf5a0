package com.lannovel.jobs.ui.activities;

import com.google.gson.Gson;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.job.jobs.rest.models.payment.VipAssistPackInfoV2;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.rest.models.payment.VIPPackInfoV2;

/**
 * Answers of the apply screen's pack requests, by kind:
 * 0 - the VIP pack on sale (its price goes to the step-2 form);
 * 1 - the retried pack info of the user: the applies left and the pack's end date.
 * A failure leaves the screen as it is (no VIP price, the free applies).
 */
public class ApplyDetailsCallback implements Callback {

    public final ActivityNewApplyDetails activity;
    public final int kind;

    public ApplyDetailsCallback(ActivityNewApplyDetails activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response response) {
        if (response.body == null) {
            return;
        }
        if (kind == 0) {
            String pack = ((VipAssistPackInfoV2) response.body).getCCM_JOBS_JOBSVIPTWODATA();
            if (pack != null) {
                activity.vipPackInfo = new Gson().fromJson(pack, VIPPackInfoV2.class);
            }
        } else if (kind == 1) {
            activity.applyPackInfo((PackInfo) response.body);
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
