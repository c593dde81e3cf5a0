/*
 * Hosts the search screen. onCreate builds the search factory, inflates the layout and hands its
 * views to the shared search manager. It then loads trending searches from a per-city cache or a
 * network request, shows up to three recent searches, posts a delayed query on the empty view and
 * optionally adds a cross-category block. The options menu switches between a clear and a voice
 * item, and voice search is started from here; onActivityResult routes results by request code to
 * the click provider or the option menu manager. Code should call getSearchFactory rather than
 * read the field, since the factory exists only after its first call.
 */
package com.lannovel.ui.searchv2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.models.pml.PMLResponse;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.DelayedQuery;
import com.lannovel.ui.crosscategory.ExpandableCCRLayout;
import com.lannovel.ui.searchv2.Base.BaseOptionMenuManager;
import com.lannovel.ui.searchv2.Base.BaseRecentItemAdapter;
import com.lannovel.ui.searchv2.Base.BaseRecentItemHandler;
import com.lannovel.ui.searchv2.Base.BaseSearchFactory;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;
import com.lannovel.ui.searchv2.Base.BaseTrendingItemHandler;
import com.lannovel.ui.searchv2.Base.BaseViewFactory;
import com.lannovel.ui.searchv2.Base.CrossCategoryWidget;
import com.lannovel.ui.searchv2.Base.TrendingResponseCallback;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class SearchActivity extends BaseJsonActivity
{
	public BaseSearchFactory searchFactory;
	
	/**
	 * Uses the application context's input method manager with no flags, so callers outside the
	 * activity, such as the recent-item handler, only need a window token.
	 */
	public static void hideKeyboard(IBinder windowToken){
	    InputMethodManager inputManager = (InputMethodManager)LannovelApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);            
	    inputManager.hideSoftInputFromWindow(windowToken, 0);
	}

	/**
	 * Creates the factory on first use with this activity, so every later call from onCreate, the
	 * menu callbacks or onActivityResult shares the same manager and helpers.
	 */
	public SearchFactory getSearchFactory(){
	    if (null == searchFactory){
	        searchFactory = new BaseSearchFactory(this);
	    }
	    return searchFactory;
	}

	/**
	 * Returns the 'parent' extra of the starting intent, or null when it is absent; openSearch
	 * appends '_search' to it for the 'from' extra.
	 */
	public final String getParentName()
	{
		Intent intent = getIntent();
		return intent.getStringExtra("parent");
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		BaseSearchManager searchManager = getSearchFactory().getSearchManager();
		// Results for REQUEST_CODE go to the click provider and those for the voice request go to
		// the option menu manager, which repeats the code check; other codes are ignored after the
		// superclass has handled them.
		switch (requestCode){
			case SearchItemClickProvider.REQUEST_CODE : {
				searchManager.clickProvider.onActivityResult(requestCode, resultCode, data);
				break;
			}
			case SearchItemClickProvider.REQUEST_CODE_VOICE_SEARCH :
				searchManager.optionMenuManager.handleVoiceResult(requestCode, resultCode, data);
				break;
			default : 
				break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		GATracker.trackScreen("Searchscreen");
		GATracker.logEvent("lannovel", "lannovel_search", "_click_searchbar");

		// The first getSearchFactory call here creates the factory, so the manager's activity
		// below is this activity and setContentView applies to this screen.
		BaseViewFactory vFactory = getSearchFactory().getViewFactory();
		vFactory.setupActionBar();

		BaseSearchManager searchManager = getSearchFactory().getSearchManager();

		BaseSearchManager baseSearchManager = searchManager;
		AppCompatActivity activity = baseSearchManager.activity;
		activity.setContentView(R.layout.activity_search_v2);
		// The search manager keeps these views as public fields; they exist only after
		// setContentView.
		baseSearchManager.suggestionsHeader = activity.findViewById(R.id.searchSuggestionHeader);
		baseSearchManager.listView = (ListView) activity.findViewById(R.id.searchSuggestionListView);
		baseSearchManager.suggestionsLayout = (LinearLayout) activity.findViewById(R.id.title);
		baseSearchManager.clearButton = activity.findViewById(R.id.button_clear);
		baseSearchManager.clearFooter = activity.findViewById(R.id.footer_suggest);

		BaseTrendingItemHandler trendingItemHandler = baseSearchManager.trendingHandler;
		// A missing trend string reads as null, which sends control to the network request; that
		// request passes the user's city as the 'city' parameter, and its response goes to
		// TrendingResponseCallback with the trending handler.
		long trendingCityId = SharedPreferenceManager.getLong(-1L, LannovelApplication.context, "user_activity", "search_trending_data_city_id");
		String trendingData = SharedPreferenceManager.getString(LannovelApplication.context, "user_activity", "search_trending_data", null);
		// cached trends are reused only when they were fetched for the current city
		if (trendingCityId == UserUtils.getUserCityId() && !TextUtils.isEmpty(trendingData)) {
			trendingItemHandler.loadTrending(trendingData);
		} else {
			HashMap<String, String> params = new HashMap<>();
			params.put("city", String.valueOf(UserUtils.getUserCityId()));
			LannovelRequest.Builder builder = new LannovelRequest.Builder();
			String url = Utils.appendParams("https://api.marketplace.example/mqdp/v1/gettrends", params);
			builder.requestBuilder.url = url;
			builder.appendBasicHeaders = true;
			builder.context = trendingItemHandler.activity;
			builder.appendBasicParams = true;
			new LannovelRequest(builder).execute(new TrendingResponseCallback(trendingItemHandler), new GsonResponseBodyConverter<>(PMLResponse.class));
		}

		baseSearchManager.recentHeader = activity.findViewById(R.id.searchRecentHeader);
		baseSearchManager.recentLayout = (LinearLayout) activity.findViewById(R.id.snb_recentviewed);
		// getRecentSearches reads the stored history each time it is called; here it is read once
		// for the size check and again for the adapter's items.
		BaseRecentItemHandler recentItemHandler = baseSearchManager.recentItemHandler;
		AppCompatActivity recentActivity = recentItemHandler.activity;
		View recentLayout = (LinearLayout) recentActivity.findViewById(R.id.snb_recentviewed);
		if (recentItemHandler.getRecentSearches().size() > 0)
		{
			recentLayout.setVisibility(View.VISIBLE);
			recentItemHandler.container = recentActivity.findViewById(R.id.searchRecentHeader);
			recentItemHandler.listView = (ListView) recentActivity.findViewById(R.id.searchRecentListView);
			recentItemHandler.adapter = new BaseRecentItemAdapter(recentActivity, recentItemHandler.searchManager);
			recentItemHandler.adapter.items = recentItemHandler.getRecentSearches();
			recentItemHandler.container.setVisibility(View.VISIBLE);
			recentItemHandler.listView.setAdapter(recentItemHandler.adapter);
			BaseViewFactory.fitListViewHeight(recentItemHandler.listView);
			GATracker.logEvent("lannovel", "lannovel_search", "_show_recentsearches");
		}
		else
		{
			recentLayout.setVisibility(View.GONE);
		}

		TextView emptyView = (TextView) activity.findViewById(R.id.no_results);
		baseSearchManager.emptyView = emptyView;
		View parentView = (View) emptyView.getParent();
		// The DelayedQuery is queued on the parent view rather than run immediately, so it
		// executes after onCreate has finished.
		parentView.post(new DelayedQuery(2, emptyView, parentView,false));

		//SET listener
		baseSearchManager.emptyView.setOnClickListener(view -> baseSearchManager.onEmptyViewClick());

		FrameLayout ccrLayout = (FrameLayout) activity.findViewById(R.id.ccr_layout_search);
		// The style comes from cached config with 0 as the default, in which case no
		// cross-category view is added.
		int crossCategoryStyle=  SharedPreferenceManager.getInt(LannovelApplication.context, "get_config_prefs", "ccr_display_style_search", 0);
		// 1: recommendation widget, 2: expandable layout
		if(crossCategoryStyle == 1){
			JSONObject jsonObject = new JSONObject();
			CrossCategoryWidget manager = new CrossCategoryWidget(activity, jsonObject, null);
			// Only this branch sets crossCategoryRecommendationComponent, which onDestroy
			// detaches; the view is added only when onCreateView returns one.
			baseSearchManager.crossCategoryRecommendationComponent = manager;
			View ccrView = manager.onCreateView(activity, ccrLayout, jsonObject);
			if (ccrView != null){
				manager.onViewCreated(ccrView);
				ccrLayout.addView(ccrView);
			}

		}else if(crossCategoryStyle == 2){
			// The expandable layout copies the container's layout params and adds a 12 dp top
			// margin.
			ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ccrLayout.getLayoutParams());
			layoutParams.topMargin = UserUtils.dpToPx(12);
			ExpandableCCRLayout expandableCCRLayout = new ExpandableCCRLayout(ccrLayout.getContext());
			expandableCCRLayout.setLayoutParams(layoutParams);
			expandableCCRLayout.setAnimateMiniView(false);
			ccrLayout.addView(expandableCCRLayout);
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{
		// After the menu resource is inflated, updateMenu clears it and adds a single clear or
		// voice item based on the current search text. With no search view yet, the text counts as
		// empty, which gives the voice item. If the inflated menu already contains the wanted
		// item, updateMenu leaves it untouched.
		BaseOptionMenuManager manager = getSearchFactory().getOptionMenuManager();
		manager.menu = menu;
		manager.activity.getMenuInflater().inflate(R.menu.menu_search, menu);
		EditText searchText = manager.searchManager.viewFactory.searchView;
		manager.updateMenu(searchText != null ? searchText.getText().toString() : "");
		return true;
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// Passes this activity, which is also the context given to the trending request builder in
		// onCreate.
		LannovelNetwork.getInstance().cancelRequests(this);
		CrossCategoryRecommendationComponent manager = getSearchFactory().getSearchManager().crossCategoryRecommendationComponent;
		if(manager != null){
			manager.onDetach();
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == android.R.id.home){
		    SearchActivity.hideKeyboard(findViewById(android.R.id.content).getWindowToken());
			this.onBackPressed();
			return true;
		}else{
			BaseOptionMenuManager manager = getSearchFactory().getOptionMenuManager();
			int itemId = item.getItemId();
			if (itemId == R.id.menu_search_clear){
				manager.searchManager.viewFactory.searchView.setText("");
			}else if (itemId == R.id.menu_search_voice){
				ComponentActivity voiceActivity = manager.activity;
				// The recognizer is started for REQUEST_CODE_VOICE_SEARCH so its result reaches
				// handleVoiceResult through onActivityResult; when no recognizer is installed, a
				// toast is shown instead.
				Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
				intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
				intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
				intent.putExtra("android.speech.extra.PROMPT", "Search anything..");
				try {
					voiceActivity.startActivityForResult(intent, SearchItemClickProvider.REQUEST_CODE_VOICE_SEARCH);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(voiceActivity, "Voice search is not supported for your mobile", Toast.LENGTH_SHORT).show();
				}
				// The click is tracked whether or not the recognizer could be started.
				manager.analyticsHandler.trackVoiceSearchClick();
			}else{
				// Returning false lets the framework keep dispatching items this activity does not
				// handle.
				return false;
			}
			return true;
		}
	}
}
