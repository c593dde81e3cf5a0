package com.lannovel.escrow.selltoquikr;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.BaseTranslator;

import java.util.ArrayList;
import java.util.HashMap;

import sessionlisteners.AttributesReceivedListener;

/**
 * What the sell-to-Lannovel page knows about the device being sold and the booking: this phone's
 * brand and model (when the buyer accepts it), its condition and estimated price, the chosen
 * inspection day and time slot, and the post-ad form attributes of the Mobile Phones category
 * (kept for posting an ad instead, and saved across recreation).
 */
public class AttributeSession
{
    /** The condition names the price estimate takes; condition is an index into it. */
    public static final String[] CONDITIONS = {"Excellent", "Good", "Average"};
    /** Mobiles & Tablets and its Mobile Phones subcategory. */
    public static final long META_CATEGORY_ID = 269L;
    public static final long SUB_CATEGORY_ID = 149L;

    public final SellToLannovelPromotionPage activity;
    public long cityId;
    /** Index into CONDITIONS, -1 while none is chosen (the estimate then uses the first). */
    public int condition;
    public String brand;
    public String model;
    public String variant = "";
    public float price;
    public FormAttributes formAttributes;
    public View rootView;
    /** The chosen inspection day and time slot, as shown to the user. */
    public String slotDay;
    public String slotTime;
    public String bookingId;
    /** The contact details of the last booking, sent again when it is rescheduled. */
    public String[] contact;
    private final ArrayList<AttributesReceivedListener> listeners = new ArrayList<>();
    private boolean fetchingAttributes;

    public AttributeSession(SellToLannovelPromotionPage activity)
    {
        this.activity = activity;
    }

    public final void addListener(AttributesReceivedListener listener)
    {
        listeners.add(listener);
    }

    public final String getConditionName()
    {
        return condition >= 0 && condition < CONDITIONS.length ? CONDITIONS[condition] : CONDITIONS[0];
    }

    public final long getCityId()
    {
        return cityId > 0 ? cityId : UserUtils.getUserCityId();
    }

    /** Loads the Mobile Phones post-ad form attributes once; listeners hear of them when they arrive. */
    public final void fetchAttributes()
    {
        if (formAttributes != null || fetchingAttributes)
        {
            return;
        }
        fetchingAttributes = true;
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.marketplace.example/mqdp/v1/attributes/postad?globalMetaCategoryId=" + META_CATEGORY_ID
                + "&globalSubCategoryId=" + SUB_CATEGORY_ID + "&cityId=" + getCityId();
        builder.useNewApi = true;
        builder.tag = activity.lock;
        new LannovelRequest(builder).execute(new Callback<JsonObject>()
        {
            @Override
            public void onSuccess(Response<JsonObject> response)
            {
                fetchingAttributes = false;
                setFormAttributes(new BaseTranslator().findFormAttributes(response.body));
            }

            @Override
            public void onError(NetworkException e)
            {
                fetchingAttributes = false;
                GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_attributes_fail");
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    public final void setFormAttributes(FormAttributes attributes)
    {
        formAttributes = attributes;
        if (attributes == null)
        {
            return;
        }
        for (AttributesReceivedListener listener : new ArrayList<>(listeners))
        {
            listener.onAttributesReceived(attributes);
        }
    }

    /**
     * The answer of the brand and model list (a JSON object whose "data" array holds
     * {"brand": ..., "models": [{"model": ..., "productId": ...}]}): when this phone's brand and
     * model are in it, its price is
     * estimated; else the page offers to post an ad (state 5). A body that does not parse fails (4).
     */
    public final void onBrandModels(String body)
    {
        JsonArray brands;
        try
        {
            JsonElement root = JsonParser.parseString(body);
            brands = root.getAsJsonObject().getAsJsonArray("data");
        }
        catch (RuntimeException e)
        {
            activity.stateMachine.setState(4);
            return;
        }
        String deviceBrand = Build.BRAND;
        String deviceModel = Build.MODEL;
        brand = null;
        model = null;
        if (brands != null && deviceBrand != null && deviceModel != null)
        {
            for (JsonElement element : brands)
            {
                JsonObject item = element.getAsJsonObject();
                if (!item.has("brand") || !deviceBrand.equalsIgnoreCase(item.get("brand").getAsString()) || !item.has("models"))
                {
                    continue;
                }
                for (JsonElement m : item.getAsJsonArray("models"))
                {
                    String name = m.getAsJsonObject().get("model").getAsString();
                    if (deviceModel.equalsIgnoreCase(name))
                    {
                        brand = item.get("brand").getAsString();
                        model = name;
                    }
                }
            }
        }
        if (brand == null)
        {
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_device_not_accepted");
            activity.stateMachine.setState(5);
            return;
        }
        estimatePrice();
    }

    /** Asks for the price of this phone in the chosen condition; state 2 shows it, 5 when there is none. */
    public final void estimatePrice()
    {
        activity.stateMachine.setState(1);
        NetworkCall.fetchDevicePrice(brand, variant, model, getConditionName(), getCityId(), new Callback<String>()
        {
            @Override
            public void onSuccess(Response<String> response)
            {
                price = NetworkCall.parsePrice(response.body);
                activity.stateMachine.setState(price > 0 ? 2 : 5);
            }

            @Override
            public void onError(NetworkException e)
            {
                activity.stateMachine.setState(4);
            }
        });
    }

    /** Books the inspection with the given contact details (a reschedule when already booked). */
    public final void bookInspection(String name, String mobile, String address, String email, String pincode, Callback<JsonObject> callback)
    {
        contact = new String[]{name, mobile, address, email, pincode};
        HashMap<String, Object> body = new HashMap<>();
        body.put("name", name);
        body.put("mobile", mobile);
        body.put("address", address);
        body.put("email", email);
        body.put("pincode", pincode);
        body.put("brand", brand);
        body.put("model", model);
        body.put("variant", variant);
        body.put("condition", getConditionName());
        body.put("price", price);
        body.put("cityId", getCityId());
        body.put("inspectionDay", slotDay);
        body.put("inspectionSlot", slotTime);
        if (!TextUtils.isEmpty(bookingId))
        {
            body.put("bookingId", bookingId);
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.classifieds.example/sellX/bookInspection";
        builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
        builder.setContentTypeJson();
        builder.addBasicHeaders = true;
        builder.tag = activity.lock;
        new LannovelRequest(builder).execute(callback, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Books the last booking again for the slot now chosen. */
    public final void reschedule(Callback<JsonObject> callback)
    {
        bookInspection(contact[0], contact[1], contact[2], contact[3], contact[4], callback);
    }
}
