/*
 * Shows a VIP landing page in a WebView, for the current user. onCreateView inflates the layout
 * and stores the WebView in a holder. onActivityCreated, which runs afterwards, enables JavaScript
 * and DOM storage, installs a BuyPackWebViewClient and loads the page. The page URL carries a
 * hashed key and the user's id and e-mail in Base64.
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
import com.lannovel.chat.ChatUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.WebViewUtils;

import webclient.BuyPackWebViewClient;

public class VipDashBoardFragment  extends Fragment {
    public VipDashBoardWebViewHolder webHolder;
    public Activity hostActivity;
    /**
     * Prefix of the string that is hashed into the "key" query parameter.
     */
    public final String hashSalt = "HASH_SALT_PLACEHOLDER";
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These settings and the client are all set before loadUrl, so the first page load already
        // uses them.
        webHolder.webView.getSettings().setJavaScriptEnabled(true);
        webHolder.webView.getSettings().setDomStorageEnabled(true);
        webHolder.webView.setHorizontalScrollBarEnabled(true);
        webHolder.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webHolder.webView.getSettings().setBuiltInZoomControls(false);
        webHolder.webView.getSettings().setDisplayZoomControls(false);
        WebViewUtils.Companion.configureWebView(webHolder.webView,requireActivity());
        // The client gets this fragment and the value 6 as they stand.
        webHolder.webView.setWebViewClient(new BuyPackWebViewClient(this,6));

        // NO_WRAP keeps the Base64 text on a single line, and Uri.encode below escapes its '+',
        // '/' and '=' characters for the query string.
        String allowId = Base64.encodeToString(UserUtils.getUserId().getBytes(), Base64.NO_WRAP);
        String allowMail = "";
        // Without an e-mail, allowmail is sent as an empty value.
        if (!TextUtils.isEmpty(UserUtils.getUserEmail()))
            allowMail = Base64.encodeToString(UserUtils.getUserEmail().getBytes(), Base64.NO_WRAP);
        StringBuilder url = new StringBuilder();
        // Key is the lowercase MD5 of salt, e-mail and user id
        url.append("key=" + ChatUtils.md5(hashSalt + UserUtils.getUserEmail() + UserUtils.getUserId()).toLowerCase());
        url.append("&allowid=" + Uri.encode(allowId));
        url.append("&allowmail=" + Uri.encode(allowMail));
        webHolder.webView.loadUrl("https://secure.classifieds.example/jobs/vip-landing?client=android&" + url.toString());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dashboardLayout = inflater.inflate(R.layout.fragment_vip_dashboard, container, false);
        VipDashBoardWebViewHolder webViewHolder = new VipDashBoardWebViewHolder();
        webViewHolder.webView = dashboardLayout.findViewById(R.id.webView);
        this.webHolder = webViewHolder;
        return dashboardLayout;
    }
}
