package com.lannovel.jobs.extras;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.LocalitiesResponse;
import com.lannovel.old.models.Location;

import java.util.ArrayList;

/**
 * Answer of the localities request of JobsHelper.loadLocalities: the city's localities are stored,
 * the progress dialog closes and "done" is broadcast locally (LoadLocalitiesReceiver); a failure
 * broadcasts "error" instead.
 */
public class ContainerClickListener implements Callback<LocalitiesResponse> {

    public final ProgressDialog dialog;
    public final long cityId;

    public ContainerClickListener(ProgressDialog dialog, long cityId) {
        this.dialog = dialog;
        this.cityId = cityId;
    }

    @Override
    public void onSuccess(Response<LocalitiesResponse> response) {
        Context context = dialog.getContext();
        LocalitiesResponse body = response.body;
        if (body != null && body.LocalitiesApplicationResponse != null
                && body.LocalitiesApplicationResponse.LocalitiesApplication != null) {
            Location.insertLocations(context, new ArrayList<>(body.LocalitiesApplicationResponse.LocalitiesApplication), cityId);
        }
        finish(context, "done");
    }

    @Override
    public void onError(NetworkException exception) {
        finish(dialog.getContext(), "error");
    }

    private void finish(Context context, String action) {
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window of the dialog's activity is already gone
            }
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
