package com.lannovel.ui.postadv2.base;

import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.lannovel.R;
import com.lannovel.chat.activities.ChatGenieAPIManager;

import org.json.JSONObject;

/**
 * The answer of the description generator for a short description: the generated text is offered
 * in the edit dialog (closing it submits the ad); without one, the ad is submitted as it is.
 */
public class ItemScrollListener implements ChatGenieAPIManager.ChatGenieApiResponseListener {

    public final BasePostAdSubmitHandler handler;

    public ItemScrollListener(BasePostAdSubmitHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (handler.activity == null || handler.activity.isFinishing()) {
            return;
        }
        String description = response == null ? "" : response.optString("description", "");
        if (description.isEmpty() && response != null && response.optJSONObject("data") != null) {
            description = response.optJSONObject("data").optString("description", "");
        }
        View view = handler.viewManager == null ? null : handler.viewManager.attributeViews.get("Description");
        if (description.trim().isEmpty() || view == null) {
            handler.submitAd();
            return;
        }
        EditText detail = view.findViewById(R.id.value);
        BasePostAdSubmitHandler.showEditDialog(handler, detail, description);
    }

    @Override
    public void onError(VolleyError error) {
        if (handler.activity == null || handler.activity.isFinishing()) {
            return;
        }
        handler.submitAd();
    }
}
