/*
 * Shows a WebView screen whose title is the "BlogUrl" intent extra. onCreate turns off content and
 * file access, sets a CardFormWatcher as the page client and enables JavaScript. It then hands the
 * view to WebViewUtils for further setup. A page loads only for the "Buy Insurance" extra, and
 * onDestroy cancels the timer and destroys the view.
 */
package com.lannovel.cars.vapV2.pb;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.payment.WebViewUtils;

import webclient.CardFormWatcher;

import java.util.Timer;

public class PbWebViewActivity extends BaseJsonActivity {

    public boolean pageLoaded = false;
    public ProgressDialog progressDialog5;
    public WebView webView;
    public final Timer timer = new Timer();
    public WebSettings webSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pb_webview);
        String blogUrl = getIntent().getStringExtra("BlogUrl");
        setTitle(blogUrl);

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        webView.setWebViewClient(new CardFormWatcher(this));

        // Runs after the access settings above, so anything configureWebView changes on the same
        // settings object takes precedence.
        webSettings  = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebViewUtils.Companion.configureWebView(webView,this);

        // The match ignores case, so "buy insurance" also loads; any other title leaves the
        // WebView empty.
        if (blogUrl.equalsIgnoreCase("Buy Insurance")){
            String webLink = getIntent().getStringExtra("url");
            webView.loadUrl(webLink);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Timer.cancel drops any scheduled tasks and ends the timer thread, so nothing runs after
        // the screen is gone.
        timer.cancel();
        // The null check covers a destroy that comes before onCreate set webView.
        if(webView != null){
            webView.destroy();
        }
    }
}
