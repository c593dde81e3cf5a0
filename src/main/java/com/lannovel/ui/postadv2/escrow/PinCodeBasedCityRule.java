/*
 * Keeps the City attribute in step with a pin code. bindView finds the City attribute and, outside
 * edit mode, registers a session property-change listener built from this object with the code 9.
 * setCityFromPinCode maps a pin code to a city id, writes it as the selected city value and saves
 * the attribute back to the session.
 */
package com.lannovel.ui.postadv2.escrow;

import inflaters.ViewInflater;

import refresh.AnalyticsRefreshListener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.old.models.City;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseExtraContent;
import com.lannovel.ui.postadv2.base.ExtraType;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class PinCodeBasedCityRule extends BaseExtraContent
{
    public JsonObject cityObject;
    public LannovelRequest request;

    public PinCodeBasedCityRule(FormSession session)
    {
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
        FormSession session = this.session;
        cityObject = (JsonObject) ViewInflater.findAttribute(session, "City");
        // In edit mode, or when the City attribute is missing, this rule adds no listener.
        if(!session.isEditMode() && cityObject != null)
        {
            session.addPropertyChangeListener(new AnalyticsRefreshListener(this,9));
        }
    }
    public static void setCityFromPinCode(PinCodeBasedCityRule instance,String pinCode) {
        Context context = LannovelApplication.context;

        // Long.parseLong throws NumberFormatException if getCityId returns null or a non-numeric
        // string, and nothing here catches it.
        long cityId = Long.parseLong(City.getCityId(context, pinCode));
        JsonObject keyvalueObject = new JsonObject();
        keyvalueObject.addProperty("serverValue", cityId);
        keyvalueObject.addProperty("selected", true);
        // The pin code becomes the display text, while serverValue holds the numeric city id.
        keyvalueObject.addProperty("displayText", pinCode);

        // instance.cityObject comes from bindView, so that call must already have found a City
        // attribute.
        JsonHelper.putValue(instance.cityObject, keyvalueObject);
        instance.cityObject.addProperty("cityChangedByOtherAttribute",true);
        instance.session.saveAttributes(0, instance.cityObject, "City");
    }
}
