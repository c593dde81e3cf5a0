/*
 * Shows buyer guideline bullets for an escrow ad. updateSection reads a JSON array of strings from
 * the escrow config preferences and adds one inflated row per element to the bullet container. It
 * hides the whole section when nothing is stored or the text is not a valid JSON array.
 */
package com.lannovel.escrow.vap2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.vapv2.VapSection;

import org.json.JSONArray;
import org.json.JSONException;

public class EscrowBuyerBuidelinesSection extends VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493474, null);
    }

    @Override
    public void updateSection() {
        super.updateSection();
        LinearLayout rootView = (LinearLayout) getView();
        try {
            // If the preference is absent, the empty default is returned, and the next check turns
            // that into a hidden section.
            String jsonString = SharedPreferenceManager.getString(rootView.getContext(), "escrow_config", "escrow_buyer_guidelines", "");
            if (TextUtils.isEmpty(jsonString)) {
                rootView.setVisibility(View.GONE);
                return;
            }
            JSONArray jsonArray = new JSONArray(jsonString);
            LinearLayout poirtsLayout = (LinearLayout) getView().findViewById(R.id.bullet_points);
            int keys = jsonArray.length();
            // Rows are appended in array order, so an array of three strings yields three rows
            // under any rows already present.
            for (int i = 0; i < keys; i++) {
                View pointsItem = LayoutInflater.from(LannovelApplication.context).inflate(2131493078, null, false);
                TextView textView = pointsItem.findViewById(R.id.escrow_key);
                textView.setText(jsonArray.getString(i));
                poirtsLayout.addView(pointsItem);
            }
        } catch (JSONException e) {
            // Any parse or element-read failure hides the whole section, even if some rows were
            // added before the failure.
            rootView.setVisibility(View.GONE);
        }
    }
}
