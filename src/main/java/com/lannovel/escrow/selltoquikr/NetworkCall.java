package com.lannovel.escrow.selltoquikr;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The escrow requests made outside a screen: the price estimate of a device (sell-to-Lannovel),
 * and the count of the user's open offers, kept in the "escrow_config" preferences. All are
 * tagged with TAG, so cancelAll stops them.
 */
public class NetworkCall
{
    public static final Object TAG = new Object();
    public static final String PREF_OFFER_COUNT = "my_offer_count";

    /** The price estimate of a device; the callback gets the body as text (see parsePrice). */
    public static void fetchDevicePrice(String brand, String variant, String model, String condition, long cityId, Callback<String> callback)
    {
        String url = Uri.parse("https://api.classifieds.example/sellX/getDevicePrice").buildUpon()
                .appendQueryParameter("brand", brand)
                .appendQueryParameter("model", model)
                .appendQueryParameter("variant", variant == null ? "" : variant)
                .appendQueryParameter("condition", condition)
                .appendQueryParameter("cityId", String.valueOf(cityId))
                .build().toString();
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = url;
        builder.addBasicHeaders = true;
        builder.addBasicParams = true;
        builder.tag = TAG;
        new LannovelRequest(builder).execute(callback, new ToStringResponseBodyConverter());
    }

    /** The price in a price answer ({"price": 4500} or {"data": {"price": 4500}}); 0 when there is none. */
    public static float parsePrice(String body)
    {
        if (TextUtils.isEmpty(body))
        {
            return 0;
        }
        try
        {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            if (json.has("data") && json.get("data").isJsonObject())
            {
                json = json.getAsJsonObject("data");
            }
            JsonElement price = json.get("price");
            return price == null || price.isJsonNull() ? 0 : price.getAsFloat();
        }
        catch (RuntimeException e)
        {
            return 0;
        }
    }

    /** Refreshes the stored count of the user's open offers. */
    public static void callOfferCountAPI()
    {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = "https://api.classifieds.example/escrow/v1/offers/count";
        builder.addBasicHeaders = true;
        builder.appendSessionHeaders = true;
        builder.tag = TAG;
        new LannovelRequest(builder).execute(new Callback<JsonObject>()
        {
            @Override
            public void onSuccess(Response<JsonObject> response)
            {
                JsonObject body = response.body;
                if (body != null && body.has("count") && !body.get("count").isJsonNull())
                {
                    SharedPreferenceManager.putIntInFile(LannovelApplication.context, "escrow_config", PREF_OFFER_COUNT, body.get("count").getAsInt());
                }
            }

            @Override
            public void onError(NetworkException e)
            {
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
    }

    /** Run before an escrow notification is shown, so the offer count it refers to is current. */
    public static void sync()
    {
        callOfferCountAPI();
    }

    public static void cancelAll()
    {
        LannovelNetwork.getInstance().cancelRequests(TAG);
    }
}
