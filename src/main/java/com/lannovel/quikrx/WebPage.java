/*
 * Runs a payment inside a WebView. It reads the payment type and URL from the launch intent,
 * stores the type through Util, enables JavaScript with file and content access off, registers the
 * "CitrusResponse" bridge and loads the URL. The back key and any options item open a custom
 * confirmation dialog instead of leaving. The dialog's two buttons are handled by
 * OfferUpdateReceiver. finishUnsuccessful returns a result marked Unsuccessful and closes the
 * activity.
 */
package com.lannovel.quikrx;

import C6.FragmentClickListener;
import C6.OfferUpdateReceiver;
import C6.RetryCallback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;
import com.lannovel.payment.Util;

public class WebPage extends BaseActivity {
    public WebView webView;
    public String url;
    public Bundle extras;
    public Dialog dialog = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citrus_web_page);
        Intent intent = getIntent();
        // The launch intent must carry extras; a null bundle would fail on the next line.
        extras = intent.getExtras();
        String paymentType = extras.getString("PaymentType");
        Util.setPaymentType(paymentType);
        url = extras.getString("url");
        extras.getString("PAYMENT_INFO");
        WebView webView = (WebView) this.findViewById(R.id.webview);
        this.webView = webView;

        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptEnabled(true);
        // Compatibility mode lets the WebView load some mixed HTTP content inside an HTTPS page.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The payment page reports its result through this JavaScript bridge
        webView.addJavascriptInterface(new FragmentClickListener(this), "CitrusResponse");
        webView.getSettings().setJavaScriptEnabled(true);
        // RetryCallback, built with this activity, receives the page navigation events.
        webView.setWebViewClient(new RetryCallback(this));
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the up button, opens the cancel dialog rather than leaving
        // directly.
        showCancelDialog();
        return true;
    }

    public final void showCancelDialog() {

        // A new dialog is built on each call, and the field then points to the latest one.
        dialog = new Dialog(this, R.style.AlertDialogCustomTheme);
        dialog.setContentView(R.layout.citrus_new_alert_dialog);
        // Touching outside the dialog does not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        View okButton = (Button) dialog.findViewById(R.id.btnOk);
        View cancelButton = (Button) dialog.findViewById(R.id.btnCancel);

        // Both buttons use OfferUpdateReceiver bound to this activity, told apart by 0 for OK and
        // 1 for Cancel.
        okButton.setOnClickListener(new OfferUpdateReceiver(this, 0));
        cancelButton.setOnClickListener(new OfferUpdateReceiver(this, 1));

    }

    @Override
    public final void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Returns result code 1013 with status "Unsuccessful", which reaches the caller's
     * onActivityResult if it was started for a result, then closes the activity.
     */
    public static void finishUnsuccessful(WebPage activity) {

        Intent responseIntent = new Intent();
        responseIntent.putExtra("status", "Unsuccessful");
        responseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.setResult(1013, responseIntent);
        activity.finish();
    }



}
