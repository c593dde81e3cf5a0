/*
 * Loads the two-step verification page in a WebView for the current user. onAttach keeps the host
 * activity, and onCreateView inflates the layout and wraps its WebView in a WebViewHolder with
 * content and file access turned off. onActivityCreated relies on both: it configures the view and
 * loads the page with the user's identity in the query.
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
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.payment.WebViewUtils;

public class TwoStepVerificationFragment extends Fragment {
    public Activity hostActivity;
    public WebViewHolder webHolder;
    public final String hashSecret = "<HASH_SALT>";
    public boolean loadOnStart = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scripts and DOM storage are turned on and zoom controls off before the shared
        // WebViewUtils setup runs with the host activity.
        webHolder.webView.getSettings().setJavaScriptEnabled(true);
        webHolder.webView.getSettings().setDomStorageEnabled(true);
        webHolder.webView.setHorizontalScrollBarEnabled(true);
        webHolder.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webHolder.webView.getSettings().setBuiltInZoomControls(false);
        webHolder.webView.getSettings().setDisplayZoomControls(false);

        WebViewUtils.Companion.configureWebView(webHolder.webView, hostActivity);
        webHolder.webView.clearCache(true);
        webHolder.webView.setWebViewClient(new JobsWebViewClient(this));
        // The id and e-mail go through Base64 without line breaks and then URL encoding, since
        // Base64 may contain +, / and =. For example, the bytes of "ab" give YWI= and then YWI%3D.
        String userId = Uri.encode(Base64.encodeToString(UserUtils.getUserId().getBytes(), Base64.NO_WRAP));
        // allowmail stays empty when the user has no e-mail, but the key below still concatenates
        // whatever getUserEmail returns.
        String userEmail = "";
        if(!TextUtils.isEmpty(UserUtils.getUserEmail())) {
            userEmail = Uri.encode(Base64.encodeToString(UserUtils.getUserEmail().getBytes(), Base64.NO_WRAP));
        }
        // The key is an MD5 of the salt, the e-mail and the user id
        String param = "key=" + ChatUtils.md5(hashSecret + UserUtils.getUserEmail() + UserUtils.getUserId()).toLowerCase();
        String allowId = "&allowid=" + userId;
        String allowMail = "&allowmail=" + userEmail;
        webHolder.webView.loadUrl("https://secure.jobs-portal.example/jobs/twoStepVerification?client=android&" + param + allowId + allowMail);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_two_step_verification, container, false);
        WebViewHolder holder = new WebViewHolder();
        WebView webv = holder.webView = (WebView) v.findViewById(R.id.fragment_vts_webview);
        WebSettings settings = webv.getSettings();
        // Content and file access are turned off as soon as the view is inflated, before any page
        // loads.
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        webHolder = holder;
        return v;
    }
}
