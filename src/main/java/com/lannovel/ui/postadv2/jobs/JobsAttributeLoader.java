/*
 * Loads the jobs post-ad form attributes, first resolving a company name for the user:
 * "Individual" for anonymous users, a cached preference if present, or else a user-details
 * request. prepareAttributes then writes that name into the Company_Name attribute and locks it.
 * proceedWithLoad hands control to the base loader with the callback saved by loadAttributes, so
 * loadAttributes must run before it.
 */
package com.lannovel.ui.postadv2.jobs;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Method;
import com.lannovel.api.GenericCallback;
import com.lannovel.jobs.rest.models.postad.ScsrUserDetails;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.AnalyticsHandler;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.jivesoftware.smack.util.StringUtils;

public class JobsAttributeLoader extends BaseAttributeLoader {
    /**
     * Saved by loadAttributes so that proceedWithLoad, which may run after the network response,
     * can pass it on to the base loader.
     */
    public GenericCallback callback;
    /**
     * Static, so its value is shared by every instance and persists between forms. It is reset to
     * "Individual" at the start of each loadAttributes call.
     */
    public static String companyName;

    public JobsAttributeLoader(FormSession formSession, AnalyticsHandler analyticsHandler) {
        super(formSession, analyticsHandler);
    }

    @Override
    public final void loadAttributes(GenericCallback callback) {
        this.callback = callback;
        companyName = "Individual";
        // A logged-out user, or one with an empty id, loads immediately with the default
        // "Individual".
        if (!UserUtils.isUserLoggedIn() || TextUtils.isEmpty(UserUtils.getUserId())) {
            proceedWithLoad();
            return;
        }
        String savedCompanyName = SharedPreferenceManager.getString(LannovelApplication.context, "user_preferences", "jobs_company_name", "");

        // A non-empty cached name skips the network request entirely.
        if (StringUtils.isNotEmpty(savedCompanyName)) {
            companyName = savedCompanyName;
            proceedWithLoad();
            return;
        }
        // The request body has the form {"userids": [<current user id>]}, posted with the jobs
        // client header and a JSON content type. The response is handed to a CardFormWatcher built
        // with this loader.
        ArrayList<String> l = new ArrayList<>();
        l.add(UserUtils.getUserId());
        HashMap<String, ArrayList<String>> req = new HashMap<>();
        req.put("userids", l);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Lannovel-Client", "jobs");
        headers.put("Content-Type", "Application/json");
        VolleyHelper.sendRequest(Method.POST, "https://api.classifieds.example/rest/qsales/users", ScsrUserDetails.class, headers,
                req, new CardFormWatcher(this), GenericFormActivity.class);
    }

    @Override
    public final void prepareAttributes(FormAttributes formAttributes) {
        // Base preparation runs first, so the company name and language set here override whatever
        // it produced.
        super.prepareAttributes(formAttributes);
        formAttributes.setLang(UserUtils.getLanguage());
        JsonArray attributesList = formAttributes.getAttributesList();
        for (JsonElement element : attributesList) {
            JsonObject attr = element.getAsJsonObject();
            // Assumes every attribute carries an "identifier". Otherwise get returns null and
            // getAsString throws.
            if ("Company_Name".equalsIgnoreCase(attr.get("identifier").getAsString())) {
                JsonHelper.setValue(attr, companyName);
                attr.addProperty("nonEditable", true);
            }
        }
    }

    /**
     * Uses the callback stored by loadAttributes; calling this before loadAttributes passes null
     * to the base loader.
     */
    public final void proceedWithLoad() {
        super.loadAttributes(callback);
    }
}
