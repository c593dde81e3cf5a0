/*
 * Shows one payment option whose two pay buttons are labelled with an amount from the fragment
 * arguments, later replaced by amounts posted on the default EventBus. onCreateView inflates the
 * layout, wires the option container to onClick and registers for events. It then clicks the
 * container itself, so the option starts selected. onDestroyView unregisters, so events stop
 * reaching views that no longer exist. Both buttons always carry the same label text, and only the
 * primary one gets a click handler.
 */
package com.lannovel.paytm;

import listeners.CardFormWatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * this class is to show all view designs for paytm instrument
 */
public class PaytmFragment extends Fragment implements View.OnClickListener {
    public Bundle arguments;
    public RadioButton paytmRadio;
    public LinearLayout paytmContainer;
    public float totalAmount = 0;
    public Button primaryButton;
    public Button secondaryButton;


    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_paytm_container:
                // Selecting the option checks its radio, shows the primary button, hides the
                // secondary one and draws the outline background; nothing in this class unchecks
                // it again.
                paytmRadio.setChecked(true);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                paytmContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.payment_option_outline));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public final View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.layout_create_listing_paytm_fragment, container,  false);
        primaryButton = view.findViewById(R.id.button_primary);
        secondaryButton = view.findViewById(R.id.button_secondary);
        paytmContainer = view.findViewById(R.id.layout_paytm_container);
        paytmRadio = view.findViewById(R.id.radio_paytm);
        paytmContainer.setOnClickListener(this);
        // EventBus rejects registration of a class with no public @Subscribe method, which onEvent
        // provides; onDestroyView undoes this registration.
        EventBus.getDefault().register(this);
        arguments = getArguments();
        // getArguments() is used without a null check, so the fragment must be given arguments;
        // Bundle.getFloat returns 0 when a key is absent.
        totalAmount = arguments.getFloat("totalAmountInitial");
        float totalQCashAdjustedAmount = arguments.getFloat("totalQCashAdjustedAmountInitial");
        // A non-zero adjusted amount wins. With a total of 500 and an adjusted amount of 350, both
        // buttons show formatAmount(350); an adjusted amount that is 0 or absent falls back to
        // formatAmount(500).
        if (totalQCashAdjustedAmount != 0) {
            secondaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(totalQCashAdjustedAmount)));
            primaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(totalQCashAdjustedAmount)));
        } else {
            secondaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(totalAmount)));
            primaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(totalAmount)));
        }
        primaryButton.setOnClickListener(new CardFormWatcher(this));
        // performClick runs onClick at once, so it must follow the view lookups and the listener
        // set on the container above.
        paytmContainer.performClick();
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void onEvent(BasePaymentActivityViewManager.PayAmountEvent payAmountEvent) {
        // A posted amount replaces both labels; totalAmount keeps the value read from the
        // arguments.
        secondaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(payAmountEvent.amount)));
        primaryButton.setText(getResources().getString(R.string.pay_now_layout, PaymentUtils.formatAmount(payAmountEvent.amount)));
    }
}
