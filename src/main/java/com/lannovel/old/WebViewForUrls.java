/*
 * Loads the url extra in an in-app WebView with JavaScript on, titled from the title extra. When
 * the isFrom extra is true, it switches to landscape and turns on window opening, storage,
 * geolocation, and file and content access, then applies shared WebView settings. MyWebClient
 * keeps http and https links in the view, hands other schemes to the system and hides the progress
 * bar when a page finishes. onDestroy blanks and destroys the WebView.
 */
package com.lannovel.old;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.payment.WebViewUtils;

import java.util.HashMap;

/**
 * @description : This activity Display WebView for supported Urls with in application.
 */
public class WebViewForUrls extends BaseActivity
{
	public static final int DEFAULT_FLAG = 0;
	public       WebView     webView;
	public       ProgressBar progressBar;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
		String from = getIntent().getStringExtra("from");
		setContentView(R.layout.webview_forurls);
		// Screen tracking happens only for a title equal to Badges, ignoring case.
		if ((getIntent().getStringExtra("title") != null) && (getIntent().getStringExtra("title").equalsIgnoreCase("Badges")))
			GATracker.trackScreen("badge_details");
		webView = findViewById(R.id.webViewForUrls1);
		progressBar = findViewById(R.id.webview_progressbar);
		// Without extras nothing is loaded, and the view stays empty.
		Bundle b1 = getIntent().getExtras();
		webView.setWebViewClient(new MyWebClient());

		// mWebSettings is the same object that getSettings() returns, so a change made through
		// either applies to the view.
		WebSettings mWebSettings = webView.getSettings();

		webView.getSettings().setJavaScriptEnabled(true);

		if ((from != null) && (from.equals("RE")))
			Utils.trackEvent("RE_VAP", "LIGHTBOX", "Wonobo");

		if (b1 != null)
		{
			if (b1.getBoolean("isFrom", false))
			{
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
				webView.getSettings().setAllowFileAccessFromFileURLs(true);
				webView.getSettings().setBuiltInZoomControls(false);

				mWebSettings.setDatabaseEnabled(true);
				mWebSettings.setDomStorageEnabled(true);
				mWebSettings.setGeolocationEnabled(true);
				// File access and content access both default to true when their preference is
				// missing.
				webView.getSettings().setAllowFileAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "file_access", true));
				webView.getSettings().setAllowContentAccess(SharedPreferenceManager.getBoolean(LannovelApplication.context, "content_access", true));

				// Applied after the settings above, so it sees those values already in place.
				WebViewUtils.Companion.configureWebView(webView, this);
			}
			String urlPath = b1.getString("url");
			HashMap<String, String> headersMap = new HashMap<>();
			// This header goes only with this first load; links followed inside the view do not
			// carry it.
			headersMap.put("QREFERER", "android");
			webView.loadUrl(urlPath, headersMap);
		}
	}

	public class MyWebClient extends WebViewClient
	{
		@Override
		public final boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// Returning false lets the WebView load web links itself. A link with any other
			// scheme, for example mailto:, becomes an ACTION_VIEW intent instead.
			if (url.startsWith("http:") || url.startsWith("https:"))
			{
				return false;
			}
			else
			{
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try
				{
					startActivity(i);
				}
				catch (ActivityNotFoundException e)
				{
					e.printStackTrace();
				}
				// Returns true even when no app handles the scheme, so the WebView never tries to
				// load that link.
				return true;
			}
		}

		@Override
		public final void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			// Runs after each page finishes, so the bar stays hidden once the first page has
			// loaded.
			progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onDestroy()
	{
		if (webView != null)
		{
			// Clears the cache, loads about:blank and turns JavaScript off before destroying, so
			// the page's script stops running first.
			webView.clearCache(true);
			webView.clearView();
			webView.reload();
			webView.loadUrl("about:blank");
			webView.getSettings().setJavaScriptEnabled(false);
			webView.destroy();
			// Set to null so a repeated call skips this block.
			webView = null;
		}
		super.onDestroy();
	}
}
