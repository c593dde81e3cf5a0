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

/**
 * Maps an extra's type string to a new ExtraContent bound to the current form session. Nothing is
 * cached between calls.
 */
public class BaseExtrasProvider extends com.lannovel.ui.postadv2.base.BaseExtrasProvider {

    public BaseExtrasProvider(FormSession formSession) {
        super(formSession);
    }

    public final ExtraContent createExtra(String type) {
        FormSession fs = formSession;
        // Matching ignores case and the first matching branch wins. The literals must equal the
        // configured type strings apart from case, "quiikrXBuyBack" spelling included.
        if ("escrowMinPrice".equalsIgnoreCase(type)) {
            MinPriceExtra extra = new MinPriceExtra(fs);
            return extra;
        } else if ("escrowWarehouse".equalsIgnoreCase(type)) {
            WarehouseExtra extra = new WarehouseExtra(fs);
            return extra;
        } else if ("otpHint".equalsIgnoreCase(type)) {
            MobileExtra extra = new MobileExtra(fs);
            return extra;
        } else if ("other".equalsIgnoreCase(type)) {
            OtherExtra extra = new OtherExtra(fs);
            return extra;
        } else if ("privacyInfo".equalsIgnoreCase(type)) {
            MaintainPrivacyExtra extra = new MaintainPrivacyExtra(fs);
            return extra;
        } else if ("escrowMinPriceRule".equalsIgnoreCase(type)) {
            MinPriceExtraRule extra = new MinPriceExtraRule(fs);
            return extra;
        } else if ("doorstepDelivery".equalsIgnoreCase(type)) {
            DoorStepDeliveryExtra extra = new DoorStepDeliveryExtra(fs);
            // Bound to the session's "City" attribute. A non-null value that is not a JsonObject
            // makes this cast throw ClassCastException.
            extra.extraObject = (JsonObject) ViewInflater.getAttribute(fs, "City");
            Set<String> escrowCities = SharedPreferenceManager.getStringSet("escrowC2CCities", null);
            // When getStringSet returns null, allowedValues is null and the loop is skipped.
            extra.allowedValues = escrowCities;
            if (escrowCities != null && !escrowCities.isEmpty()) {
                for (String city : escrowCities) {
                    extra.allowedValues.add(city);
                }
            }
            return extra;
        } else if ("quiikrXBuyBack".equalsIgnoreCase(type)) {
            LannovelXBuyBackExtra extra = new LannovelXBuyBackExtra(fs);
            return extra;
        } else if ("quiikrXBuyBackRule".equalsIgnoreCase(type)) {
            LannovelXBuyBackExtraRule extra = new LannovelXBuyBackExtraRule(fs);
            return extra;
        } else if ("truecaller".equalsIgnoreCase(type)) {
            TrueCallerExtra extra = new TrueCallerExtra(fs);
            return extra;
        } else if ("pinCodeBasedCityRule".equalsIgnoreCase(type)) {
            PinCodeBasedCityRule extra = new PinCodeBasedCityRule(fs);
            return extra;
        } else if ("urbanLadderInfo".equalsIgnoreCase(type)) {
            UrbanLadderVoucherRule extra = new UrbanLadderVoucherRule(fs);
            return extra;
        } else if ("multiLineHint".equalsIgnoreCase(type)) {
            MultiLineExtra extra = new MultiLineExtra(fs);
            return extra;
        } else if ("genericBottomHint".equalsIgnoreCase(type)) {
            GenericBottomHintExtra extra = new GenericBottomHintExtra(fs);
            return extra;
        }
        // Unknown types, and a null type, give null, so callers must check the result before using
        // it.
        return null;
    }
}
