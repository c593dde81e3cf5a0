/*
 * Shows a web page for buying a pack in a WebView with JavaScript and DOM storage enabled. Page
 * loads go through a BuyPackWebViewClient built with this fragment. The page is opened only for a
 * logged-in user, by POSTing the encoded user id and email to a URL chosen by whether the user's
 * city is known; otherwise the view stays blank.
 */
package com.lannovel.jobs.ui.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.WebViewUtils;

import webclients.BuyPackWebViewClient;

public class BuyPackWebviewFragment extends Fragment {

    /**
     * Only its webView field is used here; it is set in onCreateView and read in
     * onActivityCreated.
     */
    public ErrorRetryListener webViewHolder;
    /**
     * Kept from onAttach for the shared WebView setup in onActivityCreated.
     */
    public Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_jobs_web, container, false);
        webViewHolder = new ErrorRetryListener();
        webViewHolder.webView = (WebView) v.findViewById(R.id.webView);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local settings are applied before the shared WebViewUtils setup, which can override
        // them.
        webViewHolder.webView.getSettings().setJavaScriptEnabled(true);
        webViewHolder.webView.getSettings().setDomStorageEnabled(true);
        webViewHolder.webView.setHorizontalScrollBarEnabled(true);
        webViewHolder.webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webViewHolder.webView.getSettings().setBuiltInZoomControls(false);
        webViewHolder.webView.getSettings().setDisplayZoomControls(false);
        WebViewUtils.Companion.configureWebView(webViewHolder.webView,activity);
        webViewHolder.webView.setWebViewClient(new BuyPackWebViewClient(this, 5));
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            String userId = "";
            String useremail = "";
            // User id and email are sent Base64 encoded (unwrapped, form-escaped) in the POST body.
            // The email stays empty when the user has none.
            userId = Uri.encode(Base64.encodeToString(UserUtils.getUserId().getBytes(), Base64.NO_WRAP));
            if (!TextUtils.isEmpty(UserUtils.getUserEmail())) {
                useremail = Uri.encode(Base64.encodeToString(UserUtils.getUserEmail().getBytes(), Base64.NO_WRAP));
            }
            String lastAppliedCity = null;
            // An empty city is treated as no city, which selects the second page path.
            if (!TextUtils.isEmpty(UserUtils.getUserCity())) {
                lastAppliedCity = UserUtils.getUserCity();
            }
            String buffWebUrlRole = null;
            if (lastAppliedCity != null) {
                // The city text is put into the path as it stands, without encoding.
                buffWebUrlRole = "https://secure.hiring.example/jobs/hire/" + lastAppliedCity + "%20zwqxj760939060?retry=1&client=android";
            } else {
                buffWebUrlRole = "https://secure.hiring.example/jobs/hire/all-candidate-profiles%20zwqxj760939060?retry=1&client=android";
            }
            String postData = "userId=" + userId + "&email=" + useremail;
            webViewHolder.webView.postUrl(buffWebUrlRole, postData.getBytes());
        }
    }
}
