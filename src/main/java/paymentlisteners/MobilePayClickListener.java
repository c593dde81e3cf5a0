package paymentlisteners;

import android.os.Bundle;
import android.view.View;

import com.lannovel.payment.MobileBillingFragment;
import com.lannovel.paymentrevamp.PaymentActivity;
import com.lannovel.paymentrevamp.PaymentManager;
import com.lannovel.paymentrevamp.PaymentMethodProvider;

/** The pay button of the mobile billing row: pays the order through the mobile bill. */
public class MobilePayClickListener implements View.OnClickListener {
    private final MobileBillingFragment fragment;

    public MobilePayClickListener(MobileBillingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PaymentManager.getInstance().initiatePayment(PaymentMethodProvider.PaymentMethod.MobileBilling,
                (PaymentActivity) fragment.getActivity(), new Bundle());
    }
}
