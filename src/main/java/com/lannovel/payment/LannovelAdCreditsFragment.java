package com.lannovel.payment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.paymentrevamp.BasePaymentActivityViewManager;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;
import com.lannovel.paymentrevamp.PaymentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The Lannovel points row of the payment page: it tells how many of the user's credits the order
 * takes and pays with them. Arguments: "credits" (credits needed), "mode", "useCase" and the
 * amounts of PaymentItemManager.
 */
public class LannovelAdCreditsFragment extends Fragment implements View.OnClickListener {

    public Bundle arguments;
    public Button payButton;
    public TextView creditsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.payment_fragment_adcredits, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arguments = getArguments() != null ? getArguments() : new Bundle();
        creditsView = (TextView) view.findViewById(R.id.credits_text);
        payButton = (Button) view.findViewById(R.id.pay_with_credits_button);
        String credits = arguments.getString("credits");
        creditsView.setText(getResources().getString(R.string.credits_used_text, TextUtils.isEmpty(credits) ? "0" : credits));
        payButton.setText(getResources().getString(R.string.pay_button_text, PaymentUtils.formatAmount(arguments.getFloat("totalAmountInitial"))));
        payButton.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        PaymentManager.getInstance().initiatePayment(PaymentMethodProvider.PaymentMethod.LannovelPoints, (PaymentActivity) getActivity(), arguments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BasePaymentActivityViewManager.PayAmountEvent event) {
        payButton.setText(getResources().getString(R.string.pay_button_text, PaymentUtils.formatAmount(event.amount)));
    }
}
