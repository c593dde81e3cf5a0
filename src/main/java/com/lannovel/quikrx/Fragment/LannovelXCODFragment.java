/*
 * Shows a cash-on-delivery screen with one place-order button. A tap on it sends the payment type
 * "COD" to the quote through LannovelXHelper, with a callback built from this fragment, when the
 * device has a network connection. Without a connection it only shows a no-internet toast.
 */
package com.lannovel.quikrx.Fragment;

import A6.CompareResponseCallback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.quikrx.LannovelXHelper;

public class LannovelXCODFragment extends Fragment implements View.OnClickListener
{

    @Override
    public void onClick(View v) {
        // Only the place-order button is given this listener, so any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.place_order_button:
                if (Utils.isNetworkConnected(getActivity())) {
                    final String paymentType = "COD";

                    LannovelXHelper.updatePaymentMethodToQuote(getActivity(), new CompareResponseCallback(this, 8), paymentType);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.quikrx_cod_layout, container, false);

        Button placeOrderButton = (Button) view.findViewById(R.id.place_order_button);

        // The fragment itself is the listener, so the tap arrives in onClick above.
        placeOrderButton.setOnClickListener(this);


        return view;

    }
}
