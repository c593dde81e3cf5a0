/*
 * Runs a search-and-browse results screen. onCreate gets a SnBHelper from CarsSnBFactory, builds
 * list, map or combined views through a ViewManager, and wraps the helper's adapter with an
 * external-ads adapter in setupAdapter. An AdListFetcher requests results, which come back through
 * onSuccess or onFailure. The helper's bundle, with its "query_bundle" and "filter_bundle"
 * sub-bundles, is the shared state that filters, sorts, toggles and returned screens edit before
 * each new fetch. Most actions follow one order: change helper state, resetResults, show loading,
 * then fetchAds. onStart adds the location callback that onStop removes, and onDestroy sets
 * destroyed so late network callbacks return early.
 */
package com.lannovel.ui.snbv3;

import callbacks.ActionMenuClickListener;
import callbacks.CityChangeReceiver;
import callbacks.EntityFlowListener;
import callbacks.HeaderClickListener;
import callbacks.SmartFilterListener;
import callbacks.StickyTimerRunnable;
import callbacks.TabSelectionListener;
import callbacks.ToggleCallback;
import callbacks.UserIdWatcher;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.analytics.ScheduledTask;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.newcars.snb.NewCarsSnBHelper;
import com.lannovel.cars.snbv3.CarsSnBFactory;
import com.lannovel.cars.snbv3.CarsSnBHelper;
import com.lannovel.cars.snbv3.menu.CarsCertifiedMenuItem;
import com.lannovel.cars.snbv3.menu.FeaturedMenuItem;
import com.lannovel.cars.snbv3.menu.MSPMenuItem;
import com.lannovel.cars.snbv3.menu.RefurbishedMenuItem;
import com.lannovel.chat.view.ChatAndMyOfferCountView;
import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.escrow.snb2.EscrowSnBHelper;
import com.lannovel.escrow.vap2.BackNavigationListener;
import com.lannovel.events.Event;
import com.lannovel.grabhouse.snb.LannovelManagedPropsActivity;
import com.lannovel.grabhouse.snb.menu.LannovelManagedMenuItem;
import com.lannovel.homepage.helper.CategoryClickListener;
import com.lannovel.homepage.helper.CityFinder;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.homepage.helper.model.HomePageGridResponse;
import com.lannovel.homepage.helper.quikractivities.HomePageMyActivitiesPopupHandler;
import com.lannovel.homes.snbv2.RESnbHelper;
import com.lannovel.jobs.ui.activities.CreateProfileActivity;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.Search4mURIErrorResponse;
import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.quikrx.snbv2.HighToLowMenuItem;
import com.lannovel.quikrx.snbv2.LowToHighMenuItem;
import com.lannovel.quikrx.snbv2.RecommendedMenuItem;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.StickyBottomAdView;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CertifiedMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CreateProfileMenuItem;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.LocalAdsMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv3.adsnearyou.AdsNearYouSnbHelper;
import com.lannovel.ui.snbv3.horizontal.CnbSortListHelperV3;
import com.lannovel.ui.snbv3.horizontal.HorizontalChatPresence;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBFactory;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv3.matchingads.MatchingAdsSnBHelper;
import com.lannovel.ui.snbv3.model.filter.Attribute;
import com.lannovel.ui.snbv3.model.filter.GetFilterAttributes;
import com.lannovel.ui.snbv3.model.filter.Value;
import com.lannovel.ui.snbv3.monetize.ExternalAdsAdapterFactory;
import com.lannovel.ui.snbv3.monetize.FBNativeAdsAdapter;
import com.lannovel.ui.snbv3.monetize.GoogleBannerAdapter;
import com.lannovel.ui.snbv3.monetize.GoogleNativeAdsAdapter;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;
import com.lannovel.ui.snbv3.monetize.MixingAdapter;
import com.lannovel.ui.snbv3.view.AssuredUsedToggleWidget;
import com.lannovel.ui.snbv3.view.CarsSnbEntityFlowWidget;
import com.lannovel.ui.snbv3.view.CarsSnbSmartFilterWidget;
import com.lannovel.ui.snbv3.view.IViewCallbacks;
import com.lannovel.ui.snbv3.view.ListItemFactory;
import com.lannovel.ui.snbv3.view.ListViewProvider;
import com.lannovel.ui.snbv3.view.MapViewProvider;
import com.lannovel.ui.snbv3.view.MultiViewProvider;
import com.lannovel.ui.snbv3.view.ViewManager;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.widget.drawer.ActionBarDrawerToggle;
import com.lannovel.utils.GoogleAdMobUtitlity;
import com.lannovel.utils.LocationFetcherFragment;
import com.lannovel.utils.LocationMenuUtils;
import com.lannovel.utils.LogUtils;
import com.lannovel.utils.PullToRefreshUtility;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interfaces so one instance receives network results, menu and sort
 * clicks, pull-to-refresh, grid clicks, location results and dialog button presses. Each of these
 * callbacks either edits the helper's bundle and refetches, or starts another screen whose result
 * comes back through onActivityResult.
 */
public final class SearchAndBrowseActivity extends BaseDrawerActivity implements SnBActivityInterface, IViewCallbacks,
        LannovelNetworkRequest.Callback, Menu.MenuClickListener, PullToRefreshUtility.RefreshListener,
        CategoryClickListener, LocationFetcherFragment.LocationConsumerCallback,
        CnbSortListHelperV3.onSortItemClickListener, DialogInterface.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. Their values (301,
     * 302, 303) are assigned in the static block and differ from the literal codes 110, 600, 800,
     * 1000 and 1005 used elsewhere in this class.
     */
    public static final int NO_NETWORK_REQUEST;
    public static final int FILTER_REQUEST;
    public static final int SEARCH_BUNDLE_REQUEST;
    /**
     * Extra key under which the result Intent of SEARCH_BUNDLE_REQUEST carries the bundle that
     * onActivityResult hands to the helper.
     */
    public static final String SEARCH_BUNDLE_KEY;
    public static final String[] LOCATION_PARAM_KEYS;
    public AnalyticsHelper analyticsHelper;
    public UserIdWatcher userIdWatcher;
    public ViewManager viewManager;
    public PullToRefreshUtility pullToRefreshUtility;
    /**
     * Starts from the launch params "catId", but onSuccess can replace it with the category the
     * response reports. setupAdapter reads it to choose the ad type, and when it is 20 the filter
     * screen result also restores "filter_data".
     */
    public long categoryId;
    /**
     * Read from the params key "catid_gId". Passed to analytics, the smart filter and entity flow
     * widgets and, for cars helpers, stored as the helper's categoryId in onCreate.
     */
    public long subCategoryId;
    public long userCityId;
    /**
     * Current adapter set by setupAdapter: either the helper's adapter alone or a MixingAdapter
     * around it. The previous one is closed when replaced, and the last one in onDestroy.
     */
    public MixableAdapter adapter;
    public SnBChatUtils chatUtils;
    /**
     * Index into snbHelper.getAdList() used when mobile verification (request 1005) succeeds, to
     * pick the ad whose call flow to start.
     */
    public int selectedAdPosition;
    public FilterMenuItem filterMenuItem;
    public String deeplinkUrl;
    public Menu menu;
    public CarsSnBFactory snbFactory;
    public RelativeLayout expandedWhatsappLayout;
    public RelativeLayout stickyWhatsappLayout;
    public CnbSortListHelperV3 sortListHelper;
    /**
     * Filter model used by applyNearestSort, which acts only when this is non-null and its child
     * attribute key equals "nearest", ignoring case.
     */
    public FilterModelNew nearestFilter;
    public CarsSnbSmartFilterWidget smartFilterWidget;
    public CarsSnbEntityFlowWidget entityFlowWidget;
    public AssuredUsedToggleWidget assuredToggleWidget;
    public TabLayout tabLayout;
    public SortMenuItem defaultSortMenuItem;
    /**
     * Non-null only while its timer may still fire. cancelStickyWhatsappTimers hides the expanded
     * layout, drops pending callbacks and sets it back to null.
     */
    public Handler expandHandler;
    /**
     * Same null-means-idle rule as expandHandler. setStickyWhatsappVisible creates it only when
     * null, so repeated show calls post one runnable, not several.
     */
    public Handler stickyTimerHandler;
    public CityChangeReceiver cityChangeReceiver;
    public SnBHelper snbHelper;
    public AdListFetcher adListFetcher;
    public final StickyBottomAdView stickyBottomAdView = new StickyBottomAdView();
    /**
     * True while the assured or certified filter is on. Forwarded to the filter form under the
     * extra "isAsssuredChecked".
     */
    public boolean isAssuredChecked = false;
    public boolean unusedFlag = false;
    /**
     * After a successful 1005 verification, chooses between the cars call CTA and the generic call
     * flow.
     */
    public boolean isCarsCta = false;
    /**
     * Set by onSuccess from whether the response's filters count as applied. When it is true and a
     * later response's filters do not count as applied, onSuccess resets categoryId to the launch
     * param instead of reading the response's Category attribute.
     */
    public boolean filtersApplied = false;
    /**
     * Launch timestamp for timing the first response; -1 means nothing to measure. onPostCreate
     * sets it only on a fresh start, and onSuccess puts it back to -1 after the first response.
     */
    public long launchTime = -1L;
    /**
     * Sort item whose selection waits on a location. On cancel, failure or error its
     * currentSelection falls back to lastSelection and the field is cleared.
     */
    public SortMenuItem pendingSortItem = null;
    /**
     * Set in onDestroy. onSuccess, onFailure and onLocationUpdate return at once when it is true,
     * so a late response does not touch released views.
     */
    public boolean destroyed = false;
    /**
     * Page string of the last successful response. onFailure passes it back to the fetcher.
     * onSuccess treats an empty ads list as the end of paging, not as an empty result, when this
     * parses above 1.
     */
    public String currentPage = "0";

    static {
        LogUtils.createTag("SearchAndBrowseActivity");
        NO_NETWORK_REQUEST = 301;
        FILTER_REQUEST = 302;
        SEARCH_BUNDLE_REQUEST = 303;
        SEARCH_BUNDLE_KEY = "search_bundle";
        LOCATION_PARAM_KEYS = new String[]{"latitude", "longitude", "radius"};
    }

    /**
     * Chooses the factory category from a deeplink URL or the launch params. A URL that contains
     * one of the listed paths, in exactly the letter case given, returns CARS. Otherwise catId 60
     * in the "params" bundle returns CARS and anything else returns Horizontal. Example: a URL
     * containing "/Bikes-Scooters" returns CARS at once; a null URL with no "params" bundle reads
     * catId as 0 and returns Horizontal.
     */
    public static Category detectCategory(Bundle bundle, String url) {
        if (!TextUtils.isEmpty(url) && (url.contains("/cars") || url.contains("/bikes-scooters") || url.contains("/cars-bikes")
                || url.contains("/Cars") || url.contains("/Bikes-Scooters") || url.contains("/vap/cars"))) {
            return Category.CARS;
        }
        // The long catId is narrowed to int before the compare, and a missing "params" bundle
        // counts as 0.
        if ((bundle.getBundle("params") != null ? (int) bundle.getBundle("params").getLong("catId") : 0) != 60) {
            return Category.Horizontal;
        }
        return Category.CARS;
    }

    /**
     * Pull-to-refresh handler. Clears results with state -10, re-reads both category ids from the
     * helper's query bundle, rebuilds the adapter so the ad type matches that category, then
     * fetches again. The query bundle and its "params" must be present or the reads throw.
     * refresh() repeats these steps and then resets the cars widgets.
     */
    @Override
    public final void onRefresh() {
        resetResults(-10);
        viewManager.showLoading();
        viewManager.viewProvider.hideEmptyState();
        Bundle bundle = snbHelper.getBundle().getBundle("query_bundle");
        categoryId = bundle.getBundle("params").getLong("catId");
        subCategoryId = bundle.getBundle("params").getLong("catid_gId");
        trackCategory();
        setupAdapter();
        adListFetcher.fetchAds(snbHelper.getBundle());
        // A filter bundle without a filter model means no filter is in effect, so the filter menu
        // item is shown unselected. A null menu skips this.
        if (snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_model") == null) {
            Menu menu = this.menu;
            if (menu != null) {
                MenuItem filterItem = this.filterMenuItem;
                menu.markUnselected(filterItem.view, filterItem);
            }
        }
    }

    /**
     * Shows or hides the sticky bar. Showing it starts an expand timer only when the
     * "show_expanded_sticky_whatsapp" preference is true, the "snb_sticky_whatsapp_timer_canceled"
     * preference is false and no timer handler exists; otherwise any timers are cancelled. Hiding
     * always cancels. A cancel that finds a sticky handler stores the canceled preference, so
     * later calls do not start the timer again.
     */
    public final void setStickyWhatsappVisible(boolean visible) {
        if (visible) {
            stickyWhatsappLayout.setVisibility(View.VISIBLE);
            if (SharedPreferenceManager.getBoolean(LannovelApplication.context, "show_expanded_sticky_whatsapp", false)
                    && !SharedPreferenceManager.getBoolean(LannovelApplication.context, "snb_sticky_whatsapp_timer_canceled", false)) {
                if (stickyTimerHandler == null) {
                    stickyTimerHandler = new Handler();
                    // The runnable is posted after Utils.getStickyWhatsappDelay() milliseconds,
                    // narrowed to int.
                    stickyTimerHandler.postDelayed(new StickyTimerRunnable(this, 0), Utils.getStickyWhatsappDelay().intValue());
                }
            } else {
                cancelStickyWhatsappTimers();
            }
        } else {
            stickyWhatsappLayout.setVisibility(View.GONE);
            cancelStickyWhatsappTimers();
        }
    }

    /**
     * Stops both timers and hides the expanded layout if its handler existed. The canceled
     * preference is written only when the sticky timer handler existed, and because it is
     * persisted, setStickyWhatsappVisible will not create that timer again afterwards.
     */
    public final void cancelStickyWhatsappTimers() {
        if (expandHandler != null) {
            expandedWhatsappLayout.setVisibility(View.GONE);
            expandHandler.removeCallbacksAndMessages(null);
            expandHandler = null;
        }
        if (stickyTimerHandler != null) {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "snb_sticky_whatsapp_timer_canceled", true);
            stickyTimerHandler.removeCallbacksAndMessages(null);
            stickyTimerHandler = null;
        }
    }

    /**
     * Takes a color resource id and applies it to the action bar background, when an action bar
     * exists, and to the window status bar.
     */
    public final void setToolbarColor(int colorRes) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().s(new ColorDrawable(getResources().getColor(colorRes)));
        }
        getWindow().setStatusBarColor(getResources().getColor(colorRes));
    }

    /**
     * Opens the home page activity with the clicked id as extra "fId", for result code 110.
     */
    @Override
    public final void onCategoryClick(long id, HomePageTabs tabs) {
        Intent intent = new Intent(this, HomePageActivity_new.class);
        intent.putExtra("fId", id);
        startActivityForResult(intent, 110);
    }

    /**
     * Clears the current result state before a new query. It pauses the helper, resets chat
     * presence if one exists, then passes a state code to the view provider. Callers pass -1 for
     * filter and sort changes, -10 for refreshes and -11 after the filter screen returns.
     */
    public final void resetResults(int state) {
        snbHelper.onPause();
        ChatPresence chatPresence = chatUtils.chatPresence;
        if (chatPresence != null) {
            chatPresence.reset();
        }
        viewManager.viewProvider.notifyDataChanged(state);
    }

    /**
     * Asks the location fragment for a location. The answer arrives through onLocationAvailable or
     * onLocationUpdate, which run applyNearestSort, or through onLocationRequestCancelled,
     * onLocationRequestFailed or onError, which roll back the pending sort item.
     */
    public final void requestLocation() {
        LocationFetcherFragment.findOrCreate(this).tryRequestLocation(true);
    }

    /**
     * Handles a choice from the sort list. The item becomes pendingSortItem, and the filter model
     * at the chosen position is read from it. A "nearest" key defers the fetch until a location
     * arrives; any other key resets results and fetches at once. Analytics run either way, with
     * extra events for real-estate and cars helpers. Items that are not a SortMenuItem are
     * ignored.
     */
    @Override
    public final void onSortItemSelected(MenuItem item, int position) {
        if (item instanceof SortMenuItem) {
            pendingSortItem = (SortMenuItem) SortMenuItem.class.cast(item);
            FilterModelNew filterModel = (FilterModelNew) pendingSortItem.filterModels.get(position);
            if ("nearest".equalsIgnoreCase(filterModel.server_send_key_child_attr)) {
                requestLocation();
            } else {
                resetResults(-1);
                snbHelper.setFilterModel(filterModel);
                adListFetcher.fetchAds(snbHelper.getBundle());
            }
            analyticsHelper.trackFilterSelection(filterModel, subCategoryId);
            if (snbHelper instanceof RESnbHelper) {
                GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_snb", "_sort_" + filterModel.attrDispName + "_click");
            }
            if (snbHelper instanceof CarsSnBHelper) {
                Long.toString(categoryId);
                Long.toString(subCategoryId);
                GATracker.setCustomDimension(5, "snb");
                GATracker.trackValueEvent(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_sort_" + filterModel.attrDispName);
            }
        }
    }

    /**
     * Switches the cars assured filter on or off and refetches. Turning it off removes
     * "attr_inspect" from the filter data; turning it on adds "attr_inspect" = "1", first seeding
     * an empty or missing bundle with "from", "filter" and "adType". Example: assured true with no
     * filter data gives a new bundle with four keys. The certified flag passed to the helper is
     * the opposite of assured, and the helper must be a CarsSnBHelper or the cast throws.
     */
    public final void setAssuredFilter(boolean assured) {
        Bundle bundle = snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_data");
        // The smart filter identifier named by this string resource is visible only while assured
        // is off.
        smartFilterWidget.setIdentifierVisibility(getString(2131757514), !assured);
        if (!assured) {
            isAssuredChecked = false;
            // Hiding the sticky bar also cancels its timers; the assured branch below shows it
            // again.
            setStickyWhatsappVisible(false);
            String string = snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
            ((CarsSnBHelper) snbHelper).setCertifiedFilter(string, true);
            if (bundle != null && bundle.size() > 0 && bundle.containsKey("attr_inspect")) {
                bundle.remove("attr_inspect");
            }
            assuredToggleWidget.setChecked(false);
            // restoreState receives the edited filter data before resetResults and fetchAds, so
            // the fetch uses the new bundle.
            snbHelper.restoreState(bundle);
            resetResults(-1);
            viewManager.showLoading();
            menu.markSelected(filterMenuItem.view);
            adListFetcher.fetchAds(snbHelper.getBundle());
        } else {
            isAssuredChecked = true;
            setStickyWhatsappVisible(true);
            if (bundle == null) {
                bundle = new Bundle();
            }
            if (bundle.size() == 0) {
                bundle.putString("from", "search");
                bundle.putString("filter", "1");
                bundle.putString("adType", "offer");
                bundle.putString("attr_inspect", "1");
            } else if (bundle.size() > 0) {
                bundle.putString("attr_inspect", "1");
            }
            String string = snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
            ((CarsSnBHelper) snbHelper).setCertifiedFilter(string, false);
            assuredToggleWidget.setChecked(true);
            snbHelper.restoreState(bundle);
            resetResults(-1);
            viewManager.showLoading();
            menu.markSelected(filterMenuItem.view);
            adListFetcher.fetchAds(snbHelper.getBundle());
        }
    }

    @Override
    public final void onLocationRequestCancelled() {
        SortMenuItem sortItem = this.pendingSortItem;
        if (sortItem != null) {
            sortItem.currentSelection = sortItem.lastSelection;
            this.pendingSortItem = null;
        }
    }

    /**
     * Maps empty-state action codes to navigation. 500 returns to the home screen with CLEAR_TOP
     * and finishes this one. -102 opens the generic form with form provider 3 and "from" =
     * "lead_replies", -101 opens filters, and -100 opens search with a null query. Other codes do
     * nothing.
     */
    public final void onEmptyStateAction(int action) {
        if (action != 500) {
            switch (action) {
                case -102:
                    {
                        Intent intent = new Intent(this, GenericFormActivity.class);
                        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
                        intent.putExtra("from", "lead_replies");
                        startActivity(intent);
                        break;
                    }
                case -101:
                    openFilters("");
                    break;
                case -100:
                    {
                        Intent intent = new Intent(this, SearchActivity.class);
                        intent.putExtra("query", (String) null);
                        startActivity(intent);
                        break;
                    }
                default:
                    break;
            }
        } else {
            Intent intent = HomeHelper.getHomeIntent(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Opens the generic filter form for FILTER_REQUEST, whose result onActivityResult applies. A
     * logged-out user only gets a toast. The intent carries the fetcher's current request body,
     * the assured state, the identifier to focus and every entry of the helper bundle. Analytics
     * record the identifier when it is non-blank, otherwise a plain filter open.
     */
    public final void openFilters(String identifierName) {
        boolean loggedIn = com.lannovel.old.utils.Utils.isLoggedIn(this);
        boolean z = true;
        if (!loggedIn) {
            Toast.makeText(this, getResources().getString(2131757035), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, GenericFormActivity.class);
        // onCreate makes sure the launch intent has a "params" bundle. Only a "from" value equal
        // to "search", ignoring case, sets isFromGlobalSearch.
        String string = getIntent().getExtras().getBundle("params").getString("from");
        intent.putExtra("isFromGlobalSearch", string == null || !string.equalsIgnoreCase("search") ? false : z);
        intent.putExtra("isFromNewCar", false);
        intent.putExtra("isFromColleges", false);
        intent.putExtra("identifierName", identifierName);
        intent.putExtra("isAsssuredChecked", isAssuredChecked);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 2);
        intent.putExtra("search_request_body", adListFetcher.getRequestBody());
        intent.putExtras(snbHelper.getBundle());
        startActivityForResult(intent, FILTER_REQUEST);
        if (snbHelper instanceof RESnbHelper) {
            GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_snb", "_filter_click");
        }
        if (snbHelper instanceof CarsSnBHelper) {
            Long.toString(categoryId);
            Long.toString(subCategoryId);
            GATracker.setCustomDimension(5, "snb");
            GATracker.setCustomDimension(2, "Cars & Bikes");
            GATracker.setCustomDimension(3, com.lannovel.old.models.Category.getCategoryNameByGid(LannovelApplication.context, subCategoryId));
            GATracker.trackValueEvent(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_filter_click");
        }
        if (analyticsHelper != null) {
            if (identifierName != null && !identifierName.trim().isEmpty()) {
                analyticsHelper.trackEvent(subCategoryId, identifierName);
            } else {
                analyticsHelper.trackFilterOpened(subCategoryId);
            }
        }
    }

    /**
     * Builds the list adapter and wraps it with external ads by category. It stores category,
     * subcategory and a page URL in the "GoogleAdPreference" preferences. The ad type comes from
     * the first set containing categoryId: google_native_cat_set gives 1, google_banner_cat_set 3,
     * fb_native_cat_set 2. Example: catId 5 in both the banner and fb sets gives 3. No match, or a
     * catId of 0 or below, leaves type 0 and the helper adapter is used alone. The result is
     * installed on the view provider.
     */
    public final void setupAdapter() {
        MixableAdapter adapter = snbHelper.createAdapter(this);
        long catId = categoryId;
        long subCatId = subCategoryId;
        ExternalAdsAdapterFactory factory = new ExternalAdsAdapterFactory();
        factory.adType = 0;
        String cityName = UserUtils.getCityNameOrDefault("");
        String categoryName = com.lannovel.old.models.Category.getCategoryNameByGid(this, catId);
        String subCategoryName = com.lannovel.old.models.Category.getCategoryNameByGid(this, subCatId);
        // Built from the user's city name (empty when unknown) and the category and subcategory
        // names; onDestroy writes nulls over these three keys.
        String customUrl = "http://" + cityName + ".lannovel.com/" + categoryName + "/" + subCategoryName;
        SharedPreferences.Editor editor = getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE).edit();
        editor.putString("category", Long.toString(catId));
        editor.putString("subCategory", Long.toString(subCatId));
        editor.putString("customUrl", customUrl);
        editor.apply();
        String catIdText = null;
        Set<String> fbNativeCategories = SharedPreferenceManager.getStringSet("fb_native_cat_set", null);
        Set<String> googleBannerCategories = SharedPreferenceManager.getStringSet("google_banner_cat_set", null);
        Set<String> googleNativeCategories = SharedPreferenceManager.getStringSet("google_native_cat_set", null);
        // Both values are read from the "monetization" preferences. With the defaults, adInterval
        // becomes 10 and leadingItemCount becomes 4, which is the start position minus one.
        int adFrequency = SharedPreferenceManager.getInt(this, "monetization", "snb_ad_frequency", 10);
        int adStartPosition = SharedPreferenceManager.getInt(this, "monetization", "snb_ad_start_pos", 5);
        if (catId > 0L) {
            catIdText = Long.toString(catId);
        }
        if (!TextUtils.isEmpty(catIdText)) {
            if (googleNativeCategories != null && googleNativeCategories.contains(catIdText)) {
                factory.adType = 1;
            } else if (googleBannerCategories != null && googleBannerCategories.contains(catIdText)) {
                factory.adType = 3;
            } else if (fbNativeCategories != null && fbNativeCategories.contains(catIdText)) {
                factory.adType = 2;
            }
        }
        int adType = factory.adType;
        MixingAdapter mixingAdapter;
        if (adType != 1) {
            if (adType != 2) {
                if (adType == 3) {
                    // Banner path: the ad view is created and loaded here. If createAdView returns
                    // null the load is skipped, but the banner adapter is still mixed in.
                    GoogleBannerAdapter bannerAdapter = new GoogleBannerAdapter();
                    GoogleAdMobUtitlity.SCREEN_TYPE type = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_OTHER;
                    if (catId > 0L) {
                        bannerAdapter.categoryId = String.valueOf(catId);
                    }
                    bannerAdapter.context = this;
                    if ((bannerAdapter.adView = bannerAdapter.createAdView()) != null) {
                        AdManagerAdRequest request = GoogleAdMobUtitlity.buildAdRequest(this);
                        bannerAdapter.adView.loadAd(request);
                    }
                    mixingAdapter = new MixingAdapter(adapter, bannerAdapter, this);
                    mixingAdapter.adInterval = adFrequency;
                    mixingAdapter.leadingItemCount = adStartPosition - 1;
                    adapter = mixingAdapter;
                }
            } else {
                // FBNativeAdsAdapter path: ads load in batches of four into a queue and a map, and
                // category ids "60" and "20" set isVerticalCategory. loadAds runs before the
                // adapter is mixed in.
                FBNativeAdsAdapter fbAdapter = new FBNativeAdsAdapter();
                fbAdapter.batchSize = 4;
                fbAdapter.handler = new Handler();
                fbAdapter.adMap = new HashMap<>();
                if (catId > 0L) {
                    fbAdapter.categoryId = String.valueOf(catId);
                }
                fbAdapter.context = this;
                fbAdapter.isVerticalCategory = "60".equalsIgnoreCase(fbAdapter.categoryId) || "20".equalsIgnoreCase(fbAdapter.categoryId);
                fbAdapter.adQueue = new ArrayDeque<>();
                fbAdapter.loadAds();
                mixingAdapter = new MixingAdapter(adapter, fbAdapter, this);
                mixingAdapter.leadingItemCount = adStartPosition - 1;
                mixingAdapter.adInterval = adFrequency;
                adapter = mixingAdapter;
            }
        } else {
            // Google native path, set up like the FBNativeAdsAdapter path but without the
            // vertical-category flag.
            GoogleNativeAdsAdapter nativeAdapter = new GoogleNativeAdsAdapter();
            GoogleAdMobUtitlity.SCREEN_TYPE type = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_OTHER;
            nativeAdapter.batchSize = 4;
            nativeAdapter.handler = new Handler();
            nativeAdapter.adMap = new HashMap<>();
            if (catId > 0L) {
                nativeAdapter.categoryId = String.valueOf(catId);
            }
            nativeAdapter.context = this;
            nativeAdapter.adQueue = new ArrayDeque<>();
            nativeAdapter.loadAds();
            mixingAdapter = new MixingAdapter(adapter, nativeAdapter, this);
            mixingAdapter.adInterval = adFrequency;
            mixingAdapter.leadingItemCount = adStartPosition - 1;
            adapter = mixingAdapter;
        }
        // Swaps in the new adapter and registers the view manager as its click listener. An
        // adapter without SnBInteraction throws IllegalArgumentException.
        MixableAdapter previous = this.adapter;
        this.adapter = adapter;
        ViewManager manager = viewManager;
        if (!(adapter instanceof SnBInteraction)) {
            throw new IllegalArgumentException("Your adapter must implement the SnBInteraction interface");
        }
        ((SnBInteraction) adapter).setClickListener(manager);
        manager.viewProvider.setAdapter(adapter);
        // The replaced ads adapter is closed here, as onDestroy closes the last one.
        closeAdsAdapter(previous);
    }

    /**
     * Closes the ads adapter wrapped by a MixingAdapter if it is Closeable; an IOException is only
     * printed.
     */
    private static void closeAdsAdapter(MixableAdapter adapter) {
        // Only a MixingAdapter wraps a separate ads adapter. The plain adapter used for ad type 0
        // has nothing to close here.
        if (adapter instanceof MixingAdapter) {
            MixingAdapter mixingAdapter = (MixingAdapter) adapter;
            try {
                MixableAdapter adsAdapter = mixingAdapter.adsAdapter;
                if (adsAdapter instanceof Closeable) {
                    ((Closeable) adsAdapter).close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same rollback as onLocationRequestCancelled and onError: the sort item returns to its last
     * selection and the pending item is cleared.
     */
    @Override
    public final void onLocationRequestFailed() {
        SortMenuItem sortItem = this.pendingSortItem;
        if (sortItem != null) {
            sortItem.currentSelection = sortItem.lastSelection;
            this.pendingSortItem = null;
        }
    }

    /**
     * Applies the nearest sort once a location is known. It writes latitude, longitude and a
     * radius of 50 into the nearest filter's display text, hands it to the helper and fetches.
     * Example: 12.5 and 77.25 give "12.5|77.25|50". Nothing happens without a location, a pending
     * sort item or a nearest filter. pendingSortItem is not cleared here; onLocationUpdate clears
     * it afterwards.
     */
    public final void applyNearestSort(Location location) {
        if (location != null && pendingSortItem != null) {
            FilterModelNew nearest = this.nearestFilter;
            if (nearest != null && "nearest".equalsIgnoreCase(nearest.server_send_key_child_attr)) {
                resetResults(-1);
                FilterModelNew filterModel = this.nearestFilter;
                filterModel.attrdisplaytext = String.valueOf(location.getLatitude()) + "|"
                        + String.valueOf(location.getLongitude()) + "|50";
                snbHelper.setFilterModel(filterModel);
                adListFetcher.fetchAds(snbHelper.getBundle());
            }
        }
    }

    /**
     * Sets analytics custom dimensions 2 and 3 to the category and subcategory names. Called on
     * create, resume and refresh so the dimensions follow the current ids.
     */
    public final void trackCategory() {
        GATracker.setCustomDimension(2, com.lannovel.old.models.Category.getCategoryNameByGid(this, categoryId));
        GATracker.setCustomDimension(3, com.lannovel.old.models.Category.getCategoryNameByGid(this, subCategoryId));
    }

    @Override
    public final void onLocationAvailable(Location location) {
        applyNearestSort(location);
    }

    /**
     * Dispatches a menu item by type. The first matching branch wins, so the three fixed sort
     * items are matched before the general SortMenuItem branch. Toggle items read their checkbox:
     * a checked box means the filter is on, so the click turns it off, and an unchecked box turns
     * it on. Most branches then restore the filter data, reset results, mark the filter item
     * selected and fetch.
     */
    @Override
    public final void onMenuItemSelected(MenuItem item) {
        if (item instanceof FilterMenuItem) {
            openFilters("");
        } else if (item instanceof CreateProfileMenuItem) {
            if (!com.lannovel.old.utils.Utils.isLoggedIn(this)) {
                Toast.makeText(this, getResources().getString(2131757035), Toast.LENGTH_LONG).show();
                return;
            }
            startActivity(new Intent(this, CreateProfileActivity.class));
        } else if (item instanceof CreateAlertMenuItem) {
            // The alert form receives the subcategory and category ids from the launch params.
            Bundle bundle = new Bundle();
            bundle.putLong("subcatId", (int) getIntent().getBundleExtra("params").getLong("catid_gId"));
            bundle.putLong("catId", (int) getIntent().getBundleExtra("params").getLong("catId"));
            Intent intent = new Intent(this, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
            intent.putExtra("isPostAd", false);
            intent.putExtra("from", "search");
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (item instanceof MSPMenuItem) {
            if (this.snbHelper instanceof CarsSnBHelper) {
                Long.toString(categoryId);
                Long.toString(subCategoryId);
                GATracker.trackValueEvent(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_msp_click");
            }
            // The cast to CarsSnBHelper is unconditional, so this item needs a cars helper. Its
            // categoryId, set from subCategoryId in onCreate, is passed as "subcatID".
            Intent intent = new Intent(this, CarsMSPActivity.class);
            intent.putExtra("subcatID", ((CarsSnBHelper) this.snbHelper).categoryId.toString());
            startActivity(intent);
        } else if (item instanceof FeaturedMenuItem) {
            // Featured toggle. Turning it off removes "attr_inspect" and calls
            // setPremiumOnlyFilter with true. Turning it on adds "attr_inspect" = "1", seeding an
            // empty bundle as setAssuredFilter does, and calls it with false. Only a cars helper
            // gets the premium flag.
            CompoundButton button = (CheckBox) item.view.findViewById(2131298140);
            Bundle bundle = this.snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_data");
            if (button.isChecked()) {
                SnBHelper helper = this.snbHelper;
                if (helper instanceof CarsSnBHelper) {
                    String string = ((HorizontalSnBHelper) helper).getBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) this.snbHelper).setPremiumOnlyFilter(string, true);
                }
                if (bundle != null && bundle.size() > 0 && bundle.containsKey("attr_inspect")) {
                    bundle.remove("attr_inspect");
                }
                button.setChecked(false);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            } else {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (bundle.size() == 0) {
                    bundle.putString("from", "search");
                    bundle.putString("filter", "1");
                    bundle.putString("adType", "offer");
                    bundle.putString("attr_inspect", "1");
                } else if (bundle.size() > 0) {
                    bundle.putString("attr_inspect", "1");
                }
                SnBHelper helper = this.snbHelper;
                if (helper instanceof CarsSnBHelper) {
                    String string = ((HorizontalSnBHelper) helper).getBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) this.snbHelper).setPremiumOnlyFilter(string, false);
                }
                button.setChecked(true);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            }
        } else if (item instanceof CarsCertifiedMenuItem) {
            // Certified toggle, the menu form of setAssuredFilter. It updates isAssuredChecked and
            // the certified flag the same way, but does not touch the sticky bar or the toggle
            // widget.
            CompoundButton button = (CheckBox) item.view.findViewById(2131297095);
            Bundle bundle = this.snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_data");
            if (button.isChecked()) {
                isAssuredChecked = false;
                String string = this.snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) this.snbHelper).setCertifiedFilter(string, true);
                if (bundle != null && bundle.size() > 0 && bundle.containsKey("attr_inspect")) {
                    bundle.remove("attr_inspect");
                }
                button.setChecked(false);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            } else {
                isAssuredChecked = true;
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (bundle.size() == 0) {
                    bundle.putString("from", "search");
                    bundle.putString("filter", "1");
                    bundle.putString("adType", "offer");
                    bundle.putString("attr_inspect", "1");
                } else if (bundle.size() > 0) {
                    bundle.putString("attr_inspect", "1");
                }
                String string = this.snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) this.snbHelper).setCertifiedFilter(string, false);
                button.setChecked(true);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            }
        } else if (item instanceof RefurbishedMenuItem) {
            // Refurbished toggle. Same steps as the certified toggle, but it sets the
            // featured-offers flag on the helper and leaves isAssuredChecked alone.
            CompoundButton button = (CheckBox) item.view.findViewById(2131300502);
            Bundle bundle = this.snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_data");
            if (button.isChecked()) {
                String string = this.snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) this.snbHelper).setFeaturedOffersFilter(string, true);
                if (bundle != null && bundle.size() > 0 && bundle.containsKey("attr_inspect")) {
                    bundle.remove("attr_inspect");
                }
                button.setChecked(false);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            } else {
                if (bundle == null) {
                    bundle = new Bundle();
                }
                if (bundle.size() == 0) {
                    bundle.putString("from", "search");
                    bundle.putString("filter", "1");
                    bundle.putString("adType", "offer");
                    bundle.putString("attr_inspect", "1");
                } else if (bundle.size() > 0) {
                    bundle.putString("attr_inspect", "1");
                }
                String string = this.snbHelper.getBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) this.snbHelper).setFeaturedOffersFilter(string, false);
                button.setChecked(true);
                this.snbHelper.restoreState(bundle);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            }
        } else if (item instanceof RecommendedMenuItem) {
            // The three fixed sort items pick a filter model by position in their list:
            // recommended uses 0, low-to-high 1 and high-to-low 2. Each clears the menu selection,
            // marks itself, resets and fetches with that model.
            MenuItem sortItem = (RecommendedMenuItem) RecommendedMenuItem.class.cast(item);
            menu.clearSelection();
            menu.markSelected(item.view);
            FilterModelNew filterModel = (FilterModelNew) sortItem.filterModels.get(0);
            resetResults(-1);
            analyticsHelper.trackFilterSelection(filterModel, subCategoryId);
            this.snbHelper.setFilterModel(filterModel);
            adListFetcher.fetchAds(this.snbHelper.getBundle());
        } else if (item instanceof HighToLowMenuItem) {
            MenuItem sortItem = (HighToLowMenuItem) HighToLowMenuItem.class.cast(item);
            menu.clearSelection();
            menu.markSelected(item.view);
            FilterModelNew filterModel = (FilterModelNew) sortItem.filterModels.get(2);
            resetResults(-1);
            analyticsHelper.trackFilterSelection(filterModel, subCategoryId);
            this.snbHelper.setFilterModel(filterModel);
            adListFetcher.fetchAds(this.snbHelper.getBundle());
        } else if (item instanceof LowToHighMenuItem) {
            MenuItem sortItem = (LowToHighMenuItem) LowToHighMenuItem.class.cast(item);
            menu.clearSelection();
            menu.markSelected(item.view);
            FilterModelNew filterModel = (FilterModelNew) sortItem.filterModels.get(1);
            resetResults(-1);
            analyticsHelper.trackFilterSelection(filterModel, subCategoryId);
            this.snbHelper.setFilterModel(filterModel);
            adListFetcher.fetchAds(this.snbHelper.getBundle());
        } else if (item instanceof SortMenuItem) {
            if (this.snbHelper instanceof RESnbHelper) {
                GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_snb", "_sort_click");
            }
        } else if (item instanceof LocalAdsMenuItem) {
            // Local ads toggle for an escrow helper. Turning it on sets the city filter to the
            // user's city name; turning it off sets "All Cities". Both paths reset results and
            // mark the filter item.
            CompoundButton button = (CheckBox) item.view.findViewById(2131298976);
            this.snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_data");
            if (button.isChecked()) {
                ((EscrowSnBHelper) this.snbHelper).setCityFilter("All Cities");
                button.setChecked(false);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
            } else {
                ((EscrowSnBHelper) this.snbHelper).setCityFilter(UserUtils.getCityName());
                button.setChecked(true);
                resetResults(-1);
                menu.markSelected(filterMenuItem.view);
            }
        } else if (item instanceof CertifiedMenuItem) {
            // Resets and refetches with the helper bundle as it stands.
            CheckBox box = (CheckBox) item.view.findViewById(2131297169);
            resetResults(-1);
            menu.markSelected(filterMenuItem.view);
            adListFetcher.fetchAds(this.snbHelper.getBundle());
        } else if (item instanceof LannovelManagedMenuItem) {
            // Opens managed rentals with all launch extras plus a built URL, then finishes.
            // Example: cityName "A", ad_locality ["B"] and locality_ids ["7"] give locality "B",
            // city "A" and id "7". A first locality of "All Localities", or no id list, gives id
            // "0". With no extras, the id is null and both locality and city are the user's city.
            Intent intent = new Intent(this, LannovelManagedPropsActivity.class);
            intent.putExtras(getIntent().getExtras());
            Bundle extras = getIntent().getExtras();
            String cityIdText = String.valueOf(userCityId);
            String locality = UserUtils.getCityNameOrDefault("");
            String localityId;
            String city;
            if (extras != null) {
                if (extras.containsKey("cityName")) {
                    locality = extras.getString("cityName");
                }
                ArrayList<String> localities = extras.getStringArrayList("ad_locality");
                String selectedLocality;
                if (localities != null && !localities.isEmpty()) {
                    selectedLocality = localities.get(0);
                } else {
                    selectedLocality = locality;
                }
                ArrayList<String> localityIds = extras.getStringArrayList("locality_ids");
                localityId = localityIds != null && !"All Localities".equalsIgnoreCase(selectedLocality) ? localityIds.get(0) : "0";
                city = locality;
                locality = selectedLocality;
            } else {
                localityId = null;
                city = locality;
            }
            intent.putExtra("URL", com.lannovel.homes.Utils.buildManagedRentalsUrl(locality, city, localityId, cityIdText));
            GATracker.setCustomDimension(1, city);
            GATracker.trackEvent("lannovelManagedRentals", "lannovelManagedRentals_snb", "_toggleOn?category=QHMR&subcategory=QHMR");
            startActivity(intent);
            finish();
        }
    }

    /**
     * Full refresh, also run by the "refreshSNB" event. It repeats onRefresh's steps, then clears
     * the entity flow, rebuilds the smart filter chips for the current subcategory with empty
     * brand and model, and updates the assured switch title.
     */
    @Override
    public final void refresh() {
        resetResults(-10);
        viewManager.showLoading();
        viewManager.viewProvider.hideEmptyState();
        Bundle bundle = snbHelper.getBundle().getBundle("query_bundle");
        categoryId = bundle.getBundle("params").getLong("catId");
        subCategoryId = bundle.getBundle("params").getLong("catid_gId");
        trackCategory();
        setupAdapter();
        adListFetcher.fetchAds(snbHelper.getBundle());
        if (snbHelper.getBundle().getBundle("filter_bundle").getBundle("filter_model") == null) {
            Menu menu = this.menu;
            if (menu != null) {
                MenuItem filterItem = this.filterMenuItem;
                menu.markUnselected(filterItem.view, filterItem);
            }
        }
        entityFlowWidget.reset();
        smartFilterWidget.container.removeAllViews();
        smartFilterWidget.setup(subCategoryId, "", "");
        assuredToggleWidget.setAssuredSwitchTitle(subCategoryId);
    }

    /**
     * Re-renders the current adapter; does nothing while none is set.
     */
    public final void notifyAdapterChanged() {
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Network failure callback, ignored once destroyed. It stops the refresh spinner when that
     * feature is on, tells the helper, and calls setPagination with 1 and the last successful
     * page, the same argument order onSuccess uses for has-next and page. Code 1001 opens the
     * no-network screen for NO_NETWORK_REQUEST, 404 may redirect the deeplink, and any other code
     * shows the provider's error view.
     */
    @Override
    public final void onFailure(int errorCode, String response) {
        if (destroyed) {
            return;
        }
        if (snbHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            pullToRefreshUtility.stopRefreshing();
        }
        snbHelper.onError();
        adListFetcher.setPagination(1, currentPage);
        if (errorCode == 1001) {
            startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), NO_NETWORK_REQUEST);
        } else if (errorCode == 404) {
            try {
                // Any exception from here on, including a null ResolveInfo for the browser lookup,
                // ends in the catch and shows the error. A 404 body without a first NOT_FOUND
                // error, or a launch without an http/https URI, also shows the error.
                Search4mURIErrorResponse errorResponse = (Search4mURIErrorResponse) new Gson()
                        .g(Search4mURIErrorResponse.class, response);
                if (errorResponse != null && errorResponse.getSearchApplicationResponse() != null
                        && errorResponse.getSearchApplicationResponse().getErrors() != null) {
                    List<Search4mURIErrorResponse.Error> errors = errorResponse.getSearchApplicationResponse().getErrors();
                    if (errors.size() > 0 && errors.get(0).getCode().equals("NOT_FOUND")
                            && getIntent().getData() != null && (getIntent().getData().getScheme().equals("http")
                            || getIntent().getData().getScheme().equals("https"))) {
                        // The same URI is pinned to the activity that resolves a plain https VIEW
                        // intent. It is started, tracked and followed by finish only when that
                        // explicit intent resolves.
                        Intent intent = new Intent("android.intent.action.VIEW", getIntent().getData());
                        // Redirect the failed deeplink to the default browser
                        Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://"));
                        ResolveInfo info = getPackageManager().resolveActivity(browserIntent, 65536);
                        ActivityInfo activityInfo = info.activityInfo;
                        intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName,
                                activityInfo.name));
                        if (getPackageManager().resolveActivity(intent, 65536) != null) {
                            GATracker.trackEvent("lannovel", "lannovel_deeplink", "_failure_redirect");
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                }
                viewManager.viewProvider.showError(errorCode);
            } catch (Exception e) {
                viewManager.viewProvider.showError(errorCode);
            }
        } else {
            viewManager.viewProvider.showError(errorCode);
        }
    }

    @Override
    public final SnBHelper getSnBHelper() {
        return snbHelper;
    }

    /**
     * Routes results of screens this activity started. NO_NETWORK_REQUEST retries on OK and
     * finishes otherwise. FILTER_REQUEST on OK applies the returned filter, syncs the smart filter
     * chips and refetches. SEARCH_BUNDLE_REQUEST replaces the query with the returned bundle. 600
     * saves a picked city, 1005 completes mobile verification, and 800 only re-notifies the list
     * for cars helpers.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == NO_NETWORK_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                adListFetcher.fetchAds(this.snbHelper.getBundle());
            } else {
                finish();
            }
        } else if (requestCode == FILTER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Results are cleared and loading shown before the new filter is applied. Only
                // categoryId 20 also restores the returned "filter_data".
                resetResults(-11);
                adapter.notifyDataSetChanged();
                viewManager.showLoading();
                if (categoryId == 20L) {
                    this.snbHelper.restoreState(intent.getBundleExtra("filter_data"));
                }
                String filterResult = intent.getStringExtra("filter_result");
                this.snbHelper.setFilterQuery(filterResult);
                CarsSnbSmartFilterWidget widget = this.smartFilterWidget;
                ArrayList brands = new ArrayList<>();
                ArrayList models = new ArrayList<>();
                GetFilterAttributes attributes = (GetFilterAttributes) new Gson().g(GetFilterAttributes.class, filterResult);
                boolean hasBrandOrModel = false;
                // Syncs each chip in the smart filter container with the returned attributes by
                // matching its tag to an attribute identifier, ignoring case. A matched chip shows
                // its first value, plus a count of the rest. Example: Brand_name with values X, Y
                // and Z shows the formatted X followed by " +2". Brand_name and Model values are
                // also collected for the entity flow.
                for (int i = 0; i < widget.container.getChildCount(); i++) {
                    boolean matched = false;
                    for (Attribute attribute : attributes.getAttributes()) {
                        if (widget.container.getChildAt(i).getTag() != null
                                && widget.container.getChildAt(i).getTag().toString().equalsIgnoreCase(attribute.getIdentifier())) {
                            if (attribute.getValues() != null && attribute.getValues().size() > 0) {
                                String displayText = CarsSnbSmartFilterWidget.formatDisplayText(((Value) attribute.getValues().get(0))
                                        .getDisplayText());
                                if (attribute.getValues().size() == 1) {
                                    ((TextView) widget.container.getChildAt(i).findViewById(2131298170)).setText(displayText);
                                } else {
                                    ((TextView) widget.container.getChildAt(i).findViewById(2131298170))
                                            .setText(displayText + " +" + (attribute.getValues().size() - 1));
                                }
                            }
                            if (attribute.getIdentifier().equalsIgnoreCase("Brand_name")
                                    && attribute.getValues().size() > 0) {
                                brands.addAll(attribute.getValues());
                                hasBrandOrModel = true;
                            } else if (attribute.getIdentifier().equalsIgnoreCase("Model")
                                    && attribute.getValues().size() > 0) {
                                models.addAll(attribute.getValues());
                                hasBrandOrModel = true;
                            }
                            matched = true;
                        }
                    }
                    // A String-tagged chip that matched no attribute is reset to "Select", except
                    // the chip whose tag equals the excluded string resource.
                    if (widget.container.getChildAt(i).getTag() instanceof String) {
                        String tag = (String) widget.container.getChildAt(i).getTag();
                        if (!matched && tag != null && !tag.equalsIgnoreCase(widget.getResources().getString(2131758475))) {
                            ((TextView) widget.container.getChildAt(i).findViewById(2131298170)).setText("Select");
                        }
                    }
                }
                // Exactly one brand and one model show the entity flow with those names; any other
                // mix hides it. The Model chip is visible only when some brand was returned.
                if (brands.size() == 1 && models.size() == 1 && hasBrandOrModel) {
                    widget.selectionCallback.setBrandAndModel(((Value) brands.get(0)).getDisplayText(), ((Value) models.get(0)).getDisplayText());
                    widget.selectionCallback.showEntityFlow();
                } else {
                    widget.selectionCallback.hideEntityFlow();
                }
                if (brands.size() == 0) {
                    widget.setIdentifierVisibility("Model", false);
                } else {
                    widget.setIdentifierVisibility("Model", true);
                }
                Menu menu;
                // The filter menu item follows whether the returned filter JSON counts as applied
                // by Utils.hasAppliedFilters, which also receives the result intent.
                if (Utils.hasAppliedFilters((JsonObject) new Gson().g(JsonObject.class, filterResult), intent)
                        && (menu = this.menu) != null) {
                    menu.markSelected(this.filterMenuItem.view);
                } else {
                    Menu currentMenu = this.menu;
                    if (currentMenu != null) {
                        MenuItem filterItem = this.filterMenuItem;
                        currentMenu.markUnselected(filterItem.view, filterItem);
                    }
                }
                adListFetcher.fetchAds(this.snbHelper.getBundle());
                analyticsHelper.trackParams(this.snbHelper.getBundle(), subCategoryId);
            }
        } else {
            JSONObject object = null;
            if (requestCode == SEARCH_BUNDLE_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {
                    resetResults(-1);
                    // The returned bundle goes to onSaveState. The nulls passed next reset the
                    // filter data, filter model and restored state, and the first menu item is
                    // reset before fetching.
                    Bundle bundleExtra = intent.getBundleExtra(SEARCH_BUNDLE_KEY);
                    this.snbHelper.setFilterQuery(bundleExtra.getString("filter_result"));
                    this.snbHelper.onSaveState(bundleExtra);
                    this.snbHelper.restoreState(null);
                    this.snbHelper.setFilterModel(null);
                    this.snbHelper.onRestoreState(null);
                    Menu menu = this.menu;
                    if (menu != null) {
                        ((MenuItem) menu.items.get(0)).reset();
                    }
                    adListFetcher.fetchAds(this.snbHelper.getBundle());
                }
            } else if (requestCode == 800) {
                if (this.snbHelper instanceof CarsSnBHelper) {
                    viewManager.viewProvider.notifyDataChanged(-1);
                }
            } else if (requestCode == 1000) {
                super.onActivityResult(requestCode, resultCode, intent);
            } else if (requestCode == 600) {
                if (resultCode == Activity.RESULT_OK) {
                    // Saves the chosen city id and name, then broadcasts "home_city_changed" under
                    // the custom permission. The receiver that onCreate registers for cars helpers
                    // listens for this action.
                    long selectedCityId = intent.getLongExtra("selected_city_id", 0L);
                    Long cityId = selectedCityId;
                    String selectedCity = intent.getStringExtra("selected_item");
                    UserUtils.saveCityId(selectedCityId, this);
                    UserUtils.saveCityName(selectedCity);
                    Intent broadcast = new Intent("home_city_changed");
                    broadcast.putExtra("cityId", cityId);
                    broadcast.putExtra("cityName", selectedCity);
                    sendBroadcast(broadcast, "com.lannovel.permission.CUSTOM_BROADCAST");
                } else {
                    // Cancelling the city picker makes a cars helper fall back to its base menu
                    // and rebuilds the options menu, as the dialog's second button does.
                    SnBHelper helper = this.snbHelper;
                    if (helper instanceof CarsSnBHelper) {
                        ((CarsSnBHelper) helper).useBaseMenu = true;
                        invalidateOptionsMenu();
                    }
                }
            } else if (requestCode == 1005 && intent != null) {
                // Mobile verification (1005). Success completes the login and starts the call flow
                // for the ad at selectedAdPosition. On failure, the server "message" is toasted,
                // or a fallback string when it is empty. An unparsable or missing response shows no
                // toast, but the login error is still reported.
                String verificationResult = intent.getStringExtra("verification_result");
                String response = intent.getStringExtra("response");
                if ("success".equals(verificationResult)) {
                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
                    // The ad at selectedAdPosition in the helper's list is the one the call
                    // started from. isCarsCta decides whether the cars CTA or the generic call
                    // flow handles it.
                    SNBAdModel model = (SNBAdModel) this.snbHelper.getAdList().get(selectedAdPosition);
                    if (isCarsCta) {
                        CarsVapCtaHelper.triggerCallCta(model.getId(), "SNB");
                    } else {
                        String catIdText = String.valueOf(categoryId);
                        String id = model.getId();
                        model.getEmail();
                        Util.launchCallFlow(this, catIdText, id, model.getMobile(), model.getTitle(), model.getWebViewLink(), "SNB");
                    }
                } else {
                    try {
                        object = response != null ? new JSONObject(response) : null;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (object != null) {
                        String message = object.optString("message");
                        Toast.makeText(this, TextUtils.isEmpty(message) ? getResources().getString(2131756297) : message, Toast.LENGTH_SHORT).show();
                    }
                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
                }
            }
        }
    }

    /**
     * Back first closes an open menu popup, detected by children in its popup container. The
     * normal back handling runs only when no popup is open.
     */
    @Override
    public final void onBackPressed() {
        Menu menu = this.menu;
        if (menu != null && menu.popupContainer.getChildCount() != 0) {
            this.menu.dismissPopup();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Button handler for the location dialog shown in onCreate. Every button stores
     * "chooseCityDialog" = false, so the dialog is not offered again. which -1 opens city
     * selection for result 600, and -2 makes a cars helper use its base menu. Other values only
     * store the flag.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferenceManager.putBoolean(this, "chooseCityDialog", false);
        if (-1 == which) {
            startActivityForResult(new Intent(this, CitySelectionActivity.class), 600);
        } else if (-2 == which) {
            SnBHelper helper = this.snbHelper;
            if (helper instanceof CarsSnBHelper) {
                ((CarsSnBHelper) helper).useBaseMenu = true;
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Builds the screen. It makes sure "params" exists and derives the launch source for
     * analytics. Then it creates the helper, menu and view provider, reads the ids, and sets up
     * the adapter and fetcher. On a fresh start it adds the location and city fragments. Last, it
     * wires the cars widgets, tabs, filters and city handling. setupAdapter runs before
     * adListFetcher is assigned.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492971);
        CnbSortListHelperV3 sortHelper = new CnbSortListHelperV3();
        sortHelper.selectedIndex = -1;
        sortHelper.activity = this;
        sortListHelper = sortHelper;
        Objects.toString(getIntent().getBundleExtra("params"));
        getIntent().getAction();
        // Later code reads getBundle("params") from the extras without null checks, so an empty
        // bundle is added when it is absent.
        if (getIntent().getBundleExtra("params") == null) {
            getIntent().putExtra("params", new Bundle());
        }
        if (getIntent() != null && getIntent().getData() != null) {
            deeplinkUrl = getIntent().getData().toString();
        }
        // Source for dimension 5. A data URI gives "deeplink" followed by any "from_detailed"
        // value, for example "deeplinkbanner". A notification launch gives "notification".
        // Otherwise the value is "from_detailed" or, when that is empty, "from".
        Intent intent = getIntent();
        String source = intent.getStringExtra("from_detailed");
        if (intent.getData() != null) {
            if (!TextUtils.isEmpty(source)) {
                source = "deeplink" + source;
            } else {
                source = "deeplink";
            }
        } else if (intent.getBooleanExtra("fromNotification", false)) {
            source = "notification";
        } else if (TextUtils.isEmpty(source)) {
            source = intent.getStringExtra("from");
        }
        GATracker.setCustomDimension(5, source);
        CategoryDetectionHelper.INSTANCE.onCreate(this, bundle);
        String brandName = "";
        setTitle("");
        snbFactory = CarsSnBFactory.INSTANCE;
        // The helper comes from CarsSnBFactory, not from detectCategory. handleIntent runs before
        // the menu, the filter item and the view type are read from it.
        this.snbHelper = snbFactory.getSnBHelper(this);
        this.snbHelper.handleIntent(getIntent(), this);
        menu = this.snbHelper.createMenu(this);
        filterMenuItem = this.snbHelper.getFilterMenuItem();
        userIdWatcher = new UserIdWatcher(this.snbHelper, this);
        ViewManager.ViewType viewType = this.snbHelper.getViewType();
        if (this.snbHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            pullToRefreshUtility = new PullToRefreshUtility();
        }
        HomePageActivity_new.startProgressAnimation(findViewById(2131297178), this);
        ViewGroup container = (ViewGroup) findViewById(2131301198);
        ViewManager manager = new ViewManager();
        manager.listeners = new ArrayList<>();
        ListItemFactory itemFactory = new ListItemFactory(manager);
        manager.activity = this;
        // View type by ordinal: 0 is a list, 1 a map, and 2 a multi provider holding both. The
        // multi provider's initial state comes from "key_initial_state" and falls back to
        // STATE_LIST if that read throws.
        int ordinal = viewType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    SearchAndBrowseActivity activity = manager.activity;
                    ListViewProvider listProvider = new ListViewProvider(this, itemFactory, activity);
                    MapViewProvider mapProvider = new MapViewProvider(this);
                    MultiViewProvider multiProvider = new MultiViewProvider();
                    multiProvider.views = new View[2];
                    multiProvider.listProvider = listProvider;
                    multiProvider.mapProvider = mapProvider;
                    multiProvider.activity = this;
                    Intent launchIntent = getIntent();
                    try {
                        multiProvider.viewState = (MultiViewProvider.ViewState) launchIntent.getSerializableExtra("key_initial_state");
                    } catch (Exception e) {
                        multiProvider.viewState = MultiViewProvider.ViewState.STATE_LIST;
                    }
                    manager.viewProvider = multiProvider;
                }
            } else {
                manager.viewProvider = new MapViewProvider(this);
            }
        } else {
            SearchAndBrowseActivity activity = manager.activity;
            manager.viewProvider = new ListViewProvider(this, itemFactory, activity);
        }
        // Every view the provider returns fills the container at match-parent size.
        View[] views = manager.viewProvider.getViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (View view : views) {
            container.addView(view, params);
        }
        viewManager = manager;
        manager.intent = getIntent();
        categoryId = getIntent().getExtras().getBundle("params").getLong("catId");
        subCategoryId = getIntent().getExtras().getBundle("params").getLong("catid_gId");
        userCityId = UserUtils.getCityId();
        SnBHelper helper = this.snbHelper;
        // A cars helper takes the subcategory id as its categoryId, and its sort menu's item
        // becomes the default sort item.
        if (helper instanceof CarsSnBHelper) {
            ((CarsSnBHelper) helper).categoryId = subCategoryId;
            defaultSortMenuItem = ((CarsSnBHelper) this.snbHelper).sortMenuHelper.sortMenuItem;
        }
        trackCategory();
        setupAdapter();
        adListFetcher = snbFactory.getAdListFetcher(this, this, deeplinkUrl);
        // On recreation the launch-time extra is set to -1. On a fresh start the location fragment
        // is added, plus a city finder when the saved city id is below 1.
        if (bundle != null) {
            getIntent().putExtra("launchTime", -1L);
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(new LocationFetcherFragment(), "LocationFetcherFragment");
            transaction.commit();
            if (UserUtils.getCityId() < 1L) {
                FragmentManager cityFragmentManager = getSupportFragmentManager();
                FragmentTransaction cityTransaction = cityFragmentManager.beginTransaction();
                cityTransaction.add(new CityFinder(), "CityFinder");
                cityTransaction.commit();
            }
        }
        BaseBundle extras = getIntent().getExtras();
        // A launch with "filter" = "1" restores the helper from the intent's "filter_bundle".
        if (extras != null && extras.getString("filter") != null && extras.getString("filter").equals("1")) {
            this.snbHelper.restoreState(getIntent().getBundleExtra("filter_bundle"));
        }
        analyticsHelper = snbFactory.getAnalyticsHelper(getApplicationContext());
        HorizontalChatPresence presence = this.snbHelper.getHorizontalChatPresence();
        // Chat utils hold only a weak reference to this activity and start uncancelled; onDestroy
        // clears the reference and sets cancelled.
        SnBChatUtils utils = new SnBChatUtils();
        utils.cancelled = false;
        utils.activityRef = new WeakReference<>(this);
        utils.chatPresence = presence;
        chatUtils = utils;
        findViewById(2131301078).setOnClickListener(new HeaderClickListener(this));
        // The pull-to-refresh wrapper goes around the provider's view inside the same container,
        // with this activity's onRefresh as its listener.
        if (this.snbHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            View view = viewManager.viewProvider.getView();
            pullToRefreshUtility.wrapWithRefresh(container, view, getApplicationContext(), this);
        }
        if (this.snbHelper.isFeatureEnabled(SnBHelper.Feature.STICKY_AD)) {
            ViewStub stub = (ViewStub) findViewById(2131296871);
            long catId = categoryId;
            stickyBottomAdView.loadAd(stub, catId, this);
        }
        analyticsHelper.trackLaunch(getIntent());
        setToolbarColor(2131099711);
        RelativeLayout parentLayout = (RelativeLayout) findViewById(2131296637);
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(2131297469);
        Toolbar toolbar = (Toolbar) findViewById(2131301291);
        RelativeLayout headerLayout = (RelativeLayout) findViewById(2131301194);
        this.smartFilterWidget = (CarsSnbSmartFilterWidget) findViewById(2131299092);
        entityFlowWidget = (CarsSnbEntityFlowWidget) findViewById(2131299089);
        assuredToggleWidget = (AssuredUsedToggleWidget) findViewById(2131299088);
        assuredToggleWidget.setAssuredSwitchTitle(subCategoryId);
        stickyWhatsappLayout = (RelativeLayout) findViewById(2131301293);
        stickyWhatsappLayout.setOnClickListener(new BackNavigationListener(this, 2));
        RelativeLayout stickyWhatsappParent = (RelativeLayout) findViewById(2131301292);
        expandedWhatsappLayout = (RelativeLayout) findViewById(2131298103);
        TabLayout tabs = (TabLayout) findViewById(2131302088);
        this.tabLayout = tabs;
        // Two tabs are added in order, "Assured Cars" then "Used Cars"; TabSelectionListener
        // receives tab changes.
        TabLayout.Tab tab = tabs.l();
        tab.b("Assured Cars");
        tabs.b(tab);
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab usedTab = tabLayout.l();
        usedTab.b("Used Cars");
        tabLayout.b(usedTab);
        this.snbHelper.getBundle();
        // When a query bundle exists, the filter query is rebuilt from the brand and model in
        // "filter_data", using empty strings when they are absent and an empty JSON object when
        // there is no filter data. The assured filter then follows the query's "is_certified"
        // flag, which also fetches. This block casts the helper to CarsSnBHelper.
        if (this.snbHelper.getBundle().getBundle("query_bundle") != null) {
            SnBHelper currentHelper = this.snbHelper;
            CarsSnBHelper carsHelper = (CarsSnBHelper) currentHelper;
            Bundle helperBundle = currentHelper.getBundle();
            long subCatId = subCategoryId;
            JsonElement element = new JsonObject();
            if (helperBundle.getBundle("filter_bundle") != null
                    && helperBundle.getBundle("filter_bundle").getBundle("filter_data") != null) {
                BaseBundle filterData = helperBundle.getBundle("filter_bundle").getBundle("filter_data");
                String model = filterData != null && filterData.getString("attribute_Model") != null
                        ? filterData.getString("attribute_Model") : "";
                String brand = filterData != null && filterData.getString("attribute_Brand_name") != null
                        ? filterData.getString("attribute_Brand_name") : "";
                element = (JsonObject) new Gson().g(JsonObject.class,
                        JsonHelper.buildFilterJson(String.valueOf(subCatId), model, brand));
            }
            if (element != null) {
                this.snbHelper.setFilterQuery(element.toString());
            }
            setAssuredFilter(this.snbHelper.getBundle().getBundle("query_bundle").getBoolean("is_certified"));
        }
        assuredToggleWidget.toggleCallback = new ToggleCallback(this);
        CarsSnbSmartFilterWidget widget = this.smartFilterWidget;
        widget.handler = new Handler();
        // The smart filter's scheduled task runs 3000 ms after creation on its own handler.
        widget.delayedTask = new ScheduledTask(widget, 16);
        widget.handler.postDelayed(widget.delayedTask, 3000L);
        this.smartFilterWidget.setListener(new SmartFilterListener(this));
        entityFlowWidget.setLisener(new EntityFlowListener(this));
        this.tabLayout.a(new TabSelectionListener(this));
        String modelName;
        // Brand and model for both widgets come from the intent's "filter_bundle", and each falls
        // back to an empty string.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBundle("filter_bundle") != null) {
            if (getIntent().getExtras().getBundle("filter_bundle").get("attribute_Model") != null) {
                modelName = getIntent().getExtras().getBundle("filter_bundle").get("attribute_Model").toString();
            } else {
                modelName = "";
            }
            if (getIntent().getExtras().getBundle("filter_bundle").get("attribute_Brand_name") != null) {
                brandName = getIntent().getExtras().getBundle("filter_bundle").get("attribute_Brand_name").toString();
            }
        } else {
            modelName = "";
        }
        this.smartFilterWidget.setup(subCategoryId, brandName, modelName);
        entityFlowWidget.setup(subCategoryId, brandName, modelName);
        // For cars helpers, a receiver for "home_city_changed" is registered, created once and
        // unregistered in onDestroy. The location dialog appears when the user came from a cars
        // deeplink or has city id 0, and "chooseCityDialog" is still true. The helper's base menu
        // is switched off meanwhile, and the deeplink flag is cleared after the dialog is shown.
        if (this.snbHelper instanceof CarsSnBHelper) {
            getApplicationContext();
            long cityId = UserUtils.getCityId();
            boolean showCityDialog = SharedPreferenceManager.getBoolean(this, "chooseCityDialog", true);
            boolean fromCarsDeepLink = SharedPreferenceManager.getBoolean(LannovelApplication.context, "isFromCarsDeepLink", false);
            if (cityChangeReceiver == null) {
                cityChangeReceiver = new CityChangeReceiver(this, 0);
            }
            ContextCompat.registerReceiver(this, cityChangeReceiver, new IntentFilter("home_city_changed"),
                    "com.lannovel.permission.CUSTOM_BROADCAST", null, 4);
            if ((fromCarsDeepLink || cityId == 0L) && showCityDialog) {
                ((CarsSnBHelper) this.snbHelper).useBaseMenu = false;
                LocationMenuUtils.showLocationDialog(this, getString(2131755478), getString(2131755477), this, this, subCategoryId);
                SharedPreferenceManager.putBoolean(LannovelApplication.context, "isFromCarsDeepLink", false);
            }
        }
    }

    /**
     * Lets the helper inflate the menu. Except for the five listed helper types, it then sets a
     * chat and offer count view on one item and starts loader 210 to fill its count.
     */
    @Override
    public final boolean onCreateOptionsMenu(android.view.Menu menu) {
        this.snbHelper.createOptionsMenu(menu, getMenuInflater());
        SnBHelper helper = this.snbHelper;
        if (!(helper instanceof NewCarsSnBHelper) && !(helper instanceof EducationSnbHelper)
                && !(helper instanceof MatchingAdsSnBHelper) && !(helper instanceof AdsNearYouSnbHelper)
                && !(helper instanceof StudyAbroadSnbHelper)) {
            android.view.MenuItem item = menu.findItem(2131299142);
            item.setActionView(2131493630);
            HomePageMyActivitiesPopupHandler handler = new HomePageMyActivitiesPopupHandler();
            item.getActionView().setOnClickListener(new ActionMenuClickListener(0, this, handler));
            ChatAndMyOfferCountView view = (ChatAndMyOfferCountView) item.getActionView().findViewById(2131297188);
            LoaderManager loaderManager = getLoaderManager();
            view.loaderId = 210;
            loaderManager.initLoader(210, null, view);
            view.setChatAndMyOfferCountListener(handler);
        }
        return true;
    }

    /**
     * Releases in order: the helper, the ads adapter, network requests tagged with this activity,
     * chat utils, the view provider, the sticky ad view, then the ad preferences written by
     * setupAdapter. destroyed is set before the EventBus call, the receiver removal and super, so
     * callbacks arriving later return early.
     */
    @Override
    public final void onDestroy() {
        snbHelper.onDestroy();
        closeAdsAdapter(this.adapter);
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(this);
        LannovelNetwork.getInstance().cancel(this);
        SnBChatUtils utils = chatUtils;
        utils.activityRef.clear();
        utils.cancelled = true;
        ViewManager manager = viewManager;
        manager.viewProvider.cleanup();
        manager.activity = null;
        StickyBottomAdView adView = this.stickyBottomAdView;
        GoogleAdMobUtitlity.destroyAd(adView.adView);
        adView.adView = null;
        SharedPreferences.Editor editor = getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE).edit();
        editor.putString("category", null);
        editor.putString("subCategory", null);
        editor.putString("customUrl", null);
        editor.apply();
        destroyed = true;
        EventBus.b().n(this);
        CityChangeReceiver receiver = this.cityChangeReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Bus subscriber: an event whose type is "refreshSNB" runs refresh(); a null event is ignored.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event != null && event.type.equals("refreshSNB")) {
            refresh();
        }
    }

    /**
     * Quick filter chip click for cars; logged-out users get only a toast. The clicked view id
     * picks a label, an attribute and a filter type, for example label "brand" and attribute
     * "Brand_name". An unknown id still sends the tracking event with an empty label but, with
     * filter type -1, opens nothing. Known ids open the filter form focused on that attribute for
     * FILTER_REQUEST.
     */
    public void onNewCarsMenuItemClick(View view) {
        if (!com.lannovel.old.utils.Utils.isLoggedIn(this)) {
            Toast.makeText(this, getResources().getString(2131757035), Toast.LENGTH_LONG).show();
            return;
        }
        String label;
        String attribute;
        int filterType;
        switch (view.getId()) {
            case 2131296819:
                label = "body";
                filterType = 3;
                attribute = "Body_Type";
                break;
            case 2131296902:
                label = "brand";
                attribute = "Brand_name";
                filterType = 1;
                break;
            case 2131298256:
                label = "fuel";
                filterType = 4;
                attribute = "Fuel_Type";
                break;
            case 2131299244:
                label = "model";
                attribute = "Model";
                filterType = 2;
                break;
            case 2131301652:
                label = "transmission";
                filterType = 5;
                attribute = "Transmission_Type";
                break;
            default:
                label = "";
                attribute = "";
                filterType = -1;
                break;
        }
        getApplicationContext();
        GATracker.trackCarsEvent("quikrcars", "filter_click_".concat(label), "browse");
        if (filterType != -1) {
            Intent intent = new Intent(this, GenericFormActivity.class);
            String string = getIntent().getExtras().getBundle("params").getString("from");
            intent.putExtra("isFromGlobalSearch", string != null && string.equalsIgnoreCase("search"));
            intent.putExtra("isFromNewCar", false);
            intent.putExtra("isFromQuickFilter", true);
            intent.putExtra("ATTRIBUTE", attribute);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 2);
            intent.putExtras(snbHelper.getBundle());
            startActivityForResult(intent, FILTER_REQUEST);
            // The event category is built from custom dimension 2, which trackCategory sets to the
            // category name.
            String gaCategory = "lannovel_" + GATracker.getCustomDimension(2);
            GATracker.trackEvent(gaCategory, gaCategory + "_snb",
                    GATracker.CODE.FILTER_CLICK.toString());
        }
    }

    /**
     * Handles action bar items. One item only records removed filters and returns false, leaving
     * it unconsumed. Another opens filters, two ids toggle between views and rebuild the menu, and
     * one opens search as single-top. Home toggles the drawer. Anything else goes to the helper,
     * then the superclass, and returns false only if neither handles it.
     */
    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        int itemId = item.getItemId();
        boolean handled = false;
        switch (itemId) {
            case 2131299142:
                analyticsHelper.trackFilterRemoved(subCategoryId);
                return false;
            case 2131299144:
                openFilters("");
                return true;
            case 2131299145:
            case 2131299147:
                viewManager.viewProvider.toggleView();
                invalidateOptionsMenu();
                analyticsHelper.clearTracking();
                return true;
            case 2131299146:
                {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("parent", "snb");
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    if (snbHelper instanceof CarsSnBHelper) {
                        Long.toString(categoryId);
                        Long.toString(subCategoryId);
                        GATracker.trackValueEvent(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_search_click");
                    }
                    analyticsHelper.trackSearchStart(subCategoryId);
                    return true;
                }
            default:
                {
                    ActionBarDrawerToggle toggle = drawerToggle;
                    if (item.getItemId() == android.R.id.home) {
                        toggle.toggle();
                    } else if (!snbHelper.handleOptionsItem(item) && !super.onOptionsItemSelected(item)) {
                        return handled;
                    }
                    return true;
                }
        }
    }

    /**
     * Pauses the sticky ad and cancels the sticky-bar timers, which also stores the canceled
     * preference when a sticky timer handler existed.
     */
    @Override
    public final void onPause() {
        super.onPause();
        BaseAdView adView = stickyBottomAdView.adView;
        if (adView != null) {
            adView.pause();
        }
        cancelStickyWhatsappTimers();
    }

    /**
     * Lets the helper set up the action bar, with two extra action bar calls for the new-cars
     * helper. Only a fresh creation records launchTime, so a recreated activity reports no load
     * time.
     */
    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        snbHelper.setupActionBar(getSupportActionBar(), this);
        if (snbHelper instanceof NewCarsSnBHelper) {
            getSupportActionBar().A(false);
            getSupportActionBar().B(false);
        }
        if (bundle == null) {
            launchTime = System.currentTimeMillis();
        }
    }

    /**
     * Refreshes analytics dimensions, compares the saved city id with the watcher's last one, and
     * resumes the sticky ad.
     */
    @Override
    public final void onResume() {
        super.onResume();
        trackCategory();
        UserIdWatcher watcher = userIdWatcher;
        ((SearchAndBrowseActivity) watcher.activity).getApplicationContext();
        long cityId = UserUtils.getCityId();
        // Reload when the user's city changed while away
        if (cityId != watcher.lastCityId) {
            watcher.lastCityId = cityId;
            ((SnBHelper) watcher.helper).onCityChanged(cityId);
        }
        BaseAdView adView = stickyBottomAdView.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        CategoryDetectionHelper.INSTANCE.onSaveInstanceState(this, bundle);
    }

    /**
     * Loads an interstitial when the factory supplies one and adds this as a location callback,
     * which onStop removes. The EventBus k call is made only when e does not already return true
     * for this activity, so repeated starts do not repeat it.
     */
    @Override
    public final void onStart() {
        super.onStart();
        snbHelper.createAdapter(this);
        SnBInterstitialAdsAdapter snBInterstitialAdsAdapter = snbFactory.getSnBInterstitialAdsAdapter();
        if (snBInterstitialAdsAdapter != null) {
            snBInterstitialAdsAdapter.loadAd();
        }
        LocationFetcherFragment.findOrCreate(this).addCallback(this);
        if (!EventBus.b().e(this)) {
            EventBus.b().k(this);
        }
    }

    @Override
    public final void onStop() {
        LocationFetcherFragment.findOrCreate(this).removeCallback(this);
        super.onStop();
    }

    /**
     * Handles a page of results; ignored once destroyed. A null result is treated as failure 1001,
     * and any exception, including a result that is not an AdResponse, ends in onFailure(1001).
     * Category detection may recreate the screen. It updates categoryId and the ad adapter when
     * the response points to another category. It then stores paging, filters and geo filters.
     * Last, it shows the ads, keeps the list at the end of paging, or shows the empty state.
     */
    @Override
    public final void onSuccess(Object result) {
        if (destroyed) {
            return;
        }
        try {
            if (snbHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
                pullToRefreshUtility.stopRefreshing();
            }
            if (result == null) {
                onFailure(1001, "");
                return;
            }
            if (!(result instanceof AdResponse)) {
                throw new IllegalArgumentException("Your model needs to implement the AdResponse interface");
            }
            // Example: a response 1200 ms after launch logs the normal timing and stores 1200 as
            // "ntwrk_time". At 30000 ms or more only the outlier timing is logged.
            if (launchTime > 0L) {
                long elapsed = System.currentTimeMillis() - launchTime;
                launchTime = -1L;
                if (elapsed < 30000L) {
                    GATracker.trackTiming("page_load_time", "network_time_snb", "network_time_snb");
                    getIntent().putExtra("ntwrk_time", elapsed);
                } else {
                    GATracker.trackTiming("page_load_time", "network_time_snb_outlier", "network_time_snb_outlier");
                }
            }
            AdResponse response = (AdResponse) result;
            if (CategoryDetectionHelper.INSTANCE.onResponseReceived(this, response)) {
                recreate();
                return;
            }
            // With response filters, categoryId follows the value id of the first "Category"
            // attribute, and the adapter is rebuilt only when it changes. If filters were applied
            // before and these are not, categoryId returns to the launch catId instead.
            if (response.getFiltersfromResponse() != null) {
                JsonObject object = new JsonObject();
                object.l("attributes", response.getFiltersfromResponse());
                if (!filtersApplied || Utils.hasAppliedFilters(object, null)) {
                    Iterator iterator = response.getFiltersfromResponse().a.iterator();
                    while (iterator.hasNext()) {
                        JsonElement element = (JsonElement) iterator.next();
                        if (JsonHelper.getString(element.g(), "identifier", "").equals("Category")) {
                            String value = JsonHelper.getValueId(element.g(), "", false);
                            if (!TextUtils.isEmpty(value) && categoryId != Long.valueOf(value).longValue()) {
                                categoryId = Long.valueOf(value);
                                setupAdapter();
                            }
                            break;
                        }
                    }
                } else {
                    categoryId = getIntent().getExtras().getBundle("params").getLong("catId");
                    setupAdapter();
                }
            } else if (!TextUtils.isEmpty(response.getCatId())
                    && com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this,
                    Long.valueOf(response.getCatId()).longValue()) != 0L && categoryId
                    != com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this,
                    Long.valueOf(response.getCatId()).longValue())) {
                // Without filters, the response catId is first mapped through
                // getCategoryIdFromSubcatGId, and a non-zero mapping that differs wins. Otherwise
                // a raw catId that differs is used. Example: with current 5, catId "7" mapping to
                // 3 sets 3; mapping to 0 sets 7.
                categoryId = com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this,
                        Long.valueOf(response.getCatId()));
                setupAdapter();
            } else if (!TextUtils.isEmpty(response.getCatId()) && categoryId != Long.valueOf(response.getCatId()).longValue()) {
                categoryId = Long.valueOf(response.getCatId());
                setupAdapter();
            }
            // The response page becomes currentPage and, together with the has-next value, the
            // fetcher's paging state.
            String page = currentPage = response.getPage();
            adListFetcher.setPagination(response.getHasNext(), page);
            // A non-empty filter list becomes the helper's filter query as an object with an
            // "attributes" array. filtersApplied becomes true only when Utils.hasAppliedFilters
            // holds and a menu exists. restoreState is then called with null.
            if (response.getFiltersfromResponse() != null && response.getFiltersfromResponse().a.size() > 0) {
                JsonObject object = new JsonObject();
                object.l("attributes", response.getFiltersfromResponse());
                snbHelper.setFilterQuery(new Gson().m(object));
                Menu menu;
                if (Utils.hasAppliedFilters(object, null) && (menu = this.menu) != null) {
                    filtersApplied = true;
                    menu.markSelected(filterMenuItem.view);
                } else {
                    filtersApplied = false;
                }
                snbHelper.restoreState(null);
            }
            if (response.getGeoFilters() != null) {
                snbHelper.setGeoFilter(new Gson().n(response.getGeoFilters()));
            }
            snbHelper.onAdResponse(response);
            List ads = response.getAds();
            // Ads present: the provider is notified with the has-next value and chat presence is
            // updated for these ads. An empty page beyond the first keeps the list and hides
            // loading. An empty first page shows the helper's empty state; an empty currentPage
            // counts as 1. Example: currentPage "3" with no ads is not an error, while a
            // non-numeric page throws and ends in onFailure(1001).
            if (ads != null && !ads.isEmpty()) {
                ViewManager manager = viewManager;
                int hasNext = response.getHasNext();
                manager.viewProvider.notifyDataChanged(hasNext);
                viewManager.viewProvider.hideEmptyState();
                viewManager.viewProvider.hideLoading();
                SnBChatUtils utils = chatUtils;
                ChatPresence chatPresence = utils.chatPresence;
                if (chatPresence != null) {
                    chatPresence.updatePresence(ads, utils, utils.activityRef);
                }
            } else if (Integer.parseInt(!TextUtils.isEmpty(currentPage) ? currentPage : "1") > 1) {
                viewManager.viewProvider.notifyDataChanged(0);
                viewManager.viewProvider.hideEmptyState();
                viewManager.viewProvider.hideLoading();
            } else {
                ViewManager manager = viewManager;
                int emptyStateType = snbHelper.getEmptyStateType();
                manager.viewProvider.showError(emptyStateType);
            }
            try {
                getApplicationContext();
                getIntent();
            } catch (Exception e) {
                e.toString();
            }
            // The first filter container's models are prepared and handed to the helper under
            // "filter_model_key", with "from" = "snbresponse".
            if (response.getFilters() != null) {
                Utils.prepareFilterModels(((FilterContainerModel.Container) response.getFilters().getContainers().get(0))
                        .getFilterModels());
                Bundle bundle = new Bundle();
                bundle.putParcelable("filter_model_key", response.getFilters());
                bundle.putString("from", "snbresponse");
                snbHelper.onRestoreState(bundle);
            }
            // Marks the filter item when the stored filter result JSON counts as applied. An empty
            // result leaves the marking as it is.
            BaseBundle bundle = snbHelper.getBundle().getBundle("filter_bundle");
            if (bundle != null) {
                String string = bundle.getString("filter_result", "");
                if (!TextUtils.isEmpty(string) && Utils.hasAppliedFilters((JsonObject) new Gson().g(JsonObject.class, string), null)) {
                    Menu menu = this.menu;
                    if (menu != null) {
                        menu.markSelected(filterMenuItem.view);
                    }
                }
            }
        } catch (Exception e) {
            onFailure(1001, "");
        }
    }

    /**
     * Runs the nearest sort, then clears the pending item, which onLocationAvailable leaves set.
     */
    @Override
    public final void onLocationUpdate(Location location, boolean fromCache) {
        if (destroyed) {
            return;
        }
        applyNearestSort(location);
        pendingSortItem = null;
    }

    /**
     * Same rollback as the other location failure callbacks.
     */
    @Override
    public final void onError(Exception e) {
        SortMenuItem sortItem = this.pendingSortItem;
        if (sortItem != null) {
            sortItem.currentSelection = sortItem.lastSelection;
            this.pendingSortItem = null;
        }
    }

    /**
     * A grid with a deeplink and no category id opens the deeplink with a VIEW intent. Otherwise
     * the subcategory id wins over the category id and goes to onCategoryClick. An empty catId
     * with no subcategory id throws in Long.parseLong.
     */
    @Override
    public final void onGridItemClick(HomePageGridResponse.Grid grid) {
        if (TextUtils.isEmpty(grid.getCatId()) && !TextUtils.isEmpty(grid.getDeeplink())) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(grid.getDeeplink()));
            startActivity(intent);
        } else {
            onCategoryClick(!TextUtils.isEmpty(grid.getSubcatId()) ? Long.valueOf(grid.getSubcatId()).longValue()
                    : Long.parseLong(grid.getCatId()), null);
        }
    }

    /**
     * Maps each category to its factory singleton; detectCategory picks the constant from a URL or
     * the launch params.
     */
    public enum Category {
        Horizontal {
            @Override
            public SnBFactory getSnBFactory() {
                return HorizontalSnBFactory.INSTANCE;
            }
        },
        CARS {
            @Override
            public SnBFactory getSnBFactory() {
                return CarsSnBFactory.INSTANCE;
            }
        };

        public abstract SnBFactory getSnBFactory();
    }
}
