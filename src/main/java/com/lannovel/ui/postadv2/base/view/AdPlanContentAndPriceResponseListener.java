/*
 * Callback for ad plan content and price results, success or error.
 */
package com.lannovel.ui.postadv2.base.view;

import com.google.gson.JsonObject;

public interface AdPlanContentAndPriceResponseListener {
    void onSuccess2(JsonObject selected, JsonObject options);

    void onError2();
}
