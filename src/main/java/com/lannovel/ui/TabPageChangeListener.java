package com.lannovel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.escrow.EscrowHelper;

import org.json.JSONObject;

/**
 * The answer to an offer made on the offer screen (createAnOffer): the server's message is shown;
 * a created offer (an "id" in the answer) closes the screen with the offer's details as result.
 */
public class TabPageChangeListener implements Callback<String> {

    public final MakeAnOfferActivity activity;
    public final Bundle offer;

    public TabPageChangeListener(MakeAnOfferActivity activity, Bundle offer) {
        this.activity = activity;
        this.offer = offer;
    }

    @Override
    public void onSuccess(Response<String> response) {
        EscrowHelper.dismissProgressDialog();
        if (activity.isFinishing()) {
            return;
        }
        String body = response.getBody();
        EscrowHelper.showResponseMessage(activity, body, false);
        boolean created = false;
        try {
            created = !TextUtils.isEmpty(body) && new JSONObject(body).has("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (created) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtras(offer));
            activity.finish();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        EscrowHelper.dismissProgressDialog();
        if (!activity.isFinishing()) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
        }
    }
}
