package com.lannovel.escrow.deals;

import org.json.JSONException;
import org.json.JSONObject;

/** The body of the active-deals request: the category, subcategory and user it is for. */
public final class DealsHelper {

    private DealsHelper() {
    }

    public static JSONObject createRequestBody(String categoryId, String subCategoryId, String userId) {
        JSONObject body = new JSONObject();
        try {
            body.put("categoryId", categoryId);
            body.put("subCategoryId", subCategoryId);
            body.put("userId", userId);
        } catch (JSONException e) {
            // the keys are literals
        }
        return body;
    }
}
