/*
 * Submits services ads along two paths. For "want" ads it loads category attributes when the city
 * attribute cache is not valid and continues through a callback. Otherwise it calls
 * submitCampaignRequest, which either falls back to the base submission or validates the form and
 * posts a campaign request with the user's contact details. Every other ad type has its title and
 * description passed through Utils.maskPhoneNumbers before the base class submits it.
 */
package com.lannovel.ui.postadv2.services;

import formutils.ViewInflater;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.selravo.instaconnect.models.CompaignResponse;
import com.lannovel.selravo.model.CategoryAttributeModel;
import com.lannovel.selravo.network.ServicesAPIManager;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import postadservices.IdentifierClickListener;

public class ServicesPostAdSubmitHandler extends BasePostAdSubmitHandler {
    public Dialog progressDialog11;
    public final String tag = "ServicesPostAdSubmitHandler";

    public ServicesPostAdSubmitHandler(BaseFormSession formSession, BaseValidator validator, BaseAnalyticsHandler analyticsHandler, GenericFormActivity activity) {
        super(formSession, validator, analyticsHandler, activity);
    }

    @Override
    public void onSubmit() {
        // Only "want" ads take the campaign path; every other ad type goes straight to the base
        // submission.
        if (this.formSession.getAdType() == FormSession.AdType.want) {
            if (Utils.isCityAttributeCacheValid()) {
                submitCampaignRequest();
            } else {
                showProgressDialog();
                // Progress is shown before the request starts, so the user sees it while the
                // attributes load.
                showProgress();
                float density = LannovelApplication.density;
                // Loads the category attributes first; the callback continues the submission
                ServicesAPIManager.createConnectOptionsRequest()
                        .execute(new AlertInfoCallback(this, 27), new GsonResponseBodyConverter<>(CategoryAttributeModel.class));
            }
        } else {
            trimTitleAndDescription();
            super.onSubmit();
        }
    }

    /**
     * Rewrites the Title and Description values in the session's attribute objects by passing them
     * through Utils.maskPhoneNumbers. Both attributes must exist, because a missing one makes get
     * return null and the has call throw. Empty values are left alone.
     */
    public final void trimTitleAndDescription() {
        Map<String, JsonObject> attrMap = formSession.getAttributes().toMapOfAttributes();
        JsonObject titleAttr = attrMap.get("Title");
        if (titleAttr.has("value")) {
            JsonElement element = titleAttr.get("value");
            if (element != null && !TextUtils.isEmpty(element.getAsString())) {
                String title = element.getAsString();
                title = Utils.maskPhoneNumbers(title);
                titleAttr.addProperty("value", title);
            }
        }
        JsonObject description = attrMap.get("Description");
        if (description.has("value")) {
            JsonElement element = description.get("value");
            if (element != null && !TextUtils.isEmpty(element.getAsString())) {
                String desc = element.getAsString();
                desc = Utils.maskPhoneNumbers(desc);
                description.addProperty("value", desc);
            }
        }
    }

    /**
     * Looks up a subcategory keyed by the session's getLastModified value. If none is found, it
     * falls back to the ordinary masked submission.
     */
    public final void submitCampaignRequest() {
        FormSession formSession = this.formSession;
        long lastCategoryId = formSession.getLastModified();
        CategoryAttributeModel.Data.SubCategory subCategory = Utils.loadSubCategoryMap().get(lastCategoryId);
        if (subCategory == null) {
            trimTitleAndDescription();
            super.onSubmit();
            return;
        }
        ((JsonObject) ViewInflater.getAttributeByName(formSession, "Mobile")).addProperty("mandatory", Boolean.TRUE);
        // When validation fails, nothing is sent and no progress is shown.
        if (validator.isValid()) {
            String name = JsonHelper.getFirstValueFromSession(formSession, "Name");
            String email = JsonHelper.getFirstValueFromSession(formSession, "Email");
            String phone = JsonHelper.getFirstValueFromSession(formSession, "Mobile");
            showProgressDialog();
            showProgress();
            Context context = activity.getApplicationContext();
            long subCatId = formSession.getStartTime();
            long babelServiceTypeId = formSession.getLastModified();
            HashMap params = ServicesAPIManager.buildUserParams(context, phone, name, email, "Wanted Ad");
            // An id of 0 is left out of the request instead of being sent.
            if (subCatId != 0L) {
                params.put("subCatId", subCatId);
            }
            if (babelServiceTypeId != 0L) {
                params.put("babelServiceTypeId", babelServiceTypeId);
            }
            // The response is delivered to IdentifierClickListener, which receives this handler.
            ServicesAPIManager.createCampaignDataRequest(params)
                    .execute(new IdentifierClickListener(this), new GsonResponseBodyConverter<>(CompaignResponse.class));
        }
    }

}
