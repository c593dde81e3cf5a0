package com.lannovel.old;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lannovel.payment.Util;

/**
 * The mobile-billing page shown in the payment dialog: when the page goes to its result address
 * (one that names success, or failure/cancel), the payment's outcome is reported with the
 * payment's extras, the dialog closes and the payment screen finishes.
 */
public class ApplyClickListener extends WebViewClient {
    public final Activity activity;
    public final Bundle extras;
    public final Dialog dialog;
    private boolean reported;

    public ApplyClickListener(Activity activity, Bundle extras, Dialog dialog) {
        this.activity = activity;
        this.extras = extras;
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        report(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return report(view, url);
    }

    /** True when url was the result address (and the outcome has been reported). */
    boolean report(WebView view, String url) {
        if (reported || url == null) return reported;
        String lower = url.toLowerCase();
        boolean success = lower.contains("success");
        boolean failure = lower.contains("fail") || lower.contains("cancel");
        if (!success && !failure) return false;
        reported = true;
        view.stopLoading();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (success) Util.notifyPaymentSuccess(activity, extras);
        else Util.notifyPaymentFailure(activity, extras);
        activity.finish();
        return true;
    }
}
