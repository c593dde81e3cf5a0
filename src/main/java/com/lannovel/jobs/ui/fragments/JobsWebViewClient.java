package com.lannovel.jobs.ui.fragments;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The two-step verification page's client: its links load in the same web view.
 */
public class JobsWebViewClient extends WebViewClient {

    public final TwoStepVerificationFragment fragment;

    public JobsWebViewClient(TwoStepVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return false;
    }
}
