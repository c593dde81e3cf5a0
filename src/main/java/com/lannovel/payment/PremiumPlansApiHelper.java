package com.lannovel.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.old.PremiumPlansAdapter;

/**
 * Orders of the premium plans page that go beside the plan's own order.
 */
public class PremiumPlansApiHelper {

    /**
     * The WhatsApp lead pack bought with a premium plan: a copy of the first order of the
     * arguments' "orders" for the lead plan, running as long as the chosen plan.
     */
    public static JsonElement createWhatsAppLeadOrder(Context context, Bundle arguments, PremiumPlansAdapter.PremiumPlan leadPlan,
                                                      PremiumPlansAdapter.PremiumPlan selectedPlan, boolean bundled) {
        JsonArray orders = JsonParser.parseString(arguments.getString("orders")).getAsJsonArray();
        JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
        String adId = arguments.getString("adId");

        JsonObject purchaseRequest = new JsonObject();
        purchaseRequest.addProperty("adId", adId);
        purchaseRequest.addProperty("adStyle", leadPlan.planId);
        purchaseRequest.addProperty("expiryTime", selectedPlan.validity);
        purchaseRequest.addProperty("premiumAdType", leadPlan.planId);
        purchaseRequest.addProperty("bundled", bundled);
        order.add("productPurchaseRequest", purchaseRequest);

        order.remove("credits");
        order.addProperty("amount", leadPlan.price);
        order.addProperty("productContext", TextUtils.isEmpty(leadPlan.productContext) ? "WhatsAppLead" : leadPlan.productContext);
        order.addProperty("productPurchaseId", adId);
        return order;
    }
}
