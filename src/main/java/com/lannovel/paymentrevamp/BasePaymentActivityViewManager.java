package com.lannovel.paymentrevamp;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.events.Event;
import com.lannovel.paymentrevamp.coupons.CouponManager;
import com.lannovel.paymentrevamp.itemmanager.CreditDebitItemManager;
import com.lannovel.paymentrevamp.itemmanager.LannovelAdCreditsItemManager;
import com.lannovel.paymentrevamp.itemmanager.MobileBillingItemManager;
import com.lannovel.paymentrevamp.itemmanager.NetBankingItemManager;
import com.lannovel.paymentrevamp.itemmanager.SavedCardItemManager;
import com.lannovel.paymentrevamp.itemmanager.WalletItemManager;
import com.lannovel.paymentrevamp.model.AttributeResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The views of PaymentActivity: the amount, the order summary, the GST state and details, the
 * wallet, and one expandable row per payment method the server offers.
 */
public class BasePaymentActivityViewManager implements View.OnClickListener, PaymentActivityViewManager {

    public PaymentActivity activity;
    public BasePaymentSession paymentSession;
    public BasePaymentMethodProvider methodProvider;
    public WalletCheckedChangeListener walletCheckedChangeListener;
    public float amount;
    public Drawable tintedIcon;

    public TextView amountView;
    public LinearLayout methodsContainer;
    public ShimmerFrameLayout methodsShimmer;
    public ScrollView scrollView;
    public RelativeLayout walletLayout;
    public AppCompatCheckBox walletCheckBox;
    public TextView walletBalanceView;
    public Button walletPayButton;
    public RelativeLayout creditsLayout;
    public TextView creditsView;
    public TextView orderTitleView;
    public ImageView orderInfoIcon;
    public ViewGroup orderDetailsContainer;
    public TextView stateView;
    public TextView stateErrorView;
    public ShimmerFrameLayout stateShimmer;

    public NetBankingItemManager netBankingItemManager;
    public LannovelAdCreditsItemManager adCreditsItemManager;
    public CreditDebitItemManager creditDebitItemManager;
    public WalletItemManager walletItemManager;
    public MobileBillingItemManager mobileBillingItemManager;
    public SavedCardItemManager savedCardItemManager;

    /** The payment methods arrived: one row per method, in the server's order. */
    public final void showPaymentMethods() {
        methodsShimmer.stopShimmer();
        methodsShimmer.setVisibility(View.GONE);
        stateShimmer.stopShimmer();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (PaymentMethodProvider.PaymentMethod method : methodProvider.paymentMethods) {
            if (method == PaymentMethodProvider.PaymentMethod.LannovelWallet) {
                continue;
            }
            View row = inflater.inflate(R.layout.payment_item_layout, methodsContainer, false);
            row.setId(View.generateViewId());
            View rowContainer = row.findViewById(R.id.payment_item_container);
            rowContainer.setId(View.generateViewId());
            methodsContainer.addView(row);
            int rootId = row.getId();
            int containerId = rowContainer.getId();
            switch (method) {
                case NetBanking:
                    netBankingItemManager = new NetBankingItemManager(activity, rootId, containerId, paymentSession);
                    break;
                case Cards:
                    creditDebitItemManager = new CreditDebitItemManager(activity, rootId, containerId, paymentSession);
                    break;
                case LannovelPoints:
                    adCreditsItemManager = new LannovelAdCreditsItemManager(activity, rootId, containerId, paymentSession);
                    break;
                case Wallet:
                    walletItemManager = new WalletItemManager(activity, rootId, containerId, paymentSession);
                    break;
                case MobileBilling:
                    mobileBillingItemManager = new MobileBillingItemManager(activity, rootId, containerId, paymentSession);
                    break;
                case SavedCards:
                    savedCardItemManager = new SavedCardItemManager(activity, rootId, containerId, paymentSession);
                    break;
                default:
                    break;
            }
        }
        showWallet();
        if (paymentSession.showCredits) {
            creditsLayout.setVisibility(View.VISIBLE);
            creditsView.setText(activity.getString(R.string.credits_used_text, String.valueOf(paymentSession.totalCredits)));
        } else {
            creditsLayout.setVisibility(View.GONE);
        }
    }

    /** The wallet row shows when the answer gives the user a usable wallet balance. */
    public final void showWallet() {
        float balance = walletBalance();
        if (balance > 0) {
            walletLayout.setVisibility(View.VISIBLE);
            walletBalanceView.setText(activity.getString(R.string.wallet_balance_text, PaymentUtils.formatAmount(balance)));
            walletPayButton.setVisibility(View.GONE);
        } else {
            walletLayout.setVisibility(View.GONE);
        }
    }

    public final float walletBalance() {
        AttributeResponse response = paymentSession.attributeResponse;
        if (response == null || response.walletDetails == null || response.walletDetails.payload == null) {
            return 0;
        }
        return response.walletDetails.payload.usableWalletBalance;
    }

    public final String walletData() {
        return new Gson().toJson(paymentSession.attributeResponse.walletDetails);
    }

    /** The methods could not be loaded: the error is told and the page stays without rows. */
    public final void showLoadError(String message) {
        methodsShimmer.stopShimmer();
        methodsShimmer.setVisibility(View.GONE);
        stateShimmer.stopShimmer();
        Toast.makeText(activity, message != null ? message : activity.getString(R.string.error_text), Toast.LENGTH_SHORT).show();
    }

    public final void openGstForm(boolean edit) {
        GSTForm form = new GSTForm();
        Bundle args = new Bundle();
        args.putBoolean("edit", edit);
        args.putString("gst_number", paymentSession.gstNumber);
        args.putString("gst_address", paymentSession.gstAddress);
        args.putString("userMobile", paymentSession.params != null ? paymentSession.params.getString("userMobile") : null);
        form.setArguments(args);
        form.show(activity.getSupportFragmentManager(), "gst_form");
    }

    /** The GST state is picked from the list of states, each given as "name|code". */
    public final void pickState() {
        final String[] states = activity.getResources().getStringArray(R.array.gst_states);
        String[] names = new String[states.length];
        for (int i = 0; i < states.length; i++) {
            names[i] = states[i].split("\\|", 2)[0];
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_state)
                .setItems(names, (dialog, which) -> {
                    String[] parts = states[which].split("\\|", 2);
                    paymentSession.stateName = parts[0];
                    paymentSession.stateCode = parts.length > 1 ? parts[1] : parts[0];
                    stateView.setText(paymentSession.stateName);
                    stateErrorView.setVisibility(View.GONE);
                })
                .show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gst_edit_icon) {
            openGstForm(true);
        } else if (id == R.id.go_btn_container) {
            openGstForm(false);
        } else if (id == R.id.order_info_icon) {
            orderDetailsContainer.setVisibility(orderDetailsContainer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == stateView) {
            pickState();
        }
    }

    /** An expanded row is scrolled into view. */
    @Subscribe
    public void onEvent(ItemScrollEvent event) {
        if (event != null && event.view != null) {
            final View view = event.view;
            scrollView.post(() -> scrollView.smoothScrollTo(0, view.getTop()));
        }
    }

    /** A payment was asked for without the GST state: the state asks for it. */
    @Subscribe
    public void onEvent(Event event) {
        if (event != null && "gst_state_error".equals(event.name)) {
            stateErrorView.setVisibility(View.VISIBLE);
            scrollView.post(() -> scrollView.smoothScrollTo(0, stateView.getTop()));
        }
    }

    /** A coupon was applied or removed: the amount to pay follows. */
    @Subscribe
    public void onEvent(CouponManager.CouponEvent event) {
        float payable = paymentSession.totalAmount;
        if (event.applied && event.discountValue != null) {
            try {
                payable -= Float.parseFloat(event.discountValue);
            } catch (NumberFormatException e) {
                // the discount is not shown when it is no number
            }
        }
        amount = payable;
        amountView.setText("\u20b9" + PaymentUtils.formatAmount(payable));
        PayAmountEvent payAmountEvent = new PayAmountEvent();
        payAmountEvent.amount = payable;
        EventBus.getDefault().post(payAmountEvent);
    }

    /** A row was expanded; the others collapse. */
    public static class PaymentItemShowHideEvent {
        public PaymentMethodProvider.PaymentMethod paymentMethod;
    }

    /** A row was toggled; view is the row. */
    public static class ItemScrollEvent {
        public PaymentMethodProvider.PaymentMethod paymentMethod;
        public View view;
    }

    /** The amount the pay buttons show changed. */
    public static class PayAmountEvent {
        public float amount;
    }

    /** The host of the GST form: after the form closes, the summary shows when details were given. */
    public interface GSTFormDismissListener {
        void setSummaryVisible(boolean visible);
    }
}
