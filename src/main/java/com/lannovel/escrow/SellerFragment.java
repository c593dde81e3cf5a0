/*
 * Lists a seller's offers inside the host tab activity and opens SellerDetails for a tapped row,
 * passing that offer's id. A local broadcast receiver listens for the "SELLER" and "seller"
 * actions only while the fragment is resumed. The offers list supplies the row data that item
 * clicks look up by position.
 */
package com.lannovel.escrow;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.R;
import com.lannovel.old.AutoScrollListView;

import java.util.ArrayList;

public class SellerFragment extends Fragment implements AdapterView.OnItemClickListener
{
    public AutoScrollListView listView;
    public EscrowSellerAdapter adapter;
    public OrderHistoryTabs tabs;
    public TextView emptyView;
    public ArrayList<OfferModel> offers = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState){
        // The host activity is cast before the container check, so hosting this fragment in any
        // activity other than OrderHistoryTabs throws ClassCastException.
        tabs = (OrderHistoryTabs) getActivity();
        // When there is no container, no view is inflated, and listView and emptyView stay null.
        if(container == null){
            return null;
        }
        View view = inflater.inflate(R.layout.seller_fragment, container, false);
        listView = (AutoScrollListView) view.findViewById(R.id.seller);
        emptyView =  (TextView)view.findViewById(R.id.empty_view);
        return view;
    }

    /**
     * There is one receiver instance per fragment, because unregisterReceiver must get the same
     * object that was registered.
     */
    public final OfferUpdateReceiver updateReceiver = new OfferUpdateReceiver(this);

    @Override
    public final void onPause()
    {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                updateReceiver);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Action matching is case-sensitive, so both spellings are added.
        IntentFilter broad = new IntentFilter(
                "SELLER");
        broad.addAction("seller");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                updateReceiver, broad);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        offers.clear();
    }


    /* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // position indexes offers directly, so offers must be in the same order as the rows shown,
        // or the wrong offer id is sent.
        Intent buyerDetailsIntenet = new Intent(getActivity(), SellerDetails.class);
        buyerDetailsIntenet.putExtra(
                "OfferID", offers.get(position).offerId);
        startActivity(buyerDetailsIntenet);
    }
}
