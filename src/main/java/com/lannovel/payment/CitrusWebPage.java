/*
 * Shows a payment page in a WebView, loading the URL taken from the "url" extra of the launching
 * intent. JavaScript is enabled so that page scripts can call the bridge object registered on the
 * view. Page navigation goes to BuyPackWebViewClient. A back press does not leave the screen
 * directly. Instead it shows a confirmation dialog whose two buttons are handled by
 * CitrusDialogClickListener with codes 0 and 1.
 */
package com.lannovel.payment;

import listeners.BuyPackWebViewClient;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.lannovel.R;
import com.lannovel.old.BaseActivity;

import paymentlisteners.CitrusDialogClickListener;
import paymentlisteners.CitrusResponseBridge;

public class CitrusWebPage extends BaseActivity {

    public Dialog dialog = null;
    public Bundle extras;
    public String url;
    public WebView webView;

    public CitrusWebPage() {
    }

    @Override
    public final void onBackPressed() {
        // A new dialog is built on every back press and replaces the one held in the field.
        // Touching outside the dialog does not close it, so the user has to press one of its
        // buttons.
        dialog = new Dialog(this, R.style.Transparent);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Button quit = (Button) dialog.findViewById(R.id.noCancel);
        Button no = (Button)dialog.findViewById(R.id.yesCancel);

        // The view with id noCancel gets code 0 and the view with id yesCancel gets code 1. The
        // listener tells the two buttons apart only by this code.
        quit.setOnClickListener(new CitrusDialogClickListener(this, 0));

        no.setOnClickListener(new CitrusDialogClickListener(this, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_paytm_web_page);
        // The intent must carry extras. A null bundle here throws on the next line.
        extras = getIntent().getExtras();
        extras.getString("Amount");
        extras.getString("adId");
        url = extras.getString("url");
        extras.getString("PAYMENT_INFO");
        webView = (WebView) findViewById(R.id.webView);

        // File and content URLs are blocked for the page, while JavaScript stays on because the
        // bridge added below depends on it.
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Page scripts reach the bridge through the global object whose name is given as the
        // second argument.
        webView.addJavascriptInterface(new CitrusResponseBridge(this), "CitrusResponse");

        webView.setWebViewClient(new BuyPackWebViewClient(this, 1));

        webView.setWebChromeClient(new WebChromeClient());

        // The page is loaded only after the clients and the bridge are attached, so the first page
        // already sees all of them.
        webView.loadUrl(url);
    }

}
