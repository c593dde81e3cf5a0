/*
 * Shows a web page in a WebView, taking the URL from the launching intent, and lets that page call
 * back into the app. onCreate reads the URL and the boolean extras, may URL-decode the URL,
 * configures the WebView and attaches a JavaScript bridge. It then either wipes web data and
 * plants session cookies, or only wipes data, before loading the page with an extra header. The
 * bridge's makePayment sets needsReload so that onResume reloads the page once on return. onStop
 * reads cookies back and, when the app is logged out, stores the tokens and logs the app in from
 * the token's user id.
 */
package com.lannovel.selravo.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import browser.CustomWebChromeClient;
import helpers.BundleBuilder;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv3.LannovelAuthenticationProviderV3;
import com.lannovel.escrow.MyOffersMSiteActivity;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.jobs.ui.activities.InstantHire;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.paymentrevamp.PaymentHelper;
import com.lannovel.utils.CustomTabsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity to show webview
 */
public class WebViewActivity extends BaseActivity {
    /** No extra launch flags. */
    public static final int FLAG_NONE = 0;


    /**
     * Holds the same value as FLAG_NONE.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in onCreate only after a non-empty URL is found; onDestroy checks it for null
     * because an early finish leaves it unset.
     */
    public WebView webView;
    /**
     * url is the loaded address and is also used for setting cookies, for the onRestart check and
     * for the onStop cookie lookup; fromActivity equal to "chat" makes escrowRedirection only
     * finish the screen.
     */
    public String url, fromActivity;
    public ProgressBar progressBar;
    /**
     * Read from intent extras with false as the default, then combined in onCreate to decide
     * whether cookies are wiped, set or left alone.
     */
    public boolean isFromVap, isCookiesAllowed, allowCookies, shouldAuthenticateUser, isPaymentPage;
    public Toolbar toolbar;
    /**
     * Read from the launching intent's extras of the same names, and null when absent.
     */
    public String redirectionUrl;
    public String redirectionDeeplink;
    /**
     * Set by the bridge's makePayment and cleared by onResume after a single reload.
     */
    public boolean needsReload;

    /**
     * Header to be added in the web request.
     *
     * @return header parameters
     */

    public static HashMap getWebViewHeaders() {
        // The single entry isWebview=android is sent as a request header on loadUrl; the same name
        // and value is also set as a cookie when session cookies are planted.
        return BundleBuilder.mapOf("isWebview", "android");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_content_clear);

        // When the extra is missing, url stays null and the empty check below closes the screen.
        if (getIntent().getExtras().get("URL") != null) {
            url = (String) getIntent().getExtras().get("URL");
        }

        // Returning here skips all WebView setup, so webView remains null for later callbacks.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        Uri mURI = Uri.parse(url);

        // The whole URL is decoded unless a decode parameter is present with a value other than
        // "1"; for example decode=0 keeps "%3D" as is, while a missing parameter or decode=1 turns
        // "%2Fpay%3Fa%3D1" into "/pay?a=1".
        String decodeVariable = mURI.getQueryParameter("decode");
        if (TextUtils.isEmpty(decodeVariable) || decodeVariable.equals("1")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                //do nothing
            }
            // Re-parsed so that the appheader lookup and the analytics host below read the decoded
            // URL.
            mURI = Uri.parse(url);
        }

        redirectionUrl = (String) getIntent().getExtras().get("redirectionUrl");
        redirectionDeeplink = (String) getIntent().getExtras().get("redirectionDeeplink");

        final Intent intent = getIntent();
        if (intent != null) {
            allowCookies = getIntent().getBooleanExtra("allowCookies", false);
            isFromVap = getIntent().getBooleanExtra("isFromVap", false);
            isCookiesAllowed = getIntent().getBooleanExtra("isCookiesAllowed", false);
            isPaymentPage = getIntent().getBooleanExtra("isPaymentPage", false);
            shouldAuthenticateUser = getIntent().getBooleanExtra("shouldAuthenticateUser", false);
        }
        // The from extra becomes the toolbar title; when it equals the view-offers string, the
        // notification with that fixed id is cancelled and an analytics event is sent.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null) {
            toolbar.setTitle(getIntent().getStringExtra("from"));
            if (getIntent().getStringExtra("from").equals(getString(R.string.view_offers))) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(19045);
                GATracker.trackEvent("lannovel", "lannovel_stq", "_popup_sellnow");
            }
        }

        setSupportActionBar(toolbar);

        // Only appheader=0 hides the action bar, which exists only after setSupportActionBar
        // above; a missing parameter or any other value keeps it visible.
        String appHeaderVariable = mURI.getQueryParameter("appheader");
        if (!TextUtils.isEmpty(appHeaderVariable) && appHeaderVariable.equals("0")) {
            getSupportActionBar().hide();
        }

        if (getIntent().hasExtra("fromActivity") && getIntent().getStringExtra("fromActivity") != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
        }

        webView = (WebView) findViewById(R.id.activity_webview);
        // These two settings are overwritten below by stored preferences that default to false.
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccess(false);
        progressBar = (ProgressBar) findViewById(R.id.activity_webviewProgressBar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "file_access", false));
        webSettings.setAllowContentAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "content_access", false));

        WebAppInterface webAppInterface = new WebAppInterface(this);
        // Exposes the @JavascriptInterface methods of WebAppInterface to page scripts as the
        // object Android, for example Android.makePayment(json).
        webView.addJavascriptInterface(webAppInterface, "Android");
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());

        WebChromeClient webChromeClient = new CustomWebChromeClient(1);
        webView.setWebChromeClient(webChromeClient);

        webView.setWebViewClient(new SelectionChangeListener(this));
        /*
         * When clear_webview_cache flag is true it will clear all the cash of webview.
         */
        if (SharedPreferenceManager.getConfigBoolean(this, "escrow_config", "clear_webview_cache", false)) {
            webView.clearCache(true); // Clear all cash of webview
            webView.clearHistory();
            clearWebViewData(this);

            /*
            "clear_webview_cache" making false here, so we will clear the cash for one time only.
             */
            SharedPreferenceManager.putConfigBoolean(LannovelApplication.context, "escrow_config", "clear_webview_cache", false);
        }

        // Payment urls that get the session cookies.
        List<String> PAYMENT_WHITELIST_URL = new ArrayList<>(Arrays.asList(
                "https://secure.lannovel.com/securepaymentpage",
                "https://www.lannovel.com/payment"
        ));

        // Prefix match, so a whitelisted entry followed by a query string or a deeper path counts
        // as a payment URL, while another path on the same host or a different scheme does not.
        boolean isPaymentUrl = false;
        if (!TextUtils.isEmpty(url)) {
            for (String whiteListUrl : PAYMENT_WHITELIST_URL) {
                if (url.startsWith(whiteListUrl)) {
                    isPaymentUrl = true;
                    break;
                }
            }
        }

        // The isPaymentPage extra forces payment handling whatever the URL is.
        if (isPaymentPage) {
            isPaymentUrl = true;
        }

        /*
         * Session cookies are set for payment pages, user authentication, or when cookies
         * are allowed and a vap cookie is passed. Otherwise all web data is deleted.
         */
        if (isFromVap || isCookiesAllowed || isPaymentUrl || shouldAuthenticateUser) {
            // When none of the four flags is set, nothing is cleared and existing cookies stay.
            // Authentication, a payment URL, or allowCookies together with a webViewVapCookie
            // extra leads to a wipe followed by new cookies. Any other case, such as isFromVap
            // alone, only wipes.
            if (shouldAuthenticateUser || isPaymentUrl || (allowCookies && getIntent().hasExtra("webViewVapCookie"))) {
                CookieManager cookieManager = CookieManager.getInstance();
                // The wipe must come before setCookie, because clearWebViewData removes every
                // cookie and would otherwise delete the new ones.
                WebStorage.getInstance().deleteAllData();
                webView.clearCache(true);
                webView.clearHistory();
                clearWebViewData(this);
                cookieManager.setAcceptThirdPartyCookies(webView, true);

                // The cookies are scoped to the parent domain with path /, so every subdomain
                // receives them; the token values come from the preferences that onStop writes.
                cookieManager.setCookie(url, "__at=" + SharedPreferenceManager.getString(LannovelApplication.context, "webSessionId", "") + "; path=/; domain=.lannovel.com");
                cookieManager.setCookie(url, "__u=" + UserUtils.getUserId() + "; path=/; domain=.lannovel.com");
                cookieManager.setCookie(url, "__an=" + SharedPreferenceManager.getString(LannovelApplication.context, "classifiedLoginToken", "") + "; path=/; domain=.lannovel.com");
                cookieManager.setCookie(url, "isWebview=android" + "; path=/; domain=.lannovel.com");
                // Persists the new cookies before loadUrl sends the first request.
                cookieManager.flush();
            } else {
                WebStorage.getInstance().deleteAllData();
                webView.clearCache(true);
                webView.clearHistory();
                clearWebViewData(this);
            }
        }
        webView.loadUrl(url, getWebViewHeaders());
        String event = "webv_open_url";
        // The host of the parsed URL is the analytics label.
        GATracker.trackEvent("lannovel", event, mURI.getHost());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources; the null check covers the early finish in onCreate.
        if (webView != null)
            webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            // Back first walks the WebView's history and leaves the screen only when there is no
            // earlier page.
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes every cookie. On API 22 and later this uses removeAllCookies with no callback
     * followed by flush; older versions remove them through CookieSyncManager, which is the only
     * reason the activity is passed in.
     */
    public static void clearWebViewData(WebViewActivity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else{
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(activity);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncManager.stopSync();
            cookieSyncManager.sync();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Closes the screen on return when the URL is empty, equals "buyer_page" or contains
        // "/escrowBuyer"; any other page stays open.
        if (TextUtils.isEmpty(url) || (!TextUtils.isEmpty(url) && (url.equals("buyer_page") || url.contains("/escrowBuyer")))) {

            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once after a payment flow started from the page, then clears the flag so later
        // resumes don't reload.
        if(needsReload) {
            webView.reload();
            needsReload = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs only while the app is logged out; getCookie returns the pairs for url joined as
        // "a=1; b=2", or null when there are none.
        if(!AuthenticationManager.INSTANCE.isLoggedIn()){
            final String cookieInWebView = CookieManager.getInstance().getCookie(url);
            if(cookieInWebView != null){
                String token = "";
                // Pieces keep their leading space, which the contains test tolerates; the value is
                // everything after the first "=", so " __an=h.p.s" gives "h.p.s". A later match
                // overwrites the stored preference.
                for(String cookie : Arrays.asList(cookieInWebView.split(";"))){
                    if(cookie.contains("__an=")){
                        token = cookie.substring(cookie.indexOf("=") + 1);
                        SharedPreferenceManager.putString(WebViewActivity.this, "classifiedLoginToken", token);
                    } else if(cookie.contains("__at=")){
                        final String webSession = cookie.substring(cookie.indexOf("=") + 1);
                        SharedPreferenceManager.putString(WebViewActivity.this, "webSessionId", webSession);
                    }
                }
                if(!TextUtils.isEmpty(token)){
                    // The token is taken to be dot-separated, and its second part is URL-safe
                    // Base64 JSON; for "h.p.s" only "p" is decoded. When parsing fails, the empty
                    // JSONObject makes getString throw, the exception is caught, and no login
                    // happens.
                    final byte[] decodedToken = Base64.decode(token.split("\\.")[1], Base64.URL_SAFE);
                    JSONObject tokenObj;
                    try {
                        final String decodedTokenStr = new String(decodedToken, "UTF-8");
                        tokenObj = new JSONObject(decodedTokenStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tokenObj = new JSONObject();
                    }
                    try {
                        final String id = tokenObj.getString("userid");
                        LannovelAuthenticationProviderV3.INSTANCE.loginFromWebviewIntoApp(id, "webView");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public class WebAppInterface {
        /**
         * The hosting activity, used to start the next screens and to finish this one.
         */
        public final Activity activity;

        public WebAppInterface(final WebViewActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void makePayment(final String paymentUrl){
            // Set before the payment starts so that returning to this screen reloads the page;
            // when startPaymentFromJson returns false, onResume is called directly and reloads at
            // once.
            needsReload = true;
            if(!PaymentHelper.startPaymentFromJson(WebViewActivity.this, paymentUrl))
                onResume();
        }

        @JavascriptInterface
        public void jobsPostAdRedirection() {
            // Replaces this screen with InstantHire.
            Intent intent = new Intent(activity, InstantHire.class);
            activity.startActivity(intent);
            activity.finish();
        }

        /**
         * If opened from chat, just finish the activity.
         * If the user is logged in, start the MyOffers activity,
         * otherwise go to the home screen.
         */
        @JavascriptInterface
        public void escrowRedirection() {
            if (!TextUtils.isEmpty(fromActivity) && fromActivity.equals("chat")) {
                activity.finish();
            } else if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                Intent browserIntent = new Intent(activity, MyOffersMSiteActivity.class);
                // SINGLE_TOP reuses an existing MyOffersMSiteActivity at the top of the task
                // instead of stacking a second one.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.finish();
                activity.startActivity(browserIntent);
            } else {
                Intent browserIntent = HomeHelper.getHomeIntent(activity);
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                String from = "webView";
                if (!TextUtils.isEmpty(getIntent().getStringExtra("from")))
                    from = getIntent().getStringExtra("from");
                // The extra's key and value are both the from string, which defaults to "webView";
                // from "Offers" adds the extra "Offers"="Offers".
                browserIntent.putExtra(from, from);
                activity.finish();
                activity.startActivity(browserIntent);
            }

            // Runs after every branch and writes 0 to this config value.
            SharedPreferenceManager.putConfigLong(0L, activity, "escrow_config", "lannovel_wallet_api_duration");
        }

        @JavascriptInterface
        public void makePhoneCall(final String number) {
            // Opens the dialer prefilled with the number, which is appended to "tel:" as given,
            // and places no call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
            startActivity(intent);
        }

        /*
         Opens the given url with a view intent, so that another app can handle it.
         */
        @JavascriptInterface
        public void openUrlWithIntent(final String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // the address comes from the page: it opens only what a web link may open
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            Utils.launchIntent(WebViewActivity.this, intent);
        }

        @JavascriptInterface
        public void pudoInvoiceDownload(final String url) {
            // URLs containing the fixed host string go to an external app through
            // openUrlWithIntent; all others go to CustomTabsHelper.openCustomTabOrWebView with
            // false.
            if (url.contains("api.whatsapp.com")) {
                openUrlWithIntent(url);
            } else {
                CustomTabsHelper.openCustomTabOrWebView(activity, url, false);
            }
        }

    }

    /**
     * Function to compose "Mail" by sending mail intent.
     *
     * @param url: The mail url
     */
    public void openMailTo(String url) {

        // SENDTO with bare "mailto:" data limits the match to email apps. Recipient, subject and
        // body are copied from the parsed MailTo only when non-empty, so "mailto:x?subject=Hi"
        // adds a recipient "x" and a subject "Hi" but no text. The intent is started only when
        // some app resolves it, so no ActivityNotFoundException is thrown.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));

        MailTo mailTo = MailTo.parse(url);
        if (!TextUtils.isEmpty(mailTo.getTo())) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
        }
        if (!TextUtils.isEmpty(mailTo.getSubject())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
        }
        if (!TextUtils.isEmpty(mailTo.getBody())) {
            intent.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
