/*
 * Connects a WebView page to the app. configureWebView turns on JavaScript, storage and
 * geolocation, takes file and content access from preferences, and registers a WebAppInterface as
 * the JavaScript object named Android. Page scripts then call that object to dial a number, open a
 * link, start a payment, or leave for the hiring, escrow or home screens. The interface holds the
 * hosting activity and the WebView, which configureWebView sets before registering it.
 */
package com.lannovel.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.lannovel.LannovelApplication
import com.lannovel.authentication.AuthenticationManager
import com.lannovel.escrow.MyOffersMSiteActivity
import com.lannovel.homepage.helper.HomeHelper
import com.lannovel.jobs.ui.activities.InstantHire
import com.lannovel.old.utils.SharedPreferenceManager
import com.lannovel.old.utils.Utils
import com.lannovel.paymentrevamp.PaymentHelper

class WebViewUtils {
    class WebAppInterface {
        /**
         * Both fields are lateinit, so a bridge method that reads one throws if its setter has not
         * run yet.
         */
        private lateinit var webView: WebView
        private lateinit var activity: Activity

        fun setWebView(webView: WebView) {
            this.webView = webView
        }

        fun setActivity(activity: Activity) {
            this.activity = activity
        }

        @JavascriptInterface
        fun makePhoneCall(mobileNumber: String) {
            // ACTION_DIAL only opens the dialer with the number filled in, and the user still has
            // to place the call.
            val callComposite = Intent(Intent.ACTION_DIAL)
            callComposite.data = Uri.parse("tel:$mobileNumber")
            activity.startActivity(callComposite)
        }

        @JavascriptInterface
        fun openUrlWithIntent(url: String?) {
            val intent = Intent(Intent.ACTION_VIEW)
            // the address comes from the page: it opens only what a web link may open
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            Utils.launchIntent(activity, intent)
        }

        @JavascriptInterface
        fun makePayment(jsonStr: String?) {
            if (!PaymentHelper.startPaymentFromJson(activity, jsonStr)) {
                // Bridge methods run off the main thread, so the reload is posted to the WebView.
                // It happens only when PaymentHelper reports that the payment could not start from
                // the JSON.
                webView.post { webView.reload() }
            }
        }

        @JavascriptInterface
        fun jobsPostAdRedirection() {
            // The current activity finishes after launching InstantHire, so pressing back does not
            // return to the page.
            val intent = Intent(activity, InstantHire::class.java)
            activity.startActivity(intent)
            activity.finish()
        }

        @JavascriptInterface
        fun escrowRedirection() {
            var signInErrorMsg = ""
            val isLoggedIn: Boolean = AuthenticationManager.INSTANCE.isLoggedIn()
            if (!TextUtils.isEmpty(signInErrorMsg)) {
            } else if (isLoggedIn) {
                val intent = Intent(activity, MyOffersMSiteActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.finish()
                activity.startActivity(intent)
            } else {
                val intent = HomeHelper.createHomeIntent(activity)
                var from: String? = "webView"
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (!TextUtils.isEmpty(activity.intent.getStringExtra("from"))) {
                    from = activity.intent.getStringExtra("from")
                }
                intent.putExtra(from, from)
                activity.finish()
                activity.startActivity(intent)
            }
            // This runs on both branches, after the new screen has been started.
            SharedPreferenceManager.putLongInFile(0L, activity, "escrow_config", "lannovel_wallet_api_duration")
        }
    }

    companion object {
        fun configureWebView(webView: WebView, context: Context) {
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.builtInZoomControls = false
            webSettings.databaseEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.setGeolocationEnabled(true)
            // Both access flags stay false when their preference has not been set.
            webSettings.allowFileAccess = SharedPreferenceManager.getBoolean(LannovelApplication.context, "file_access", false)
            webSettings.allowContentAccess = SharedPreferenceManager.getBoolean(LannovelApplication.context, "content_access", false)
            val webAppInterface=WebAppInterface()
            // The cast throws ClassCastException unless the context is an Activity.
            webAppInterface.setActivity(context as Activity)
            webAppInterface.setWebView(webView)
            webView.addJavascriptInterface(webAppInterface, "Android")
        }
    }
}
