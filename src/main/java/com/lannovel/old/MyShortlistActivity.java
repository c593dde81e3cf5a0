/*
 * Hosts the shortlist screen: a tabbed pager of shortlist lists and a banner ad, loaded after a
 * one-time migration check. onCreate binds the views and adapter, tags the analytics source and
 * calls migrateAndLoad when online; when offline it opens the no-network screen with request code
 * 501 instead, and onActivityResult retries or finishes depending on the answer. migrateAndLoad
 * starts ShortlistMigrationTask through loadShortlist(false), while loadShortlist(true) only
 * refreshes the current tab. onResume publishes the static instance and listener so that other
 * screens can request a refresh, and onDestroy clears them and cancels pending work.
 */
package com.lannovel.old;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.events.GoToHomeEvent;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.network.LannovelNetworkPreferenceManager;
import com.lannovel.old.models.ShortlistAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.Utils;
import com.lannovel.shortlist.ShortListedCatFragment;
import com.lannovel.shortlist.SlistPagerAdapter;
import com.lannovel.shortlist.rest.ShortlistRestHelper;
import com.lannovel.shortlist.views.ShortListTabLayout;
import com.lannovel.ui.widget.LannovelEmptyLayout;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShortlistActivity extends BaseJsonActivity {

    public int selectedTab = 0;
    public  ArrayList fragmentList;
    public ArrayList adList;
    public SlistPagerAdapter pagerAdapter;
    public LinearLayout progressContainer;
    /**
     * Set in onResume and cleared in onDestroy.
     */
    public static MyShortlistActivity instance;
    public ShortListTabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * loadShortlist starts a task only while this is null; onDestroy cancels it.
     */
    public ShortlistMigrationTask migrationTask;
    /**
     * Page the pager is moved to before a refresh.
     */
    public int pendingPage = 0;
    public LannovelEmptyLayout emptyLayout;
    /**
     * Locally stored shortlist ad ids read during migration; null until migrateAndLoad reads them.
     */
    public ArrayList migrationAdIds = null;

    public final TabSelectedListener tabSelectedListener = new TabSelectedListener(this);
    public final ShortlistPageListener pageChangeListener = new ShortlistPageListener(this);
    public final ShortlistPagerListener pagerListener = new ShortlistPagerListener(this);
    public final ShortlistPageListener loginListener = new ShortlistPageListener(this);
    public final ShortlistPageListener refreshListener = new ShortlistPageListener(this);

    /** Told once the shortlist changes made elsewhere have been synced. */
    public interface ShortListActionListner {
        void onAction();
    }

    /** The open shortlist screen, which reloads its tab when told; null while none is open. */
    public static ShortListActionListner shortListActionListner;

    @Override
    public void goBack(View v) {
        finish();
    }

    /**
     * false starts the background task; true moves the pager to pendingPage and refreshes that tab
     * in place.
     */
    public final void loadShortlist(boolean isCta) {
        if (!isCta) {
            // Needs the adapter created in onCreate; an existing task blocks a second one.
            if (pagerAdapter != null && migrationTask == null) {
                migrationTask = new ShortlistMigrationTask(this);
                //noinspection unchecked
                migrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, isCta);
            }
        } else {
            if (viewPager != null) {
                viewPager.setCurrentItem(pendingPage);
                int currentPageIndex = viewPager.getCurrentItem();
                if (pagerAdapter != null && pagerAdapter.fragments.size() != 0) {
                    FragmentPagerAdapter pagerAdapter = this.pagerAdapter;
                    //noinspection ConstantConditions
                    Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                    if (fragment instanceof ShortListedCatFragment) {
                        ((ShortListedCatFragment) fragment).refreshList();
                    }
                }
            }
        }
    }

    /**
     * Checks whether the one-time shortlist migration is still pending for a logged-in user; each
     * path that is online or already migrated ends in loadShortlist(false).
     */
    public final void migrateAndLoad() {

        if (!LannovelNetworkPreferenceManager.getInstance(LannovelApplication.context).preferences.getBoolean("shortlistTAbleMigrationDone", false) && AuthenticationManager.INSTANCE.isLoggedIn()) {
            if (Utils.isNetworkAvailable(this)) {

                if (progressContainer != null) {
                    progressContainer.setVisibility(View.VISIBLE);
                }

                // An empty list means there is nothing to migrate, so the done flag is set; a null
                // list leaves the flag unset and the check repeats on the next call.
                migrationAdIds = ShortlistAdModel.getAllShortlistAdIdsMigration();
                if (migrationAdIds != null && migrationAdIds.size() == 0) {

                    // mark shortlisttablemigrationdone as true
                    SharedPreferences.Editor editor = LannovelNetworkPreferenceManager.getInstance(LannovelApplication.context).editor;
                    editor.putBoolean("shortlistTAbleMigrationDone", true);
                    // commit writes synchronously, so the flag is stored before the load starts.
                    editor.commit();
                    loadShortlist(false);
                } else {
                    loadShortlist(false);
                }

            } else {
                // Offline: the spinner is hidden and the no-network screen opens; onActivityResult
                // resumes from there.
                if (progressContainer != null) {
                    progressContainer.setVisibility(View.GONE);
                }

                if (!Utils.isNetworkAvailable(this)) {
                    Intent networkIntent = new Intent("com.lannovel.ui.NoNetwork");
                    startActivityForResult(networkIntent, 501);
                }
            }
        } else {
            // Already migrated or logged out: the shortlist loads directly.
            loadShortlist(false);
        }
    }

    /**
     * Request 501 reopens the no-network screen until the device is online or the user cancels,
     * and a cancel closes this screen too; any other request code refreshes the current tab.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 501) {
            if (resultCode == RESULT_OK) {
                if (Utils.isNetworkAvailable(this)) {
                    this.migrateAndLoad();
                } else {
                    Intent networkIntent = new Intent("com.lannovel.ui.NoNetwork");
                    startActivityForResult(networkIntent, 501);
                }
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        } else {
            loadShortlist(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_shortlist_tab);
        EventBus.getDefault().register(this);
        // Marks the screen visible; onPause sets it back to 0.
        visibleState = 1;
        GoogleAdMobUtitlity.setupBannerAd(this, GoogleAdMobUtitlity.SCREEN_TYPE.MYSHORTLIST);


        // Offline at startup, the no-network screen opens instead of the load. The views and
        // adapter are still bound below, so its OK result can load the shortlist.
        boolean isOnline = Utils.isNetworkAvailable(LannovelApplication.context);
        if (!isOnline) {
            Intent networkIntent = new Intent("com.lannovel.ui.NoNetwork");
            startActivityForResult(networkIntent, 501);
        }
        getSupportActionBar().setElevation(0.0f);
        ArrayList jsonObjectsForShortlist = new ArrayList<>();

        adList = new ArrayList();
        fragmentList = new ArrayList();
        emptyLayout = (LannovelEmptyLayout) findViewById(R.id.empty_layout);
        emptyLayout.setTag(R.id.tag_state, "myshortlist");
        emptyLayout.setButtonClickListener(new EmptyLayoutButtonListener(this));
        tabLayout = (ShortListTabLayout) findViewById(R.id.slistTabLayout);
        viewPager = (ViewPager) findViewById(R.id.slistpageViewer);
        progressContainer = (LinearLayout) findViewById(R.id.progress_container);
        progressContainer.setVisibility(View.GONE);
        pagerAdapter = new SlistPagerAdapter(getSupportFragmentManager(), 0);
        // The adapter holds the same list object as fragmentList, so both names see the same
        // fragments.
        pagerAdapter.fragments = fragmentList;

        HashMap<String, String> map = new HashMap<>();
        Intent intent = getIntent();
        // Custom dimension 5 records how the screen was opened: deeplink, notification, or
        // otherwise the from extra, which may be null.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            GATracker.setCustomDimension(5, "deeplink");
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            GATracker.setCustomDimension(5, "notification");
        } else {
            GATracker.setCustomDimension(5, intent.getStringExtra("from"));
        }
        GATracker.trackScreen(GATracker.CODE.SHORTLISTED_ADS.toString());

        // Starts that began offline are loaded later through onActivityResult.
        if (isOnline) {
            migrateAndLoad();
        }
    }

    /**
     * Destroys the banner and drops it from the shared ad map, clears the static references so no
     * caller reaches a destroyed screen, interrupts the task, cancels shortlist requests by tag
     * and unregisters from EventBus.
     */
    @Override
    public final void onDestroy() {
        HashMap adViewMap = GoogleAdMobUtitlity.adViewMap;
        BaseAdView adView = (AdManagerAdView) findViewById(R.id.slistBannerAd);
        if (adView != null) {
            GoogleAdMobUtitlity.adViewMap.remove(adView);
            adView.destroy();
        }
        instance = null;
        shortListActionListner = null;
        if (migrationTask != null) {
            migrationTask.cancel(true);
            migrationTask = null;
        }
        LannovelNetwork.getInstance().cancelRequests(ShortlistRestHelper.REQUEST_TAG);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs when a GoToHomeEvent is posted while registered, between onCreate and onDestroy; opens
     * home on its home tab with CLEAR_TOP and records myshortlist as the source.
     */
    @Subscribe
    public void onEvent(GoToHomeEvent event) {
        Intent intent = HomeHelper.getHomeIntent(this);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.lannovel.intent.extra.PAGER_INDEX", HomePageTabs.HOME.ordinal());
        intent.putExtra("from", "myshortlist");
        startActivity(intent);
    }

    /**
     * The toolbar up button closes the screen; a null item is reported as handled.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Pauses the banner ad and marks the screen not visible after the base class pauses.
     */
    @Override
    public final void onPause() {
        HashMap adViewMap = GoogleAdMobUtitlity.adViewMap;
        BaseAdView adView = (AdManagerAdView) findViewById(R.id.slistBannerAd);
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        visibleState = 0;
    }

    /**
     * Published on each resume; other screens call onAction to reload the current tab.
     */
    @Override
    public final void onResume() {
        super.onResume();
        instance = this;
        shortListActionListner = new ShortListActionListner() {
            @Override
            public void onAction() {
                // Posts to the UI thread, so onAction may be called from any thread; it refreshes
                // the current tab rather than rerunning migration.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadShortlist(true);
                    }
                });
            }
        };

        HashMap adViewMap = GoogleAdMobUtitlity.adViewMap;
        BaseAdView adView = (AdManagerAdView) findViewById(R.id.slistBannerAd);
        // Resumes the banner that onPause paused.
        if (adView != null) {
            adView.resume();
        }
    }
}
