/*
 * Loads the goods post-ad form attributes by one of three paths, then adjusts the loaded list.
 * loadAttributes uses the auction edit-details request when auction is enabled and the session is
 * in edit mode. It uses the image post-ad attribute list when image post ad is enabled for a new
 * ad, and otherwise calls loadAttributes2, which either runs the offline callback in edit mode or
 * requests buildUrl. prepareAttributes runs the base preparation first. For a new image post ad it
 * ensures a hidden Reserved_Price field exists; otherwise it locks City and adds the
 * pincode-to-city rule. In both cases it then prefills an empty Pincode and Address from saved
 * preferences.
 */
package com.lannovel.ui.postadv2.escrow;

import callbacks.GoodsAttributeCallback;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.api.GenericCallback;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BaseAttributeLoader;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.JsonHelper;

import escrowhelpers.GoodsAttributeLoadCallback;
import escrowhelpers.GoodsAttributeOfflineCallback;
import escrowhelpers.GoodsAttributeResponseCallback;

import java.util.HashMap;

public class GoodsAttributeLoader extends BaseAttributeLoader {
    public JsonObject pendingAttribute;
    /**
     * Read once when the loader is constructed, so a later change to the auction_enable_postad
     * preference affects only loaders created afterwards.
     */
    public final boolean auctionEnabled = SharedPreferenceManager.getBoolean(LannovelApplication.context, "escrow_config", "auction_enable_postad", false);

    public GoodsAttributeLoader(final BaseFormSession formSession, final BaseAnalyticsHandler analyticsHandler) {
        super(formSession, analyticsHandler);
    }

    @Override
    public final void loadAttributes(final GenericCallback callback) {
        // Edit mode with auction disabled skips both of the first two branches and ends in
        // loadAttributes2's edit branch, which makes no request.
        if (this.auctionEnabled && this.formSession.isEditMode()) {
            final HashMap<String, String> queryParams = new HashMap<String, String>(2);
            // The key is spelled as it stands; the category name is sent as the reference together
            // with the fixed type "101".
            queryParams.put("refernceId", this.formSession.getCategoryName());
            queryParams.put("referenceType", "101");

            final LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = Utils.appendQueryParams("https://api.lannovel.com/auction/v1/auctionWithEditDetails", queryParams);
            // Only this auction request sets authRequired; the image-list and buildUrl requests do
            // not.
            builder.authRequired = true;
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            builder.requestBuilder.contentType = "application/json";

            final LannovelRequest request = new LannovelRequest(builder);
            // GoodsAttributeCallback receives code 9, this loader, the caller's callback and
            // false; the reply is parsed as a JsonObject.
            request.execute(new GoodsAttributeCallback(9, this, callback, false), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
        } else {
            // getStartTime is used here as the category value for both the enable check and the
            // catGId query parameter.
            if (EscrowHelper.isImagePostAdEnabled(this.formSession.getStartTime()) && !this.formSession.isEditMode()) {
                String url = "https://api.lannovel.com/escrow/v1/imagePostAdAttributesList?catGId=" + this.formSession.getStartTime();

                final LannovelRequest.Builder builder = new LannovelRequest.Builder();
                builder.requestBuilder.method = Method.GET;
                builder.requestBuilder.url = url;
                builder.appendBasicHeaders = true;
                builder.appendBasicParams = true;
                final LannovelRequest request = new LannovelRequest(builder);
                request.execute(new GoodsAttributeLoadCallback(callback, this.formSession, this.analyticsHandler, this), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
            } else {
                this.loadAttributes2(callback);
            }
        }
    }


    @Override
    public final void prepareAttributes(final FormAttributes formAttributes) {
        super.prepareAttributes(formAttributes);

        // Same test as the image branch of loadAttributes, so image-flow forms get Reserved_Price
        // and all other forms get the City and Pincode handling instead.
        if (EscrowHelper.isImagePostAdEnabled(this.formSession.getStartTime()) &&
                !this.formSession.isEditMode()) {
            // check for reserve price
            boolean found = false;
            for (JsonElement element : formAttributes.getAttributesList()) {
                JsonObject attr = element.getAsJsonObject();
                // The match is exact and case-sensitive, and every attribute must carry an
                // identifier or getAsString fails on null.
                if ("Reserved_Price".equals(attr.get("identifier").getAsString())) {
                    found = true;
                    break;
                }
            }
            // The scan above makes this addition happen at most once, so preparing the same list
            // twice does not duplicate Reserved_Price.
            if (!found) {
                JsonArray attributes = formAttributes.getAttributesList();
                JsonObject reservePrice = CommonHelpers.jsonObjectOf("identifier", "Reserved_Price",
                        "type", "InputNumber");
                reservePrice.addProperty("title", "Minimum Price");
                reservePrice.addProperty("placeHolder", "Minimum Price");
                reservePrice.addProperty("mandatory", Boolean.FALSE);
                // Optional, hidden on the form and starting with an empty value, so it carries
                // nothing unless something sets it later.
                reservePrice.addProperty("hideOnForm", Boolean.TRUE);
                reservePrice.addProperty("section", "adDetails");
                reservePrice.addProperty("value", "");
                attributes.add(reservePrice);
            }
        } else {
            final JsonObject city = formAttributes.toMapOfAttributes().get("City");
            final JsonObject pincode = formAttributes.toMapOfAttributes().get("Pincode");
            // City is locked only when Pincode is also present and City has no nonEditable key
            // yet, so an existing nonEditable value, even false, is kept.
            if (city != null && !city.has("nonEditable") && null != pincode) {
                city.addProperty("nonEditable", Boolean.TRUE);
            }

            JsonObject city2 = formAttributes.toMapOfAttributes().get("City");
            JsonObject pincode2 = formAttributes.toMapOfAttributes().get("Pincode");
            if (city2 != null && pincode2 != null) {
                // Looks for an extra whose type is "rule" and whose contentId is
                // pinCodeBasedCityRule, both compared ignoring case; each extra must have both
                // keys.
                JsonArray extras = JsonHelper.getJsonArray(pincode2, "extras");
                boolean add = false;
                for (JsonElement element : extras) {
                    JsonObject extra = element.getAsJsonObject();
                    String type = extra.get("type").getAsString();
                    String contentId = extra.get("contentId").getAsString();
                    if ("rule".equalsIgnoreCase(type) && "pinCodeBasedCityRule".equalsIgnoreCase(contentId)) {
                        add = true;
                        break;
                    }
                }
                if (!add) {
                    JsonObject extra2 = new JsonObject();
                    extra2.addProperty("type", "rule");
                    extra2.addProperty("contentId", "pinCodeBasedCityRule");
                    extras.add(extra2);
                    // Writes the array back under extras so the Pincode attribute holds the list
                    // that contains the new rule.
                    pincode2.add("extras", extras);
                }
            }
        }

        // This prefill runs after either branch. It fills only an attribute with no value, so a
        // value from the server or from edit data is never replaced.
        JsonObject attributeObject = formAttributes.toMapOfAttributes().get("Pincode");
        // The default is an empty string, and TextUtils.isEmpty then blocks any fill when no
        // pincode was saved; Address below works the same way.
        String pincode = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "last_pincode_pap", "");
        if (null != attributeObject && !JsonHelper.hasValue(attributeObject) && !TextUtils.isEmpty(pincode)) {
            JsonHelper.setValue(attributeObject, pincode);
        }

        JsonObject attributeObject2 = formAttributes.toMapOfAttributes().get("Address");
        String address = SharedPreferenceManager.getString(LannovelApplication.context, "escrow_config", "last_address_pap", "");
        if (null != attributeObject2 && !JsonHelper.hasValue(attributeObject2) && !TextUtils.isEmpty(address)) {
            JsonHelper.setValue(attributeObject2, address);
        }
    }

    /**
     * In edit mode no request is made: the offline callback's onSuccess is called directly with
     * null. Otherwise a GET to buildUrl goes through GoodsAttributeResponseCallback.
     */
    public final void loadAttributes2(final GenericCallback callback) {
        if (formSession.isEditMode()) {
            (new GoodsAttributeOfflineCallback(callback, this.formSession, this.analyticsHandler, this)).onSuccess(null);
        } else {
            final LannovelRequest.Builder builder = new LannovelRequest.Builder();
            builder.requestBuilder.method = Method.GET;
            builder.requestBuilder.url = this.buildUrl();
            builder.appendBasicHeaders = true;
            builder.appendBasicParams = true;
            final LannovelRequest request = new LannovelRequest(builder);
            request.execute(new GoodsAttributeResponseCallback(callback, this.formSession, this.analyticsHandler, this), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
        }
    }
}
