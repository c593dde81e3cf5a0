/*
 * Voucher hint extra bound to the fixed-price layout. At bind time it reads the eligible city list
 * and a percentage from the escrow_config store, and looks up the session's City and Price
 * attributes. It then hides the hint and registers a listener for session property changes.
 * isCityEligible checks the captured City against the stored city list.
 */
package com.lannovel.ui.postadv3.escrow;

import helpers.ViewInflater;

import listeners.AnalyticsRefreshListener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

import callbacks.IdentifierClickListener;

public class UrbanLadderVoucherRule extends BaseExtraContent {
    public LinearLayout layout;
    public AppCompatActivity activity;

    public JsonObject cityObject;
    public TextView hintText;

    public String cities;

    public double percentage;
    public long voucherValue;

    public JsonObject priceObject;
    public View hintView;

    public UrbanLadderVoucherRule(FormSession session) {
        super(session);
    }

    @Override
    public final void bindView(AppCompatActivity activity, View v, ExtraType type, JsonObject extraJSON, JsonObject propertyDefinition)
    {
        super.bindView(activity,v,type,extraJSON,propertyDefinition);
        this.activity =activity;
        layout = (LinearLayout)v;

        // The city list defaults to "0" when nothing is stored.
        cities = SharedPreferenceManager.getStoreString(activity, "escrow_config", "urbanLadderCities","0");
        // City and Price are captured once, here. isCityEligible reads cityObject and cities, so
        // bindView must run before it.
        this.cityObject = (JsonObject)ViewInflater.getAttribute(session, "City");
        this.priceObject = (JsonObject)ViewInflater.getAttribute(session, "Price");

        hintView = layout.findViewById(R.id.hintText);
        hintText = (TextView)layout.findViewById(R.id.heading);
        layout.findViewById(R.id.info_icon).setOnClickListener(new IdentifierClickListener(this));
        // The hint starts hidden; only later code reacting to property changes can show it.
        hintView.setVisibility(View.GONE);

        // The percentage defaults to 0.0. A stored value that is not a number makes parseDouble
        // throw NumberFormatException.
        percentage = Double.parseDouble(SharedPreferenceManager.getStoreString(this.activity,"escrow_config","urbanLadderPercentage","0"));

        AnalyticsRefreshListener analyticsRefreshListener = new AnalyticsRefreshListener(this,20);
        session.addPropertyChangeListener(analyticsRefreshListener);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fixed_price_content;
    }

    // True when the selected city is listed in the configured voucher cities
    public static boolean isCityEligible(UrbanLadderVoucherRule fixedPriceExtra){
        // Returns false when the City attribute is missing or has no value. The stored list is
        // trimmed and split on commas with any surrounding whitespace, so " 12 , 45" becomes
        // ["12","45"]. City "45" then matches by exact string equality.
        boolean cityEligible = false;
        if(fixedPriceExtra.cityObject !=null){
            String cityId  = JsonHelper.getFirstValueOrEmpty(fixedPriceExtra.cityObject);
            if(!cityId.isEmpty() && Arrays.asList(fixedPriceExtra.cities.trim().split("\\s*,\\s*")).contains(cityId)){
                cityEligible = true;
            }
        }
        return cityEligible;
    }
}
