package com.lannovel.education.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form data of the education lead form opened from a listing's lead widget.
 */
public final class Utility {

    private Utility() {
    }

    /**
     * The sub category, the page (colleges "college-snB", study abroad colleges "sa-college-snb",
     * any other listing "snb") and the action "gfl". The colleges category (0) stands for 194001.
     */
    public static JSONObject getFormData(int subCategoryId) {
        int subCategory = subCategoryId == 0 ? 194001 : subCategoryId;
        String page;
        if (subCategory == 194001) {
            page = "college-snB";
        } else if (subCategory == 194002) {
            page = "sa-college-snb";
        } else {
            page = "snb";
        }
        JSONObject formData = new JSONObject();
        try {
            formData.put("subcategoryId", subCategory);
            formData.put("page", page);
            formData.put("action", "gfl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formData;
    }
}
