/*
 * Hosts the home screen and swaps category pages into one container, choosing each page's fragment
 * from a numeric category id. Launch extras, new intents, deep links, grid clicks and the nav
 * drawer all feed openCategory, which builds a fragment and hands it to switchFragment.
 * switchFragment does nothing while stateSaved is true; onSaveInstanceState sets that flag, and
 * onResume and onNewIntent clear it. The activity also runs a location setup until
 * locationFlowDone is set, shows a tutorial tooltip when location cannot be obtained, and records
 * the launch source as an analytics dimension. Back presses close the drawer first, then return to
 * the home page, then need a second press within three seconds to exit.
 */
package com.lannovel.homepage.helper;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.analytics.UiThreadTask;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.HomescreenActionBar;
import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.cars.homepage.homepagev2.BikesHomescreenNew;
import com.lannovel.cars.homepage.listeners.ActivityLifecycleListener;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.education.ui.EducationHomeFragment;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.electronichomepage.ElectronicsHomePageFragment;
import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.escrow.homepage.LannovelXAssuredVideoFragment;
import com.lannovel.escrow.homepage_furniture_decor.FurnitureDecoreHomePageFragment;
import com.lannovel.escrow.lifestyle_homepage.LifeStyleHomePageFragment;
import com.lannovel.events.Event;
import com.lannovel.google.now.GAuthCodeHelper;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.jobs.ui.fragments.JobsHomePageFragment;
import com.lannovel.jobs.ui.fragments.RecruiterLandingPageFragment;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.monetize.externalads.AppListingFragment;
import com.lannovel.old.BGSLoginActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ReferralReceiver;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Generic_Popup_Util;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ui.ServicesHomeV3Fragment;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.controls.CityFilterHelper;
import com.lannovel.ui.controls.QCitySpinner;
import com.lannovel.ui.widget.SlidingTabLayout;
import com.lannovel.ui.widget.toast.ToastCompat;
import com.lannovel.utils.DisplayUtils;
import com.lannovel.utils.FirebaseConfigHelper;
import com.lannovel.utils.InAppUpdateUtils;
import com.lannovel.utils.LocationFetcherFragment;
import com.lannovel.utils.LannovelBazaarUtils;

import handlers.ActivityMessageHandler;
import receivers.CityChangeReceiver;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class HomePageActivity_new extends HomeDrawerActivity implements SlidingTabLayout.OnTabClickListener, CategoryClickListener, HomescreenActionBar, LocationFetcherFragment.LocationConsumerCallback {
	/**
	 * Fallback notification id that handleDraftReminder cancels when the intent has no
	 * "notification_id" extra.
	 */
	public static final int DEFAULT_INT_VALUE = 0;
	/**
	 * Set by every onPause. When a notification intent arrives, onResume uses it to track the
	 * homepage screen only if the activity had been running, then clears it.
	 */
	public boolean mPausedFromNotification;
	/**
	 * Time of the last back press that showed the exit toast. A value of 0 makes the next press
	 * show the toast again, because the elapsed time then exceeds 3000 ms.
	 */
	public long lastBackPressTime;
	/**
	 * Last tooltip built by showTutorialTooltip.
	 */
	public SimpleTooltip tooltip;
	/**
	 * Top menu header view. It anchors the tutorial tooltip and carries tutorialClickHandler.
	 */
	public View tutorialAnchorView;
	/**
	 * -1 stands for the home page. openCategory updates it and the city spinner uses it, and the
	 * back and drawer paths reset it to -1 before returning it as "categoryId" in the result.
	 */
	public long selectedCategoryId = -1;
	public QCitySpinner citySpinner;
	/**
	 * True when onCreate opened a category from the "fId" extra. Backing out of that category then
	 * sets a result and leaves the activity instead of showing the home page.
	 */
	public boolean fromCategoryIntent;
	/**
	 * Created lazily in onStart and reused. It is registered on each onStart and unregistered on
	 * each onStop.
	 */
	public CityChangeReceiver cityChangeReceiver;
	/**
	 * Set only at the end of setupLocationFlow. onPostResume keeps retrying the flow while it is
	 * false.
	 */
	public Boolean locationFlowDone = false;


	/**
	 * Incremented on every committed switchFragment call, whatever the fragment type. It survives
	 * recreation through the "numHpFragmentsDisplayed" saved-state key.
	 */
	public int hpFragmentCount = 0;
	/**
	 * Tells trackLaunchSource which value to write to analytics dimension 5.
	 */
	public enum HomePageEntrySource{
		LAUNCH,
		NOTIFICATION,
		DEEPLINK
	}

	/**
	 * Time at which onCreate ran; cleared on the first onResume.
	 */
	public long createTime = 0L;

	/**
	 * Click handler for the tutorial anchor, created in onCreate.
	 */
	public ClickActionHandler tutorialClickHandler = null;
	/**
	 * True from onSaveInstanceState until the next onResume or onNewIntent. switchFragment skips
	 * its transaction meanwhile, because FragmentTransaction.commit throws IllegalStateException
	 * once the state has been saved.
	 */
	public boolean stateSaved;


	/**
	 * Each registered callback gets every activity result, in the order it was added.
	 */
	public final ArrayList<OnActivityResultCallback> activityResultCallbacks = new ArrayList<>();
	/**
	 * Receives the delayed messages 1 and 2 posted by showTutorialTooltip; onDestroy removes any
	 * still pending.
	 */
	public final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this,9);

	/**
	 * Shows the featured-page view only when FirebaseConfigHelper.showFeaturedPage is set, and
	 * gives it a ClickActionHandler either way.
	 */
	public static void configureFeatureView(View featuredPage, BaseDrawerActivity activity) {
		featuredPage.setVisibility(FirebaseConfigHelper.showFeaturedPage ? View.VISIBLE : View.GONE);
		featuredPage.setOnClickListener(new ClickActionHandler(activity, 9));
	}

	/**
	 * When location permission is refused, the user is pointed at manual location entry through
	 * the tutorial tooltip; onSettingsRequired and onError do the same.
	 */
	@Override
	public final void onPermissionDenied() {
		showTutorialTooltip();
	}

	/**
	 * Acts only when the intent carries both "fromNotification" and "show_postad_draft_delete" as
	 * true. It cancels the notification, logs the click, opens the draft delete dialog and logs
	 * the popup display. onNewIntent calls it after setIntent, so it reads the newest intent.
	 */
	public final void handleDraftReminder() {

		// handle draft delete notification
		if (getIntent().getBooleanExtra("fromNotification", false) && getIntent().getBooleanExtra("show_postad_draft_delete", false)) {

			// The id comes from the "notification_id" extra, defaulting to DEFAULT_INT_VALUE (0).
			NotificationManager manager = (NotificationManager) LannovelApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(getIntent().getIntExtra("notification_id", DEFAULT_INT_VALUE));

			GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_click_stop_reminder");
			DialogRepo.showDraftDeleteDialog(HomePageActivity_new.this, new DraftDeleteDialogListener(HomePageActivity_new.this), true);
			GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_confirmation_popup_display");
		}
	}

	@Override
	public final void onSettingsRequired() {
		showTutorialTooltip();
	}

	@Override
	public final void onLocationFound(Location location) {
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The update request code also goes to InAppUpdateUtils; every registered callback still
		// receives every result.
		if (InAppUpdateUtils.UPDATE_REQUEST_CODE == requestCode) {
			InAppUpdateUtils.onUpdateResult(resultCode);
		}
		if (activityResultCallbacks != null) {
			for (OnActivityResultCallback callback : activityResultCallbacks) {
				callback.onResult(requestCode, resultCode, data);
			}
		}
	}

	/**
	 * Handles a press in stages: open drawer, then a page other than the home page in the
	 * container, then the exit window. Example: a press at t=10000 shows the toast and stores
	 * 10000; a press at 12000 (2000 ms later) exits; a press at 14000 instead (4000 ms later)
	 * shows the toast again.
	 */
	@Override
	public final void onBackPressed() {
		// Get current fragment
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("Fragment");
		if (currentFragment != null && currentFragment.isVisible()) {
			Fragment fragment = currentFragment.getChildFragmentManager().findFragmentByTag("LannovelXAssuredVideoFragment");
			if (fragment != null) {
				LannovelXAssuredVideoFragment videoFragment = (LannovelXAssuredVideoFragment) fragment;
			}
		}

		// With the drawer open, the press goes to the superclass and the exit timer is cleared, so
		// exiting still needs two fresh presses.
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			super.onBackPressed();
			lastBackPressTime = 0;
			return;
		}

		// If the fragment is not HomePageFragment, then replace it by HomePageFragment.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment != null && !(fragment instanceof HomePageFragment)) {
			// Reset first so a caller that started this activity for a category receives -1 as
			// "categoryId".
			selectedCategoryId = -1;
			if (fromCategoryIntent) {
				Intent intent = new Intent();
				intent.putExtra("categoryId", selectedCategoryId);
				setResult(RESULT_OK, intent);
				// Interstitial readiness and timing are cleared before leaving, the same as on the
				// final exit below.
				InterstitialAdsManager adsManager = InterstitialAdsManager.instance;
				adsManager.adReady = false;
				adsManager.lastShownTime = 0L;
				adsManager.lastAdTime = 0L;
				super.onBackPressed();
				return;
			} else {
				// Without a calling category, the back press only returns to the home page, and
				// the activity stays open.
				switchFragment(HomePageFragment.newInstance());
			}
			return;
		}

		// First press, or a press more than 3000 ms after the last toast, only warns and starts a
		// new window.
		if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
			Context applicationContext = getApplicationContext();
			ToastCompat.makeText(applicationContext, applicationContext.getResources().getText(R.string.back_press_exit), Toast.LENGTH_LONG).show();
			lastBackPressTime = System.currentTimeMillis();
			return;
		}
		InterstitialAdsManager adsManager = InterstitialAdsManager.instance;
		adsManager.adReady = false;
		adsManager.lastShownTime = 0L;
		adsManager.lastAdTime = 0L;
		super.onBackPressed();
	}

	/**
	 * Builds the drawer layout and fills the container: it opens a category from the "fId" extra,
	 * or the home page otherwise. It then wires the tutorial anchor and featured page, cancels a
	 * pending notification, starts the location flow when allowed, and finally handles the draft
	 * reminder and launch source. On recreation it copies the saved flags back into the intent.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getApplicationContext();

		GATracker.trackActivityEvent("Activity", "AppLoad", null);

		overridePendingTransition(0, R.anim.generic_out);

		if (!Utils.isNetworkAvailable(this)) {
			ToastCompat.makeText(this,
					getResources().getString(
							R.string.no_network_available), Toast.LENGTH_LONG).show();
		}

		setContentView(R.layout.activity_base_drawer);

		new GAuthCodeHelper(this);
		Intent intent = getIntent();
		if(intent != null && intent.getBooleanExtra("invoke_msp",false)){
			DialogRepo.showMspDialog(activityContext);
		}
		createTime = System.currentTimeMillis();

		// onSaveInstanceState writes these flags from the intent, so they go back into the intent
		// where later code reads them. launchTime -1 marks a recreated launch.
		if (savedInstanceState != null) {
			getIntent().putExtra("rate_us_shown", savedInstanceState.getBoolean("rate_us_shown", false));
			getIntent().putExtra("login_shown", savedInstanceState.getBoolean("login_shown", false));

			getIntent().putExtra("launchTime", -1L);
			hpFragmentCount = savedInstanceState.getInt("numHpFragmentsDisplayed", 0);
		}


		final FrameLayout frameLayout = findViewById(R.id.container);
		boolean openedFromCategory = false;
		// -10 is the "absent" sentinel for "fId". A non-empty "fTabName" must exactly match a
		// HomePageTabs constant name, or valueOf throws IllegalArgumentException.
		if (getIntent() != null && getIntent().getLongExtra("fId", -10) != -10) {
			long gid = getIntent().getLongExtra("fId", -10);
			String fTabName = getIntent().getStringExtra("fTabName");
			if (TextUtils.isEmpty(fTabName)) {
				openCategory(gid, null);
			} else {
				HomePageTabs tab = HomePageTabs.valueOf(fTabName);
				openCategory(gid, tab);

			}
			openedFromCategory = true;
		}

		fromCategoryIntent = openedFromCategory;
		// The home page is added only when no category was opened, so the container gets a single
		// initial fragment.
		if (!fromCategoryIntent) {
			switchFragment(HomePageFragment.newInstance());
		}
		frameLayout.setVisibility(View.VISIBLE);
		//tutorial

		tutorialClickHandler = new ClickActionHandler(this,8);
		tutorialAnchorView = findViewById(R.id.topMenuHeaderView);
		tutorialAnchorView.setOnClickListener(tutorialClickHandler);

		View featuredPage = findViewById(R.id.lannovelXWebViewContainer);
		configureFeatureView(featuredPage, this);

		UserUtils.setScreenInfo("1");

		// Notification 33 is cancelled, and a SecurityException from the system service is
		// swallowed so creation goes on.
		try {
			NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancel(33);
		} catch(SecurityException e) {
			// ignored
		}
		// Runs here only on a fresh start once the tutorial has been shown. In every other case
		// locationFlowDone is still false, so onPostResume starts the flow.
		if (savedInstanceState == null && !SharedPreferenceManager.getBoolean(this, "show_tutorial", true)){
			setupLocationFlow();
		}

		EscrowHelper.checkStqNotification(this);
		handleDraftReminder();
		trackLaunchSource(HomePageEntrySource.LAUNCH);

	}

	/**
	 * Adds LocationFetcherFragment when it is not already present. CityFinder is added only when the city id is below 1.
	 * LocalityAndStateFetcher is added only when no locality id is stored (-1).
	 */
	public final void setupLocationFlow() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		if (fm.findFragmentByTag("LocationFetcherFragment") == null) {
			transaction.add(new LocationFetcherFragment(), "LocationFetcherFragment");
		}
		if (UserUtils.getCityId() < 1L && fm.findFragmentByTag("CityFinder") == null) {
			transaction.add(new CityFinder(), "CityFinder");
		}
		if (SharedPreferenceManager.getLongFromPrefs(-1L, LannovelApplication.context, "permanent_user_utils_prefs", "locality_id") == -1L && fm.findFragmentByTag("LocalityAndStateFetcher") == null) {
			transaction.add(new LocalityAndStateFetcher(), "LocalityAndStateFetcher");
		}
		// Committed synchronously and allowing state loss, so the fragments exist before
		// findOrCreate looks them up below, even after the state was saved.
		transaction.commitNowAllowingStateLoss();

		// The city and locality detection events are posted once, then the preference blocks them
		// on later runs.
		if(!SharedPreferenceManager.getBoolean(this,"auto_detect_city_popup_shown", false)){
			EventBus.getDefault().post(new Event("event_detect_city"));
			EventBus.getDefault().post(new Event("event_detect_locality"));
			SharedPreferenceManager.putBoolean(this, "auto_detect_city_popup_shown", true);
		}

		// The home page's ads-near-you helper also receives location updates, but only when the
		// home page occupies the container at this moment.
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
		if (f instanceof HomePageFragment) {
			HomeAdsNearYouHelper adsNearYouHelper = ((HomePageFragment) f).adsNearYouHelper;
			LocationFetcherFragment.findOrCreate(adsNearYouHelper.activity).addCallback(adsNearYouHelper);
		}
		locationFlowDone = true;
		LocationFetcherFragment.findOrCreate(this).addCallback(this);
	}

	/**
	 * Does nothing when the intent has no extras. LAUNCH always writes "from" or "hp_unknown" to
	 * dimension 5. NOTIFICATION and DEEPLINK write only when "from" is empty, and also store the
	 * source in launchParams, which handleDeepLink checks. Example: a launch without "from" gives
	 * "hp_unknown"; a notification with from="promo" changes nothing here.
	 */
	public final void trackLaunchSource(HomePageEntrySource source) {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			String from = bundle.getString("from");
			switch (source) {
				case LAUNCH:
					if (!TextUtils.isEmpty(from)) {
						GATracker.updateDimension(5, from);
					} else {
						GATracker.updateDimension(5, "hp_unknown");
					}
					break;
				case NOTIFICATION:
					if (TextUtils.isEmpty(from)) {
						launchParams.putString("from", "notification");
						GATracker.updateDimension(5, "notification");
					}
					break;
				case DEEPLINK:
					if (TextUtils.isEmpty(from)) {
						launchParams.putString("from", "deeplink");
						GATracker.updateDimension(5, "deeplink");
					}
					break;
			}
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_homepage, menu);

		// Adds the chat entry to the inflated home menu; returning true makes the menu show.
		setupChatMenuItem(menu);

		return true;
	}

	/**
	 * Shows the tooltip only while "show_tutorial" is true, then turns that preference off, so it
	 * appears once. Messages 1 and 2 go to messageHandler 4 s and 5 s later. Once the tutorial has
	 * been used, it clears "show_tooltip" instead.
	 */
	public final void showTutorialTooltip()	{
		if (SharedPreferenceManager.getBoolean(this, "show_tutorial", true)) {
			SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
			builder.anchorView = tutorialAnchorView;
			builder.contentView(R.layout.setlocation_popup_layout, R.id.openHPLocation);
			builder.text(2131757439);
			builder.animated = true;
			builder.animationDuration = 500L;
			builder.margin(R.dimen.general_8dp);
			builder.background(2131231837);
			builder.setDefaults();
			builder.arrowDirection = 3;
			builder.gravity = Gravity.TOP;
			builder.dismissOnClick = true;
			tooltip = builder.build();
			tooltip.show();
			messageHandler.sendEmptyMessageDelayed(1, 4000);
			messageHandler.sendEmptyMessageDelayed(2, 5000);
			SharedPreferenceManager.putBoolean(this, "show_tutorial", false);
		} else {
			SharedPreferenceManager.putBoolean(this, "show_tooltip", false);
		}

	}

	/**
	 * Clears the shared ServicesManager reference, drops pending tooltip messages and detaches
	 * this activity from the location fetcher registered in setupLocationFlow.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		ServicesManager.servicesManager = null;
		messageHandler.removeCallbacksAndMessages(null);
		LocationFetcherFragment.findOrCreate(this).removeCallback(this);
	}

	/**
	 * Replaces the stored intent so handleDraftReminder, handleDeepLink and later onResume calls
	 * read the new one. It clears stateSaved so the fragment switches below can commit.
	 */
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		stateSaved = false;
		this.setIntent(intent);

		// handle draft delete notification
		handleDraftReminder();
		if(intent != null && intent.getBooleanExtra("invoke_msp",false)){
			DialogRepo.showMspDialog(activityContext);
		}

		Bundle b = intent.getExtras();
		// A pager index or the escrow promo click source selects a tab. The index defaults to the
		// HOME ordinal and must be within HomePageTabs.values(), or the array lookup throws.
		if(b!=null && (b.containsKey("com.lannovel.intent.extra.PAGER_INDEX") || (b.containsKey("clickFrom") && b.getString("clickFrom").equals("fromEscrowPromoPg")))){
			// Tabs listed in the switch map to a category id; any other tab leaves -1 and shows
			// the home page. Example: the ELECTRONICS ordinal gives 247, which opens
			// ElectronicsHomePageFragment.
			long catId = -1L;
			int pagerInd = intent.getIntExtra("com.lannovel.intent.extra.PAGER_INDEX",HomePageTabs.HOME.ordinal());
			HomePageTabs tab = HomePageTabs.values()[pagerInd];
			switch (tab){
				case MOBILE_TABLETS:{
					catId = 269L;
					break;
				}
				case ELECTRONICS:{
					catId = 247;
					break;
				}
				case HOME_LIFESTYLE:{
					catId = 40L;
					break;
				}
				case REAL_ESTATE:{
					catId = 20L;
					break;
				}
				case CARS:
					catId = 60L;
					break;
				case BIKES:
					catId = 72L;
					break;
				case SERVICES:
					catId = 123L;
					break;
				case JOBS:
					catId = 93L;
					break;
			}
			if(catId != -1){
				openCategory(catId, null);
			}else {
				switchFragment(HomePageFragment.newInstance());
			}
		}

		handleDeepLink();
		trackLaunchSource(HomePageEntrySource.LAUNCH);
	}

	/**
	 * Marks a pause so a later notification resume counts as returning to a running app, and
	 * clears launchTime from the intent.
	 */
	@Override
	public final void onPause() {
		mPausedFromNotification = true;
		getIntent().putExtra("launchTime", -1L);
		super.onPause();
	}

	/**
	 * Replaces the action bar icon and logo with a custom row: the navigation icon, then the city
	 * spinner to its right, vertically centred. The spinner gets the current category id and the
	 * user's city. The container fragment receives onActivityPostCreate if it implements
	 * ActivityLifecycleListener.
	 */
	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar == null) {
			return;
		}
		actionBar.setIcon((android.graphics.drawable.Drawable) null);

		actionBar.setLogo((android.graphics.drawable.Drawable) null);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		RelativeLayout relativeLayout = new RelativeLayout(this);
		relativeLayout.setGravity(Gravity.CENTER_VERTICAL);
		ImageView lannovelLogo = new ImageView(this);
		lannovelLogo.setImageDrawable(getNavigationIcon());
		lannovelLogo.setId(R.id.activityLannovelLogo);
		relativeLayout.addView(lannovelLogo, lp);

		citySpinner = new QCitySpinner(this);
		citySpinner.setId(R.id.activityCitySpinner);
		citySpinner.setSingleLine(true);
		citySpinner.setEllipsize(TextUtils.TruncateAt.END);
		// Text size is set in pixels because getDimension already converts the resource to pixels.
		citySpinner.setTextSize(TypedValue.COMPLEX_UNIT_PX, (getResources().getDimension(R.dimen.generic_18sp)));
		citySpinner.setTextColor(getResources().getColor(2131100618));
		citySpinner.setPadding((int) DisplayUtils.dpToPx(this, 7), 0, 0, 0);
		citySpinner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_menu_arrow_down, 0);
		citySpinner.setPage(CityFilterHelper.PAGE.HOME_PAGE);
		citySpinner.setCatId(String.valueOf(selectedCategoryId));
		// The user's city is shown, and a tap offers the list of cities.
		citySpinner.setCity(this, UserUtils.getCityId());
		citySpinner.loadCity(this);
		RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayoutParams.addRule(RelativeLayout.RIGHT_OF, lannovelLogo.getId());
		linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		relativeLayout.addView(citySpinner, linearLayoutParams);

		actionBar.setCustomView(relativeLayout, new ActionBar.LayoutParams(-2));
		actionBar.setDisplayShowCustomEnabled(true);
		updateActionBar();

		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if(fragment instanceof ActivityLifecycleListener) {
			((ActivityLifecycleListener)fragment).onActivityPostCreate(savedInstanceState);
		}

	}

	/**
	 * Retries the location setup after each resume until it has completed once.
	 */
	@Override
	public final void onPostResume() {
		super.onPostResume();
		if(!locationFlowDone) {
			setupLocationFlow();
		}
	}

	/**
	 * Only a saved name of "JobsHomePageFragment" triggers a switch; other saved fragments are
	 * left to the fragment manager's own restoration.
	 */
	@Override
	public final void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// get the fragment name saved in onSaveInstanceState and restore it here.
		String savedFragmentName = savedInstanceState.getString("fragment");
		if(savedFragmentName != null && savedFragmentName.equals("JobsHomePageFragment")){
			switchFragment(new JobsHomePageFragment());
		}
	}

	/**
	 * Clears stateSaved and createTime, refreshes the user tag, and can queue a background
	 * category load or send the user to forced login. It then cancels notification 21, runs the
	 * popup logic and tracks notification launches. handleDeepLink runs last.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		Intent i = getIntent();
		if (i != null && i.hasExtra("app_source")) {
			TextUtils.isEmpty(i.getStringExtra("app_source"));
		}
		stateSaved = false;
		if(createTime != 0L) {
			System.currentTimeMillis();
			createTime = 0L;
		}

		if (TextUtils.isEmpty(BaseActivity.userTag)) {
			BaseActivity.userTag = UserUtils.getUserTag();
		}

		Context context = LannovelApplication.context;
		String key = "loadcat_in_bg_timestamp";
		String default_value = null;
		// If the corresponding key doesn't exist, getString() returns the default value
		String timestamp = SharedPreferenceManager.getString(context, key, default_value);
		if(TextUtils.isEmpty(timestamp)) {
			timestamp = "0";
		}

		// A missing or empty timestamp becomes "0", so any current time passes and the UI-thread
		// task is queued. A stored value that is not a number makes Long.valueOf throw
		// NumberFormatException.
		if(System.currentTimeMillis() > Long.valueOf (timestamp)) {
			LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(new UiThreadTask(this,6));
		}

		//if login required, check for user preferences
		boolean contAsBgs = SharedPreferenceManager.getBooleanFromPrefs(LannovelApplication.context , "user_preferences", "cont_as_bgs", true);
		boolean force_login = SharedPreferenceManager.getBooleanFromPrefs(LannovelApplication.context, "user_preferences", "prompt_force_pass", false);
		// Forced login applies only when "prompt_force_pass" is true and "cont_as_bgs" is false.
		// The login screen replaces this activity.
		if (force_login && !contAsBgs) {
			Intent bgsLoginIntent = new Intent(activityContext, BGSLoginActivity.class);
			bgsLoginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(bgsLoginIntent);
			finish();
		}

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(21);

		UserUtils.setScreenInfo("1");

		//Show Lannovel bazaar popup logic
		String startPopupStr = SharedPreferenceManager.getStringFromPrefs(
				LannovelApplication.context, "pull_notification_preference", "start_popup", null);
		boolean qb_end_notification = LannovelBazaarUtils.isEndNotification(this);
		boolean isQbModelNewCycle = LannovelBazaarUtils.isNewCycle(this);
		boolean fromNotification = getIntent().getBooleanExtra("fromNotification", false);
		// With a start popup stored, a notification launch shows it unless a new cycle forbids it.
		// Otherwise, in a new cycle with an end notification, the end dialog is shown once, as
		// recorded by "qb_end_dialog_shown".
		if (!TextUtils.isEmpty(startPopupStr)) {
			if (fromNotification && (!isQbModelNewCycle || LannovelBazaarUtils.canShowPopup(this))) {
				Generic_Popup_Util.dispGenericNotification(this, handler, startPopupStr);
			} else if (isQbModelNewCycle && qb_end_notification) {
				boolean qb_end_shown = SharedPreferenceManager.getBooleanFromPrefs(this, "qb_preference", "qb_end_dialog_shown", false);
				if (LannovelBazaarUtils.isEndNotification(this) && !qb_end_shown) {
					LannovelBazaarUtils.getEndDialog(this).show();
					SharedPreferenceManager.putBooleanInPrefs(this, "qb_preference", "qb_end_dialog_shown", true);
				}
			}
		}


		startPopupStr = SharedPreferenceManager.getStringFromPrefs(LannovelApplication.context
				, "pull_notification_preference", "start_popup", null);
		isQbModelNewCycle = LannovelBazaarUtils.isNewCycle(this);
		fromNotification = getIntent().getBooleanExtra("fromNotification", false);

		// Records a notification launch source, and tracks the homepage screen only if this
		// instance had been paused before.
		if(fromNotification){
			trackLaunchSource(HomePageEntrySource.NOTIFICATION);
			if(mPausedFromNotification){ //if app was running before receiving notification
				GATracker.trackScreen(GATracker.CODE.LANNOVEL_HOMEPAGE.toString());
			}
			mPausedFromNotification = false;
		}
		if (!TextUtils.isEmpty(startPopupStr) && fromNotification) {
			if(!isQbModelNewCycle || LannovelBazaarUtils.canShowPopup(this)) {
				Generic_Popup_Util.dispGenericNotification(this, handler, startPopupStr);
			}
		}

		handleDeepLink();
	}

	/**
	 * Sets stateSaved so later fragment switches are skipped. It saves the simple class name of
	 * the first fragment in the manager's list, which onRestoreInstanceState compares by name, and
	 * copies the intent flags and the fragment count.
	 */
	@Override
	public final void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		stateSaved = true;
		// save the class name of the first fragment of the fragment manager

		Fragment frag = getSupportFragmentManager().getFragments().isEmpty() ? null : getSupportFragmentManager().getFragments().get(0);
		if(frag != null){
			outState.putString("fragment", frag.getClass().getSimpleName());
		}

		outState.putBoolean("rate_us_shown", getIntent().getBooleanExtra("rate_us_shown", false));
		outState.putBoolean("login_shown", getIntent().getBooleanExtra("login_shown", false));
		outState.putInt("numHpFragmentsDisplayed", hpFragmentCount);

	}

	/**
	 * Registers the city change receiver for "home_city_changed". Only senders holding the custom
	 * permission can reach it, and it is not exported. onStop removes the registration.
	 */
	@Override
	public final void onStart() {
		super.onStart();
		setPageName("homepage");
		updateActionBar();
		if(cityChangeReceiver == null) {
			cityChangeReceiver = new CityChangeReceiver(this,23);
		}
		ContextCompat.registerReceiver(this, cityChangeReceiver, new IntentFilter("home_city_changed"),
				"com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);

	}

	@Override
	public final void onStop() {
		super.onStop();
		if(cityChangeReceiver != null) {
			unregisterReceiver(cityChangeReceiver);
		}
	}

	/**
	 * Opens the chat list with "from" set to "home_page"; SINGLE_TOP reuses an instance already on
	 * top.
	 */
	public void openMyChat(View view) {
		ChatHelper.getInstance();
		Intent intent = new Intent(this, MyChatsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (!TextUtils.isEmpty("home_page")) {
			intent.putExtra("from", "home_page");
		}
		startActivity(intent);
	}

	public void openLannovelX(View view) {
		LannovelXHelper.openCertifiedPage(HomePageActivity_new.this);
	}

	/**
	 * Records the id and passes it to the city spinner. Ids below 1 return to the home page, and
	 * nothing changes if it is already shown. The rest map to fixed fragments. Examples: 60 and 71
	 * open the cars page; 149 and 269 open the mobile page; an unmatched id such as 99 opens
	 * CategoryPageFragment with arg_category_id 99, cast to int.
	 */
	@Override
	public final void openCategory(long categoryId, HomePageTabs catTab) {
		selectedCategoryId = categoryId;
		if (citySpinner != null) {
			citySpinner.setCatId(String.valueOf(categoryId));
		}
		if (categoryId < 1L) {
			// Get current fragment
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
			if (fragment != null && !(fragment instanceof HomePageFragment)) {
				switchFragment(HomePageFragment.newInstance());
			}
			return;
		}

		if (categoryId == 60L || categoryId == 71L) {
			GATracker.updateDimension(2, "Cars & Bikes");
			GATracker.updateDimension(3, Category.getCategoryNameByGid(this, Long.parseLong("71")));
			GATracker.trackEventWithValue(0L, "lannovelCars & Bikes", "lannovelCars & Bikes_categories", "_tile_click");
			Uri uri;

			// For the cars page, the static screenType comes from the last path segment of the
			// intent data, or is "" when the intent has no data.
			if ((getIntent() != null) && (getIntent().getData() != null)) {
				uri = getIntent().getData();
				String category = uri.getLastPathSegment();

				Fragment carsHomeFragment = new CarsHomescreenNew();
				Bundle b = new Bundle();
				b.putBoolean("from", true);
				carsHomeFragment.setArguments(b);
				CarsHomescreenNew.screenType = category;
				Fragment newCarsHomeFragment = carsHomeFragment;
				switchFragment(newCarsHomeFragment);
			} else {

				Fragment carsHomeFragment = new CarsHomescreenNew();
				Bundle b = new Bundle();
				b.putBoolean("from", true);
				carsHomeFragment.setArguments(b);
				CarsHomescreenNew.screenType = "";
				Fragment newCarsHomeFragment = carsHomeFragment;

				switchFragment(newCarsHomeFragment);
			}
		} else if (categoryId == 72L) {
			Fragment carsHomeFragment = new BikesHomescreenNew();
			Bundle b = new Bundle();
			b.putBoolean("from", true);
			carsHomeFragment.setArguments(b);
			Fragment newCarsHomeFragment = carsHomeFragment;
			switchFragment(newCarsHomeFragment);
		} else if (categoryId == 93L) {
			// The jobs category shows the recruiter page only for the JOBS_RECRUITER tab.
			if( catTab != null && catTab == HomePageTabs.JOBS_RECRUITER) {
				switchFragment(new RecruiterLandingPageFragment());
			}else {
				switchFragment(new JobsHomePageFragment());
			}
		} else if (categoryId == 20L) {
			Fragment carsHomeFragment = new REHomePageFragment();
			Bundle b = new Bundle();
			b.putBoolean("from", true);
			carsHomeFragment.setArguments(b);
			Fragment newCarsHomeFragment = carsHomeFragment;
			switchFragment(newCarsHomeFragment);
		} else if (categoryId == 123L) {
			GATracker.updateDimension(2, Category.getCategoryNameByGid(LannovelApplication.context, categoryId));
			switchFragment(new ServicesHomeV3Fragment());
		} else if (categoryId == 269L || categoryId == 149L) {
			switchFragment(new MobileHomePageFragment());
		} else if (categoryId == 270L) {
			switchFragment(new AppListingFragment());
		} else if (categoryId == 247L) {
			switchFragment(new ElectronicsHomePageFragment());
		} else if (categoryId == 40L) {
			switchFragment(new LifeStyleHomePageFragment());
		} else if (categoryId == 56L) {
			switchFragment(new FurnitureDecoreHomePageFragment());
		} else if (categoryId == 194L) {
			switchFragment(new EducationHomeFragment());
		} else if (categoryId == 179L) {
			Bundle b = new Bundle();
			b.putInt("arg_category_id", 179);
			Fragment categoryPageFragment = new EntertainmentFragment();
			categoryPageFragment.setArguments(b);
			switchFragment(categoryPageFragment);
		} else {
			Bundle b = new Bundle();
			b.putInt("arg_category_id", (int) categoryId);
			CategoryPageFragment subCategoryPageFragment = new CategoryPageFragment();
			subCategoryPageFragment.setArguments(b);
			switchFragment(subCategoryPageFragment);
		}

	}

	/**
	 * Does nothing while stateSaved is true. Otherwise it stamps launchTime into the fragment's
	 * arguments, creating them if absent, and replaces the container content under the fragment's
	 * simple class name as tag. commit is asynchronous. Non-home pages show the tab layout with
	 * elevation 4; the home page hides it, sets elevation 0 and calls onHomePageShown.
	 */
	public final void switchFragment(final Fragment fragment) {
		if(stateSaved){
			return;
		}
		Bundle bundle = fragment.getArguments();
		if (bundle == null) {
			fragment.setArguments(new Bundle());
		}
		fragment.getArguments().putLong("launchTime", System.currentTimeMillis());

		boolean isHomePageFragment = fragment instanceof HomePageFragment;
		if(!isHomePageFragment) {
			getIntent().putExtra("launchTime", -1L);
			if(findViewById(R.id.tabLayout) != null) {
				findViewById(R.id.tabLayout).setVisibility(View.VISIBLE);
			}
			if (getSupportActionBar() != null) {
				getSupportActionBar().setElevation(4);
			}
		}

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.container, fragment, fragment.getClass().getSimpleName());
		transaction.commit();
		// Counted once per committed switch; the interstitial manager may then show an ad for the
		// new fragment.
		hpFragmentCount += 1;
		InterstitialAdsManager.instance.maybeShowInterstitial(this, fragment);

		if (isHomePageFragment) {
			onHomePageShown();
			if(findViewById(R.id.tabLayout) != null) {
				findViewById(R.id.tabLayout).setVisibility(View.GONE);
			}
			if (getSupportActionBar() != null) {
				getSupportActionBar().setElevation(0);
			}
		}
	}

	/**
	 * Case-insensitive. Null, empty, "home" and unrecognised names all give HOME. Example:
	 * "NewCars" and "cars&bikes" both give CARS, and "recruiter" gives JOBS_RECRUITER.
	 */
	public static HomePageTabs parseTabFromName(String name){
		//Utility function for converting a string name to the enum
		HomePageTabs resultTab = HomePageTabs.HOME;
		if(!TextUtils.isEmpty(name) && !"home".equalsIgnoreCase(name)) {
			if ("cars&bikes".equalsIgnoreCase(name) || "newcars".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.CARS;
			} else if ("bikes".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.BIKES;
			} else if ("mobiles&tablets".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.MOBILE_TABLETS;
			} else if ("electronics&appliances".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.ELECTRONICS;
			} else if ("realestate".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.REAL_ESTATE;
			} else if("home&lifestyle".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.HOME_LIFESTYLE;
			} else if("jobs".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.JOBS;
			} else if("services".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.SERVICES;
			} else if("entertainment".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.ENTERTAINMENT;
			} else if("education".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.EDUCATION;
			} else if("pets&petcare".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.PETS;
			} else if("community".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.COMMUNITY_EVENTS;
			} else if("events".equalsIgnoreCase(name)) {
				resultTab = HomePageTabs.EVENTS;
			} else if("matrimonial".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.MATRIMONIAL;
			} else if("applistings".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.APP_LIST;
			} else if("furniture".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.FURNITURE;
			} else if("recruiter".equalsIgnoreCase(name)){
				resultTab = HomePageTabs.JOBS_RECRUITER;
			}
		}
		return resultTab;
	}

	/**
	 * Acts only on drawer item id 2, and only when a page other than the home page fills the
	 * container. It then returns -1 to a waiting caller and finishes, or switches to the home
	 * page.
	 */
	@Override
	public final void onNavDrawerItemSelected(BaseDrawerActivity.NavDrawerItem item) {
		boolean home = item.id == 2;
		if (home) {
			selectedCategoryId = -1;
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
			if (fragment != null && !(fragment instanceof HomePageFragment)) {
				if(Utils.shouldReturnToCaller(this)) {
					Intent intent = new Intent();
					intent.putExtra("categoryId", selectedCategoryId);
					setResult(RESULT_OK, intent);
					finish();
				}else{
					switchFragment(HomePageFragment.newInstance());
				}
			}
		}
	}

	@Override
	public final void trackMenuLaunch() {
		// GA Events
		GATracker.trackEvent("lannovel", "lannovel_menu", GATracker.CODE.LAUNCH.toString());
	}

	/**
	 * Acts only on VIEW intents with data. The source is recorded as a deep link unless
	 * launchParams already has "from". The data is cleared after use, so the repeated call from
	 * onResume does not reopen the page. A pending referral link is consumed separately.
	 */
	public final void handleDeepLink() {
		Intent intent = getIntent();
		boolean validDeepLink = (intent != null && intent.getAction() != null
				&& intent.getAction().equals("android.intent.action.VIEW")
				&& intent.getData() != null);
		if(validDeepLink){
			if(TextUtils.isEmpty(launchParams.getString("from"))){
				trackLaunchSource(HomePageEntrySource.DEEPLINK);
			}
			String link = intent.getData().getPath();
			if(link.contains("/verifyEmail")){ // deeplink from email verification
				// The token is everything after the first "=" in the full data string. Example:
				// data ending in "?t=abc" gives "abc"; with no "=", indexOf returns -1 and the
				// whole string is taken.
				String dataString = intent.getDataString();
				String tokenString = dataString.substring(dataString.indexOf("=")+1);
				LannovelAuthenticationProviderv2.INSTANCE.performLoginForDeeplink(this,tokenString);
				GATracker.trackScreen("verification_email");
			}else {
				String lastPathSegment = intent.getData().getLastPathSegment();
				HomePageTabs tabToOpen = parseTabFromName(lastPathSegment);
				boolean isDeeplinkAppLaunch = getIntent().getBooleanExtra("deepLinkFiredFromApp",false);
				boolean isDeeplinkAppLaunchAfterSplash = getIntent().getBooleanExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch",false);
				// Dimension 22 is set only for non-home tabs opened by a deep link fired from
				// inside the app, and not for one fired after the splash screen.
				if(tabToOpen != HomePageTabs.HOME && isDeeplinkAppLaunch && !isDeeplinkAppLaunchAfterSplash) {
					GATracker.updateDimension(22, "cathp_" + lastPathSegment);
				}
				HomePageTabs recruiterTab = tabToOpen == HomePageTabs.JOBS_RECRUITER ? tabToOpen : null;
				openCategory(tabToOpen.mId, recruiterTab);
			}
			// opens the escrow cash balance page
			if(link.contains("/Escrow/MyOffers/cashbalance")){
				boolean fromNotification = intent.getBooleanExtra("fromNotification", false);
				String from = fromNotification?"fromNotification":"home";
				EscrowHelper.openWallet(this,from);
			}
			//reset the deeplink data after being used
			intent.setData(null);
		}

		// handle referral link
		if(!TextUtils.isEmpty(ReferralReceiver.referralLink)){
			// The referral link is cleared before startActivity so it is used once; any failure to
			// start the activity is printed and ignored.
			try {
				Intent intent1 = new Intent(Intent.ACTION_VIEW);
				intent1.setData(Uri.parse(ReferralReceiver.referralLink));
				ReferralReceiver.referralLink = null;
				startActivity(intent1);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}


	/**
	 * Only the CARS key changes anything. It needs Integer entries under "color" and
	 * "statusBarColor"; a missing entry fails on unboxing.
	 */
	@Override
	public final void applyActionBarStyle(ActionBarKey key, HashMap attributes) {
		if (key == ActionBarKey.CARS) {
			if (getSupportActionBar() != null) {
				getSupportActionBar().setBackgroundDrawable(new ColorDrawable((Integer) attributes.get("color")));
			}
			getWindow().setStatusBarColor((Integer) attributes.get("statusBarColor"));
		}
	}

	/**
	 * switchFragment tags fragments by simple class name, so this finds the home page when it was
	 * added that way, and flattens the action bar for it.
	 */
	@Override
	public final void resetActionBarElevation() {
		if (getSupportFragmentManager().findFragmentByTag("HomePageFragment") != null){
            if (getSupportActionBar() != null) {
                getSupportActionBar().setElevation(0);
            }
        }
	}

	@Override
	public final void onLocationUpdate(Location loc, boolean cache) {
	}

	@Override
	public final void onError(Exception e) {
		showTutorialTooltip();
	}

	/**
	 * A grid item with a deeplink and no category id opens the link. Otherwise a non-empty
	 * subcategory id wins over the category id. Example: catId "20" with an empty subcatId opens
	 * 20, the real estate page; both empty makes parseLong throw NumberFormatException.
	 */
	@Override
	public final void onGridItemClick(HomePageGridResponse.Grid gridItem) {
		
		if(TextUtils.isEmpty(gridItem.getCatId()) && !TextUtils.isEmpty(gridItem.getDeeplink())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(gridItem.getDeeplink()));
			startActivity(intent);			
		} else {
			long tabId = !TextUtils.isEmpty(gridItem.getSubcatId()) ? Long.valueOf(gridItem.getSubcatId()) : Long.parseLong(gridItem.getCatId());
			openCategory(tabId, null);
		}
	}

	/**
	 * applyActionBarStyle acts on CARS only.
	 */
	public enum ActionBarKey {
		CARS,
		HORIZONTAL
	}

	/**
	 * Registered in activityResultCallbacks; called for every result, whatever its request code.
	 */
	public interface OnActivityResultCallback {
		void onResult(int requestCode, int resultCode, Intent data);
	}
}
