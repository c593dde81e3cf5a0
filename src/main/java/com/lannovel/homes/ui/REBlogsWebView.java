/*
 * An activity that shows one blog post in a WebView. The title, page URL and post id come from
 * intent extras. A page URL that is not already under the blog base URL is rebuilt from its last
 * path segment and the id. The back key steps back through the WebView's history before it closes
 * the activity, and the WebView is destroyed together with the activity.
 */
package com.lannovel.homes.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.payment.WebViewUtils;


public class REBlogsWebView extends BaseJsonActivity {

    public static final int TAG_UNUSED = 0;
    public WebSettings webSettings;
    public WebView webView;
    public final String blogBaseUrl = "https://www.listings.example/homes/blog/";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_blogs_webview);

        setTitle(getIntent().getStringExtra("BlogTitle"));
        String pageUrl = getIntent().getStringExtra("BlogPage");
        String blogId = getIntent().getStringExtra("BlogId");

        // The BlogPage extra is required. Example: "posts/my-home" with id "42" becomes the base
        // URL followed by "my-home+42"; split drops trailing empty strings, so "posts/my-home/"
        // gives the same result.
        if(!pageUrl.contains(blogBaseUrl)) {
            String[] url = pageUrl.split("/");
            pageUrl = blogBaseUrl + url[url.length - 1] + "+" + blogId;
        }

        webView = (WebView) findViewById(R.id.wb_blogs);
        webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(false);
        // JavaScript and DOM storage are turned on, while file and content access are turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        // This runs after the settings above, so any setting it applies takes precedence over
        // them.
        WebViewUtils.Companion.configureWebView(webView, this);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // Passing true also clears disk-cached files, so the post is fetched again.
        webView.clearCache(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new android.webkit.WebViewClient());

        webView.loadUrl(pageUrl);

    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // webView stays null if onCreate stopped before the view was looked up.
        if (webView != null) {
            webView.destroy();
        }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down events are handled, and back is consumed whether it navigates or finishes.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
