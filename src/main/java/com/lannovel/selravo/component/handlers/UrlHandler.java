/*
 * Opens a UrlData target from an Activity. An Internal type tries the deep link as a view intent
 * restricted to the package named in the code, and if that throws it tries the URL the same way.
 * If that also throws, it falls back to WebViewActivity. An External type always opens
 * WebViewActivity, adding a userSession query parameter when the URL's host is the pickup host and
 * the user is logged in. Each WebViewActivity launch is tagged with "Services" as its source.
 */
package com.lannovel.selravo.component.handlers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.model.components.UrlData;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.utils.LogUtils;

import java.util.Objects;

import org.apache.http.util.TextUtils;

public class UrlHandler {
    private static final String TAG = LogUtils.buildTag("UrlHandler");

    public static void openUrl(Activity context, UrlData urlData) {
        Objects.toString(urlData);
        // A null argument opens nothing.
        if (urlData == null) {
            return;
        }
        // Calling equalsIgnoreCase on the constant means a null URL type does not throw; any type
        // other than Internal or External opens nothing.
        if ("Internal".equalsIgnoreCase(urlData.getUrlType())) {
            try {
                Intent notifIntent = new Intent(Intent.ACTION_VIEW);
                notifIntent.putExtra("Internal", true);
                notifIntent.setData(Uri.parse(urlData.getDeeplink()));
                // setPackage limits the intent to activities in that one package.
                notifIntent.setPackage("com.lannovel");

                // startActivity throws ActivityNotFoundException when no activity matches, and
                // that sends control to the fallback below.
                context.startActivity(notifIntent);
            } catch (Exception e) {
                // deeplink failed, try the url, then fall back to the web view
                try {
                    e.getMessage();
                    Intent notifIntent = new Intent(Intent.ACTION_VIEW);
                    notifIntent.putExtra("Internal", true);
                    notifIntent.setData(Uri.parse(urlData.getUrl()));
                    notifIntent.setPackage("com.lannovel");

                    context.startActivity(notifIntent);
                } catch (Exception ex) {
                    ex.getMessage();

                    // The web view is the last resort and is skipped when there is no URL to load.
                    if (TextUtils.isEmpty(urlData.getUrl())) {
                        return;
                    }

                    Intent i = new Intent(context, WebViewActivity.class);
                    i.putExtra("URL", urlData.getUrl());
                    // Redirection source
                    i.putExtra("from", "Services");
                    context.startActivity(i);
                }
            }
        } else if ("External".equalsIgnoreCase(urlData.getUrlType())) {
            if (TextUtils.isEmpty(urlData.getUrl())) {
                return;
            }
            Intent i = new Intent(context, WebViewActivity.class);

            // Add &userSession=<userSession> if the user is logged in and the url is on the pickup host
            if("pickup.shop.example".equals(Uri.parse(urlData.getUrl()).getHost())) {
                String url = urlData.getUrl();
                if(AuthenticationManager.INSTANCE.isLoggedIn()) {
                    context.getApplicationContext();
                    String userSession = UserUtils.getUserSession();
                    if(!android.text.TextUtils.isEmpty(userSession)) {
                        // appendQueryParameter encodes the session and adds it with ? or &, so a
                        // URL whose query is a=1 ends with a=1&userSession=<session>.
                        url = Uri.parse(url).buildUpon().appendQueryParameter("userSession", userSession).build().toString();
                    }
                }
                i.putExtra("URL", url);
            } else {
                i.putExtra("URL", urlData.getUrl());
            }

            // Redirection source
            i.putExtra("from", "Services");
            // startActivity is outside any try, so a failure here propagates to the caller.
            context.startActivity(i);
        }
    }
}
