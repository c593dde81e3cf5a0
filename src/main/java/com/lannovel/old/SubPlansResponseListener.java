package com.lannovel.old;

import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The plans of the sheet: the "plans" array of the reply is kept on the sheet and its content
 * shown; a failure closes the sheet with a message.
 */
public class SubPlansResponseListener implements Callback<JsonObject> {

    private final SubPlansBottomSheet sheet;

    public SubPlansResponseListener(SubPlansBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onSuccess(Response<JsonObject> response) {
        if (sheet.getActivity() == null) {
            return;
        }
        JsonObject body = response.body;
        sheet.plans.clear();
        if (body != null && body.has("plans") && body.get("plans").isJsonArray()) {
            JsonArray plans = body.getAsJsonArray("plans");
            for (JsonElement plan : plans) {
                sheet.plans.add(plan);
            }
        }
        sheet.selectedPlanIndex = sheet.plans.isEmpty() ? -1 : 0;
        sheet.progressBar.setVisibility(View.GONE);
        sheet.contentLayout.setVisibility(View.VISIBLE);
        sheet.purchaseButton.setEnabled(!sheet.plans.isEmpty());
    }

    @Override
    public void onError(NetworkException exception) {
        if (sheet.getActivity() == null) {
            return;
        }
        Toast.makeText(sheet.getActivity(), R.string.connection_error, Toast.LENGTH_LONG).show();
        sheet.dismissAllowingStateLoss();
    }
}
