package com.lannovel.old;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lannovel.old.utils.SharedPreferenceManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Receives the Play Store's install referrer (action com.android.vending.INSTALL_REFERRER, extra
 * "referrer") once after install. The referrer is kept for the requests that report it
 * (referrer); a "deeplink" parameter in it is kept as the link the first home screen opens
 * (pendingDeeplink), and a "referral_link" (or a referrer that is itself a link) as the referral
 * link the home screen opens (referralLink). Both links are cleared by the screen that opens them.
 */
public class ReferralReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.android.vending.INSTALL_REFERRER";
    static final String PREFS_KEY = "install_referrer";

    public static String referrer;
    public static String referralLink;
    public static String pendingDeeplink;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String raw = intent.getStringExtra("referrer");
        if (TextUtils.isEmpty(raw)) return;
        String decoded = decode(raw);
        referrer = decoded;
        SharedPreferenceManager.putString(context, PREFS_KEY, decoded);
        String deeplink = param(decoded, "deeplink");
        if (!TextUtils.isEmpty(deeplink)) {
            pendingDeeplink = deeplink;
        }
        String link = param(decoded, "referral_link");
        if (!TextUtils.isEmpty(link)) {
            referralLink = link;
        } else if (decoded.startsWith("http://") || decoded.startsWith("https://") || decoded.startsWith("lannovel://")) {
            referralLink = decoded;
        }
    }

    /** The referrer kept from the install (null before it came). */
    public static String getReferrer(Context context) {
        if (referrer == null) {
            String stored = SharedPreferenceManager.getString(context, PREFS_KEY, "");
            referrer = TextUtils.isEmpty(stored) ? null : stored;
        }
        return referrer;
    }

    static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** A parameter of a "a=1&b=2" referrer (null when absent). */
    static String param(String query, String name) {
        try {
            return Uri.parse("lannovel://referrer?" + query).getQueryParameter(name);
        } catch (Exception e) {
            return null;
        }
    }
}
