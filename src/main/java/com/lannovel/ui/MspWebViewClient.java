package com.lannovel.ui;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The selling price calculator page: pages open inside the screen; when the page itself cannot be
 * loaded the screen shows its empty state (retry) instead.
 */
public class MspWebViewClient extends WebViewClient {

    public final MSPActivity activity;

    public MspWebViewClient(MSPActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request == null || request.isForMainFrame()) {
            activity.webView.setVisibility(View.GONE);
            activity.emptyLayout.setVisibility(View.VISIBLE);
            activity.emptyLayout.showState(0);
        }
    }
}
