/*
 * Adds escrow extras to the base intent by copying push data fields. Several keys are renamed on
 * the way, for example offerId becomes offer_id, from becomes userId, tlt becomes title and
 * content becomes description.
 */
package com.lannovel.fcm;

import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;

import java.util.Map;

public class EscrowPendingIntentCreator extends BasePendingIntentCreator {

    @Override
    public final Intent createIntent() {
        Map data = context.data;
        Intent intent = super.createIntent();

        intent.putExtra("offer_id", (String) data.get("offerId"));
        intent.putExtra("messageType", (String) data.get("messageType"));
        intent.putExtra("allowId", (String) data.get("allowId"));
        intent.putExtra("allowEmail", (String) data.get("allowEmail"));
        intent.putExtra("userId", (String) data.get("from"));
        intent.putExtra("email", (String) data.get("email"));
        intent.putExtra("title", (String) data.get("tlt"));
        intent.putExtra("description", (String) data.get("content"));
        // When actions is non-empty, it is parsed as a JSON array and defaultAction becomes the
        // data1 string of the first element. For example, [{"data1":"accept"}] gives "accept".
        // Otherwise the null or empty value is passed through unchanged.
        String actions = (String) data.get("actions");
        if (!TextUtils.isEmpty(actions)) {
            intent.putExtra("defaultAction", ((JsonArray) CommonHelpers.fromJson(JsonArray.class, actions)).get(0).getAsJsonObject().get("data1").getAsString());
        } else {
            intent.putExtra("defaultAction", actions);
        }
        intent.putExtra("adid", (String) data.get("adId"));
        intent.putExtra("jid", (String) data.get("fromJID"));
        intent.putExtra("status", (String) data.get("status"));
        intent.putExtra("deeplink", (String) data.get("deeplink"));
        intent.putExtra("webViewURL", (String) data.get("webViewURL"));
        return intent;
    }

}
