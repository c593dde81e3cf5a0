/*
 * Shows the payment failure layout. Once the activity is created, it attaches a RetryClickListener
 * with code 11 to the go_to_my_ads view. That view is found in the host activity's hierarchy, not
 * in the fragment's own inflated view.
 */
package com.lannovel.payment;

import clicklisteners.RetryClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lannovel.R;

public class PaymentFailureFragment extends Fragment
{
    @Override
    public final void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        getActivity().findViewById(R.id.go_to_my_ads).setOnClickListener(new RetryClickListener(this,11));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_payment_failure, container, false);
    }
}
