/*
 * Sets up a convenience-fee rule row in the post-ad form. bindView reads the Category,
 * SubCategory, City and Price attributes from the form session and finds the rule layout and its
 * three text views. It hides the row and reads a percentage string from the escrow_config
 * preferences. Last, it registers an AnalyticsRefreshListener with code 5 on the form session. The
 * listener receives this instance, so it can reach every public field assigned earlier in
 * bindView.
 */
package com.lannovel.ui.postadv2.escrow;

import formutils.ViewInflater;

import formlisteners.AnalyticsRefreshListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

public class ConvenienceFeeRule extends BaseExtraContent {
    /**
     * Each of these four is cast to JsonObject straight from getSessionAttribute, so a missing
     * attribute leaves the field null with no check here.
     */
    public JsonObject cityAttribute;
    public JsonObject categoryAttribute;
    public JsonObject subCategoryAttribute;
    public JsonObject priceAttribute;
    /**
     * Kept as the raw preference string and not parsed here; it is "0" when the key has never been
     * saved.
     */
    public String percentage;
    public LinearLayout ruleLayout;
    public TextView feeLabel;
    public TextView feeNote;
    public TextView feeValue;
    public AppCompatActivity activity;
    public LinearLayout rootLayout;
    public LannovelRequest request;

    public ConvenienceFeeRule(FormSession formSession) {
        super(formSession);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.convenience_fee_rule;
    }

    @Override
    public final void bindView(AppCompatActivity appCompatActivity, View view, ExtraType extraType, JsonObject jsonObject, JsonObject attributeSpec) {
        super.bindView(appCompatActivity, view, extraType, jsonObject, attributeSpec);
        this.activity = appCompatActivity;
        // The inflated root of convenience_fee_rule must be a LinearLayout, or this cast throws
        // ClassCastException.
        this.rootLayout = (LinearLayout) view;
        this.categoryAttribute = (JsonObject) ViewInflater.getSessionAttribute(formSession, "Category");
        this.subCategoryAttribute = (JsonObject) ViewInflater.getSessionAttribute(formSession, "SubCategory");
        this.cityAttribute = (JsonObject) ViewInflater.getSessionAttribute(formSession, "City");
        this.priceAttribute = (JsonObject) ViewInflater.getSessionAttribute(formSession, "Price");
        this.ruleLayout = (LinearLayout) this.rootLayout.findViewById(R.id.base_txt_rule_layout);
        // The rule row starts hidden. Nothing in bind makes it visible.
        this.ruleLayout.setVisibility(View.GONE);
        this.feeLabel = (TextView) this.rootLayout.findViewById(R.id.base_txt_rule);
        this.feeValue = (TextView) this.rootLayout.findViewById(R.id.base_txt_rule_desc_fee_amount);
        this.feeNote = (TextView) this.rootLayout.findViewById(R.id.base_txt_rule_desc_fee_info);
        this.percentage = SharedPreferenceManager.getString(this.activity, "escrow_config", "urbanLadderPercentage", "0");
        // Registered only after every field above is set, so the listener cannot observe a
        // half-bound extra.
        this.formSession.addPropertyChangeListener(new AnalyticsRefreshListener(this, 5));
    }
}
