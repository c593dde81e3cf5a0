/*
 * Shows a web page in a WebView on a toolbar screen. onCreate reads the URL and flags from the
 * launching intent's extras, sets up an optional checkbox row and configures the WebView settings.
 * It then installs the JavaScript bridge and the clients, clears cache and cookies once when a
 * preference asks for it, and loads the URL-decoded address. Page script reaches the app through
 * WebAppInterface, named Android, to open links in another app or a custom tab. The back key steps
 * through WebView history first, onRestart closes the screen for some URLs, and onDestroy releases
 * the WebView.
 */
package com.lannovel.grabhouse.snb;

import listeners.ActionClickListener;

import webclients.BuyPackWebViewClient;

import webchrome.CardFormWatcher;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.CustomTabsHelper;
import com.lannovel.utils.LocationMenuUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LannovelManagedPropsActivity extends BaseActivity
{
	public WebView webView;

	/**
	 * Read from the URL extra and decoded in onCreate; onRestart checks it again.
	 */
	public String pageUrl;

	public String redirectionUrl;

	public ProgressBar progressBar;

	/**
	 * Its pending work is cleared in onDestroy.
	 */
	public final LocationMenuUtils locationMenuUtils = new LocationMenuUtils();

	// Container of the Lannovel-managed checkbox
	public View checkBoxContainer;
	/**
	 * Assigned only when the checkbox row is shown, so it stays null when the row is hidden.
	 */
	public CheckBox lannovelManagedCheckBox;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.q_managed_props);

		// Set Tool bar
		final Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setNavigationIcon(R.drawable.q_logo);
		checkBoxContainer = findViewById(R.id.lannovelManagedCheckBoxContainer);

		// getExtras() is called without a null check, so the intent must carry extras. The row is
		// hidden only when the flag is present and true.
		if(getIntent().getExtras().containsKey("hideLannovelManagedCheckBox") && getIntent().getExtras().getBoolean("hideLannovelManagedCheckBox")){
			checkBoxContainer.setVisibility(View.GONE);
		} else {
			lannovelManagedCheckBox = (CheckBox) checkBoxContainer.findViewById(R.id.checkbox);
			lannovelManagedCheckBox.setChecked(true);
			checkBoxContainer.setOnClickListener(new ActionClickListener(this, 13));
		}
		// Without a URL extra, pageUrl stays null, and the decode below needs a non-null value.
		if (getIntent().getExtras().get("URL") != null) {
			pageUrl = (String) getIntent().getExtras().get("URL");
		}
		// Decodes percent escapes once, so %2F becomes / and + becomes a space. Every Java
		// platform supports UTF-8, so the catch is not reached in practice.
		try {
			pageUrl = URLDecoder.decode(pageUrl, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			//Intentionally Blank
		}

		Uri u = Uri.parse(pageUrl);
		redirectionUrl = (String) getIntent().getExtras().get("redirectionUrl");

		// Only for launches marked with the seller_payment string: cancels the notification with
		// that id and logs a tracking event.
		if(getIntent().hasExtra("from") && getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals(getString(R.string.seller_payment))){
			int requestCode = EscrowHelper.requestCode;
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(19045);
			GATracker.trackEvent("lannovel", "lannovel_stq", "_popup_sellnow");
		}

		toolbar.setTitle(getString(R.string.action_quikrmanaged));
		setSupportActionBar(toolbar);

		String fromActivity = null;
		if(getIntent().hasExtra("fromActivity") && getIntent().getStringExtra("fromActivity") != null){
			fromActivity = getIntent().getStringExtra("fromActivity");
		}
		

		webView = (WebView) findViewById(R.id.wv_q_managed_props);

		// These off values are replaced below by the file_access and content_access preferences,
		// which default to false.
		WebSettings settings1 = webView.getSettings();
		settings1.setAllowContentAccess(false);
		webView.getSettings().setAllowFileAccess(false);// stop local file
														// access

		progressBar = (ProgressBar) findViewById(R.id.pb_q_managed_props_progress_bar);

		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on for the page to call the Android bridge added below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setBuiltInZoomControls(false);

		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);

		boolean enableLocalFilesAccess = SharedPreferenceManager.getBoolean(LannovelApplication.context, "file_access", false);
		webSettings.setAllowFileAccess(enableLocalFilesAccess);
		boolean enableContentAccess = SharedPreferenceManager.getBoolean(LannovelApplication.context, "content_access", false);
		webSettings.setAllowContentAccess(enableContentAccess);
		// Page script sees this object as window.Android, and only methods marked
		// @JavascriptInterface can be called.
		webView.addJavascriptInterface(new WebAppInterface(this), "Android");
		final String databasePath = this.getFilesDir().getPath();
		webView.getSettings().setGeolocationDatabasePath(databasePath);

		webView.setWebChromeClient(new CardFormWatcher(0));
		webView.setWebViewClient(new BuyPackWebViewClient(LannovelManagedPropsActivity.this, 2));

		// One-shot clear: the flag in escrow_config is reset to false after clearing, so later
		// launches keep the cache until the flag is set again.
		boolean shouldCacheBeCleared = SharedPreferenceManager.getBooleanFromPrefs(this, "escrow_config", "clear_webview_cache", false);
		if (shouldCacheBeCleared) {
			webView.clearCache(true);
			webView.clearHistory();
			// Clear cookies
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
				CookieManager.getInstance().removeAllCookies(null);
				CookieManager.getInstance().flush();
			} else {

				CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
				cookieSyncMngr.startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				cookieManager.removeSessionCookie();
				cookieSyncMngr.stopSync();
				cookieSyncMngr.sync();
			}
			SharedPreferenceManager.putBooleanInPrefs(LannovelApplication.context, "escrow_config", "clear_webview_cache", false);
		}

		// Loaded last so the first request already uses the settings and clients set above.
		webView.loadUrl(pageUrl);

		if(getIntent() != null){
			String trackingCityName = getIntent().getStringExtra("cityName");
		}

		GATracker.trackScreen("lannovelManagedRentals_snb");

	}

    public class WebAppInterface {
		public final Activity activity;
		public WebAppInterface(LannovelManagedPropsActivity activity) {
			this.activity = activity;
		}


		/**
		 * Calls from page script arrive on a WebView background thread, not the main thread. URLs
		 * containing api.whatsapp.com go to another app through openUrlWithIntent, and all others
		 * open in a custom tab or web view.
		 */
		@JavascriptInterface
		public void pudoInvoiceDownload(String urlFromJS) {
			if(urlFromJS.contains("api.whatsapp.com")){
				openUrlWithIntent(urlFromJS);
				return;
			}
			CustomTabsHelper.openCustomTabOrWebView(activity, urlFromJS, false);
		}

		@JavascriptInterface
		public void openUrlWithIntent(String urlFromJS) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			// the address comes from the page: it opens only what a web link may open
			i.addCategory(Intent.CATEGORY_BROWSABLE);
			i.setData(Uri.parse(urlFromJS));
			// Handed to Utils.startActivitySafely instead of calling startActivity directly.
			Utils.startActivitySafely(LannovelManagedPropsActivity.this, i);
		}
    }


	/**
	 * Turns a mailto link into an ACTION_SENDTO intent. For mailto:x?subject=Hi, EXTRA_EMAIL gets
	 * {x} and EXTRA_SUBJECT gets Hi, while the empty body adds no EXTRA_TEXT. MailTo.parse throws
	 * if urlLink does not start with mailto:.
	 */
	public final void sendEmail(String urlLink)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		MailTo mailToUri = MailTo.parse(urlLink);

		if (!TextUtils.isEmpty(mailToUri.getTo()))
		{
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]
			{
					mailToUri.getTo()
			});
		}
		if (!TextUtils.isEmpty(mailToUri.getSubject()))
		{
			intent.putExtra(Intent.EXTRA_SUBJECT, mailToUri.getSubject());
		}
		if (!TextUtils.isEmpty(mailToUri.getBody()))
		{
			intent.putExtra(Intent.EXTRA_TEXT, mailToUri.getBody());
		}
		// Starts only if some app handles the intent; otherwise nothing happens.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		}

	}

	/*
	 * To handle back key in webViews
	 */
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back walks WebView history first and leaves the screen only when there is none.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		locationMenuUtils.clearPending();
		// The WebView is destroyed last and must not be used afterwards.
		if (webView != null)
		{
			webView.destroy();
		}
	}

	@Override
	public final void onRestart() 
	{
		super.onRestart();
		// Closes the screen on return when pageUrl is empty, equals buyer_page, or contains
		// /escrowBuyer; for example, a URL ending in /escrowBuyer?id=1 finishes here.
		if(TextUtils.isEmpty(pageUrl) || (!TextUtils.isEmpty(pageUrl) && (pageUrl.equals("buyer_page") || pageUrl.contains("/escrowBuyer"))))
		{
			finish();
		}
	}
}
