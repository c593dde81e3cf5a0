/*
 * Hosts a web payment page in a WebView: the URL from the intent gets the UTM parameters appended,
 * JavaScript and DOM storage are turned on, and a bridge object is exposed to page scripts as
 * "Android". The page reports the outcome through that bridge: success clears the stored cart
 * count and finishes with RESULT_OK, status "success" and the order id, while failure shows the
 * message and finishes without setting a result. Back steps through WebView history before leaving
 * the screen.
 */
package com.lannovel.quikrx;

import handlers.PaymentWebViewClient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.utils.UTMUtils;

import java.util.HashMap;

public class LannovelXResponsivePaymentActivity extends BaseActivity {
    public ProgressBar progressBar;
    public WebView webView;

    @Override
    public final void onBackPressed() {
        // Back moves through pages loaded inside the WebView first and only closes the screen once
        // there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quikrx_responsive_payment);

        // Setting Toolbar as actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close_accent_24dp);
        toolbar.setTitle(getResources().getString(R.string.my_orders));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackNavigationListener(this, 7));

        String url = getIntent().getStringExtra("URL");
        HashMap<String, String> utmParameters = UTMUtils.getUtmParams();
        // Each UTM pair is joined with "&", so the incoming URL is expected to already carry a
        // query part.
        for (String key : utmParameters.keySet()) {
            url += "&" + key + "=" + utmParameters.get(key);
        }
        webView = findViewById(R.id.payment_webview);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        progressBar = findViewById(R.id.progressBar1);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        // These later calls decide the final setting: file and content access follow stored flags
        // and stay off when the flags are unset.
        webView.getSettings().setAllowFileAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "file_access", false));
        webView.getSettings().setAllowContentAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "content_access", false));
        // Page scripts reach the methods marked with @JavascriptInterface through the global name
        // "Android".
        webView.addJavascriptInterface(new WebAppInterface(this), "Android");
        webView.setWebViewClient(new PaymentWebViewClient(this, 0));
        webView.loadUrl(url);
    }

    public class WebAppInterface {
        /**
         * The argument is unused; the methods reach the activity through the enclosing instance.
         */
        public WebAppInterface(LannovelXResponsivePaymentActivity lannovelXResponsivePaymentActivity) {
        }

        @JavascriptInterface
        public void onPaymentSuccess(String transactionId) {
            Activity activity = LannovelXResponsivePaymentActivity.this;

            // The cart count is reset to "0" once the page reports success.
            KeyValue.insertKeyValue(activity, "quikrx_product_cart_count", "0");

            Intent priceIntent = new Intent();
            priceIntent.putExtra("status", "success");
            // The id passed in from the page is returned to the caller as "orderId".
            priceIntent.putExtra("orderId", transactionId);
            priceIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.setResult(Activity.RESULT_OK, priceIntent);
            activity.finish();
        }

        @JavascriptInterface
        public void onPaymentUnsuccess(String failureMessage) {
            Activity activity = LannovelXResponsivePaymentActivity.this;
            // The message text comes from the page as is, and no result is set before finishing.
            Toast.makeText(activity, failureMessage, Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }
}
