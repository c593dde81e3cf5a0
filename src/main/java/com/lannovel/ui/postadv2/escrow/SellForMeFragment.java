/*
 * Shows the sell-for-me offer inside the post-ad form and launches SellForMeActivity on request.
 * onCreateView registers a non-exported receiver for the delegate-event action and inflates the
 * layout. onActivityCreated logs a progress event, wires the sell link and chooses the description
 * text. onDestroyView unregisters the receiver. When the launched activity returns RESULT_OK for
 * request 1111, the host activity is finished.
 */
package com.lannovel.ui.postadv2.escrow;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.escrow.SellForMeActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.postadv2.base.BasePostAdFragment;

import listeners.DetailsClickListener;
import listeners.SelectionChangeListener;

public class SellForMeFragment extends BasePostAdFragment
{
    public SelectionChangeListener receiver;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Returns early if no view was created, since every step below reads from it.
        if(getView() == null)
            return;
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_stqlead");
        getView().findViewById(R.id.sell_link).setOnClickListener(new DetailsClickListener(this));

        TextView unregisteredTextView = (TextView) getView().findViewById(R.id.unregistered_text);

        // With a stored card display text, the description embeds it through the format string; a
        // null or empty value falls back to the generic text.
        String creditCardDisplayText = SharedPreferenceManager.getString(getActivity(),
                "escrow_sfm_ccnumber", null);
        if (!TextUtils.isEmpty(creditCardDisplayText))
            unregisteredTextView.setText(getString(R.string.sell_for_me_desc, creditCardDisplayText));
        else
            unregisteredTextView.setText(getString(R.string.sell_for_me_desc_other_user));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 1111 is the request code used in startSellForMeRequest. Other codes and non-OK results
        // leave the form open.
        if(requestCode == 1111)
        {
            if(resultCode == Activity.RESULT_OK)
                getActivity().finish();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        receiver = new SelectionChangeListener(this);
        IntentFilter eventFilter = new IntentFilter("android.intent.action.DELEGATE_EVENT");
        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app.
        ContextCompat.registerReceiver(requireActivity(), receiver, eventFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Inflating with a null parent drops the root element's layout parameters.
        return inflater.inflate(R.layout.fragment_escrow_sell_for_me,
                null);
    }

    public static void startSellForMeRequest(SellForMeFragment object, String ga_productName) {
        // Custom dimension 5 carries the product name on the event tracked next.
        GATracker.setCustomDimension(5, ga_productName);
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_sfm_request");
        Intent intent = new Intent(object.getActivity(), SellForMeActivity.class);
        object.startActivityForResult(intent, 1111);
    }

    @Override
    public final void onDestroyView()
    {
        super.onDestroyView();
        try{
            if(receiver != null)
                getActivity().unregisterReceiver(receiver);
        }finally {
            // Clearing the field in finally runs even if unregistering throws, so a later call
            // does not try to unregister the same receiver again.
            receiver = null;
        }

    }
}
