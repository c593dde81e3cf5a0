/*
 * Runs the personalized home page. It swaps fragments inside one container and turns deep links,
 * notification extras, grid taps and drawer taps into category openings. It also keeps the action
 * bar title in step with the user's stored city. Category ids of 1 or more start
 * HomePageActivity_new for a result, and lower ids bring back PersonalizedHomePageFragment.
 * Location, city and locality fetcher fragments are attached once per instance, guarded by
 * autoDetectDone. A receiver registered in onStart and removed in onStop decides whether a home
 * refresh runs now or waits for onResume through pendingRefresh. stateSaved blocks fragment
 * switches between onSaveInstanceState and the next onResume or onNewIntent.
 */
package com.lannovel.homepage.personalizedhp;

import listeners.ActionMenuClickListener;

import tasks.CacheLoadRunnable;

import callbacks.DraftDeleteCallback;

import handlers.TooltipHandler;

import pager.ComponentPagerAdapter;
import homepage.HomeClickListener;


import android.app.Activity;
import android.app.LoaderManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.lannovel.LannovelApplication;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.HomescreenActionBar;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.activities.MyChatsActivity;
import com.lannovel.chat.view.ChatAndMyOfferCountView;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.homepage.LannovelXAssuredVideoFragment;
import com.lannovel.events.Event;
import com.lannovel.google.now.GAuthCodeHelper;
import com.lannovel.homepage.helper.ActionViewPostRunnable;
import com.lannovel.homepage.helper.CategoryClickListener;
import com.lannovel.homepage.helper.CityFinder;
import com.lannovel.homepage.helper.HomeDrawerActivity;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.helper.LocalityAndStateFetcher;
import com.lannovel.homepage.helper.LannovelThreadPools;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.homepage.helper.quikractivities.HomePageMyActivitiesPopupHandler;
import com.lannovel.homepage.personalizedhp.components.LoadComponentsFragment;
import com.lannovel.jobs.ui.fragments.JobsHomePageFragment;
import com.lannovel.monetize.InterstitialAdsManager;
import com.lannovel.old.BGSLoginActivity;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ReferralReceiver;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Generic_Popup_Util;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.utils.ServicesManager;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.assured.Fragments.AssuredFragment;
import com.lannovel.ui.IdentifierClickListener;
import com.lannovel.ui.widget.SlidingTabLayout;
import com.lannovel.ui.widget.drawer.BaseToggleDrawable;
import com.lannovel.ui.widget.drawer.BitmapToggle;
import com.lannovel.ui.widget.toast.ToastCompat;
import com.lannovel.utils.InAppUpdateUtils;
import com.lannovel.utils.LocationFetcherFragment;
import com.lannovel.utils.LannovelBazaarUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PersonalizedHomePageActivity extends HomeDrawerActivity implements SlidingTabLayout.OnTabClickListener, CategoryClickListener, HomescreenActionBar, LocationFetcherFragment.LocationConsumerCallback
{
    public static final int DEFAULT_INDEX;
    /**
     * Set to the creation time in onCreate and reset to 0 on the first onResume after it.
     */
    public long createdTime = 0;
    public SimpleTooltip tooltip;
    public HomeClickListener clickListener = null;
    /**
     * Category last opened. onBackPressed and onNavDrawerItemSelected reset it to -1 when they
     * return to the home fragment, and a RESULT_OK from request 110 may overwrite it.
     */
    public long selectedCategoryId = -1;
    /**
     * Time of the last back press that showed the exit toast. A second press within 3000 ms of it
     * exits, and closing the drawer resets it to 0.
     */
    public long lastBackPressTime;
    public View tooltipAnchorView;
    /**
     * Set true by initLocationFetchers, so onPostResume sets up the fetchers only if onCreate did
     * not already do so.
     */
    public Boolean autoDetectDone = false;
    /**
     * Raised in onPause and read in onResume, where a notification launch tracks the home screen
     * view only after a pause, then clears it.
     */
    public boolean pausedFlag;
    /**
     * Counts every committed switchFragment call. It survives recreation as
     * "numHpFragmentsDisplayed" in the saved state.
     */
    public int hpFragmentCount = 0;
    /**
     * Holds the city id from UserUtils.getCityId() that onResume last passed to refreshComponents,
     * not a user id. It starts at 0, so the first resume with any other city id refreshes.
     */
    public long lastUserId;
    /**
     * Every callback here gets every result reaching onActivityResult, in insertion order.
     */
    public final ArrayList<HomePageActivity_new.OnActivityResultCallback> activityResultCallbacks = new ArrayList<>();
    /**
     * True from onSaveInstanceState until onResume or onNewIntent clears it; while true,
     * switchFragment does nothing.
     */
    public boolean stateSaved;
    /**
     * Created lazily in onStart and reused across start/stop cycles. It is registered on each
     * start and unregistered on each stop.
     */
    public IdentifierClickListener homeCityReceiver;
    public boolean receiverRegistered;
    /**
     * Set by onHomeRefresh while the receiver is unregistered. onResume then refreshes components
     * once and clears it.
     */
    public boolean pendingRefresh;
    /**
     * Holds the tooltip shown by showTutorialTooltip and gets its delayed messages 1 and 2.
     * onDestroy drops any messages still pending.
     */
    public final TooltipHandler tooltipHandler = new TooltipHandler();

    /**
     * Removes the action bar shadow only while a fragment tagged "PersonalizedHomePageFragment"
     * exists. switchFragment tags each fragment with its simple class name, so this matches a home
     * fragment it added.
     */
    @Override
    public final void clearActionBarElevation()
    {
        if(getSupportFragmentManager().findFragmentByTag("PersonalizedHomePageFragment") == null || getSupportActionBar() == null)
            return;

        getSupportActionBar().setElevation(0.0f);
    }

    /**
     * Records the category, then either stays in this activity or hands off to
     * HomePageActivity_new. For example, cat 60 with a null tab starts it with fId=60 and no
     * fTabName, under request code 110, which onActivityResult checks.
     */
    @Override
    public final void openCategory(long cat, HomePageTabs tab)
    {
        selectedCategoryId = cat;
        // Ids below 1 mean the home page. The home fragment is re-created only when the container
        // holds some other fragment, so a repeat call leaves the current home fragment alone.
        if (cat < 1L)
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(2131298388);
            if (!(fragment instanceof PersonalizedHomePageFragment)) {
                switchFragment(PersonalizedHomePageFragment.newInstance());
            }
            return;
        }
        Intent intent = new Intent(this, HomePageActivity_new.class);
        intent.putExtra("fId", cat);
        if (tab != null) {
            intent.putExtra("fTabName", tab.toString());
        }
        startActivityForResult(intent, 110);
    }


    /**
     * Replaces the chat menu item with a custom action view. One HomePageMyActivitiesPopupHandler
     * serves as both the click target, through ActionMenuClickListener, and the listener for the
     * chat and offer counts.
     */
    @Override
    public final void setupChatMenuItem(Menu menu)
    {
        final MenuItem item = menu.findItem(2131299151);
        item.setActionView(2131493950);
        item.setVisible(true);
        HomePageMyActivitiesPopupHandler popupHandler = new HomePageMyActivitiesPopupHandler();
        View actionView = item.getActionView();
        actionView.setOnClickListener(new ActionMenuClickListener(9, this, popupHandler));
        ChatAndMyOfferCountView chatAndMyOfferCountView = (ChatAndMyOfferCountView)actionView.findViewById(2131297188);
        LoaderManager loaderManager = getLoaderManager();
        // The count view is given the same loader id 201 that is passed to initLoader, and it is
        // also the loader's callbacks object.
        chatAndMyOfferCountView.loaderId = 201;
        loaderManager.initLoader(201, null, chatAndMyOfferCountView);
        chatAndMyOfferCountView.setChatAndMyOfferCountListener(popupHandler);
        // The hint runnable is posted to the action view, so it runs on the UI thread after the
        // view is attached. This happens only when the inherited showChatMenuHint is true.
        if (showChatMenuHint)
            actionView.post(new ActionViewPostRunnable(this, actionView));
    }

    /**
     * Handles a VIEW intent that carries data. An email verification path logs in with the text
     * after the first '='. Any other path opens the category that its last segment names. An
     * escrow wallet path also opens the wallet. The data is then cleared, and any referral deep
     * link still pending is started once.
     */
    public final void handleDeepLinkIntent()
    {
        Intent intent = getIntent();
        if(intent != null && intent.getAction() != null && intent.getAction().equals("android.intent.action.VIEW") && intent.getData() != null) {
            // trackOpenSource(DEEPLINK) writes "from" into launchParams, so this tracks a deep
            // link open at most once while launchParams keeps that value.
            if(TextUtils.isEmpty(launchParams.getString("from")))
                trackOpenSource(OpenSource.DEEPLINK);

            if(intent.getData().getPath().contains("/verifyEmail")) {
                String s = intent.getDataString();
                // For a data string ending "verifyEmail?code=abc" this yields "abc". With no '='
                // at all, indexOf gives -1, the substring starts at 0, and the whole string is
                // passed on.
                s = s.substring(s.indexOf("=") + 1);
                LannovelAuthenticationProviderv2.INSTANCE.performLoginForDeeplink(this, s);
                GATracker.trackScreenView("verification_email");
            } else {
                String lastSegment = intent.getData().getLastPathSegment();
                HomePageTabs tab;
                // Segments are matched ignoring case. "Bikes" gives BIKES, while an empty, null or
                // unlisted segment falls back to HOME.
                if(TextUtils.isEmpty(lastSegment) || "home".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.HOME;
                else if("cars&bikes".equalsIgnoreCase(lastSegment) || "newcars".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.CARS;
                else if("bikes".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.BIKES;
                else if("mobiles&tablets".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.MOBILE_TABLETS;
                else if("electronics&appliances".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.ELECTRONICS;
                else if("realestate".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.REAL_ESTATE;
                else if("home&lifestyle".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.HOME_LIFESTYLE;
                else if("jobs".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.JOBS;
                else if("services".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.SERVICES;
                else if("entertainment".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.ENTERTAINMENT;
                else if("education".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.EDUCATION;
                else if("pets&petcare".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.PETS;
                else if("community".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.COMMUNITY_EVENTS;
                else if("events".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.EVENTS;
                else if("matrimonial".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.MATRIMONIAL;
                else if("applistings".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.APP_LIST;
                else if("furniture".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.FURNITURE;
                else if("recruiter".equalsIgnoreCase(lastSegment))
                    tab = HomePageTabs.JOBS_RECRUITER;
                else
                    tab = HomePageTabs.HOME;

                boolean firedFromApp = getIntent().getBooleanExtra("deepLinkFiredFromApp", false);
                boolean firedAfterLaunch = getIntent().getBooleanExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch", false);
                // Dimension 22 records the category only for a non-home link fired from inside the
                // app and not flagged as fired after launch.
                if(tab != HomePageTabs.HOME && firedFromApp && !firedAfterLaunch)
                    GATracker.setCustomDimension(22, "cathp_" + lastSegment);
                // Only JOBS_RECRUITER passes its tab, so only that link adds fTabName; every other
                // tab opens by id alone.
                openCategory(tab.mId, tab != HomePageTabs.JOBS_RECRUITER ? null : tab);
            }
            // This check runs after the tab mapping above, not instead of it. A
            // ".../Escrow/MyOffers/cashbalance" path first maps "cashbalance" to HOME, then opens
            // the wallet.
            if(intent.getData().getPath().contains("/Escrow/MyOffers/cashbalance"))
            {
                String str = "home";
                boolean flag = intent.getBooleanExtra("fromNotification", false);
                if(flag)
                    str = "fromNotification";

                EscrowHelper.openWallet(this, str);
            }

            // Clearing the data makes later calls from onResume skip this block, so one link is
            // handled once.
            intent.setData(null);
        }

        if(!TextUtils.isEmpty(ReferralReceiver.pendingDeeplink))
        {
            try
            {
                Intent intent1;
                Uri uri;
                intent1 = new Intent("android.intent.action.VIEW");
                uri = Uri.parse(ReferralReceiver.pendingDeeplink);
                intent1.setData(uri);
                // Cleared before startActivity, so a launch that throws is caught below and not
                // retried on the next call.
                ReferralReceiver.pendingDeeplink = null;
                startActivity(intent1);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds any missing fetcher fragments in one transaction, by tag, so restored instances are not
     * duplicated. On the very first run it posts the city and locality detect events. It then
     * registers this activity as a location callback, which onDestroy removes.
     */
    public final void initLocationFetchers()
    {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

            // The location fetcher is added unless one was restored. The city and locality fetchers
            // join only when no city id (below 1) or no locality id (-1) is stored.
            if(fragmentManager.findFragmentByTag("LocationFetcherFragment") == null)
                transaction.add(new LocationFetcherFragment(), "LocationFetcherFragment");
            long id = UserUtils.getCityId();
            if(id < 1L && fragmentManager.findFragmentByTag("CityFinder") == null)
                transaction.add(new CityFinder(), "CityFinder");

            id = SharedPreferenceManager.getFileLong(-1L, LannovelApplication.context, "permanent_user_utils_prefs", "locality_id");
            if(id == -1L && fragmentManager.findFragmentByTag("LocalityAndStateFetcher") == null)
                transaction.add(new LocalityAndStateFetcher(), "LocalityAndStateFetcher");

        // commitNowAllowingStateLoss applies the transaction at once and does not throw if state
        // has already been saved.
        transaction.commitNowAllowingStateLoss();
        // The preference makes the detect events fire only once per install, not on every
        // creation.
        if(!SharedPreferenceManager.getBoolean(this, "auto_detect_city_popup_shown", false))
        {
            EventBus.getDefault().post(new Event("event_detect_city"));
            EventBus.getDefault().post(new Event("event_detect_locality"));
            SharedPreferenceManager.putBoolean(this, "auto_detect_city_popup_shown", true);
        }

        autoDetectDone = true;
        LocationFetcherFragment fragment = LocationFetcherFragment.findOrCreate(this);
        fragment.addCallback(this);
    }

    /**
     * Permission denial, a settings requirement and a fetch error all end in the one-time tutorial
     * tooltip.
     */
    @Override
    public final void onPermissionDenied()
    {
        showTutorialTooltip();
    }

    /**
     * Acts only when the intent has both "fromNotification" and "show_postad_draft_delete" set. It
     * cancels the notification whose id came in the extras (0 if absent), then shows the draft
     * delete dialog with tracking events around it.
     */
    public final void showPostAdDraftDeletePopup()
    {
        Intent intent = getIntent();
        boolean flag = false;
        boolean flag_fromNotification = intent.getBooleanExtra("fromNotification", false);
        if (flag_fromNotification) {
            flag = getIntent().getBooleanExtra("show_postad_draft_delete", false);
        }
        if(flag_fromNotification && flag)
        {
              NotificationManager notificationmanager;
              int i;
              notificationmanager = (NotificationManager)LannovelApplication.context.getSystemService(Context.NOTIFICATION_SERVICE);
              i = getIntent().getIntExtra("notification_id", 0);
              notificationmanager.cancel(i);
              GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_click_stop_reminder");
              DraftDeleteCallback ondraftDeleteCallback = new DraftDeleteCallback(2);
              DialogRepo.showDeleteDraftDialog(this, ondraftDeleteCallback, Boolean.TRUE);
              GATracker.trackEvent("lannovel", "lannovel_gcmnotif", "_postad_confirmation_popup_display");
        }
    }

    /**
     * Replaces the container's fragment, stamping "launchTime" into its arguments. The fragment is
     * tagged with its simple class name, which clearActionBarElevation and onSaveInstanceState
     * rely on. Home and non-home fragments toggle view 2131301589 and the action bar elevation in
     * opposite ways. commit() is asynchronous, so the new fragment is not yet attached when this
     * returns.
     */
    public final void switchFragment(Fragment fragment)
    {
        boolean flag;
        // A commit after onSaveInstanceState would throw IllegalStateException, so switching is
        // skipped while state is saved.
        if(stateSaved)
            return;
        if(fragment.getArguments() == null)
            fragment.setArguments(new Bundle());
        fragment.getArguments().putLong("launchTime", System.currentTimeMillis());
        flag = fragment instanceof PersonalizedHomePageFragment;
        if(!flag) {
            // Leaving the home page marks the intent's launchTime as -1, the same value onCreate,
            // onPause and onNewIntent paths use.
            getIntent().putExtra("launchTime", -1L);
            if(findViewById(2131301589) != null)
                findViewById(2131301589).setVisibility(View.VISIBLE);
            if(getSupportActionBar() != null)
                getSupportActionBar().setElevation(4F);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction1 = fragmentManager.beginTransaction();
        transaction1.replace(2131298388, fragment, fragment.getClass().getSimpleName());
        transaction1.commit();
        hpFragmentCount++;
        // Runs after every switch, home or not, just after the counter is raised.
        InterstitialAdsManager.instance.maybeShowInterstitial(this, fragment);
        if(flag)
        {
            onHomePageShown();
            if(findViewById(2131301589) != null)
                findViewById(2131301589).setVisibility(View.GONE);
            if(getSupportActionBar() != null)
                getSupportActionBar().setElevation(0.0F);
        }
    }

    /**
     * Shows the tutorial tooltip once per install. If "show_tutorial" is already false, it only
     * sets "show_tooltip" false. Otherwise it builds a tooltip anchored on tooltipAnchorView,
     * hands it to tooltipHandler with messages at 4000 and 5000 ms, and clears "show_tutorial".
     * That cleared flag also lets later fresh launches start the location fetchers from onCreate.
     */
    public final void showTutorialTooltip()
    {
        if(!SharedPreferenceManager.getBoolean(this, "show_tutorial", true))
        {
            SharedPreferenceManager.putBoolean(this, "show_tooltip", false);
            return;
        }
        SimpleTooltip.Builder builder = new SimpleTooltip.Builder(this);
        builder.anchorView = tooltipAnchorView;
        builder.contentView(2131493055, 2131296719);
        builder.text(2131757439);
        builder.animated = true;
        builder.animationDuration = 500L;
        builder.maxWidth(2131165809);
        builder.backgroundDrawable(2131231837);
        builder.transparentOverlay();
        builder.arrowDirection = 3;
        builder.gravity = 48;
        builder.dismissOnOutsideTouch = true;
        tooltip = builder.build();
        tooltip.show();
        // The handler needs the tooltip before its delayed messages arrive, so it is set right
        // after show().
        tooltipHandler.tooltip = tooltip;
        tooltipHandler.sendEmptyMessageDelayed(1, 4000L);
        tooltipHandler.sendEmptyMessageDelayed(2, 5000L);
        SharedPreferenceManager.putBoolean(this, "show_tutorial", false);
    }

    @Override
    public final void onSettingsRequired()  {
        showTutorialTooltip();
    }

    /**
     * A non-empty city is inserted into the formatted title string. A null or empty city shows the
     * fallback title instead.
     */
    public final void setActionBarTitle(String title)
    {
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null)
            if(!TextUtils.isEmpty(title))
                actionbar.setTitle(String.format(getResources().getString(2131756519), new Object[] {
                title
            }));
            else
                actionbar.setTitle(LannovelApplication.context.getResources().getString(2131758666));
    }

    /**
     * Sets analytics dimension 5 from the intent's "from" extra and does nothing when the intent
     * has no extras. The switch uses ordinal(), so the cases 0, 1 and 2 rely on the declaration
     * order LAUNCH, NOTIFICATION, DEEPLINK. LAUNCH writes "from" or "hp_unknown" whether "from" is
     * set or not.
     */
    public final void trackOpenSource(OpenSource open_source)
    {
        android.os.Bundle bundle = getIntent().getExtras();
        if(bundle != null)
        {
            String s = bundle.getString("from");
            switch (open_source.ordinal()){

                case 0:
                    if(!TextUtils.isEmpty(s))
                    {
                        GATracker.setCustomDimension(5, s);
                        return;
                    } else
                    {
                        GATracker.setCustomDimension(5, "hp_unknown");
                        return;
                    }

                case 1:
                    // NOTIFICATION and DEEPLINK act only when "from" is empty. They also record
                    // the source in launchParams, which handleDeepLinkIntent checks before
                    // tracking.
                    if(TextUtils.isEmpty(s))
                    {
                        launchParams.putString("from", "notification");
                        GATracker.setCustomDimension(5, "notification");
                        return;
                    }
                    break;

                case 2:
                    if(TextUtils.isEmpty(s))
                    {
                        launchParams.putString("from", "deeplink");
                        GATracker.setCustomDimension(5, "deeplink");
                        return;
                    }
                    break;
            }
        }
    }

    /**
     * An added AssuredFragment is refreshed alone. Otherwise a home fragment in the container gets
     * the city text, and each of its created component pages is given userId and reloads.
     */
    public final void refreshComponents(long userId, String city)
    {
        setActionBarTitle(city);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AssuredFragment");
        if(fragment instanceof AssuredFragment && fragment.isAdded()) {
            ((AssuredFragment) fragment).refresh(true);
        } else {
            Fragment fragment_psl = getSupportFragmentManager().findFragmentById(2131298388);
            if(fragment_psl instanceof PersonalizedHomePageFragment) {
                PersonalizedHomePageFragment fragment_psl_p;
                fragment_psl_p = (PersonalizedHomePageFragment)fragment_psl;
                fragment_psl_p.setLocationText(city);
                PagerAdapter adapter = fragment_psl_p.viewPager.getAdapter();
                if(adapter instanceof ComponentPagerAdapter) {
                    ComponentPagerAdapter componentPagerAdapter;
                    componentPagerAdapter = ((ComponentPagerAdapter) adapter);
                    int s = componentPagerAdapter.pages.size();
                    // Loops over pages.size() but reads the fragments array, so the array must be
                    // at least as long as the item list. Pages not yet created (null) are skipped.
                    for (int i = 0; i < s; i++) {
                        LoadComponentsFragment loadcomponentfragment = componentPagerAdapter.fragments[i];
                        if (loadcomponentfragment != null) {
                            // The id is set before loadComponents so the reload uses it.
                            loadcomponentfragment.lastUserId = userId;
                            loadcomponentfragment.loadComponents();
                        }
                    }
                }
            }
        }
    }

    /**
     * Location fixes are not used here; only the fetcher fragments act on them.
     */
    @Override
    public final void onLocationFound(Location location)
    {
    }

    @Override
    public final Drawable getNavigationIcon()
    {
        return ContextCompat.getDrawable(this, 2131231743);
    }

    /**
     * Request 110 is the category screen started by openCategory, and a RESULT_OK from it may
     * replace the selected category id. In-app update results go to InAppUpdateUtils. The
     * registered callbacks then see the result as well.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // On any other result the category selection is left as it was.
        if(requestCode == 110 && resultCode == Activity.RESULT_OK)
            selectedCategoryId = data.getLongExtra("categoryId", selectedCategoryId);
        if(requestCode == InAppUpdateUtils.UPDATE_REQUEST_CODE)
            InAppUpdateUtils.onUpdateResult(resultCode);

        // Callbacks get every result, including codes 110 and UPDATE_REQUEST_CODE handled above.
        if(activityResultCallbacks != null)
        {
            for(HomePageActivity_new.OnActivityResultCallback onactivityresultcallback : activityResultCallbacks)
            {
                onactivityresultcallback.onResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Handled in order. An open drawer is closed by the superclass. A non-home fragment goes back
     * to home. On home, the first press shows a toast, and a second press within 3000 ms exits.
     * For example, a press at 10000 ms shows the toast, a press at 12500 ms (2500 later) exits,
     * and a press at 14000 ms instead would toast again.
     */
    @Override
    public final void onBackPressed()
    {
        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag("Fragment");
        if (fragment1 != null && fragment1.isVisible())
        {
            Fragment fragment = fragment1.getChildFragmentManager().findFragmentByTag("LannovelXAssuredVideoFragment");
            if (fragment != null) {
                LannovelXAssuredVideoFragment videoFragment = (LannovelXAssuredVideoFragment) fragment;
            }
        }
        if(drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START))
        {
            super.onBackPressed();
            lastBackPressTime = 0L;
        } else
        {
            Fragment fragment = getSupportFragmentManager().findFragmentById(2131298388);
            if(fragment != null && !(fragment instanceof PersonalizedHomePageFragment))
            {
                selectedCategoryId = -1L;
                switchFragment(PersonalizedHomePageFragment.newInstance());
            } else
            if(System.currentTimeMillis() - lastBackPressTime > 3000L)
            {
                Context context = getApplicationContext();
                CharSequence charsequence = context.getResources().getText(2131755021);
                ToastCompat.makeText(context, charsequence, Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else
            {
                // Before exiting, the interstitial manager's ready flag and both timestamps are
                // zeroed.
                InterstitialAdsManager interstitialadsmanager = InterstitialAdsManager.instance;
                interstitialadsmanager.adReady = false;
                interstitialadsmanager.lastAdTime = 0L;
                interstitialadsmanager.lastShownTime = 0L;
                super.onBackPressed();
                return;
            }
        }
    }

    /**
     * Sets the layout before any findViewById or fragment switch that needs the container. On
     * recreation, saved flags are copied back into the intent, because the rest of the class reads
     * them from getIntent(). It places the home fragment, wires the tooltip anchor and feature
     * view, and finishes with the draft popup and launch tracking.
     */
    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        GATracker.setCustomDimension(34, "new");
        getApplicationContext();
        GATracker.trackAppEvent("Activity", "AppLoad", null);
        overridePendingTransition(0, 2130772002);
        if(!Utils.isNetworkAvailable(this))
        {
            Context context = this;
            CharSequence charsequence2 = getResources().getString(2131757035);
            ToastCompat.makeText(context, charsequence2, Toast.LENGTH_LONG).show();
        }
        setContentView(2131494199);
        new GAuthCodeHelper(this);
        Intent intent = getIntent();
        if(intent != null && intent.getBooleanExtra("invoke_msp", false))
        {
            DialogRepo.showMspDialog(activityContext);
        }

        createdTime = System.currentTimeMillis();
        if(bundle != null)
        {
            // "rate_us_shown" and "login_shown" come back from the saved state; launchTime -1
            // marks this as a re-creation, not a fresh launch.
            getIntent().putExtra("rate_us_shown", bundle.getBoolean("rate_us_shown", false));
            getIntent().putExtra("login_shown", bundle.getBoolean("login_shown", false));
            getIntent().putExtra("launchTime", -1L);
            hpFragmentCount = bundle.getInt("numHpFragmentsDisplayed", 0);
        }
        View view = (FrameLayout)findViewById(2131298388);
        PersonalizedHomePageFragment personalizedhomepagefragment = PersonalizedHomePageFragment.newInstance();

        // This runs on recreation too. onRestoreInstanceState, which runs later, may then switch
        // to the jobs fragment.
        switchFragment(personalizedhomepagefragment);
        view.setVisibility(View.VISIBLE);
        clickListener = new HomeClickListener(this, 0);
        tooltipAnchorView = findViewById(2131298108);
        View featureView = findViewById(2131297178);
        tooltipAnchorView.setOnClickListener(clickListener);
        HomePageActivity_new.configureFeatureView(featureView, this);
        UserUtils.setHomePageType("1");
        // A SecurityException from cancelling notification 33 is swallowed so creation goes on.
        try
        {
            NotificationManager notificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            notificationmanager.cancel(33);
        }
        catch(SecurityException securityexception)
        {
        }
        // Only a fresh start with the tutorial already shown sets up the fetchers here; otherwise
        // onPostResume does it when autoDetectDone is still false.
        if(bundle == null && !SharedPreferenceManager.getBoolean(this, "show_tutorial", true))
        {
            initLocationFetchers();
        }
        EscrowHelper.checkStqNotification(this);
        showPostAdDraftDeletePopup();
        trackOpenSource(OpenSource.LAUNCH);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The chat item must be set up after inflating, because setupChatMenuItem looks it up in
        // this menu.
        getMenuInflater().inflate(2131558443, menu);
        setupChatMenuItem(menu);
        return true;
    }

    /**
     * Clears the static ServicesManager instance and any pending tooltip messages. It also removes
     * the location callback added in initLocationFetchers.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        ServicesManager.servicesManager = null;
        tooltipHandler.removeCallbacksAndMessages(null);

        LocationFetcherFragment fragment = LocationFetcherFragment.findOrCreate(this);
        fragment.removeCallback(this);
    }

    /**
     * The new intent replaces the old one so later getIntent() reads see it. stateSaved is cleared
     * first so the switches below can run. A pager index, or clickFrom "fromEscrowPromoPg", picks
     * a category. For example, the CARS ordinal opens category 60, while clickFrom alone defaults
     * to HOME and restores the home fragment.
     */
    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        boolean flag= false;
        stateSaved = flag;
        setIntent(intent);
        showPostAdDraftDeletePopup();

        if(intent !=null && intent.getBooleanExtra("invoke_msp", false))
        {
            DialogRepo.showMspDialog(activityContext);
        }

        Bundle bundle;
        bundle = intent.getExtras();
        if(bundle != null && (bundle.containsKey("com.lannovel.intent.extra.PAGER_INDEX") || (bundle.containsKey("clickFrom") && bundle.getString("clickFrom").equals("fromEscrowPromoPg")) ))
        {
            // PAGER_INDEX must be a valid HomePageTabs ordinal; values()[i] throws
            // ArrayIndexOutOfBoundsException for any other int.
            int i = intent.getIntExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
            long subCatId = -1L;
            switch(HomePageTabs.values()[i])
            {
            default:
                break;

            case REAL_ESTATE:
                subCatId = 20L;
                break;

            case MOBILE_TABLETS:
                subCatId = 269L;
                break;

            case ELECTRONICS:
                subCatId = 247L;
                break;

            case HOME_LIFESTYLE:
                subCatId = 40L;
                break;

            case CARS:
                subCatId = 60L;
                break;

            case BIKES:
                subCatId = 72L;
                break;

            case JOBS:
                subCatId = 93L;
                break;

            case SERVICES:
                subCatId = 123L;
                break;
           }

            // Tabs not listed in the switch, HOME included, keep -1 and show the home fragment.
            if(subCatId != -1L) {
                openCategory(subCatId, null);
            } else {
                switchFragment(PersonalizedHomePageFragment.newInstance());
            }
        }
        // onResume also calls handleDeepLinkIntent, but the intent data is cleared on the first
        // pass, so a link is handled once.
        handleDeepLinkIntent();
        trackOpenSource(OpenSource.LAUNCH);
    }

    @Override
    public final void onPause()
    {
        // pausedFlag lets the next notification-driven onResume track a screen view, and
        // launchTime -1 marks the page as no longer freshly launched.
        pausedFlag = true;
        getIntent().putExtra("launchTime", -1L);
        super.onPause();
    }

    /**
     * Strips the action bar icon and logo and shows the title. It applies the app typeface to the
     * first TextView among the toolbar's children, makes the toolbar clickable, and sets the title
     * from the stored city name.
     */
    @Override
    public final void onPostCreate(Bundle bundle)
    {
        super.onPostCreate(bundle);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null)
        {
            actionbar.setIcon((Drawable) null);
            actionbar.setLogo((Drawable) null);
            actionbar.setDisplayShowTitleEnabled(true);
            actionbar.setDisplayShowCustomEnabled(false);
            Toolbar toolbar = (Toolbar)findViewById(2131301581);
            int i = 0;
            // Stops at the first TextView child or at the end of the children, so at most one view
            // gets the typeface.
            do
            {
                if(i >= toolbar.getChildCount())
                    break;
                View view = toolbar.getChildAt(i);
                if(view instanceof TextView)
                {
                    ((TextView)view).setTypeface(UserUtils.getTypeface(this));
                    break;
                }
                i++;
            } while(true);
            toolbar.setOnClickListener(new HomeClickListener(this, 1));
            UserUtils.getCityId();
            String u = UserUtils.getCityName();
            setActionBarTitle(u);

        }
        updateActionBar();
    }

    /**
     * Covers the start paths where onCreate skipped initLocationFetchers; autoDetectDone keeps
     * this to once per instance.
     */
    @Override
    public final void onPostResume()
    {
        super.onPostResume();
        if(!autoDetectDone)
            initLocationFetchers();
    }

    /**
     * Reads the class name that onSaveInstanceState stored; only JobsHomePageFragment is brought
     * back, and any other name keeps the home fragment from onCreate.
     */
    @Override
    public final void onRestoreInstanceState(Bundle bundle)
    {
        super.onRestoreInstanceState(bundle);
        String s = bundle.getString("fragment");
        if(s != null && s.equals("JobsHomePageFragment"))
            switchFragment(new JobsHomePageFragment());
    }

    @Override
    public final void onResume()
    {
        String s;
        String s1;
        boolean flag;
        boolean flag1;
        long l;
        super.onResume();
        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("app_source"))
        {
            s = intent.getStringExtra("app_source");
            TextUtils.isEmpty(s);
        }
        stateSaved = false;
        // Only the first resume after creation sees a non-zero createdTime; it is zeroed here.
        if(createdTime != 0L)
        {
            System.currentTimeMillis();
            createdTime = 0L;
        }
        if(TextUtils.isEmpty(BaseActivity.userTag))
            BaseActivity.userTag = UserUtils.getUserTag();
        // A missing timestamp becomes "0", so the background category load runs. A stored time in
        // the future postpones it. The stored value must be a decimal long, or Long.valueOf throws
        // NumberFormatException.
        s = SharedPreferenceManager.getString(LannovelApplication.context, "loadcat_in_bg_timestamp", null);
        s1 = TextUtils.isEmpty(s) ? "0" : s;
        if(System.currentTimeMillis() > Long.valueOf(s1))
            LannovelThreadPools.INSTANCE.UiThreadExecutor.execute(new CacheLoadRunnable(this, 11));
        Context context = LannovelApplication.context;
        flag = SharedPreferenceManager.getFileBoolean(context, "user_preferences", "cont_as_bgs", true);
        flag1 = SharedPreferenceManager.getFileBoolean(context, "user_preferences", "prompt_force_pass", false);
        // A forced password prompt only applies when the user is not continuing as a BGS user.
        // finish() does not end this method, so the steps below still run.
        if(flag1 && !flag)
        {
            Intent intent1 = new Intent(activityContext, BGSLoginActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            finish();
        }
        ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(21);
        UserUtils.setHomePageType("1");
        String startPopup = SharedPreferenceManager.getFileString(LannovelApplication.context, "pull_notification_preference", "start_popup", null);
        boolean dialogqbend = LannovelBazaarUtils.isEndNotification(this);
        boolean handshake = LannovelBazaarUtils.isNewCycle(this);
        boolean flag2 = getIntent().getBooleanExtra("fromNotification", false);
        boolean empty = TextUtils.isEmpty(startPopup);
        Handler handler = this.handler;
        // With a stored start popup, a notification launch shows it unless a new cycle is running
        // that blocks popups. Otherwise, in a new cycle at its end, the end dialog appears once,
        // guarded by "qb_end_dialog_shown".
        if(!empty) {
            if(flag2 && (!handshake || LannovelBazaarUtils.canShowPopup(this))) {
                Generic_Popup_Util.dispGenericNotification(this, handler, startPopup);
            } else if(handshake && dialogqbend) {
                boolean qbenddialogshown = SharedPreferenceManager.getFileBoolean(this, "qb_preference", "qb_end_dialog_shown", false);
                if(LannovelBazaarUtils.isEndNotification(this) && !qbenddialogshown)
                {
                    LannovelBazaarUtils.getEndDialog(this).show();
                    SharedPreferenceManager.putFileBoolean(this, "qb_preference", "qb_end_dialog_shown", true);
                }
            }
        }
        String popupPref = SharedPreferenceManager.getFileString(LannovelApplication.context, "pull_notification_preference", "start_popup", null);
        handshake = LannovelBazaarUtils.isNewCycle(this);
        flag2 = getIntent().getBooleanExtra("fromNotification", false);
        // A notification launch tracks its source and, only after a pause, the home screen view;
        // pausedFlag is then cleared.
        if(flag2) {
            trackOpenSource(OpenSource.NOTIFICATION);
            if(pausedFlag) {
                GATracker.trackScreenView(GATracker.CODE.LANNOVEL_HOMEPAGE.toString());
            }
            pausedFlag = false;
        }
        if(!TextUtils.isEmpty(popupPref) && flag2 && (!handshake || LannovelBazaarUtils.canShowPopup(this))) {
            Generic_Popup_Util.dispGenericNotification(this, handler, popupPref);
        }
        handleDeepLinkIntent();
        l = UserUtils.getCityId();
        // A deferred refresh always runs but leaves lastUserId as it was. Otherwise components
        // reload only when the city id changed. For example, with lastUserId 0 and city id 23, it
        // refreshes and stores 23, and the next resume with 23 skips.
        if(pendingRefresh)
        {
            String s4 = UserUtils.getCityNameOrDefault("");
            refreshComponents(l, s4);
            pendingRefresh = false;
        } else
        if(lastUserId != l)
        {
            String s2 = UserUtils.getCityNameOrDefault("");
            refreshComponents(l, s2);
            lastUserId = l;
        }
    }

    /**
     * Raises stateSaved so switchFragment stops committing. It stores the simple class name of the
     * first fragment the manager lists, for onRestoreInstanceState, along with the popup flags and
     * the fragment counter that onCreate reads back.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        boolean S= true;
        stateSaved = S;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.getFragments().isEmpty() ? null : fragmentManager.getFragments().get(0);
        if(fragment != null) {
            String s = fragment.getClass().getSimpleName();
            bundle.putString("fragment", s);
        }
        bundle.putBoolean("rate_us_shown", getIntent().getBooleanExtra("rate_us_shown", false));
        bundle.putBoolean("login_shown", getIntent().getBooleanExtra("login_shown", false));
        bundle.putInt("numHpFragmentsDisplayed", hpFragmentCount);
    }

    /**
     * Registers the city receiver for "home_city_changed" broadcasts. Senders must hold the custom
     * permission. receiverRegistered lets onHomeRefresh refresh at once instead of deferring.
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        setPageName("homepage");
        updateActionBar();
        if(homeCityReceiver == null)
            homeCityReceiver = new IdentifierClickListener(this, 1);

        Context context;
        int i;
        String s1;
        context = this;
        android.content.BroadcastReceiver broadcastreceiver = homeCityReceiver;
        android.content.IntentFilter intentfilter;
        String s;
        s= "home_city_changed";
        intentfilter = new IntentFilter(s);
        i = 4; // ContextCompat.RECEIVER_NOT_EXPORTED
        s1 = "com.lannovel.permission.CUSTOM_BROADCAST";
        ContextCompat.registerReceiver(context, broadcastreceiver, intentfilter, s1, null, i);
        receiverRegistered = true;
    }

    /**
     * After stop, receiverRegistered is false, so onHomeRefresh defers its refresh to onResume
     * through pendingRefresh.
     */
    @Override
    public final void onStop()
    {
        super.onStop();
        IdentifierClickListener identifierClickListener = homeCityReceiver;
        if(identifierClickListener != null)
        {
            android.content.BroadcastReceiver broadcastreceiver = homeCityReceiver;
            unregisterReceiver(broadcastreceiver);
        }
        receiverRegistered = false;
    }

    /**
     * Opens the chat list with source "home_page". FLAG_ACTIVITY_SINGLE_TOP reuses an existing top
     * instance instead of stacking another.
     */
    public void openMyChat(View view)
    {
        ChatHelper.getInstance();
        String s = "home_page";
        Intent intent = new Intent(this, MyChatsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if(!TextUtils.isEmpty(s))
            intent.putExtra("from", s);
        startActivity(intent);
    }

    public void openLannovelX(View view)
    {
        LannovelXHelper.openCertifiedPage(this);
    }

    /**
     * Only the CARS key recolors the action bar and status bar. Either color is skipped when its
     * key is missing from the map, and a value that is not an Integer would throw
     * ClassCastException.
     */
    @Override
    public final void onActionBarKeyChanged(HomePageActivity_new.ActionBarKey actionbarkey, HashMap hashmap)
    {
        switch(actionbarkey) {
        case CARS:
        {
            Integer color = (Integer)hashmap.get("color");
            if(getSupportActionBar() != null && color != null)
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color.intValue()));
            Integer statusBarColor = (Integer)hashmap.get("statusBarColor");
            if(statusBarColor != null) {
                getWindow().setStatusBarColor(statusBarColor);
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public final void onLocationUpdate(Location location, boolean flag)
    {
    }

    /**
     * The toggle bitmap uses the same drawable resource as getNavigationIcon, starting at position
     * 0.
     */
    @Override
    public final BaseToggleDrawable createDrawerToggle()
    {
        BitmapToggle bitmaptoggle = new BitmapToggle(this);
        bitmaptoggle.position = 0.0f;
        bitmaptoggle.bitmap = BitmapFactory.decodeResource(getResources(), 2131231743);
        return bitmaptoggle;
    }

    @Override
    public final void trackMenuLaunch()
    {
        String s = "lannovel";
        String s1 = "lannovel_menu";
        String s2 = GATracker.CODE.LAUNCH.toString();
        GATracker.trackEvent(s, s1, s2);
    }

    @Override
    public final void onError(Exception exception)
    {
        showTutorialTooltip();
    }

    /**
     * A grid with no category id but with a deep link is opened as a VIEW intent. Otherwise a
     * subcategory id wins over the category id; for example, catId "60" with an empty subcatId
     * opens 60. If both ids and the link are empty, Long.parseLong("") throws
     * NumberFormatException.
     */
    @Override
    public final void onGridItemClick(HomePageGridResponse.Grid grid)
    {
        Intent intent;
        if(TextUtils.isEmpty(grid.getCatId()) && !TextUtils.isEmpty(grid.getDeeplink()))
        {
            intent = new Intent("android.intent.action.VIEW");
            Uri uri = Uri.parse(grid.getDeeplink());
            intent.setData(uri);
            startActivity(intent);
        } else
        {
            long l;
            if(!TextUtils.isEmpty(grid.getSubcatId()))
                l = Long.valueOf(grid.getSubcatId()).longValue();
            else
                l = Long.parseLong(grid.getCatId());
            openCategory(l, null);
        }
    }

    /** Opens the login screen (from the home page's login widget), with the given extras when there are any. */
    public final void promptForLogin(Bundle extras)
    {
        Intent intent = new Intent(this, com.lannovel.userv2.login.LoginActivity.class);
        if(extras != null)
            intent.putExtras(extras);
        startActivity(intent);
    }

    /**
     * The title is updated at once. Component reloads happen right away only through the receiver
     * while it is registered; between onStop and onStart they are deferred to onResume.
     */
    @Override
    public final void onHomeRefresh()
    {
        updateActionBar();
        if(!receiverRegistered)
            pendingRefresh = true;
    }

    /**
     * Drawer item id 2 returns to home, and a home fragment already in place is kept.
     */
    @Override
    public final void onNavDrawerItemSelected(BaseDrawerActivity.NavDrawerItem navdraweritem)
    {
        if(navdraweritem.id == 2)
        {
            selectedCategoryId = -1L;
            Fragment fragment = getSupportFragmentManager().findFragmentById(2131298388);
            if(fragment != null && !(fragment instanceof PersonalizedHomePageFragment))
                switchFragment(PersonalizedHomePageFragment.newInstance());
        }
    }

    static
    {
        DEFAULT_INDEX = 0;
    }

    /**
     * Distinct from HomePageActivity_new.ActionBarKey, which onActionBarKeyChanged switches on.
     */
    public enum ActionBarKey
    {
        CARS,HORIZONTAL;
    }

    /**
     * trackOpenSource switches on ordinal(), so reordering these constants changes which branch
     * each source takes.
     */
    public enum OpenSource {
        LAUNCH,
        NOTIFICATION,
        DEEPLINK
    }

}
