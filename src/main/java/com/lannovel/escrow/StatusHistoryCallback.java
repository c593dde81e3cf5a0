package com.lannovel.escrow;

import android.app.AlertDialog;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The status history of an offer (offerStatusHistory, the "data" list of {"status", "date"}): it
 * shows in a dialog, oldest first as sent.
 */
public class StatusHistoryCallback implements Callback<String> {

    public final SellerDetails activity;

    public StatusHistoryCallback(SellerDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        dismiss();
        StringBuilder history = new StringBuilder();
        try {
            JSONArray data = new JSONObject(response.body).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = data.getJSONObject(i);
                if (history.length() > 0) {
                    history.append('\n');
                }
                history.append(entry.optString("date")).append("  ").append(entry.optString("status"));
            }
        } catch (JSONException | NullPointerException e) {
            history.setLength(0);
        }
        if (history.length() == 0) {
            Toast.makeText(activity, R.string.escrow_no_status_history, Toast.LENGTH_SHORT).show();
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.escrow_status_history)
                .setMessage(history.toString())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public void onError(NetworkException e) {
        dismiss();
        Toast.makeText(activity, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
    }

    private void dismiss() {
        if (activity.progressDialog9 != null && activity.progressDialog9.isShowing()) {
            activity.progressDialog9.dismiss();
        }
    }
}
