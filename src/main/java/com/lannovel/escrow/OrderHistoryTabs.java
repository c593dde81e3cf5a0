/*
 * Shows the user's offers as buying and selling tabs and reloads them each time the activity
 * starts while logged in. onStart clears the two static order lists, shows a modal progress dialog
 * and requests offersByEmail for the user's email. It hands the response to
 * OrderTabsAsyncResponseListener, then builds the pager and its sliding tabs. The static lists are
 * shared through the class, so anything reading them sees the latest load.
 */
package com.lannovel.escrow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.SlidingTabLayout;
import com.lannovel.utils.UTMUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderHistoryTabs extends BaseActivity
{
	public ViewPager viewPager;
	public SlidingTabLayout slidingTabLayout;

	public String firstTitle,secondTitle;
	public OrderTabsModel orderTabsModel;
	/**
	 * Static and final: one pair of lists for the whole process, emptied on every logged-in
	 * onStart and never replaced.
	 */
	public static final ArrayList buyingOrders = new ArrayList<>();
	public static final ArrayList sellingOrders= new ArrayList<>();
	public ProgressDialog progressDialog=null;
	public boolean launchedFromHome;

	@Override
	public final void onBackPressed()
	{
		// When opened from home, back first starts the home screen in a fresh task tagged as
		// coming from my orders; super.onBackPressed then finishes this screen in both cases.
		if(launchedFromHome)
		{
			Intent intent = HomeHelper.getHomeIntent(this);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("from","myorders");
			startActivity(intent);
		}
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_tabs);
		if(getIntent() !=null && getIntent().getExtras()!=null)
		{
			launchedFromHome = getIntent().getExtras().getBoolean("launch_home_activity",false);
		}
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// Signed-out users get no request and no tabs; the layout stays as inflated.
		if(AuthenticationManager.INSTANCE.isLoggedIn())
		{
			// The lists are cleared before the request so that entries from an earlier start do
			// not remain when the new response arrives.
			buyingOrders.clear();
			sellingOrders.clear();
			progressDialog = new ProgressDialog(OrderHistoryTabs.this);
			// Taps outside the dialog do not dismiss it while orders load.
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setMessage(getString(R.string.loading_));
			progressDialog.show();
			HashMap<String,String> params = new HashMap<>();
			params.put("email", UserUtils.getUserEmail());

			HashMap<String,String> headers=new HashMap<>();
			// UTM values go out as request headers here, not as query parameters.
			headers.putAll(UTMUtils.getUtmParams());
			LannovelRequest.Builder builder = new LannovelRequest.Builder();
			builder.request.method = Method.GET;
			builder.request.url = Utils.buildUrlWithParams("https://api.shop.example/api/v1/offersByEmail?", params);
			builder.addDefaultParams = true;
			builder.headers(headers);
			builder.cacheControl = true;
			LannovelRequest lannovelRequest = new LannovelRequest(builder);
			lannovelRequest.execute(new OrderTabsAsyncResponseListener(OrderHistoryTabs.this, 5), new ToStringResponseBodyConverter());

			viewPager = (ViewPager) findViewById(R.id.view_pager);
			viewPager.setAdapter(new MyOrderFragmentPagerAdapter(getSupportFragmentManager(), 0));
			viewPager.setPageMarginDrawable(R.drawable.tabs_divider_drawable);
			viewPager.setCurrentItem(0);

			getSupportActionBar().setTitle(getString(R.string.my_offers));
			slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
			slidingTabLayout.tabViewLayoutId=R.layout.tab;
			slidingTabLayout.tabViewTextViewId=R.id.tab;
			slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.dark_sky_blue));
			slidingTabLayout.setVisibility(View.VISIBLE);
			slidingTabLayout.setDistributeEvenly(true);
			slidingTabLayout.setViewPager(viewPager);
			slidingTabLayout.setOnPageChangeListener(new TabPageChangeListener(this));
			viewPager.getAdapter().notifyDataSetChanged();
		}
	}
}
