/*
 * Attribute grid for service ads. It shows a location passed in by the launching intent when that
 * intent names the ad being shown, and it adds the "Ad Type" attribute to the rows the base
 * section collects.
 */
package com.lannovel.selravo.vapv2;

import android.text.TextUtils;
import android.widget.GridLayout;

import com.lannovel.api.ConfigurationApiHelper;
import com.lannovel.ui.vapv2.sections.AttributesSection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ServicesAttributesSection extends AttributesSection {
    @Override
    public final void addLocationRow(GridLayout container, String title, String value) {
        // The location is swapped only when the intent's services_ad_id equals this ad's id;
        // otherwise the given value is kept. The replacement can be null if the location extra is
        // absent.
        if (session != null && session.getIntent() != null && adModel != null && adModel.getAd() != null) {
            String fromAdId = session.getIntent().getStringExtra("services_ad_id");
            if (!TextUtils.isEmpty(fromAdId) && fromAdId.equals(adModel.getAd().getId())) {
                value = session.getIntent().getStringExtra("services_snb_location");
            }
        }

        super.addLocationRow(container, title, value);
    }

    @Override
    public final LinkedHashMap collectAttributes() {
        LinkedHashMap linkedHashMap = super.collectAttributes();
        // Looks for the first "Ad Type" entry whose key and value are both non-null and stores its
        // configured value, with "" as the default. Any failure leaves the base map unchanged.
        try {
            String adTypeKey = "Ad Type";
            Set<Map.Entry> set = (Set) adModel.getAd().getOtherAttributes().entrySet();
            for (Map.Entry entry : set) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    if (((String) entry.getKey()).equals(adTypeKey)) {
                        linkedHashMap.put((String) entry.getKey(), ConfigurationApiHelper.getConfigValue(adModel.getAd().getOtherAttributes(), (String) entry.getKey(), ""));
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }

        return linkedHashMap;
    }
}
