package com.lannovel.jobs.ui.fragments;

import android.webkit.WebView;

/**
 * Holds the web view of a jobs web page fragment, looked up once in onCreateView.
 */
public class VipDashBoardWebViewHolder {
    public WebView webView;
}
