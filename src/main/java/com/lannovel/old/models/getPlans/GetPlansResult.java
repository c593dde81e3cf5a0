package com.lannovel.old.models.getPlans;

import com.google.gson.JsonObject;

/** The answer of getAllPlansFromCategoryId: the plans of the ad's micro market. */
public class GetPlansResult {
    private JsonObject microMarketPlan;

    public JsonObject getMicroMarketPlan() {
        return microMarketPlan;
    }
}
