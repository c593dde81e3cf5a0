/*
 * Lists certified-listing messages on the ad page. It does so only for ads whose offering type is
 * "assured", or that carry a certified electronics or furniture attribute that is not "off". The
 * messages come from a stored JSON map keyed by subcategory id. Each message for the ad's
 * subcategory becomes a styled text row with a leading icon in the messages container.
 */
package com.lannovel.escrow.vap2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.VapSection;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class EscrowCertifiedVapMessageSection extends VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493477, null);
    }

    @Override
    public void updateSection() {
        LinearLayout rootView = (LinearLayout) getView();
        // Parsing the id and printing it again puts it in the map's key form, so "012" looks up
        // "12". A non-numeric id throws NumberFormatException.
        long subcategory = Long.parseLong(adResponse.getAd().getSubcategory().getGid());
        String adOfferingType = JsonHelper.getString(adResponse.getAd().getOtherAttributes(), "adOfferingType", "");
        String adLannovelCertifiedElectronics = JsonHelper.getString(adResponse.getAd().getOtherAttributes(), "Lannovel Certified Electronics", "");
        // The furniture attribute is read only when the electronics attribute is empty or missing.
        if (TextUtils.isEmpty(adLannovelCertifiedElectronics)) {
            adLannovelCertifiedElectronics = JsonHelper.getString(adResponse.getAd().getOtherAttributes(), "Lannovel Certified Furniture", "");
        }
        // Example: offering type "assured" keeps the section whatever the attributes say.
        // Otherwise, an attribute value of "off" in any letter case, or no value at all, hides it.
        if(!"assured".equals(adOfferingType) && (TextUtils.isEmpty(adLannovelCertifiedElectronics) || adLannovelCertifiedElectronics.equalsIgnoreCase("off"))){
            rootView.setVisibility(View.GONE);
            return;
        }
        String serializedResp = SharedPreferenceManager.getString(rootView.getContext(), "escrow_config", "escrow_certified_app_vap_messages", null);
        // With no stored messages the method returns early and leaves visibility as the layout
        // defined it.
        if (serializedResp == null || serializedResp.isEmpty()) {
            return;
        }
        java.lang.reflect.Type type = new TypeToken<Map<String, List<String>>>() {
        }.getType();
        Map<String, List<String>> resultAsMap = new Gson().fromJson(serializedResp, type);
        if (resultAsMap == null || resultAsMap.isEmpty() || !resultAsMap.containsKey(String.valueOf(subcategory))) {
            return;
        }
        List<String> messages = resultAsMap.get(String.valueOf(subcategory));
        // A subcategory mapped to a null or empty list still shows the section, just with no
        // message rows.
        if (messages == null || messages.isEmpty()) {
            rootView.setVisibility(View.VISIBLE);
            return;
        }
        LinearLayout messageContainer = rootView.findViewById(R.id.platform_messages_container);
        for (String message : messages) {
            TextViewCustom mTitleCertifiedView = new TextViewCustom(rootView.getContext(), null, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin and drawable padding are raw pixels, while the negative line spacing
            // is converted from dp.
            lp.topMargin = 15;
            mTitleCertifiedView.setLayoutParams(lp);
            mTitleCertifiedView.setTextColor(Color.parseColor("#c2333333"));
            mTitleCertifiedView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5, getResources().getDisplayMetrics()), 1);
            mTitleCertifiedView.setCompoundDrawablesWithIntrinsicBounds(2131231762, 0, 0, 0);
            mTitleCertifiedView.setCompoundDrawablePadding(15);
            mTitleCertifiedView.setText(message);
            messageContainer.addView(mTitleCertifiedView);
        }
        rootView.setVisibility(View.VISIBLE);
    }
}
