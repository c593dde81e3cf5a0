package com.lannovel.escrow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.List;

/**
 * The offers of a tab of the user's offers arrived ("SELLER" broadcast): the tab lists its
 * offers (buying or selling, by the fragment's "type" argument), or shows its empty text.
 */
public class OfferUpdateReceiver extends BroadcastReceiver
{
    public final SellerFragment fragment;

    public OfferUpdateReceiver(SellerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (fragment.listView == null || fragment.getActivity() == null)
        {
            return;
        }
        boolean selling = fragment.getArguments() != null && "selling".equals(fragment.getArguments().getString("type"));
        List orders = selling ? OrderHistoryTabs.sellingOrders : OrderHistoryTabs.buyingOrders;
        fragment.offers.clear();
        fragment.offers.addAll(orders);
        fragment.adapter = new EscrowSellerAdapter(fragment.getActivity(), fragment.offers);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.listView.setOnItemClickListener(fragment);
        fragment.emptyView.setVisibility(fragment.offers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
