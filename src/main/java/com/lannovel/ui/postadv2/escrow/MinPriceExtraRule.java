/*
 * On bind, looks up the form's price input field and its Price attribute. It then registers a
 * session property-change listener built from this object with the code 7.
 */
package com.lannovel.ui.postadv2.escrow;

import inflaters.ViewInflater;

import refresh.AnalyticsRefreshListener;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;

public class MinPriceExtraRule extends BaseExtraContent
{
    public JsonObject priceObject;
    public EditText priceEdit;
    public AppCompatActivity activity;
    public MinPriceExtraRule(FormSession session){
        super(session);
    }

    @Override
    public final int getLayoutId()
    {
        return 0;
    }

    @Override
    public final void bindView(AppCompatActivity activity, View view, ExtraType extraType, JsonObject ruleObject, JsonObject contentObject)
    {
        super.bindView(activity, view, extraType, ruleObject, contentObject);
        this.activity = activity;
        // priceEdit is null if the bound view has no etPrice child.
        priceEdit = (EditText) view.findViewById(R.id.etPrice);

        FormSession session = this.session;
        // The lookup result is cast to JsonObject. A null result is stored as null.
        priceObject  = (JsonObject) ViewInflater.findAttribute(session,
                "Price");

        session.addPropertyChangeListener(new AnalyticsRefreshListener(this,7));
    }
}
