/*
 * Shows a WebView when the network is available and an empty-state layout otherwise. onCreate
 * registers with the default EventBus, configures the WebView and calls refreshView. Every
 * RetryEvent received while the activity is registered calls refreshView again, and onDestroy
 * unregisters.
 */
package com.lannovel.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.events.RetryEvent;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.payment.WebViewUtils;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MSPActivity extends BaseActivity {

	public WebView webView;
	public LannovelEmptyLayout emptyLayout;
	public static int counter = 0;
	public final void refreshView() {
		if (Utils.isNetworkAvailable(LannovelApplication.context)) {
			webView.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			webView.loadUrl("");
		} else {
			webView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);
			// showState(0) is called on every offline refresh.
			emptyLayout.showState(0);
		}
	}

	@Override
	public final void onCreate( Bundle b )
	{
		super.onCreate( b );
		setContentView( R.layout.screen_msp_view );
		EventBus.getDefault().register( this);
		GATracker.trackScreen( GATracker.CODE.CALCULATE_MSP.toString() );
		webView = (WebView) findViewById( R.id.webViewMsp );
		// Content and file access are turned off before JavaScript is enabled and the shared
		// WebView setup runs.
		webView.getSettings().setAllowContentAccess( false );
		webView.getSettings().setAllowFileAccess( false );

		emptyLayout = (LannovelEmptyLayout) findViewById( R.id.emptyLayout );

		webView.getSettings().setJavaScriptEnabled(true);
		WebViewUtils.Companion.configureWebView(webView, this);
		webView.setWebViewClient(new MspWebViewClient(this));
			GATracker.trackEvent( "lannovelMobiles & Tablets", "lannovelMobiles & Tablets_hp",
					GATracker.CODE.ESCROW_MOBILE_HOME_PAGE_MSP_MOBILE_CLICKED_NEW_EVENT.toString() );
		refreshView();


	}
    @Override
	public final void onDestroy()
	{
		// Pairs with the register call in onCreate, so the bus keeps no reference to the destroyed
		// activity.
		EventBus.getDefault().unregister( this);
		super.onDestroy();
	}
	/**
	 * With no threadMode given, EventBus delivers on the posting thread, so refreshView runs on
	 * whichever thread posts the RetryEvent.
	 */
	@Subscribe
	public void onEvent( RetryEvent retry )
	{
		refreshView();
	}

}
