/*
 * Decides whether a real-estate ad needs mobile verification before it is submitted. Otherwise it
 * reads the Email and Mobile values from the form, looks up the customer type for them, and on a
 * Broker result pre-selects the matching "You_are" option before the description step.
 * filterAttributes flattens nested subattribute groups into one list, dropping GeoLocation leaves
 * and turning Locality leaves into a single selected option. The two builders hold the contact
 * values gathered by the latest onSubmit call.
 */
package com.lannovel.ui.postadv2.homes;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.CustomerType;
import com.lannovel.homes.requests.REGetCustomerType;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class RealEstatePostAdSubmitHandler extends BasePostAdSubmitHandler implements REGetCustomerType.CallBack {
    /**
     * Rebuilt on each onSubmit call; if several attributes are tagged Mobile, their values are
     * joined end to end.
     */
    public StringBuilder mobileBuilder;
    /**
     * Rebuilt on each onSubmit call; matching Email attribute values are joined end to end, like
     * mobileBuilder.
     */
    public StringBuilder emailBuilder;

    public RealEstatePostAdSubmitHandler(FormSession formSession, BaseValidator validator, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity) {
        super(formSession, validator, analyticsHandler, activity);
    }

    @Override
    public final void onSubmit() {
        // With no network, a toast is shown and nothing else runs, so no lookup or verification
        // starts.
        if ((!Utils.isNetworkConnected(LannovelApplication.context))) {
            CommonHelpers.showToast(LannovelApplication.context, 2131757035, LannovelApplication.context, 0);
            return;
        }
        if (!validator.isValid()) {
            return;
        }
        // The verification screen takes over only when it actually starts. If
        // startMobileVerification returns false, submission carries on to the customer-type lookup
        // as if no verification were needed.
        boolean needsVerification = needsMobileVerification();
        if (needsVerification) {
            boolean success = startMobileVerification();
            if (success) {
                return;
            }
        }

        FormAttributes formAttributes = formSession.getAttributes();
        JsonArray attributeList = formAttributes.getAttributesList();
        mobileBuilder = new StringBuilder();
        emailBuilder = new StringBuilder();
        // Identifiers are matched case-insensitively, and attributes with no identifier default to
        // "" and match neither branch.
        for (JsonElement element : attributeList) {
            if (JsonHelper.getString(element.getAsJsonObject(), "identifier", "").equalsIgnoreCase("Email")) {
                emailBuilder.append(JsonHelper.getString(element.getAsJsonObject(), "value", ""));
            } else if (JsonHelper.getString(element.getAsJsonObject(), "identifier", "").equalsIgnoreCase("Mobile")) {
                mobileBuilder.append(JsonHelper.getString(element.getAsJsonObject(), "value", ""));
            }
        }
        // The lookup reports back through onCustomerTypeResult on this handler, which continues
        // the submit flow.
        new REGetCustomerType(this).fetchCustomerType(emailBuilder.toString(), mobileBuilder.toString());
    }

    @Override
    public final void onCustomerTypeResult(int status, CustomerType.Data data) {
        // The options are only changed when status is 1. The event and fetchGeneratedDescription
        // at the end run for any status, so a failed lookup still proceeds with the form as
        // entered.
        if (status == 1) {
            String custType = data.getUserType();
            if (!TextUtils.isEmpty(custType) && custType.equalsIgnoreCase("Broker")) {
                JsonArray attributeList = formSession.getAttributes().getAttributesList();

                for (JsonElement attribute : attributeList) {
                    // Marks exactly the options whose serverValue equals the returned type
                    // (case-insensitive) as selected and clears the rest. For example, with
                    // options Owner and Broker and type "broker", Broker becomes true and Owner
                    // false.
                    if (JsonHelper.getString(attribute.getAsJsonObject(), "identifier", "").equalsIgnoreCase("You_are")) {
                        for (JsonElement option : JsonHelper.getJsonArray(attribute.getAsJsonObject(), "values")) {
                            if (JsonHelper.getString(option.getAsJsonObject(), "serverValue", "").equalsIgnoreCase(custType)) {
                                option.getAsJsonObject().addProperty("selected", true);
                            } else {
                                option.getAsJsonObject().addProperty("selected", false);
                            }
                        }
                    }
                }
            }
        }
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_submit_click");
        fetchGeneratedDescription();
    }

    @Override
    public final JsonArray filterAttributes(JsonArray attributes) {
        JsonArray attributeList = new JsonArray();
        for (JsonElement element : attributes) {
            if (element.getAsJsonObject().has("subattributes")) {
                collectAttributes(attributeList, element.getAsJsonObject());
            } else {
                attributeList.add(element);
            }
        }
        return attributeList;
    }

    /**
     * Walks the tree depth-first, appending leaves in document order; group objects that hold
     * subattributes are never added themselves. The Locality rewrite changes the original object
     * in place, so the form session's own attribute list sees it too.
     */
    public static void collectAttributes(JsonArray attributeList, JsonObject attribute) {
        JsonArray subattributes = JsonHelper.getJsonArray(attribute, "subattributes");
        for (JsonElement element : subattributes) {
            if (element.getAsJsonObject().has("subattributes")) {
                collectAttributes(attributeList, element.getAsJsonObject());
            } else {
                if (!JsonHelper.getString(element.getAsJsonObject(), "type", "").equalsIgnoreCase("GeoLocation")) {
                    // For example, a Locality leaf with value "Andheri" becomes type
                    // LocalitySingle with values [{selected:true, serverValue:"Andheri"}], and its
                    // "value" key is removed. A missing value yields serverValue "".
                    if (JsonHelper.getString(element.getAsJsonObject(), "identifier", "").equalsIgnoreCase("Locality")) {
                        JsonObject locality = element.getAsJsonObject();
                        JsonArray values = new JsonArray();
                        JsonObject selectedValue = new JsonObject();
                        selectedValue.addProperty("selected", true);
                        selectedValue.addProperty("serverValue", JsonHelper.getString(locality, "value", ""));
                        values.add(selectedValue);
                        locality.add("values", values);
                        locality.addProperty("type", "LocalitySingle");
                        locality.remove("value");
                    }
                    attributeList.add(element);
                }
            }
        }
    }
}
