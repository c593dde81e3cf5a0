/*
 * Hosts AssuredFragment under an action bar that carries a search icon and a city picker, and
 * keeps the displayed city in line with the stored one. onCreate loads the fragment from the
 * intent's data and registers a city-change receiver, which onDestroy unregisters; onNewIntent
 * reloads the fragment for each new intent. onPostCreate builds the custom action bar and calls
 * updateCityUi. updateCityUi finds the city label by its position in that bar and, when the stored
 * city differs, clears the saved locality, updates the label and may request the city's
 * localities.
 */
package com.lannovel.ui.activity;

import receivers.CityChangeReceiver;

import callbacks.LocalitiesCallback;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.homepage.helper.model.LocalitiesResponse;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.old.models.Location;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.assured.Fragments.AssuredFragment;
import com.lannovel.ui.controls.CityFilterHelper;
import com.lannovel.ui.controls.QCitySpinner;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.utils.DisplayUtils;

import java.util.HashMap;
import java.util.List;

public class AssuredActivity extends BaseDrawerActivity {

	public QCitySpinner citySpinner;
	public static final int NO_SELECTION = 0;
	public CityChangeReceiver  homeCityReceiver;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.assured_activity_lay);
		Intent i = getIntent();
		loadAssuredFragment(i);
		if (homeCityReceiver == null) {
			homeCityReceiver = new CityChangeReceiver(this,9);
		}
		// The receiver is registered as not exported and with a custom broadcast permission, so it
		// only hears broadcasts from within this app sent by holders of that permission. The null
		// scheduler runs onReceive on the main thread, and onDestroy must unregister it.
		ContextCompat.registerReceiver(this,
				homeCityReceiver,
				new IntentFilter("home_city_changed"),
					"com.lannovel.permission.CUSTOM_BROADCAST",null, Context.RECEIVER_NOT_EXPORTED );
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.assured_listing_menu, menu);
		return true;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		unregisterReceiver(homeCityReceiver);
	}

	/**
	 * The data string becomes the deep_link argument. A null intent gives an empty deep_link,
	 * while an intent without data gives no deep_link key at all. replace() keeps a single
	 * fragment in the container, and commit() applies it asynchronously.
	 */
	public final void loadAssuredFragment(Intent intent) {
		String query = "";
		if (intent != null) {
			query = intent.getDataString();
		}
		Bundle bundle = new Bundle();
		if (query != null) {
			bundle.putString("deep_link", query);
		}
		AssuredFragment fragment = new AssuredFragment();
		fragment.setArguments(bundle);
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.container, fragment, "AssuredFragment");
		fragmentTransaction.commit();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		loadAssuredFragment(intent);
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Without an action bar, no header is built and updateCityUi is not called from here.
		final ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);


		actionBar.setIcon((android.graphics.drawable.Drawable) null);
		actionBar.setLogo((android.graphics.drawable.Drawable) null);

		RelativeLayout relativeLayout1 = new RelativeLayout(this);
		relativeLayout1.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams params1 =
				new RelativeLayout.LayoutParams(
						FrameLayout.LayoutParams.
								WRAP_CONTENT,
						FrameLayout.LayoutParams.
								WRAP_CONTENT);

		ImageView mSearchIcon = new ImageView(this);
		mSearchIcon.setImageDrawable(getSearchIcon());
		mSearchIcon.setId(R.id.asr_header_search_icon_txt);
		// The search icon must be child 0 and the city picker child 1, because updateCityUi finds
		// the city label at index 1 of this layout. Adding another view before them would break
		// that lookup.
		relativeLayout1.addView(mSearchIcon, params1);

		citySpinner = new QCitySpinner(this);
		citySpinner.setId(R.id.asr_header_city_spinner);
		citySpinner.setSingleLine();
		citySpinner.setEllipsize(TextUtils.TruncateAt.END);
		citySpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.snb_location_text_size));
		citySpinner.setTextColor(getResources().getColor(R.color.res_error_color));
		citySpinner.setPadding((int) DisplayUtils.dpToPx(this, 7), 0, 0, 0);
		citySpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0);

		citySpinner.setPage(CityFilterHelper.PAGE.HOME_PAGE);
		// The user's city is shown, and a tap offers the list of cities.
		citySpinner.setCity(this, UserUtils.getCityId());
		citySpinner.loadCity(this);
		params1 =
				new RelativeLayout.LayoutParams(
						FrameLayout.LayoutParams.
								WRAP_CONTENT,
						FrameLayout.LayoutParams.
								WRAP_CONTENT);
		// The icon's id, set above, is what lets the picker be placed to its right.
		params1.addRule(RelativeLayout.RIGHT_OF, R.id.asr_header_search_icon_txt);
		params1.addRule(RelativeLayout.CENTER_VERTICAL);

		relativeLayout1.addView(citySpinner, params1);


		ActionBar.LayoutParams params2 = new ActionBar.LayoutParams
				(ActionBar.LayoutParams.WRAP_CONTENT);
		actionBar.setCustomView(relativeLayout1, params2);
		actionBar.setDisplayShowCustomEnabled(true);
		updateCityUi();
	}

	/**
	 * The search and chat items open their screens, and chat learns it came from here through the
	 * from extra. Other items go to the base class.
	 */
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_search:
			Intent searchIntent = new Intent(AssuredActivity.this, SearchActivity.class);
			startActivity(searchIntent);
			return true;

		case R.id.action_chat:
			Intent chatActivity = new Intent(AssuredActivity.this, MyChatsActivity.class);
			chatActivity.putExtra("from", "AssuredActivity");
			startActivity(chatActivity);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// Refreshes the city shown in the action bar and loads localities for a newly selected city
	public final void updateCityUi() {
		// Returns early once the activity is finishing or destroyed, because the action bar views
		// may already be gone.
		if (isFinishing() || isDestroyed()) return;
		getApplicationContext();
		String selectedCity = UserUtils.getCityName();
		TextView currentCityView = null;
		ActionBar actionBar = getSupportActionBar();
		View customActionBarView = null;
		if (actionBar != null) {
			customActionBarView = actionBar.getCustomView();
		}
		// The label is child 1 of the custom bar built in onPostCreate. If the bar is missing or
		// that child is not a TextView, nothing changes.
		if (customActionBarView instanceof RelativeLayout
				&& ((RelativeLayout) customActionBarView).getChildAt(1) instanceof TextView) {
			currentCityView = (TextView) ((RelativeLayout) customActionBarView)
					.getChildAt(1);
		}
		// Work happens only on a change. A label reading B with stored city B returns here, while
		// a stored city C falls through.
		if (currentCityView == null || currentCityView.getText().equals(selectedCity)) {
			return;
		}
		// The saved locality is cleared because it belongs to the previous city.
		PreferenceManager.getInstance(getBaseContext()).saveLocality("");
		actionBar = getSupportActionBar();
		customActionBarView = null;
		if (actionBar != null) {
			customActionBarView = actionBar.getCustomView();
		}
		if (customActionBarView instanceof RelativeLayout
				&& ((RelativeLayout) customActionBarView).getChildAt(1) instanceof TextView) {
			((TextView) ((RelativeLayout) customActionBarView).getChildAt(1)).setText(TextUtils.isEmpty(selectedCity)? getString(R.string.select_city): selectedCity);
		}
		User user = LannovelApplication.user;
		long cityId = user._lCityId;
		// A city id of 0 skips the lookup. Otherwise localities are requested only when the local
		// list exists and is empty; a null list skips the request.
		if (cityId != 0) {
			List locations = Location.getLocations(LannovelApplication.context, cityId);

			if (locations != null && locations.isEmpty()) {
				HashMap<String, String> map = new HashMap<>();
				map.put("cityId", String.valueOf(user._lCityId));
				// The request carries cityId as a URL parameter, has enableStore and loginAgnostic
				// set and uses a JSON content type. Its body is parsed into LocalitiesResponse and
				// handed to LocalitiesCallback.
				LannovelRequest.Builder builder = new LannovelRequest.Builder();
				String localitiesUrl = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/localities", map);
				Request.Builder requestBuilder = builder.requestBuilder;
				requestBuilder.url = localitiesUrl;
				builder.enableStore = true;
				builder.loginAgnostic = true;
				requestBuilder.contentType = "application/json";
				new LannovelRequest(builder).execute(new LocalitiesCallback(), new GsonResponseBodyConverter<>(LocalitiesResponse.class));
			}
		}
	}
}
