package com.lannovel.escrow;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of hasSubscribedForSmartOffersByOfferId for a SmartOfferRequest: its "data" is true
 * when the seller subscribed to smart offers. A failed call or an unreadable body counts as not
 * subscribed.
 */
public class OfferSubscriptionCallback implements Callback<String>
{
    public final SmartOfferRequest request;

    public OfferSubscriptionCallback(SmartOfferRequest request)
    {
        this.request = request;
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        boolean subscribed = false;
        try
        {
            subscribed = new JSONObject(response.body).optBoolean("data");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        request.listener.onSubscriptionChecked(request, subscribed);
    }

    @Override
    public void onError(NetworkException exception)
    {
        request.listener.onSubscriptionChecked(request, false);
    }
}
