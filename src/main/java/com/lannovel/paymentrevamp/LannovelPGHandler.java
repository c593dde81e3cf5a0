/*
 * Completes a payment for the in-house methods once an order has been set up. With no network it
 * reports failure and closes the screen. For points and wallet it reports success at once. For
 * mobile billing it opens a full-screen dialog with a WebView on the server's redirect URL. The
 * session, method and activity are fixed when the handler is built, and a switch on the method
 * picks the path. Results go through the PaymentUsecase reached via the listener's callback field,
 * and that use case's activity is finished after it is notified.
 */
package com.lannovel.paymentrevamp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.models.InitializePaymentModel;
import com.lannovel.old.ApplyClickListener;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.payment.Util;

public class LannovelPGHandler implements PGHandler{

    /**
     * Set once in the constructor; the switch in processPayment reads paymentMethod, and only the
     * mobile billing branch reads session.
     */
    public final BasePaymentSession session;
    public final PaymentMethodProvider.PaymentMethod paymentMethod;
    public final BaseActivity activity;

    public LannovelPGHandler(BasePaymentSession paymentSession, PaymentMethodProvider.PaymentMethod paymenentMethod, BaseActivity activity) {
        this.session = paymentSession;
        this.paymentMethod = paymenentMethod;
        this.activity = activity;
    }


    @Override
    public void processPayment(InitializePaymentModel paymentModel, PaymentResultListener usecase) {

        // This check runs before the method switch, so every method, mobile billing included,
        // fails here when offline.
        if(!Util.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "Cannot connect to Internet, Please try again", Toast.LENGTH_LONG).show();
            {
                PaymentUsecase usecase_1 = usecase.callback;
                GATracker.trackEvent("lannovel", "lannovel_premium_paynow", "_apiresponse_" + usecase_1.provider.getPaymentMethod().getName() + "_failure");
                Activity activity = usecase_1.activity;
                if (activity != null) {
                    Bundle bundle = activity.getIntent().getExtras();
                    // The failure extras carry the method taken from the use case, not this
                    // handler's own paymentMethod field.
                    bundle.putSerializable("PaymentType", usecase_1.paymentMethod);
                    Util.notifyPaymentFailure(activity, bundle);
                    activity.finish();
                }
            }
            // Returning here keeps the switch below from also reporting a result for the same
            // payment.
            return;
        }
        switch (this.paymentMethod)
        {
            // Points and wallet share one branch: this handler makes no further request and
            // reports success straight away, then finishes the activity.
            case LannovelPoints:
            case LannovelWallet:
            {
                PaymentUsecase usecase_1 = usecase.callback;
                GATracker.trackEvent("lannovel", "lannovel_premium_paynow", "_apiresponse_" + usecase_1.provider.getPaymentMethod().getName() + "_success");

                Activity activity = usecase_1.activity;
                Bundle bundle = activity.getIntent().getExtras();
                bundle.putSerializable("PaymentType", usecase_1.paymentMethod);
                bundle.putString("from", activity.getIntent().getStringExtra("from"));
                Util.notifyPaymentSuccess(activity, bundle);
                activity.finish();

            } break;

            case MobileBilling:
                // Paychamp
                GATracker.trackEvent("lannovel", "lannovel_premium_paynow", "_webview_lannovel_mobile_billing");
                // The extras are copied into a new Bundle, so adding Amount does not change the
                // activity's own intent extras.
                Bundle extras = new Bundle(activity.getIntent().getExtras());
                //Check the net amount value
                extras.putString("Amount", session.getNetAmount() + "");
                String adWebUrl = paymentModel.redirectUrl;
                final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                // ADJUST_NOTHING stops the full-screen dialog from resizing when the soft keyboard
                // opens inside the page.
                params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING;
                dialog.getWindow().setAttributes(params);
                dialog.setContentView(R.layout.payment_web_dialog_layout);
                // When the activity is already finishing, the dialog is not shown and the branch
                // exits before any WebView is set up, so nothing is reported.
                if (!activity.isFinishing()) {
                    dialog.show();
                } else {
                    break;
                }
                WebView webview = (WebView) dialog.findViewById(R.id.payment_web_dialog);
                // File and content-provider URLs are blocked in this page.
                webview.getSettings().setAllowContentAccess(false);
                webview.getSettings().setAllowFileAccess(false);

                // The page's navigation is handled by ApplyClickListener, which gets the
                // amount-bearing extras and the dialog.
                webview.setWebViewClient(new ApplyClickListener(activity, extras, dialog));
                webview.loadUrl(adWebUrl);
                webview.getSettings().setJavaScriptEnabled(true);

                // Closing only stops loading and dismisses the dialog; no success or failure is
                // reported from here.
                View.OnClickListener closeClickListener = v -> {
                    webview.stopLoading();
                    dialog.dismiss();
                };
                View close_dialog = dialog.findViewById(R.id.close);
                close_dialog.setOnClickListener(closeClickListener);

                break;

            // SavedCards, NetBanking, Wallet and Cards all land here, so only points, wallet and
            // mobile billing may be routed to this handler.
            default:
                throw new IllegalStateException("Acme PG has no such payment method");
        }
    }
}
