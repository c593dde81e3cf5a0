/*
 * Pages through ad replies in a ViewPager, starting from an ad id taken from a deep link or from
 * an id list and position passed in extras. onCreate shares the adIds list with the adapter and
 * routes the starting intent through onNewIntent, which rebuilds the pager. Menu items and the
 * next and previous buttons are forwarded to the current page's fragment through
 * ActivityInteractionListener. Near the end of a long list, onPageSelected requests more ads and
 * onAdsFetched appends their ids. The fragments report back through setFavouriteIcon and
 * updateNavigation.
 */
package com.lannovel.ui.activity;

import listeners.FavouriteClickListener;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.R;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.snbv2.JobsAdListFetcher;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.SplashActivity;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.requests.FetchAdsRequest;
import com.lannovel.ui.adapter.ViewAdReplyAdapter;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewAdReplyActivity extends BaseActivity implements ViewAdReplyAdapter.FragmentInteractionListener,
		View.OnClickListener, ViewPager.OnPageChangeListener, FetchAdsRequest.CallBack<SearchResponse>
{
	public ViewPager viewPager;
	public ViewAdReplyAdapter pagerAdapter;
	/**
	 * The adapter holds this same list object, so ids added or cleared here reach it, and each
	 * change is followed by pagerAdapter.l().
	 */
	public final ArrayList adIds = new ArrayList();
	public int currentPosition;
	/**
	 * Holds the search parameters from the extras. They stay null after a deep-link start, and
	 * while they are null no further pages are fetched.
	 */
	public Bundle params;
	public FetchAdsRequest adsRequest;
	public View bottomActionsView;
	public MenuItem favouriteMenuItem;
	public static String defaultTitle = "";
	/**
	 * Because it is static, it holds the title of the most recently created instance.
	 */
	public static String displayTitle;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_ad_reply_activity);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new ViewAdReplyAdapter(getSupportFragmentManager(), 0);
		pagerAdapter.adIdList = adIds;
		displayTitle = getIntent().getStringExtra("display_title");
		// Reusing onNewIntent parses the starting intent the same way as later ones.
		onNewIntent(getIntent());
		viewPager.addOnPageChangeListener(this);
	}

	public interface ActivityInteractionListener
	{
		void onPreviousClicked();

		void onNextClicked();

		void onShareClicked();

		void onFavouriteClicked();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Inflate menu to add items to action bar if it is present.
		menuInflater.inflate(R.menu.view_ad_reply_menu, menu);
		// The favourite item must be the second entry in view_ad_reply_menu. Until the menu
		// exists, setFavouriteIcon does nothing.
		favouriteMenuItem = menu.getItem(1);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		PagerAdapter viewPagerAdapter = viewPager.getAdapter();
		// If the current page's fragment does not implement ActivityInteractionListener, this
		// throws and crashes the activity.
		Fragment activeFragment = (Fragment) viewPagerAdapter.j(viewPager, viewPager.getCurrentItem());
		if (!(activeFragment instanceof ActivityInteractionListener))
		{
			// fragment does not implement the interface
			throw new RuntimeException("ViewADReply Fragment not implementing ActivityInteractionListener");
		}
		ActivityInteractionListener activityInteractionListener = (ActivityInteractionListener) activeFragment;
		switch (item.getItemId())
		{
			case R.id.action_favorite:
				activityInteractionListener.onFavouriteClicked();
				break;
			case R.id.action_share:
				activityInteractionListener.onShareClicked();
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Uri uri = intent.getData();
		if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null) {
			try {
				String path = uri.getLastPathSegment();
				// The ad id is the digits after the 9-character marker. The segment
				// xW0QQAdIdZ12345 gives index 1, a substring from 10 and id 12345. Without the
				// marker, lastIndexOf returns -1 and parsing starts at index 8.
				int i = path.lastIndexOf("W0QQAdIdZ");
				Integer adId = Integer.parseInt(path.substring(i + 9));
				adIds.clear();
				adIds.add(adId);
				currentPosition = 0;
			} catch (Exception e) {
				// Any parse failure, including a null segment, opens the splash screen, and
				// execution still continues below with adIds unchanged.
				Intent i = new Intent(this, SplashActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		} else {
			// This path requires extras with an adIdList, and the position key contains a space.
			Bundle args = intent.getExtras();
			params = (Bundle) args.get("params");
			adIds.clear();
			adIds.addAll(args.getIntegerArrayList("adIdList"));
			currentPosition = args.getInt("current position");
		}

		// The adapter is refreshed and set again so its pages are rebuilt for the new id list
		// before moving to currentPosition.
		pagerAdapter.l();
		viewPager.setAdapter(pagerAdapter);
		PreferenceManager mPreferenceManager = PreferenceManager.getInstance(this);
		//favourites present in application
		if ((mPreferenceManager.hasFavourites(true))) {
			findViewById(R.id.favorites_indicator_layout).setVisibility(View.VISIBLE);
			//favourites link click listener
			findViewById(R.id.favorites_indicator_logo).setOnClickListener(new FavouriteClickListener(ViewAdReplyActivity.this, mPreferenceManager));
		}else {
			findViewById(R.id.favorites_indicator_layout).setVisibility(View.GONE);
		}

		viewPager.setCurrentItem(currentPosition);

		// Next is shown up front, and updateNavigation later hides it, or the whole bar, based on
		// the fragment's report.
		findViewById(R.id.action_next).setVisibility(View.VISIBLE);

		findViewById(R.id.action_next).setOnClickListener(this);

		findViewById(R.id.action_previous).setOnClickListener(this);
	}


	/**
	 * sets favourite state icon in UI menu
	 */
	@Override
	public final void setFavouriteIcon(boolean status) {

		if (favouriteMenuItem != null) {
			int resId = R.drawable.ic_favorite_empty;
			if (status)
				resId = R.drawable.ic_favorite_full;
			Drawable favIcon = getResources().getDrawable(resId);
			favouriteMenuItem.setIcon(favIcon);
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position)
	{
		currentPosition = position;
		if (params == null) {
			return;
		}
		if (adsRequest == null) {
			adsRequest = new FetchAdsRequest(ViewAdReplyActivity.this, this);
		}
		// load the next page when the user is close to the end of the list
		if ((adIds.size() - 3) <=  position && adIds.size() >= 20) {
			if (!Utils.isNetworkAvailable(this)) {
				return;
			}
			HashMap<String, String> inputParams = new HashMap<>();
			String parameterMap;
			// Bundle.getString returns null for values that are not strings, so such keys are sent
			// with null values.
			for (String key : params.keySet()) {
				parameterMap = params.getString(key);
				inputParams.put(key, parameterMap);
			}
			// olderThan is the first page's timestamp when one is set, otherwise the current time
			// in whole seconds; for example, 5999 ms gives 5.
			if (JobsAdListFetcher.firstPageTimeStamp != 0) {
				inputParams.put("olderThan", JobsAdListFetcher.firstPageTimeStamp + "");
			} else {
				inputParams.put("olderThan", System.currentTimeMillis() / 1000 + "");
			}
			adsRequest.fetchAds(inputParams);
		}
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		PagerAdapter viewPagerAdapter = viewPager.getAdapter();
		Fragment activeFragment = (Fragment) viewPagerAdapter.j(viewPager, viewPager.getCurrentItem());
		if (!(activeFragment instanceof ActivityInteractionListener)) {
			throw new RuntimeException("ViewADReply Fragment not implementing ActivityInteractionListener");
		}
		ActivityInteractionListener activityInteractionListener = (ActivityInteractionListener) activeFragment;
		switch (viewId) {
			case R.id.action_next:
				activityInteractionListener.onNextClicked();
				break;
			case R.id.action_previous:
				activityInteractionListener.onPreviousClicked();
				break;
		}
	}

	@Override
	public final void updateNavigation(boolean hasPrev, boolean hasNext) {
		if (bottomActionsView == null) {
			bottomActionsView = findViewById(R.id.bottom_actions);
		}
		if (!hasNext && !hasPrev) {
			bottomActionsView.setVisibility(View.GONE);
			return;
		}
		bottomActionsView.setVisibility(View.VISIBLE);
		findViewById(R.id.action_previous).setVisibility(hasPrev? View.VISIBLE: View.GONE);
		findViewById(R.id.action_next).setVisibility(hasNext ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onAdsFetched(int requestId, SearchResponse searchResponse) {
		// A null response appends nothing but still refreshes the adapter. New ids go after the
		// existing ones, so current positions stay valid.
		ArrayList<Integer> addIds = new ArrayList<Integer>();
		if (searchResponse != null) {
			for (SNBAdModel snbAdModel : searchResponse.getResponse().getResult().getAds()) {
				addIds.add(Integer.parseInt(snbAdModel.id));
			}
		}
		adIds.addAll(addIds);
		pagerAdapter.l();
	}
}
