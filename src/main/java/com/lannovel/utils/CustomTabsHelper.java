/*
 * Opens a URL in a Custom Tab of a browser that supports the Custom Tabs service, or in the app's
 * WebViewActivity when no such browser is chosen. The browser is found by listing the activities
 * that handle a generic VIEW intent and keeping those whose package also resolves the Custom Tabs
 * service. The choice is cached in the static customTabsPackage. openEscrowPaymentUrl picks
 * between that path and a plain WebViewActivity based on an "escrow_config" preference.
 */
package com.lannovel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.selravo.ui.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {
   /**
    * Cached browser package. Null means no package was chosen, so when none qualifies, the lookup
    * runs again on every call.
    */
   public static String customTabsPackage;

   public static void openCustomTabOrWebView(Context context, String url, boolean showTitle) {
      String packageToUse = CustomTabsHelper.customTabsPackage;
      if(packageToUse == null) {
         PackageManager packageManager = context.getPackageManager();
         // A generic web URL is used only to ask which apps can view web links, and it is never
         // opened.
         Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.example.com"));
         ResolveInfo defaultInfo = packageManager.resolveActivity(viewIntent, 0);
         String defaultPackage;
         if(defaultInfo != null) {
            defaultPackage = defaultInfo.activityInfo.packageName;
         } else {
            defaultPackage = null;
         }

         List<ResolveInfo> resolvedActivities = packageManager.queryIntentActivities(viewIntent, 0);
         ArrayList<String> supportingPackages = new ArrayList<>();
         for(ResolveInfo resolveInfo : resolvedActivities) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
            // An app counts only if its own package also answers the Custom Tabs service action.
            if(packageManager.resolveService(serviceIntent, 0) != null) {
               supportingPackages.add(resolveInfo.activityInfo.packageName);
            }
         }

         // Prefer the default browser, then the Chrome channels in order
         if(supportingPackages.isEmpty()) {
            CustomTabsHelper.customTabsPackage = null;
         } else if(supportingPackages.size() == 1) {
            CustomTabsHelper.customTabsPackage = supportingPackages.get(0);
         } else if(!TextUtils.isEmpty(defaultPackage) && supportingPackages.contains(defaultPackage)) {
            CustomTabsHelper.customTabsPackage = defaultPackage;
         } else if(supportingPackages.contains("com.android.chrome")) {
            CustomTabsHelper.customTabsPackage = "com.android.chrome";
         } else if(supportingPackages.contains("com.chrome.beta")) {
            CustomTabsHelper.customTabsPackage = "com.chrome.beta";
         } else if(supportingPackages.contains("com.chrome.dev")) {
            CustomTabsHelper.customTabsPackage = "com.chrome.dev";
         } else if(supportingPackages.contains("com.google.android.apps.chrome")) {
            CustomTabsHelper.customTabsPackage = "com.google.android.apps.chrome";
         }
         // If no branch above matched, the field stays null and this call falls back to
         // WebViewActivity. For example, this happens with two supporting packages where neither
         // is the default nor one of the four listed.
         packageToUse = CustomTabsHelper.customTabsPackage;
      }

      // isEmpty covers both a null and an empty package name.
      if(TextUtils.isEmpty(packageToUse)) {
         Intent webViewIntent = new Intent(context, WebViewActivity.class);
         webViewIntent.putExtra("URL", url);
         // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a non-Activity context such as the
         // application context.
         webViewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(webViewIntent);
      } else {
         // The builder is created with no session, and extras are added directly by their string
         // keys instead of through builder setters.
         CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(null);
         int toolbarColor = Color.parseColor("#0093dd");
         Intent customTabIntent = builder.build().intent;
         customTabIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
         // showTitle is sent as 1 or 0 rather than as a boolean.
         customTabIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", showTitle ? 1 : 0);
         customTabIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
         // Pinning the package sends the intent to the chosen browser instead of letting the
         // system pick a handler.
         customTabIntent.setPackage(packageToUse);
         customTabIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         customTabIntent.setData(Uri.parse(url));
         ContextCompat.startActivity(context, customTabIntent, null);
      }
   }

   /**
    * The preference must be exactly "1" to use the Custom Tab path. Any other value, or the unset
    * "" default, sends a non-empty URL to WebViewActivity with a "from" extra, and an empty URL
    * opens nothing.
    */
   public static void openEscrowPaymentUrl(Context context, String url) {
      String useCustomTab = SharedPreferenceManager.getString(context, "escrow_config", "custom_tab_for_escrow_payment", "");
      if(!TextUtils.isEmpty(useCustomTab) && useCustomTab.equals("1")) {
         openCustomTabOrWebView(context, url, false);
      } else {
         TextUtils.isEmpty(url);
         if(!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("from", "Lannovel");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
         }
      }

   }
}
