/*
 * Builds a voucher text line for the escrow form and decides whether the form's city is eligible
 * for it. bindView reads two escrow settings from shared preferences: a comma-separated city list
 * and a percentage. It also captures the form's City and Price attributes, styles the text view
 * and hides it, and registers a click listener and a session property-change listener that are
 * both given this instance. isCityListed compares the captured city with the stored list, so it
 * depends on bindView having filled cities and cityJson.
 */
package com.lannovel.ui.postadv2.escrow;

import viewhelpers.ViewInflater;

import formlisteners.AnalyticsRefreshListener;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import clicklisteners.RuleClickListener;

import java.util.Arrays;

public class UrbanLadderVoucherRule extends BaseExtraContent {

    public AppCompatActivity activity;
    public JsonObject priceJson;
    public JsonObject cityJson;
    public LinearLayout container;
    public TextView voucherText;
    /**
     * Comma-separated city names as stored, or "0" when the setting is missing.
     */
    public String cities;
    /**
     * Parsed from the stored text on each bind, so the default "0" gives 0.0 and non-numeric text
     * makes bindView throw NumberFormatException.
     */
    public double percentage;
    public long lastUpdated;

    public UrbanLadderVoucherRule(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ul_voucher;
    }

    @Override
    public final void bindView(final AppCompatActivity activity, View view, ExtraType extraType, JsonObject formData, JsonObject extraData) {
        super.bindView(activity, view, extraType, formData, extraData);
        this.activity = activity;

        container = (LinearLayout) view;

        cities = SharedPreferenceManager.getString(activity, "escrow_config", "urbanLadderCities", "0");

        // Either attribute can be null when the form lacks it; isCityListed treats a null city as
        // not listed.
        cityJson = (JsonObject) ViewInflater.getAttribute(this.formSession, "City");
        priceJson = (JsonObject) ViewInflater.getAttribute(this.formSession, "Price");

        voucherText = container.findViewById(R.id.ul_voucher_text);
        voucherText.setTextSize(Dimension.SP, 14);
        voucherText.setTextColor(Color.parseColor("#999999"));
        voucherText.setOnClickListener(new RuleClickListener(this));
        // The text starts hidden on every bind, whatever state it had before.
        voucherText.setVisibility(View.GONE);

        percentage = Double.parseDouble(SharedPreferenceManager.getString(this.activity, "escrow_config", "urbanLadderPercentage", "0"));

        // Registered last, so the listener receives an instance whose fields are already
        // populated.
        this.formSession.addPropertyChangeListener(new AnalyticsRefreshListener(this, 13));

    }

    /**
     * Returns false when the form has no City attribute. The stored text is a comma-separated
     * list, and the city must equal one of its entries, so "Pune" is found in "Mumbai,Pune".
     */
    public static boolean isCityListed(final UrbanLadderVoucherRule rule) {
        boolean isCityAvailable = false;
        if (rule.cityJson != null) {
            String city = JsonHelper.getFirstValueOrEmpty(rule.cityJson);
            // The list is trimmed and split on commas along with any spaces around them, so "
            // Mumbai , Pune" yields [Mumbai, Pune]; the match is exact and case-sensitive, so
            // "pune" fails, and an empty city is never matched.
            if (!city.isEmpty() && Arrays.asList(rule.cities.trim().split("\\s*,\\s*")).contains(city)) {
                isCityAvailable = true;
            }
        }
        return isCityAvailable;
    }

}
