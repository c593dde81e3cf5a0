/*
 * Turns an extra's type string into the ExtraContent object that handles it, built on this
 * provider's form session. Matching ignores case, and each call returns a new instance. The
 * doorstep delivery extra is the only one that gets extra setup: the session's "City" attribute
 * and a set of cities read from shared preferences.
 */
package com.lannovel.ui.postadv3.base;

import helpers.ViewInflater;

import com.google.gson.JsonObject;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.ExtraContent;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.TrueCallerExtra;
import com.lannovel.ui.postadv2.escrow.MinPriceExtraRule;
import com.lannovel.ui.postadv2.escrow.PinCodeBasedCityRule;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtra;
import com.lannovel.ui.postadv2.escrow.LannovelXBuyBackExtraRule;
import com.lannovel.ui.postadv2.escrow.WarehouseExtra;
import com.lannovel.ui.postadv3.escrow.DoorStepDeliveryExtra;
import com.lannovel.ui.postadv3.escrow.GenericBottomHintExtra;
import com.lannovel.ui.postadv3.escrow.MaintainPrivacyExtra;
import com.lannovel.ui.postadv3.escrow.MinPriceExtra;
import com.lannovel.ui.postadv3.escrow.MobileExtra;
import com.lannovel.ui.postadv3.escrow.UrbanLadderVoucherRule;
import com.lannovel.ui.postadv3.views.MultiLineExtra;
import com.lannovel.ui.postadv3.views.OtherExtra;

import java.util.Set;

public class BaseExtrasProvider extends com.lannovel.ui.postadv2.base.BaseExtrasProvider {

    public BaseExtrasProvider(FormSession formSession) {
        super(formSession);
    }

    public final ExtraContent createExtra(String type) {
        FormSession fs = formSession;
        // Each branch uses equalsIgnoreCase, so "Other" and "OTHER" both select OtherExtra. The
        // type strings differ from one another, so the order of the branches does not change which
        // extra is built.
        if ("escrowMinPrice".equalsIgnoreCase(type)) {
            return new MinPriceExtra(fs);
        } else if ("escrowWarehouse".equalsIgnoreCase(type)) {
            return new WarehouseExtra(fs);
        } else if ("otpHint".equalsIgnoreCase(type)) {
            return new MobileExtra(fs);
        } else if ("other".equalsIgnoreCase(type)) {
            return new OtherExtra(fs);
        } else if ("privacyInfo".equalsIgnoreCase(type)) {
            return new MaintainPrivacyExtra(fs);
        } else if ("escrowMinPriceRule".equalsIgnoreCase(type)) {
            return new MinPriceExtraRule(fs);
        } else if ("doorstepDelivery".equalsIgnoreCase(type)) {
            DoorStepDeliveryExtra extra = new DoorStepDeliveryExtra(fs);
            // The delivery extra receives the form's "City" attribute object, read from the
            // session through ViewInflater.
            extra.extraObject = (JsonObject) ViewInflater.getAttribute(fs, "City");
            // Passing null as the default means allowedValues stays null when no "escrowC2CCities"
            // set has been stored.
            Set<String> escrowCities = SharedPreferenceManager.getStringSet("escrowC2CCities", null);
            extra.allowedValues = escrowCities;
            if (escrowCities != null && !escrowCities.isEmpty()) {
                for (String city : escrowCities) {
                    extra.allowedValues.add(city);
                }
            }
            return extra;
        } else if ("quiikrXBuyBack".equalsIgnoreCase(type)) {
            return new LannovelXBuyBackExtra(fs);
        } else if ("quiikrXBuyBackRule".equalsIgnoreCase(type)) {
            return new LannovelXBuyBackExtraRule(fs);
        } else if ("truecaller".equalsIgnoreCase(type)) {
            return new TrueCallerExtra(fs);
        } else if ("pinCodeBasedCityRule".equalsIgnoreCase(type)) {
            return new PinCodeBasedCityRule(fs);
        } else if ("urbanLadderInfo".equalsIgnoreCase(type)) {
            return new UrbanLadderVoucherRule(fs);
        } else if ("multiLineHint".equalsIgnoreCase(type)) {
            return new MultiLineExtra(fs);
        } else if ("genericBottomHint".equalsIgnoreCase(type)) {
            return new GenericBottomHintExtra(fs);
        }
        // Any unmatched type returns null, including a null type, because equalsIgnoreCase(null)
        // is false; callers must handle a null extra.
        return null;
    }
}
