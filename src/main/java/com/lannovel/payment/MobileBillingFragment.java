/*
 * Shows the mobile billing payment screen. Its pay button is looked up in the host activity's
 * views, not in the fragment's own layout. The button label shows an amount from the fragment
 * arguments and later follows PayAmountEvent through EventBus, and clicks go to
 * MobilePayClickListener. The fragment registers for events in onActivityCreated and unregisters
 * in onDestroyView.
 */
package com.lannovel.payment;

import paymentlisteners.MobilePayClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MobileBillingFragment extends Fragment {
  public Bundle arguments;
  public Button payButton;
  public float totalAmount = 0.0F;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    // Searched in the activity, so the activity layout must contain a view with this id.
    payButton = ((Button)getActivity().findViewById(R.id.pay_button));
    arguments = getArguments();
    totalAmount = arguments.getFloat("totalAmountInitial");
    float totalQCashAdjustedAmount = arguments.getFloat("totalQCashAdjustedAmountInitial");
    // A missing or zero adjusted amount (getFloat returns 0) falls back to totalAmount, for
    // example 250 with adjusted 0 shows 250.
    if (totalQCashAdjustedAmount != 0.0f) {
      payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalQCashAdjustedAmount)}));
    } else {
      payButton.setText(getResources().getString(R.string.pay_button_text, new Object[]{PaymentUtils.formatAmount(totalAmount)}));
    }
    payButton.setOnClickListener(new MobilePayClickListener(this));
    // Registration happens only after payButton is assigned, so onEvent always has a button to
    // update.
    EventBus.getDefault().register(this);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.payment_fragment_mobilebilling, container, false);
  }

  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onEvent(BasePaymentActivityViewManager.PayAmountEvent event)
  {
    payButton.setText(getResources().getString(R.string.pay_button_text, PaymentUtils.formatAmount(event.amount)));
  }
}
