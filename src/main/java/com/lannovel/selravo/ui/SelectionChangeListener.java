package com.lannovel.selravo.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The pages of the in-app web view (WebViewActivity): the progress bar shows while a page loads.
 * When the page reaches the screen's redirection url, its deep link (when given) opens in the app
 * and the web view closes.
 */
public class SelectionChangeListener extends WebViewClient {

    public final WebViewActivity activity;

    public SelectionChangeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (activity.progressBar != null) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!TextUtils.isEmpty(activity.redirectionUrl) && url != null && url.startsWith(activity.redirectionUrl)) {
            if (!TextUtils.isEmpty(activity.redirectionDeeplink)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.redirectionDeeplink));
                intent.setPackage(activity.getPackageName());
                activity.startActivity(intent);
            }
            activity.finish();
            return true;
        }
        return false;
    }
}
