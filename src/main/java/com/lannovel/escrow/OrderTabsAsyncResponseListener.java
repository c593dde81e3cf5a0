package com.lannovel.escrow;

import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The user's offers (offersByEmail, 5 the offers screen): the buying and selling lists are filled
 * and the tabs are told ("SELLER" broadcast); the wait ends either way.
 */
public class OrderTabsAsyncResponseListener implements Callback<String>
{
    public final OrderHistoryTabs tabs;
    public final int type;

    public OrderTabsAsyncResponseListener(OrderHistoryTabs tabs, int type)
    {
        this.tabs = tabs;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<String> response)
    {
        dismiss();
        OrderTabsModel model = null;
        try
        {
            model = new Gson().fromJson(response.body, OrderTabsModel.class);
        }
        catch (JsonParseException e)
        {
            // an unreadable answer lists no offers
        }
        tabs.orderTabsModel = model;
        OrderHistoryTabs.buyingOrders.clear();
        OrderHistoryTabs.sellingOrders.clear();
        if (model != null)
        {
            for (Object item : model.getBuyingDetails())
            {
                BuyingDetail detail = (BuyingDetail) item;
                OrderHistoryTabs.buyingOrders.add(new OfferModel(detail.getOfferId(), detail.getAdTitle(), detail.getAcceptedPrice(), detail.getCurrentOfferStatusCode()));
            }
            for (Object item : model.getSellingDetails())
            {
                SellingDetail detail = (SellingDetail) item;
                OrderHistoryTabs.sellingOrders.add(new OfferModel(detail.getOfferId(), detail.getAdTitle(), detail.getAcceptedPrice(), detail.getCurrentOfferStatusCode()));
            }
        }
        LocalBroadcastManager.getInstance(tabs).sendBroadcast(new Intent("SELLER"));
    }

    @Override
    public void onError(NetworkException e)
    {
        dismiss();
        Toast.makeText(tabs, R.string.someting_wrong, Toast.LENGTH_SHORT).show();
    }

    private void dismiss()
    {
        if (tabs.progressDialog != null && tabs.progressDialog.isShowing())
        {
            tabs.progressDialog.dismiss();
        }
    }
}
