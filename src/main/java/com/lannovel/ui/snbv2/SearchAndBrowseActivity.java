/*
 * Shows a paged listing of ads for search and browse screens. resolveCategory turns the intent
 * extras and deeplink URL into a Category, whose SnBFactory supplies the SnBHelper (query, filter,
 * menu and adapter logic), the AdListFetcher and the AnalyticsHelper. onCreate builds the list,
 * map or combined view through a ViewManager, wraps the helper's adapter with external ads and
 * hands the helper's search bundle to the fetcher; responses arrive in onSuccess or onFailure,
 * which update catId, filter highlights and the empty or list state. Sort, filter-form,
 * quick-filter, menu-item and location events each change helper state, call resetViews and hand a
 * fresh search bundle to adListFetcher.onFetchSuccess. Mutable fields such as catId, sortMenuItem,
 * filtersApplied and page are shared across these callbacks, and the static isFromNewCars and
 * isFromCollege flags outlive any one activity instance.
 */
package com.lannovel.ui.snbv2;

import textsupport.ViewInflater;

import snbsupport.ActionMenuClickListener;
import snbsupport.UserIdWatcher;

import clicksupport.ItemClickListener;


import stringsupport.AddressTextSetter;

import android.app.LoaderManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.msp.CarsMSPActivity;
import com.lannovel.cars.newcars.snb.NewCarsSnBFactory;
import com.lannovel.cars.newcars.snb.NewCarsSnBHelper;
import com.lannovel.cars.snbv2.CarsSnBFactory;
import com.lannovel.cars.snbv2.CarsSnBHelper;
import com.lannovel.cars.snbv2.menu.CarsCertifiedMenuItem;
import com.lannovel.cars.snbv2.menu.FeaturedMenuItem;
import com.lannovel.cars.snbv2.menu.InspectMenuItem;
import com.lannovel.cars.snbv2.menu.MSPMenuItem;
import com.lannovel.cars.snbv2.menu.RefurbishedMenuItem;
import com.lannovel.chat.view.ChatAndMyOfferCountView;
import com.lannovel.education.horizontalSNB.EducationHorizontalSnbFactory;
import com.lannovel.education.snb.EducationBrowseFactory;
import com.lannovel.education.snb.EducationSearchSnBFactory;
import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnBFactory;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.snb2.EscrowSnBFactory;
import com.lannovel.escrow.snb2.EscrowSnBHelper;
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
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.homes.snbv2.RESnbFactory;
import com.lannovel.homes.snbv2.RESnbHelper;
import com.lannovel.jobs.snbv2.JobsSnbFactory;
import com.lannovel.jobs.ui.activities.CreateProfileActivity;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.Search4mURIErrorResponse;
import com.lannovel.monetize.externalads.ExternalAdsAdapterFactory;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.monetize.externalads.SnBInterstitialAdsAdapter;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.snbv2.ServicesSnbFactory;
import com.lannovel.quikrx.LannovelXHelper;
import com.lannovel.quikrx.snbv2.HighToLowMenuItem;
import com.lannovel.quikrx.snbv2.LowToHighMenuItem;
import com.lannovel.quikrx.snbv2.LannovelXSnBFactory;
import com.lannovel.quikrx.snbv2.LannovelXSnBHelper;
import com.lannovel.quikrx.snbv2.RecommendedMenuItem;
import com.lannovel.quikrx.snbv2.LannovelXSnBResponse;
import com.lannovel.ui.BaseDrawerActivity;
import com.lannovel.ui.StickyBottomAdView;
import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.ChatMessageReceiver;
import com.lannovel.ui.filterv2.RE.REFilterDataManager;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CertifiedMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CoreAssuredMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CreateProfileMenuItem;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.LocalAdsMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.adsnearyou.AdsNearYouFactory;
import com.lannovel.ui.snbv2.adsnearyou.AdsNearYouSnbHelper;
import com.lannovel.ui.snbv2.cardswipe.CardSwipeSnBFactory;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBFactory;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.horizontal.QBSnbFactory;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.snbv2.hpshortlist.HomeShortlistFactory;
import com.lannovel.ui.snbv2.matchingads.MatchingAdsSnBFactory;
import com.lannovel.ui.snbv2.matchingads.MatchingAdsSnBHelper;
import com.lannovel.ui.snbv2.popularads.PopularAdsSnBFactory;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.view.IViewCallbacks;
import com.lannovel.ui.snbv2.view.ListViewProvider;
import com.lannovel.ui.snbv2.view.MapViewProvider;
import com.lannovel.ui.snbv2.view.MultiViewProvider;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.snbv2.view.SpacingDecoration;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import viewsupport.ViewClickListener;

public class SearchAndBrowseActivity extends BaseDrawerActivity implements SnBActivityInterface, IViewCallbacks, LannovelNetworkRequest.Callback, CategoryClickListener, Menu.MenuClickListener, PullToRefreshUtility.RefreshListener, LocationFetcherFragment.LocationConsumerCallback, DialogInterface.OnClickListener {

    static {
        // Runs once, when the class is first loaded, not once per activity instance.
        LogUtils.makeTag("SearchAndBrowseActivity");
    }

    /**
     * Static, so the value outlives this activity: resolveCategory overwrites it only when the
     * params catId is 60, and openFilterForm, onFilterResult and onNewCarsMenuItemClick read
     * whatever value was last written.
     */
    public static boolean isFromNewCars = false;
    /**
     * Static like isFromNewCars: written only when resolveCategory meets params catId 194, and
     * forwarded to the filter form as the isFromColleges extra.
     */
    public static boolean isFromCollege = false;

    /**
     * Request code for the NoNetwork screen that onFailure opens on status 1001; onActivityResult
     * hands the helper's search bundle to the fetcher again on RESULT_OK and finishes this
     * activity otherwise.
     */
    public static final int NO_NETWORK_REQUEST_CODE = 301;
    /**
     * Request code shared by openFilterForm and onNewCarsMenuItemClick; an OK result is routed to
     * onFilterResult.
     */
    public static final int FILTER_REQUEST_CODE = 302;
    /**
     * Request code whose OK result must carry a bundle under SEARCH_BUNDLE_KEY; onActivityResult
     * feeds its filter_result into the helper before handing the bundle to the fetcher again.
     */
    public static final int SEARCH_REQUEST_CODE = 303;
    /**
     * Extra key under which a search result delivers its bundle; onActivityResult reads the
     * filter_result string from it.
     */
    public static final String SEARCH_BUNDLE_KEY = "search_bundle";
    public static final String[] LOCATION_KEYS = new String[]{"latitude", "longitude", "radius"};
    /**
     * Built by hand in onCreate; its viewProvider is the list, map or multi view that every
     * refresh, shimmer and empty-state call goes through.
     */
    public ViewManager viewManager;
    /**
     * Set by loadMenus from the helper and may be null, so most uses check it before highlighting.
     */
    public Menu menu;
    /**
     * Created only when the helper enables PULL_TO_REFRESH, so every use repeats that feature
     * check.
     */
    public PullToRefreshUtility pullToRefreshUtility;
    /**
     * Starts as the params catId, but reloadAds and onSuccess replace it from the search bundle or
     * the response, and each change triggers rebuildAdapter.
     */
    public long catId;
    /**
     * Read from the params key catid_gId in onCreate and again from the query bundle in reloadAds.
     */
    public long subCatId;
    /**
     * The adapter after ExternalAdsAdapterFactory has wrapped the helper's adapter; it must
     * implement SnBInteraction, and it is replaced by rebuildAdapter and closed in onDestroy.
     */
    public MixableAdapter adapter;
    /**
     * Holds the helper's ChatPresence and a weak reference to this activity; onDestroy clears the
     * reference and marks it stopped.
     */
    public SnBChatUtils chatUtils;
    /**
     * Analytics key prefix handed to the escrow and LannovelX helpers; onCreate switches it to
     * snb_search_ or snb_browse_ depending on the launch extras.
     */
    public String gaPrefix = "snb_";
    /**
     * Menu item whose view is highlighted whenever active filters are found; taken from the helper
     * in loadMenus.
     */
    public FilterMenuItem filterMenuItem;
    /**
     * The intent's data URI as a string; null when the activity was not started from a URI.
     */
    public String deeplinkUrl;
    public SnBFactory snBFactory;
    /**
     * Toggled by the CarsCertifiedMenuItem branch and passed to the filter form under the key
     * isAsssuredChecked.
     */
    public boolean isAssuredChecked = false;
    public boolean isReloading = false;
    public String searchQuery;
    /**
     * Set in onSuccess when the response carries active filters and cleared in reloadAds; when
     * true and the response has no active filter, onSuccess falls back to the intent's catId.
     */
    public boolean filtersApplied = false;
    public boolean isFromCarsVap = false;
    public FloatingActionButton fab;
    /**
     * Index into the helper's selected values used to start a call once mobile verification
     * returns under request code 1005; checked against the list size first.
     */
    public int selectedAdPosition;
    /**
     * Holds -1 until onPostCreate stamps it on a fresh launch; onSuccess reads it once and resets
     * it, so only the first response is timed.
     */
    public long loadStartTime = -1L;
    /**
     * The sort item waiting for a location fix; cleared, and its selection rolled back, when
     * permission is denied, settings are needed or the lookup fails.
     */
    public SortMenuItem sortMenuItem = null;
    public ChatMessageReceiver cityChangeReceiver;
    /**
     * Set near the end of onDestroy; onSuccess, onFailure and onLocationUpdate return at once when
     * it is true so late callbacks do not touch released views.
     */
    public boolean destroyed = false;
    public SnBHelper snBHelper;
    public AdListFetcher adListFetcher;
    public AnalyticsHelper analyticsHelper;
    /**
     * The page string from the latest response, handed back to the fetcher on success and failure;
     * onSuccess treats an empty value as page 1.
     */
    public String page = "0";
    public final StickyBottomAdView stickyBottomAdView = new StickyBottomAdView();
    /**
     * Compares the stored city id with the saved one in onResume and calls the helper's
     * onCityChanged when they differ.
     */
    public UserIdWatcher userIdWatcher;

    public static Intent createSearchV3Intent(Context context) {
        return new Intent(context, SearchAndBrowseActivityV3.class);
    }

    /**
     * Reads from the nested params bundle, so it needs that bundle to exist; onCreate adds an
     * empty one when the intent has none. Example: a from value of Search returns true, since the
     * match ignores case.
     */
    public static boolean isFromSearch(Bundle bundle) {
        String from = bundle.getBundle("params").getString("from");
        return from != null && from.equalsIgnoreCase("search");
    }

    /**
     * Pull-to-refresh callback; performs a full reload, as the reload button does.
     */
    @Override
    public void onRefresh() {
        reloadAds();
    }

    /**
     * Handles an OK result from the filter form: clears the list, records an analytics event,
     * stores the new filter query, updates the filter highlight and hands the new search bundle to
     * the fetcher.
     */
    public void onFilterResult(Intent data) {
        boolean isActiveFilter = false;
        // Clears the current rows first so the shimmer, not stale ads, shows while the filtered
        // results load.
        resetViews(-11);
        adapter.notifyDataSetChanged();
        viewManager.viewProvider.showShimmer();

        // Only escrow and LannovelX listings send a detailed event listing each selected filter;
        // every other listing sends a bare Filter_select event.
        if (snBHelper instanceof EscrowSnBHelper || snBHelper instanceof LannovelXSnBHelper) {
            //raise event for big brother analytics
            String filterResult = data.getStringExtra("filter_result");
            final JsonObject filterObject = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, filterResult);
            final HashMap map = new HashMap<>();
            // Each entry of the attributes array becomes one map entry keyed by its identifier.
            JsonArray filters = JsonHelper.getJsonArray(filterObject, "attributes");
            for (JsonElement jsonElement : filters) {
                final JsonObject filterJson = jsonElement.getAsJsonObject();
                final String identifier = JsonHelper.getString(filterJson, "identifier", "");
                final String filterType = JsonHelper.getString(filterJson, "type", "");
                // Range filters are stored as low-high: with low 1000 and high 5000 the map value
                // is 1000-5000, and a missing end becomes an empty string on that side.
                if ("EditableSeekbar".equalsIgnoreCase(filterType) || "Seekbar".equalsIgnoreCase(filterType)) {
                    final JsonObject selectedEndPoints = JsonHelper.getJsonObject(filterJson, "selectedEndPoints");
                    map.put(identifier, JsonHelper.getString(selectedEndPoints, "low", "") + "-" + JsonHelper.getString(selectedEndPoints, "high", ""));
                } else {
                    map.put(identifier, JsonHelper.getValues(filterJson));
                }
            }
            final BBAnalyticsEvent bbAnalyticsEvent = EscrowHelper.buildBBAnalyticsEvent("Filter_select", String.valueOf(subCatId), String.valueOf(catId), "", "SNB", map);
            LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
        } else {
            final BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
            bbAnalyticsEvent.eventName = "Filter_select";
            LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
        }
        // Only catId 20 or new-cars listings take the filter_data bundle as helper state; the
        // others rely only on the filter_result string set next.
        if (catId == 20L || isFromNewCars) {
            snBHelper.applyState(data.getBundleExtra("filter_data"));
        }
        final String stringExtra = data.getStringExtra("filter_result");
        snBHelper.setFilterQuery(stringExtra);
        // Active filters are judged from the returned filter JSON together with the result intent,
        // and decide whether the filter menu item is highlighted or reset.
        if (Utils.hasActiveFilters(new Gson().fromJson(stringExtra, JsonObject.class), data))
            isActiveFilter = true;
        if (isActiveFilter && menu != null) {
            menu.highlight(filterMenuItem.view);
        } else if (menu != null)
            menu.unhighlight(filterMenuItem.view, filterMenuItem);
        // The search bundle is built afresh after setFilterQuery, so both the fetch and the
        // search-init analytics see the new filters.
        adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        analyticsHelper.trackSearchInit(snBHelper.buildSearchBundle(), this);
    }

    /**
     * Puts the screen back to a pre-load state before each new query: hides the FAB, lets the
     * helper run its onResume step, drops chat presence and refreshes the view provider with the
     * caller's reason code.
     */
    public final void resetViews(int reason) {
        if (fab.getVisibility() == View.VISIBLE) {
            fab.hide();
        }
        snBHelper.onResume();
        ChatPresence chatPresence = chatUtils.chatPresence;
        if (chatPresence != null) {
            chatPresence.clearPresence();
        }
        viewManager.refreshProvider(reason);
    }

    /**
     * The fix arrives through onLocationFound or onLocationUpdate; a refusal comes back as
     * onPermissionDenied, onSettingsRequired or onError, each of which rolls back the pending
     * sort.
     */
    public final void requestLocation() {
        LocationFetcherFragment.findOrCreate(this).tryRequestLocation(true);
    }

    @Override
    public final void openCategory(long gid, HomePageTabs tab) {
        Intent intent = new Intent(this, HomePageActivity_new.class);
        intent.putExtra("fId", gid);
        startActivityForResult(intent, 110);
    }

    @Override
    public void selectSortItem(MenuItem menuItem, int position) {
        if (menuItem instanceof SortMenuItem) {
            // The sort event is only sent for keyword searches, since its data is built from the
            // query text.
            if (!TextUtils.isEmpty(searchQuery)) {
                final BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
                bbAnalyticsEvent.eventName = "sort";
                bbAnalyticsEvent.eventData = Utils.buildSearchParams(searchQuery, catId, subCatId);

                LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
            }

            sortMenuItem = ((SortMenuItem) menuItem);
            // position indexes the sort item's filterModels list, so it must be a valid index into
            // that list.
            FilterModelNew sortedItem = (FilterModelNew) sortMenuItem.filterModels.get(position);
            if ("nearest".equalsIgnoreCase(sortedItem.server_send_key_child_attr)) {
                requestLocation();
            } else {
                resetViews(-1);
                snBHelper.applyFilter(sortedItem);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
            // Tracking runs for both paths, including a nearest sort whose query has not started
            // yet.
            analyticsHelper.trackFilterApplied(sortedItem);
            if (snBHelper instanceof RESnbHelper) {
                GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_snb", "_sort_" + sortedItem.attrDispName + "_click");
            }
            if (snBHelper instanceof CarsSnBHelper) {
                Long.toString(catId);
                Long.toString(subCatId);
                GATracker.setCustomDimension(5, "snb");
                GATracker.trackEventWithValue(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_sort_" + sortedItem.attrDispName);
            }

        }
    }

    /**
     * Same apply-and-load sequence as a non-nearest sort, without any analytics.
     */
    public final void applyFilter(FilterModelNew mFilter) {
        resetViews(-1);
        snBHelper.applyFilter(mFilter);
        adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
    }

    /**
     * Must run after the helper exists, since both the menu and the filter item come from it.
     */
    public void loadMenus() {
        menu = snBHelper.createMenu(this);
        filterMenuItem = snBHelper.getFilterMenuItem();
    }


    /**
     * Rolls the sort selection back to its previous position so the menu does not show a nearest
     * sort that was never applied.
     */
    @Override
    public final void onPermissionDenied() {
        SortMenuItem sortItem = sortMenuItem;
        if (sortItem != null) {
            sortItem.selectedPosition = sortItem.previousPosition;
            sortMenuItem = null;
        }
    }

    /**
     * Routes action ids: -102 opens the alert form, -101 the filter form, -100 and -103 the search
     * screen with the current query, and 500 the home screen with clear-top before finishing. Ids
     * -100 and -103 are the same codes onSuccess hands to showEmptyState for keyword searches with
     * no ads.
     */
    public final void handleMenuAction(int actionId) {
        switch (actionId) {
            case -102:
                Intent intent = new Intent(this, GenericFormActivity.class);
                intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
                intent.putExtra("from", "lead_replies");
                startActivity(intent);
                return;
            case -101:
                openFilterForm(null);
                return;
            case -100:
            case -103:
                Intent intent3 = new Intent(this, SearchActivity.class);
                intent3.putExtra("query", searchQuery);
                startActivity(intent3);
                return;
            case 500:
                Intent intent5 = HomeHelper.getHomeIntent(this);
                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent5);
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * Opens the filter form for the current listing and expects its result under
     * FILTER_REQUEST_CODE; without a network it only shows a toast. source becomes the
     * identifierName extra, null for a generic open.
     */
    public final void openFilterForm(String source) {
        if (!com.lannovel.old.utils.Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, GenericFormActivity.class);
        intent.putExtra("isFromGlobalSearch", isFromSearch(getIntent().getExtras()));
        intent.putExtra("isFromNewCar", isFromNewCars);
        intent.putExtra("isFromColleges", isFromCollege);
        intent.putExtra("isAsssuredChecked", isAssuredChecked);
        intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 2);
        // The fetcher's key for the current query is sent along, so the form works against the
        // same request the list used.
        intent.putExtra("search_request_body", adListFetcher.getFetchKey());
        intent.putExtra("identifierName", source);

        if (!TextUtils.isEmpty(searchQuery)) {
            final BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
            bbAnalyticsEvent.eventName = "filter";
            bbAnalyticsEvent.eventData = Utils.buildSearchParams(searchQuery, catId, subCatId);

            LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
            intent.putExtra("srchtxt", searchQuery);
        }
        // Real-estate listings get tab extras added to their search bundle unless the helper's
        // state bundle marks this as a static-filter flow, and the isFromHomePage flag is cleared
        // before the form opens.
        if (this.snBHelper instanceof RESnbHelper) {
            GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_snb", "_filter_click");
            RESnbHelper reSnbHelper = (RESnbHelper) this.snBHelper;
            Bundle bundle = reSnbHelper.buildSearchBundle();
            if (!(reSnbHelper.stateBundle.containsKey("isFromStaticFilters") && reSnbHelper.stateBundle.getBoolean("isFromStaticFilters"))) {
                // The tab index comes from the REFilterDataManager singleton, so the form opens on
                // the tab that manager last recorded.
                bundle.putInt("tab_index", REFilterDataManager.getInstance().tabIndex);
                bundle.putBoolean("tab_selection", false);
                bundle.putBoolean("pager_scroll", false);
                bundle.putBoolean("tab_hide", true);
                bundle.putBoolean("tab_scroll", true);
            }
            reSnbHelper.stateBundle.putBoolean("isFromHomePage", false);
            intent.putExtras(bundle);
        } else intent.putExtras(snBHelper.buildSearchBundle());
        startActivityForResult(intent, FILTER_REQUEST_CODE);

        if (snBHelper instanceof CarsSnBHelper) {
            Long.toString(subCatId);
            GATracker.setCustomDimension(5, "snb");
            GATracker.setCustomDimension(2, "Cars & Bikes");
            GATracker.setCustomDimension(3, com.lannovel.old.models.Category.getCategoryNameByGid(LannovelApplication.context, subCatId));

            GATracker.trackEventWithValue(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_filter_click");
        }
        // Load time is tracked after the form has been started; the null check covers the helper
        // not being assigned yet.
        if (analyticsHelper != null) {
            analyticsHelper.trackLoadTime(catId);
        }
    }

    /**
     * Same rollback as a denied permission: the nearest sort cannot run without location settings.
     */
    @Override
    public final void onSettingsRequired() {
        SortMenuItem sortItem = sortMenuItem;
        if (sortItem != null) {
            sortItem.selectedPosition = sortItem.previousPosition;
            sortMenuItem = null;
        }
    }

    /**
     * Swaps in a fresh adapter when catId changes, because ExternalAdsAdapterFactory wraps the
     * helper's adapter for a given catId and subCatId. The new adapter must implement
     * SnBInteraction or an IllegalArgumentException is thrown; the view manager becomes its click
     * listener before it is bound to the view provider.
     */
    public final void rebuildAdapter() {
        sendCategoryAnalytics();
        MixableAdapter mixableAdapter = snBHelper.createAdapter(this);
        ExternalAdsAdapterFactory externalAdsAdapterFactory = new ExternalAdsAdapterFactory(catId, subCatId, this, mixableAdapter);
        MixableAdapter adsAdapter = externalAdsAdapterFactory.createAdapter();
        // The old adapter is kept aside so it can be closed only after the new one is in place.
        MixableAdapter previous = adapter;
        adapter = adsAdapter;
        ViewManager manager = viewManager;
        if (!(adsAdapter instanceof SnBInteraction)) {
            throw new IllegalArgumentException("Your adapter must implement the SnBInteraction interface");
        }
        ((SnBInteraction) adsAdapter).setClickListener(manager);
        manager.viewProvider.setAdapter(adsAdapter);
        // The replaced ads adapter is closed here, as onDestroy closes the last one.
        closeAdsAdapter(previous);
    }

    /**
     * Closes the adapter wrapped by a MixingAdapter if it is Closeable; an IOException is only
     * printed.
     */
    private static void closeAdsAdapter(MixableAdapter adapter) {
        if (adapter instanceof MixingAdapter) {
            MixingAdapter mixingAdapter = (MixingAdapter) adapter;
            try {
                MixableAdapter wrapped = mixingAdapter.secondaryAdapter;
                if (wrapped instanceof Closeable) {
                    Closeable closeable = (Closeable) wrapped;
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each listing kind maps to the SnBFactory that builds its helper, fetcher and analytics;
     * resolveCategory picks the constant.
     */
    public enum Category {
        /**
         * Also used by EDU_SA_ADS, so both constants share one factory instance.
         */
        Horizontal {
            @Override
            public SnBFactory getSnBFactory() {
                return HorizontalSnBFactory.INSTANCE;
            }
        },
        Jobs {
            @Override
            public SnBFactory getSnBFactory() {
                return JobsSnbFactory.INSTANCE;
            }
        },
        RE {
            @Override
            public SnBFactory getSnBFactory() {
                // Double-checked locking on the factory class makes concurrent first calls share
                // one factory.
                if (RESnbFactory.instance == null) {
                    synchronized (RESnbFactory.class) {
                        if (RESnbFactory.instance == null) {
                            RESnbFactory.instance = new RESnbFactory();
                        }
                    }
                }
                return RESnbFactory.instance;
            }
        },
        LANNOVEL_BAZAAR {
            @Override
            public SnBFactory getSnBFactory() {
                // Same lazy shared instance as RE, locked on the QBSnbFactory class.
                if (QBSnbFactory.instance == null) {
                    synchronized (QBSnbFactory.class) {
                        if (QBSnbFactory.instance == null) {
                            QBSnbFactory.instance = new QBSnbFactory();
                        }
                    }
                }
                return QBSnbFactory.instance;
            }
        },
        /**
         * The LannovelX entries build a new factory on every call, unlike the shared instances used
         * by the other entries.
         */
        QUIKRX_EXCHANGE {
            @Override
            public SnBFactory getSnBFactory() {
                return new LannovelXSnBFactory();
            }
        },
        QUIKRX_CERTIFIED {
            @Override
            public SnBFactory getSnBFactory() {
                return new LannovelXSnBFactory();
            }
        },
        CARS {
            @Override
            public SnBFactory getSnBFactory() {
                return CarsSnBFactory.INSTANCE;
            }
        },

        NEWCARS {
            @Override
            public SnBFactory getSnBFactory() {
                return NewCarsSnBFactory.INSTANCE;
            }
        },

        CARDSWIPE {
            @Override
            public SnBFactory getSnBFactory() {
                return CardSwipeSnBFactory.INSTANCE;
            }
        },
        SERVICES {
            @Override
            public SnBFactory getSnBFactory() {
                return ServicesSnbFactory.INSTANCE;
            }
        },
        ESCROW {
            @Override
            public SnBFactory getSnBFactory() {
                return EscrowSnBFactory.INSTANCE;
            }
        },
        COLLEGE {
            @Override
            public SnBFactory getSnBFactory() {
                return EducationBrowseFactory.INSTANCE;
            }
        },
        EDUCATION {
            @Override
            public SnBFactory getSnBFactory() {
                return EducationHorizontalSnbFactory.INSTANCE;
            }
        },
        HP_SHORTLIST {
            @Override
            public SnBFactory getSnBFactory() {
                return HomeShortlistFactory.INSTANCE;
            }
        },
        COLLEGE_SEARCH {
            @Override
            public SnBFactory getSnBFactory() {
                return EducationSearchSnBFactory.INSTANCE;
            }
        },
        EDU_SA_ADS {
            @Override
            public SnBFactory getSnBFactory() {
                return HorizontalSnBFactory.INSTANCE;
            }
        },
        EDU_SA_COLLEGES {
            @Override
            public SnBFactory getSnBFactory() {
                return StudyAbroadSnBFactory.INSTANCE;
            }
        },
        ADS_NEAR_YOU {
            @Override
            public SnBFactory getSnBFactory() {
                return AdsNearYouFactory.INSTANCE;
            }
        },
        MATCHING_ADS {
            @Override
            public SnBFactory getSnBFactory() {
                return MatchingAdsSnBFactory.INSTANCE;
            }
        },
        POPULAR_ADS{
            @Override
            public SnBFactory getSnBFactory() {
                return PopularAdsSnBFactory.INSTANCE;
            }
        };

        public abstract SnBFactory getSnBFactory();
    }

    /**
     * Checks run in a fixed order and the first match wins: the from_detailed and bazaar extras,
     * then substrings of the action URL, then the params catId. Example: an action containing
     * /Cars/listing/browse returns NEWCARS, while one containing /cars/ returns CARS; an action
     * with /homes never reaches the catId switch.
     */
    public static Category resolveCategory(Bundle intentExtras, String action) {
        // The hp_shortlist marker in from_detailed beats every URL rule.
        if(intentExtras.getString("from_detailed") != null && "hp_shortlist".equalsIgnoreCase(intentExtras.getString("from_detailed")))
            return Category.HP_SHORTLIST;
        // Matches either the from_qbazaar flag or a URL whose last path segment is qb in any case;
        // Uri.parse does not throw on a malformed string.
        if (intentExtras.getBoolean("from_qbazaar", false) || (action != null && "qb".equalsIgnoreCase(Uri.parse(action).getLastPathSegment()))) {
            return Category.LANNOVEL_BAZAAR;
        }
        // The from-extra test here is the same one the next branch makes, so that extra alone
        // always resolves to QUIKRX_EXCHANGE and the certified branch is reached only through its
        // URL substrings.
        if (!TextUtils.isEmpty(action) && (action.contains("/exchange") || action.contains("/buy_new")) || (!TextUtils.isEmpty(intentExtras.getString("from")) && intentExtras.getString("from").equals("quikrx"))) {
            return Category.QUIKRX_EXCHANGE;
        }
        if (!TextUtils.isEmpty(action) && (action.contains("ProdIdZ") || action.contains("/vap/LannovelX") || action.contains("/certified")) || (!TextUtils.isEmpty(intentExtras.getString("from")) && intentExtras.getString("from").equals("quikrx"))) {
            return Category.QUIKRX_CERTIFIED;
        }
        if (!TextUtils.isEmpty(action) && action.contains("/homes")) {
            return Category.RE;
        }
        // URL tests are case sensitive, so both /cars and /Cars spellings are listed; only the
        // four /Cars paths that follow select new cars.
        if(!TextUtils.isEmpty(action) && (action.contains("/cars") || action.contains("/bikes-scooters") || action.contains("/cars-bikes") || action.contains("/Cars") || action.contains("/Bikes-Scooters") || action.contains("/vap/cars"))) {
            if(action.contains("/Cars/listing/search")||action.contains("/Cars/listing/browse")||action.contains("/Cars/model")||action.contains("/Cars/variant"))
                return Category.NEWCARS;
            return Category.CARS;
        }
        // The nearby-ads flag or one of its two view paths selects ADS_NEAR_YOU ahead of the
        // services and jobs URL tests.
        if (intentExtras.getBoolean("from_ads_near_you", false) || (!TextUtils.isEmpty(action)&& (action.contains("/app/nearbyads/listview") || action.contains("/app/nearbyads/mapview"))))
            return Category.ADS_NEAR_YOU;
        if(!TextUtils.isEmpty(action) && action.contains("/services"))
            return Category.SERVICES;
        if(!TextUtils.isEmpty(action) && action.contains("/jobs"))
            return Category.Jobs;
        // Escrow is chosen from any of four section paths, the same listing the catIds 40, 247 and
        // 269 reach in the switch below.
        if (!TextUtils.isEmpty(action) && (action.contains("/home-lifestyle") || action.contains("/escrow") || action.contains("/mobiles-tablets") || action.contains("/electronics-appliances"))) {
            return Category.ESCROW;
        }

        if (!TextUtils.isEmpty(action) && (action.contains("education/indianCollege/browseSNB") || action.contains("/education-training/colleges"))) {
            return Category.COLLEGE;
        }

        if (!TextUtils.isEmpty(action) && action.contains("/education-training/study-abroad")) {
            return Category.EDU_SA_COLLEGES;
        }

        //checks for matching ads
        if (intentExtras.getString("from_detailed") != null && "profile_matching_ads".equalsIgnoreCase(intentExtras.getString("from_detailed")))
            return Category.MATCHING_ADS;

        //checks for popular ads
        if (intentExtras.getString("from_detailed") != null && "popular".equalsIgnoreCase(intentExtras.getString("from_detailed")))
            return Category.POPULAR_ADS;

        // With no params bundle catId stays 0, which falls through the switch to Horizontal.
        Bundle bundle = intentExtras.getBundle("params");
        int catId = 0;

        if (bundle != null) {
            // The long catId is cast to int for the switch.
            catId = (int) bundle.getLong("catId");
        }
        switch (catId) {
            case 311:
                return Category.EDU_SA_ADS;
            case 31102:
                return Category.EDU_SA_COLLEGES;
            case 194001:
                return Category.COLLEGE;
            case 64:
                return Category.QUIKRX_CERTIFIED;
            case 194:
                // Writes the static isFromCollege flag as a side effect, so the later filter form
                // and any later activity see this value.
                if (bundle != null) {
                    isFromCollege = bundle.getBoolean("isFromCollege");
                }
                return isFromCollege ? Category.COLLEGE :  Category.EDUCATION;
            case 58:
                return Category.QUIKRX_EXCHANGE;
            case 40:
            case 247:
            case 269:
                return Category.ESCROW;
            case 60:
                // Like the college case, this writes the static isFromNewCars flag before choosing
                // between NEWCARS and CARS.
                if (bundle != null) {
                    isFromNewCars = bundle.getBoolean("isFromNewCars");
                }
                if (isFromNewCars)
                    return Category.NEWCARS;
                return Category.CARS;
            case 93:
                // Both outcomes are Jobs, so whether the launch came from search does not change
                // the result here.
                if(isFromSearch(intentExtras)){
                    return Category.Jobs;
                }
                return Category.Jobs;
            case 161:
            case 246:
                return Category.CARDSWIPE;
            case 20:
                // A search launch for catId 20 uses the generic horizontal listing; a browse
                // launch uses the real-estate one.
                if(isFromSearch(intentExtras)){
                    return Category.Horizontal;
                }
                return Category.RE;
            case 123:
                return Category.SERVICES;
            case -102:
                return Category.COLLEGE_SEARCH;
            default:
                return Category.Horizontal;
        }
    }

    /**
     * Full reload used by pull-to-refresh and the refreshSNB event: shows the shimmer, re-reads
     * catId and subCatId from the helper's query bundle, clears filtersApplied, rebuilds the
     * adapter for that catId and hands the bundle to the fetcher.
     */
    @Override
    public void reloadAds() {
        resetViews(-10);
        viewManager.viewProvider.showShimmer();
        viewManager.viewProvider.hideEmptyView();
        // Assumes the search bundle holds query_bundle with a nested params bundle; catId here may
        // differ from the intent's if the helper's query has changed.
        Bundle query = snBHelper.buildSearchBundle().getBundle("query_bundle");
        catId = query.getBundle("params").getLong("catId");
        subCatId = query.getBundle("params").getLong("catid_gId");
        sendCategoryAnalytics();
        filtersApplied = false;
        rebuildAdapter();
        adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        // The filter highlight is dropped only when the filter bundle has no filter_model.
        if (snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_model") == null && menu != null)
            menu.unhighlight(filterMenuItem.view, filterMenuItem);
    }

    /**
     * The list binds its rows again, e.g. once a helper's linkage or alert changed. The adapter
     * may still be null before onCreate assigns it.
     */
    public final void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void hideLoader() {
        // Rebinds the rows, which is all hiding the loader needs here; a null adapter is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Network failure callback: stops the refresh spinner, tells the helper and the fetcher, then
     * picks a screen by status code. 1001 opens the no-network screen, 404 may hand a web deeplink
     * to the browser, a LannovelX listing that already has ads keeps them, and anything else shows
     * the empty state.
     */
    @Override
    public final void onFailure(int statusCode, String error) {
        if (destroyed) {
            return;
        }
        if (snBHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            pullToRefreshUtility.stopRefreshing();
        }
        snBHelper.onError();
        // The fetcher is told about the failure together with the current page.
        adListFetcher.onFetchError(1, page);

        if (statusCode == 1001) {
            startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), NO_NETWORK_REQUEST_CODE);
        } else if (statusCode == 404 ) {
            try {
                // A 404 body is parsed as a Search4mURIErrorResponse; any exception in this block,
                // including a parse failure or no resolvable browser, ends in the same empty
                // state.
                Search4mURIErrorResponse errorResponse = new Gson().fromJson(error, Search4mURIErrorResponse.class);
                if (errorResponse != null && errorResponse.getSearchApplicationResponse() != null && errorResponse.getSearchApplicationResponse().getErrors() != null) {
                    List<Search4mURIErrorResponse.Error> errorArrayList = errorResponse.getSearchApplicationResponse().getErrors();
                    // Only a first error with code NOT_FOUND on an http or https intent URI is
                    // redirected.
                    if (errorArrayList.size() > 0 && errorArrayList.get(0).getCode().equals("NOT_FOUND")) {
                        if(getIntent().getData() != null && (getIntent().getData().getScheme().equals("http") || getIntent().getData().getScheme().equals("https"))) {
                            Intent deeplink = new Intent(Intent.ACTION_VIEW, getIntent().getData());
                            // Resolves which activity handles a plain https URL and pins the
                            // deeplink to that component, so the link opens in that browser
                            // instead of returning to this app's own URI handler.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
                            ResolveInfo resolveInfo = getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
                            deeplink.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
                            // If the pinned component cannot take the deeplink, the code falls
                            // through to the empty state.
                            resolveInfo = getPackageManager().resolveActivity(deeplink, PackageManager.MATCH_DEFAULT_ONLY);
                            if (resolveInfo != null) {
                                GATracker.trackEventGA("lannovel", "lannovel_deeplink", "_failure_redirect");
                                startActivity(deeplink);
                                finish();
                                return;
                            }
                        }
                    }
                }
                viewManager.showEmptyState(statusCode);
            } catch (Exception e) {
                viewManager.showEmptyState(statusCode);
            }
        } else if (snBHelper instanceof LannovelXSnBHelper && ((LannovelXSnBHelper) snBHelper).ads.size() != 0) {
            viewManager.refreshProvider(0);
            viewManager.viewProvider.hideEmptyView();
            viewManager.viewProvider.hideShimmer();
        } else {
            viewManager.showEmptyState(statusCode);
        }
    }

    @Override
    public final SnBHelper getSnBHelper2() {
        return snBHelper;
    }

    /**
     * Dispatches results by request code: no network (301), filter (302), search (303), 800
     * (refresh, cars only), 1000 (forwarded to the base class), city selection (600, or a city
     * picked from the Location item, 1101) and mobile verification (1005).
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the no-network screen retries the current query; any other result closes
        // the listing.
        if (requestCode == NO_NETWORK_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            } else {
                finish();
            }
        } else if (requestCode == FILTER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                onFilterResult(data);
            }
        } else if (requestCode == SEARCH_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Applies a search result: the helper takes the new filter query, saves and
                // applies the returned bundle, the first menu item is reset and the new query is
                // loaded.
                resetViews(-1);
                Bundle searchBundle = data.getBundleExtra(SEARCH_BUNDLE_KEY);
                snBHelper.setFilterQuery(searchBundle.getString("filter_result"));
                snBHelper.saveState(searchBundle);
                snBHelper.applyState(null);
                snBHelper.applyFilter(null);
                snBHelper.restoreState(null);
                if (menu != null)
                    menu.items.get(0).reset();
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
        } else if (requestCode == 800) {
            if (snBHelper instanceof CarsSnBHelper) {
                viewManager.refreshProvider(-1);
            }
        } else if (requestCode == 1000) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 600 || (requestCode == 1101 && resultCode == RESULT_OK)) {
            if (resultCode == RESULT_OK) {
                // The chosen city is saved and broadcast as home_city_changed under the app's
                // custom permission; on cars listings this activity's own receiver, registered in
                // onCreate, also gets it.
                long selectedCityId = data.getLongExtra("selected_city_id", 0L);
                Long cityIdExtra = selectedCityId;
                String selectedCityName = data.getStringExtra("selected_item");
                UserUtils.saveCityId(selectedCityId, this);
                UserUtils.saveCityName(selectedCityName);
                Intent intent = new Intent("home_city_changed");
                intent.putExtra("cityId", cityIdExtra);
                intent.putExtra("cityName", selectedCityName);
                sendBroadcast(intent, "com.lannovel.permission.CUSTOM_BROADCAST");
            } else {
                // Cancelling city selection on cars listings switches the helper to its default
                // menu and rebuilds the options menu.
                if (snBHelper instanceof CarsSnBHelper) {
                    ((CarsSnBHelper) snBHelper).useDefaultMenu = true;
                    invalidateOptionsMenu();
                }
            }
        } else if (requestCode == 1005 && data != null) {
            String verifyResult = data.getStringExtra("verification_result");
            String responseData = data.getStringExtra("response");
            // On a successful verification the login is completed and a call is started for the ad
            // the user picked, provided selectedAdPosition is still within the helper's selected
            // values.
            if ("success".equals(verifyResult)) {
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(responseData);
                if (snBHelper.getSelectedValues().size() > selectedAdPosition) {
                    SNBAdModel snbModel = (SNBAdModel) snBHelper.getSelectedValues().get(selectedAdPosition);
                    // Cars detail-page calls go through CarsVapCtaHelper with the ad id only;
                    // others pass the ad's mobile number, title and web link to Util.initiateCall.
                    if (isFromCarsVap) {
                        CarsVapCtaHelper.initiateCall(snbModel.getId(), "SNB");
                    } else {
                        String adId = snbModel.getId();
                        snbModel.getEmail();
                        Util.initiateCall(this, String.valueOf(catId), adId, snbModel.getMobile(), snbModel.getTitle() , snbModel.getWebViewLink() , "SNB");
                    }
                }
            } else {
                // When the response is missing or isn't JSON no toast is shown, but the login error
                // is still reported.
                JSONObject obj = null;

                try {
                    obj = responseData != null ? new JSONObject(responseData) : null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (obj != null) {
                    String message = obj.optString("message");
                    if (TextUtils.isEmpty(message)) {
                        message = getResources().getString(R.string.otp_fail);
                    }
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // An expanded menu has children in its container, so back collapses it first; only a
        // second back leaves the screen.
        if (menu != null && menu.container.getChildCount() != 0) {
            menu.collapse();
        } else
            super.onBackPressed();
    }

    /**
     * Handles the choose-city dialog: either button sets chooseCityDialog to false, so onCreate
     * does not show the dialog again. Positive opens city selection under code 600; negative makes
     * a cars helper fall back to its default menu.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SharedPreferenceManager.putBoolean(this, "chooseCityDialog", false);
        if (DialogInterface.BUTTON_POSITIVE == which) {
            Intent chooseCityIntent = new Intent(this, CitySelectionActivity.class);
            startActivityForResult(chooseCityIntent, 600);
        } else if (DialogInterface.BUTTON_NEGATIVE == which) {
            if (snBHelper instanceof CarsSnBHelper) {
                ((CarsSnBHelper) snBHelper).useDefaultMenu = true;
                invalidateOptionsMenu();
            }
        }
    }

    /**
     * Sets the search layout and configures its location dropdown view.
     */
    public void initContentView() {
        setContentView(R.layout.activity_search);
        HomePageActivity_new.configureFeatureView(findViewById(R.id.layout_location_dropdown), this);
    }

    /**
     * Wires the whole listing in order: reads the launch intent, resolves the category and its
     * helper, builds menus and views, installs the adapter, hands the first search bundle to the
     * fetcher and then attaches chat, refresh, sticky ad and cars city handling.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        fab = (FloatingActionButton) findViewById(R.id.input_fab);
        Objects.toString(getIntent().getBundleExtra("params"));
        getIntent().getAction();
        // Adds an empty params bundle when the intent has none, so later getBundle("params") reads
        // in this class do not hit null.
        if (getIntent().getBundleExtra("params") == null) {
            Intent intent = getIntent();
            intent.putExtra("params", new Bundle());
        }
        if (getIntent() != null && getIntent().getData() != null) {
            deeplinkUrl = getIntent().getData().toString();
        }

        // A searchword extra or a from value containing search selects snb_search_; a from value
        // equal to browse is tested afterwards and wins.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("searchword")) ||
                    (!TextUtils.isEmpty(getIntent().getExtras().getString("from")) && getIntent().getExtras().getString("from").contains("search"))) {
                gaPrefix = "snb_search_";
            }
            if (!TextUtils.isEmpty(getIntent().getExtras().getString("from")) && getIntent().getExtras().getString("from").equals("browse")) {
                gaPrefix = "snb_browse_";
            }

        }
        // The source dimension prefers deeplink, joined with from_detailed when present, then
        // notification, then from_detailed, and finally the plain from extra.
        String from = getIntent().getStringExtra("from_detailed");
        if (getIntent().getData() != null) {
            if (!TextUtils.isEmpty(from)) {
                from = AddressTextSetter.join("deeplink", from);
            }else{
                from = "deeplink";
            }
        } else if (getIntent().getBooleanExtra("fromNotification", false)) {
            from = "notification";
        } else if (TextUtils.isEmpty(from)) {
            from = getIntent().getStringExtra("from");
        }

        GATracker.setCustomDimension(5, from);

        // Lets CategoryDetectionHelper restore state saved in onSaveInstanceState; onSuccess later
        // asks it whether the activity must be recreated.
        CategoryDetectionHelper.INSTANCE.onCreate(SearchAndBrowseActivity.this, savedInstanceState);
        setTitle("");
        catId = getIntent().getExtras().getBundle("params").getLong("catId");
        subCatId = getIntent().getExtras().getBundle("params").getLong("catid_gId");
        // The search text comes from srchtxt, or from q when srchtxt is absent; a null result
        // means a browse rather than a keyword search.
        searchQuery = getIntent().getBundleExtra("params").getString("srchtxt");
        if (searchQuery == null)
            searchQuery = getIntent().getBundleExtra("params").getString("q");
        if (searchQuery != null) {
            // catIds 269, 247 and 40, the ones resolveCategory maps to ESCROW, send a
            // Search_Landing event with an empty map; all others send search_results with the
            // query parameters.
            if (!String.valueOf(catId).equals("269") && !String.valueOf(catId).equals("247") && !String.valueOf(catId).equals("40")) {
                final BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
                bbAnalyticsEvent.eventName = "search_results";
                bbAnalyticsEvent.eventData = Utils.buildSearchParams(searchQuery, catId, subCatId);

                LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
            } else {
                final HashMap map = new HashMap<>();
                final BBAnalyticsEvent bbAnalyticsEvent = EscrowHelper.buildBBAnalyticsEvent("Search_Landing", String.valueOf(subCatId), String.valueOf(catId), "", "SNB", map);
                LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
            }

            // For keyword searches the search box is shown with the query and cannot be
            // long-pressed; a tap goes to ItemClickListener.
            EditText editText = (EditText) findViewById(R.id.search_keywords);
            editText.setVisibility(View.VISIBLE);
            editText.setText(searchQuery);
            editText.setLongClickable(false);
            editText.setOnClickListener(new ItemClickListener(27, this, editText, false));
        }
        final Intent intent = getIntent();
        // Category resolution uses the deeplink URL string as the action, so URL rules only apply
        // to URI launches.
        final Category category = resolveCategory(intent.getExtras(), deeplinkUrl);
        snBFactory = category.getSnBFactory();

        snBHelper = snBFactory.getSnBHelper(this);
        // Escrow and LannovelX helpers receive the FAB and analytics prefix before initFromIntent
        // runs.
        if (snBHelper instanceof EscrowSnBHelper) {
            EscrowSnBHelper escrowSnBHelper = (EscrowSnBHelper) snBHelper;
            escrowSnBHelper.fab = fab;
            escrowSnBHelper.gaPrefix = gaPrefix;
        } else if (snBHelper instanceof LannovelXSnBHelper) {
            LannovelXSnBHelper lannovelXSnBHelper = (LannovelXSnBHelper) snBHelper;
            lannovelXSnBHelper.fab = fab;
            lannovelXSnBHelper.keyPrefix = gaPrefix;
        }
        // The helper reads the intent before loadMenus, since the menu is built from the helper's
        // state.
        snBHelper.initFromIntent(intent, this);
        loadMenus();
        userIdWatcher = new UserIdWatcher(snBHelper, this);

        ViewManager.ViewType viewType = snBHelper.getViewType();
        // Pull-to-refresh exists only when the helper enables it; the wrap step later repeats this
        // check.
        if (snBHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            pullToRefreshUtility = new PullToRefreshUtility();
        }

        ViewGroup mainLayout = (ViewGroup) findViewById(R.id.main_content);
        ViewManager manager = new ViewManager();
        // ids start at 0 and are only replaced below if the intent carries a params bundle.
        manager.catId = 0L;
        manager.subCatId = 0L;
        manager.adapters = new ArrayList<>();
        SpacingDecoration spacingDecoration = new SpacingDecoration(manager);
        manager.activity = this;
        // View type ordinals 0, 1 and 2 choose a list, a map, or a MultiViewProvider holding both.
        int ordinal = viewType.ordinal();
        if (ordinal == 0) {
            manager.viewProvider = new ListViewProvider(this, spacingDecoration, manager.activity);
        } else if (ordinal == 1) {
            manager.viewProvider = new MapViewProvider(this);
        } else if (ordinal == 2) {
            ListViewProvider listViewProvider = new ListViewProvider(this, spacingDecoration, manager.activity);
            MapViewProvider mapViewProvider = new MapViewProvider(this);
            MultiViewProvider multiViewProvider = new MultiViewProvider();
            multiViewProvider.views = new View[2];
            multiViewProvider.listProvider = listViewProvider;
            multiViewProvider.mapProvider = mapViewProvider;
            multiViewProvider.activity = this;
            Intent stateIntent = getIntent();
            // The initial list-or-map state comes from key_initial_state; a value of another type
            // throws on the cast and falls back to STATE_LIST.
            try {
                multiViewProvider.viewState = (MultiViewProvider.ViewState) stateIntent.getSerializableExtra("key_initial_state");
            } catch (Exception e) {
                multiViewProvider.viewState = MultiViewProvider.ViewState.STATE_LIST;
            }
            manager.viewProvider = multiViewProvider;
        }

        // Each view from the provider is added to main_content filling the parent; the multi
        // provider may contribute more than one.
        View[] views = manager.viewProvider.getViews();

        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (View view : views) {
            mainLayout.addView(view, llp);
        }
        viewManager = manager;
        Intent managerIntent = getIntent();
        manager.intent = managerIntent;
        if (managerIntent != null && managerIntent.getExtras() != null && manager.intent.getExtras().getBundle("params") != null) {
            Bundle params = manager.intent.getExtras().getBundle("params");
            manager.catId = params.getLong("catId", 0L);
            manager.subCatId = params.getLong("catid_gId", 0L);
        }

        // Cars helpers keep their own subCatId, which the MSP menu action reads.
        if (snBHelper instanceof CarsSnBHelper) {
            CarsSnBHelper helper = (CarsSnBHelper) snBHelper;
            helper.subCatId = subCatId;
        }

        // Same adapter setup as rebuildAdapter, except that there is no earlier adapter to close.
        sendCategoryAnalytics();
        MixableAdapter mixableAdapter = snBHelper.createAdapter(this);
        ExternalAdsAdapterFactory externalAdsAdapterFactory = new ExternalAdsAdapterFactory(catId, subCatId, this, mixableAdapter);
        MixableAdapter adsAdapter = externalAdsAdapterFactory.createAdapter();
        adapter = adsAdapter;
        ViewManager adapterManager = viewManager;
        if (!(adsAdapter instanceof SnBInteraction)) {
            throw new IllegalArgumentException("Your adapter must implement the SnBInteraction interface");
        }
        ((SnBInteraction) adsAdapter).setClickListener(adapterManager);
        adapterManager.viewProvider.setAdapter(adsAdapter);

        // The fetcher gets this activity twice in its arguments and the deeplink URL, which may be
        // null.
        adListFetcher = snBFactory.getAdListFetcher(this, this, deeplinkUrl);

        // After a restore, launchTime is marked -1 and no fragments are added, since the fragment
        // manager restores the ones added on first launch.
        if (savedInstanceState != null) {
            getIntent().putExtra("launchTime", -1L);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The location fetcher is added without a container view; requestLocation and onStart
            // find it by its tag.
            transaction.add(0, new LocationFetcherFragment(), "LocationFetcherFragment");
            transaction.commit();

            // CityFinder is added only when no city is saved, meaning a saved city id below 1.
            if (UserUtils.getCityId() < 1L) {
                FragmentManager cityFragmentManager = getSupportFragmentManager();
                FragmentTransaction cityTransaction = cityFragmentManager.beginTransaction();
                cityTransaction.add(0, new CityFinder(), "CityFinder");
                cityTransaction.commit();
            }
        }

        final Bundle extras = getIntent().getExtras();
        // A filter extra of 1 means the launch carries a filter_bundle, applied to the helper
        // before the first query.
        if (extras != null && extras.getString("filter") != null) {
            final String source = extras.getString("filter");
            if (source.equals("1")) {
                snBHelper.applyState(getIntent().getBundleExtra("filter_bundle"));
            }
        }

        // The shimmer is shown before the first search bundle goes to the fetcher, and onSuccess
        // hides it once ads arrive.
        viewManager.viewProvider.showShimmer();
        adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());


        analyticsHelper = snBFactory.getAnalyticsHelper(getApplicationContext());
        // The chat helper holds the activity weakly, so presence replies do not keep a destroyed
        // activity alive.
        ChatPresence chatPresence = snBHelper.getChatPresence();
        SnBChatUtils snBChatUtils = new SnBChatUtils();
        snBChatUtils.stopped = false;
        snBChatUtils.activityRef = new WeakReference<>(this);
        snBChatUtils.chatPresence = chatPresence;
        chatUtils = snBChatUtils;
        findViewById(2131301078).setOnClickListener(new ViewClickListener(this));

        // The list view from the provider is wrapped in the refresh layout inside main_content,
        // with this activity as the refresh listener.
        if (snBHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
            View listView = viewManager.viewProvider.getView();
            pullToRefreshUtility.wrapWithRefresh(mainLayout, listView, getApplicationContext(), this);
        }
        // The sticky bottom ad is inflated from its ViewStub only when the helper enables
        // STICKY_AD.
        if (snBHelper.isFeatureEnabled(SnBHelper.Feature.STICKY_AD)) {
            ViewStub stub = (ViewStub) findViewById(R.id.ad_container_sticky);
            stickyBottomAdView.loadAd(stub, catId, this);
        }
        // Cars listings listen for home_city_changed under the custom permission, not exported to
        // other apps, and may prompt for a city.
        if (snBHelper instanceof CarsSnBHelper) {
            getApplicationContext();
            long isFromUserId = UserUtils.getCityId();
            boolean chooseCityDialogBool = SharedPreferenceManager.getBoolean(SearchAndBrowseActivity.this, "chooseCityDialog", true);

            //added to show city dialog, when cars is opened from the deepLinking case
            boolean isFromCarsDeepLink = SharedPreferenceManager.getBoolean(LannovelApplication.context, "isFromCarsDeepLink", false);
            if (cityChangeReceiver == null)
                cityChangeReceiver = new ChatMessageReceiver(this, 14);
            ContextCompat.registerReceiver(this, cityChangeReceiver, new IntentFilter("home_city_changed"), "com.lannovel.permission.CUSTOM_BROADCAST", null, ContextCompat.RECEIVER_NOT_EXPORTED);
            // The city dialog appears when the launch came from a cars deeplink or no city is
            // saved, unless the user already dismissed it; the deeplink flag is cleared so the
            // next launch does not prompt again.
            if ((isFromCarsDeepLink || isFromUserId == 0L) && chooseCityDialogBool) {
                ((CarsSnBHelper) snBHelper).useDefaultMenu = false;
                final String cancel = getString(R.string.Location_cars_dialog_msg);
                final String ok = getString(R.string.Location_cars_dialog_title);
                LocationMenuUtils.showLocationDialog(SearchAndBrowseActivity.this, ok, cancel, SearchAndBrowseActivity.this, this, subCatId);
                SharedPreferenceManager.putBoolean(LannovelApplication.context, "isFromCarsDeepLink", false);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        snBHelper.inflateMenu(menu, getMenuInflater());

        //Add chatCount in actionMenu
        if (!(snBHelper instanceof NewCarsSnBHelper || snBHelper instanceof EducationSnbHelper || snBHelper instanceof MatchingAdsSnBHelper || snBHelper instanceof AdsNearYouSnbHelper || snBHelper instanceof StudyAbroadSnbHelper)) {
            final android.view.MenuItem actionBarMenuItem = menu.findItem(R.id.search_filter_chatView);
            actionBarMenuItem.setActionView(R.layout.actionbar_cart_chat_count);
            HomePageMyActivitiesPopupHandler homePageMyActivitiesPopupHandler = new HomePageMyActivitiesPopupHandler();

            //ActionMenu click listener
            actionBarMenuItem.getActionView().setOnClickListener(new ActionMenuClickListener(17, this, homePageMyActivitiesPopupHandler));
            final ChatAndMyOfferCountView chatAndMyOfferCountView = (ChatAndMyOfferCountView) actionBarMenuItem.getActionView().findViewById(R.id.chatbutton_item);
            LoaderManager loaderManager = getLoaderManager();
            chatAndMyOfferCountView.loaderId = 210;
            loaderManager.initLoader(210, null, chatAndMyOfferCountView);
            chatAndMyOfferCountView.setChatAndMyOfferCountListener(homePageMyActivitiesPopupHandler);
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        snBHelper.onDestroy();
        closeAdsAdapter(adapter);
        // Cancels Volley and network requests tagged with this activity so no response is
        // delivered to it afterwards.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(this);
        LannovelNetwork.getInstance().cancelRequests(this);
        SnBChatUtils snBChatUtils = chatUtils;
        snBChatUtils.activityRef.clear();
        snBChatUtils.stopped = true;
        ViewManager manager = viewManager;
        manager.viewProvider.cleanup();
        manager.activity = null;
        StickyBottomAdView adView = stickyBottomAdView;
        GoogleAdMobUtitlity.destroyAdView(adView.adView);
        adView.adView = null;

        //remove ad targeting data on activity destroy.
        final android.content.SharedPreferences revealNumberPrefs = getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = revealNumberPrefs.edit();
        editor.putString("category", null);
        editor.putString("subCategory", null);
        editor.putString("customUrl", null);
        editor.apply();

        destroyed = true;
        // Undoes the registration made in onStart.
        EventBus.getDefault().unregister(this);
        if (snBHelper instanceof RESnbHelper) {
            REPreferenceManager.getInstance(this).preferences.edit().remove("re_snb_filter").apply();
        }
        // The receiver exists only on the cars path of onCreate, hence the null check.
        if (cityChangeReceiver != null) {
            unregisterReceiver(cityChangeReceiver);
        }

        super.onDestroy();
    }

    /**
     * Posted refreshSNB events trigger a full reload; events with any other name are ignored.
     */
    @Subscribe
    public void onEvent(Event event) {
        if (event != null && event.name.equals("refreshSNB")){
            reloadAds();
        }
    }

    //For quick filters
    public void onNewCarsMenuItemClick(View view) {
        if (!com.lannovel.old.utils.Utils.isNetworkAvailable(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
            return;
        }
        int key = -1;
        String source = "";
        String ga = "";
        switch (view.getId()) {
            case R.id.brandItem:
                key = 1;
                source = "brand";
                ga = "Brand_name";
                break;
            case R.id.modelItem:
                key = 2;
                source = "model";
                ga = "Model";
                break;
            case R.id.bodyItem:
                key = 3;
                source = "body";
                ga = "Body_Type";
                break;
            case R.id.fuelItem:
                key = 4;
                source = "fuel";
                ga = "Fuel_Type";
                break;
            case R.id.transmissionItem:
                key = 5;
                source = "transmission";
                ga = "Transmission_Type";
                break;
            default:
                break;
        }

        getApplicationContext();
        GATracker.trackCategoryEvent("quikrcars", "filter_click_" + source, "browse");

        if (key != -1) {
            Intent intent = new Intent(this, GenericFormActivity.class);
            intent.putExtra("isFromGlobalSearch", isFromSearch(getIntent().getExtras()));
            intent.putExtra("isFromNewCar", isFromNewCars);
            intent.putExtra("isFromQuickFilter", true);
            intent.putExtra("ATTRIBUTE", ga);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 2);
            // The result comes back under FILTER_REQUEST_CODE and is handled like any other filter
            // result.
            intent.putExtras(snBHelper.buildSearchBundle());
            startActivityForResult(intent, FILTER_REQUEST_CODE);

            // The event category is lannovel_ joined with custom dimension 2, which
            // sendCategoryAnalytics sets to the category name.
            String category = AddressTextSetter.join("lannovel_", GATracker.getCustomDimension(2));
            GATracker.trackEventGA(category, com.google.android.gms.measurement.internal.CommonHelpers.concat(category, "_snb"), GATracker.CODE.FILTER_CLICK.toString());
        }
    }

    @Override
    public final boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The refresh item toggles the provider between its views and rebuilds the menu; the chat
        // item only tracks page end and returns false so normal handling goes on; anything else
        // goes to the drawer, the helper, then the base class.
        switch (item.getItemId()) {
            case R.id.search_filter_refresh:
            case 2131299147:
                viewManager.viewProvider.toggleViewState();
                invalidateOptionsMenu();
                analyticsHelper.trackScreenView();
                return true;
            case R.id.search_filter_filter:
                openFilterForm(null);
                return true;
            case R.id.search_filter_search:
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("parent", "snb");
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                if (snBHelper instanceof CarsSnBHelper) {
                    Long.toString(catId);
                    Long.toString(subCatId);
                    GATracker.trackEventWithValue(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_search_click");
                }
                analyticsHelper.trackFilterReset();
                return true;
            case R.id.search_filter_chatView:
                analyticsHelper.trackPageEnd();
                break;
            default:
                ActionBarDrawerToggle toggle = drawerToggle;
                // The home button toggles the drawer; other ids return true only if the helper or
                // the base class consumed them.
                if (item.getItemId() == android.R.id.home) {
                    toggle.toggle();
                } else if (!snBHelper.onMenuItemSelected(item) && !super.onOptionsItemSelected(item)) {
                    return false;
                }
                return true;
        }

        return false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The sticky ad exists only after a successful load, so pause and resume are skipped while
        // it is null.
        BaseAdView adView = stickyBottomAdView.adView;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The action bar exists only after creation, so the helper sets it up here; new-cars
        // listings then hide the home icon and title.
        snBHelper.setupActionBar(getSupportActionBar(), this);
        if (snBHelper instanceof NewCarsSnBHelper) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // only start the timer first time
        if (savedInstanceState == null) {
            loadStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void onResume() {
        // Re-sets dimensions 2 and 3 for this listing each time it is shown, and notifies the
        // helper once per city change made while it was in the background.
        super.onResume();
        sendCategoryAnalytics();
        UserIdWatcher watcher = userIdWatcher;
        ((SearchAndBrowseActivity) watcher.activity).getApplicationContext();
        long cityId = UserUtils.getCityId();
        // Only a change of the saved city id since the last check reaches the helper.
        if (cityId != watcher.cityId) {
            watcher.cityId = cityId;
            ((SnBHelper) watcher.helper).onCityChanged(cityId);
        }
        BaseAdView adView = stickyBottomAdView.adView;
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the detection state that CategoryDetectionHelper reads back in onCreate.
        CategoryDetectionHelper.INSTANCE.onSaveInstanceState(SearchAndBrowseActivity.this, outState);

    }

    @Override
    public final void onStart() {
        super.onStart();
        snBHelper.createAdapter(this);

        // The interstitial is loaded on each start when the factory provides one.
        SnBInterstitialAdsAdapter snBInterstitialAdsAdapter = snBFactory.getSnBInterstitialAdsAdapter();
        if (snBInterstitialAdsAdapter != null) {
            snBInterstitialAdsAdapter.loadAd();
        }
        // Location callbacks are active only between onStart and onStop.
        LocationFetcherFragment.findOrCreate(this).addCallback(this);
        // EventBus throws when an already registered subscriber registers again, so registration
        // is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        LocationFetcherFragment.findOrCreate(this).removeCallback(this);
        super.onStop();
    }

    /**
     * Applies a search response: may update catId and the adapter, pushes response filters into
     * the helper, then shows ads, end of list or an empty state. Any exception inside, including a
     * response that is not an AdResponse or a non-numeric category id, is turned into onFailure
     * with code 1001.
     */
    @Override
    public void onSuccess(final Object result) {
        if (destroyed) {
            return;
        }
        try {
            if (snBHelper.isFeatureEnabled(SnBHelper.Feature.PULL_TO_REFRESH)) {
                pullToRefreshUtility.stopRefreshing();
            }
            // A null result is reported as status 1001, which opens the no-network screen.
            if (result == null) {
                onFailure(1001, "");
                return;
            }
            if (!(result instanceof AdResponse)) {
                throw new IllegalArgumentException("Your model needs to implement the AdResponse interface");
            }
            // Times only the first response: with a start at t and a response at t plus 1200 ms,
            // 1200 is stored in ntwrk_time; at 30000 ms or more it is logged as an outlier and not
            // stored.
            if (loadStartTime > 0L) {
                long time = System.currentTimeMillis() - loadStartTime;
                loadStartTime = -1L;
                if (time < 30000L) {
                    GATracker.trackPageLoad("page_load_time", "network_time_snb", "network_time_snb");
                    getIntent().putExtra("ntwrk_time", time);
                } else {
                    GATracker.trackPageLoad("page_load_time", "network_time_snb_outlier", "network_time_snb_outlier");
                }
            }

            AdResponse resp = (AdResponse) result;
            // The detection helper can decide the response belongs to another listing; the
            // activity is then recreated and nothing else is applied.
            if (CategoryDetectionHelper.INSTANCE.onResponseReceived(SearchAndBrowseActivity.this, resp)) {
                recreate();
                return;
            }

            page = resp.getPage();
            if (resp.getFiltersfromResponse() != null) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.add("attributes", resp.getFiltersfromResponse());
                // Unless earlier filters have gone inactive, the Category attribute decides catId.
                // Example: catId 0 and a first value of 71 set catId to 71 and rebuild the
                // adapter; only the first Category attribute is read.
                if(!filtersApplied || Utils.hasActiveFilters(jsonObject, null)){
                    for (JsonElement jsonElement : resp.getFiltersfromResponse()) {
                        if (JsonHelper.getString(jsonElement.getAsJsonObject(), "identifier", "").equals("Category")) {
                            String ctgId = JsonHelper.getFirstValueOrDefault(jsonElement.getAsJsonObject(), "", false);
                            if (!TextUtils.isEmpty(ctgId) && catId != Long.valueOf(ctgId)) {
                                catId = Long.valueOf(ctgId);
                                rebuildAdapter();
                            }
                            break;
                        }
                    }
                }
                else{
                    // Earlier filters are now inactive, so catId reverts to the launch value, and
                    // the adapter is rebuilt only when the response is page 1.
                    catId = getIntent().getExtras().getBundle("params").getLong("catId");
                    if("1".equals(page)) {
                        rebuildAdapter();
                    }
                }
            }
            else if (!TextUtils.isEmpty(resp.getCatId()) && com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this, Long.valueOf(resp.getCatId())) != 0 && catId != com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this, Long.valueOf(resp.getCatId()))) {
                catId = com.lannovel.old.models.Category.getCategoryIdFromSubcatGId(this, Long.valueOf(resp.getCatId()));
                rebuildAdapter();
            } else if (!TextUtils.isEmpty(resp.getCatId()) && catId != Long.valueOf(resp.getCatId())) {
                catId = Long.valueOf(resp.getCatId());
                rebuildAdapter();
            }
            //Passing catid from search response
            if (catId == 0 && resp instanceof SearchResponse) {
                SearchResponse searchResponse = (SearchResponse) resp;
                if (searchResponse.getSearchApplicationResponse() != null && searchResponse.getSearchApplicationResponse().getMetaData() != null && searchResponse.getSearchApplicationResponse().getMetaData().getCatid() != null && searchResponse.getSearchApplicationResponse().getMetaData().getCatid().getGMetaCatId() != null) {
                    catId = ((SearchResponse) resp).getSearchApplicationResponse().getMetaData().getCatid().getGMetaCatId().intValue();
                    rebuildAdapter();
                }

            }
            analyticsHelper.trackIntent(getIntent());

            // The fetcher gets the response's hasNext value with the current page.
            adListFetcher.onFetchError(resp.getHasNext(), page);
            // Non-empty response filters become the helper's filter query; filtersApplied records
            // whether any are active and drives the Category check on the next response.
            if (resp.getFiltersfromResponse() != null && resp.getFiltersfromResponse().size() > 0) {
                final JsonObject jsonObject = new JsonObject();
                jsonObject.add("attributes", resp.getFiltersfromResponse());
                snBHelper.setFilterQuery(new Gson().toJson(jsonObject));
                if (Utils.hasActiveFilters(jsonObject, null) && menu != null) {
                    filtersApplied = true;
                    menu.highlight(filterMenuItem.view);
                }
                else{
                    filtersApplied = false;
                }
                snBHelper.applyState(null);
            }
            if(resp.getGeoFilters() != null) {
                snBHelper.setGeoFilter(new Gson().toJson(resp.getGeoFilters()));
            }
            snBHelper.onSearchResult(resp);
            List ads = resp.getAds();
            // Ads go to the view and the chat helper asks for presence for these ads; with no ads,
            // a page above 1 only ends the list, and an empty page string counts as 1.
            if (ads != null && !ads.isEmpty()) {
                viewManager.refreshProvider(resp.getHasNext());
                viewManager.viewProvider.hideEmptyView();
                viewManager.viewProvider.hideShimmer();
                SnBChatUtils snBChatUtils = chatUtils;
                ChatPresence chatPresence = snBChatUtils.chatPresence;
                if (chatPresence != null) {
                    chatPresence.requestPresence(ads, snBChatUtils, snBChatUtils.activityRef);
                }
            } else if (Integer.parseInt(!TextUtils.isEmpty(page) ? page : "1") > 1) {
                viewManager.refreshProvider(0);
                viewManager.viewProvider.hideEmptyView();
                viewManager.viewProvider.hideShimmer();
            } else if (snBHelper instanceof LannovelXSnBHelper && ((LannovelXSnBResponse) resp).getProductFrom() != 0) {
                viewManager.refreshProvider(0);
                viewManager.viewProvider.hideEmptyView();
                viewManager.viewProvider.hideShimmer();
            } else if (searchQuery != null) {
                if (catId == 0)
                    viewManager.showEmptyState(-103);
                else
                    viewManager.showEmptyState(-100);
            } else {
                viewManager.showEmptyState(snBHelper.getResultCount());
            }

            // Response analytics are inside their own try so a tracking failure cannot turn a good
            // response into a failure.
            try {
                getApplicationContext();
                getIntent();
                analyticsHelper.trackResponse(resp);
            } catch (Exception e) {
                e.toString();
            }
            // Selected values are parsed from the first filter container's models before the
            // filters are restored into the helper as an snbresponse state bundle.
            if (resp.getFilters() != null) {
                Utils.parseSelectedValues(resp.getFilters().getContainers().get(0).getFilterModels());

                Bundle bundle = new Bundle();
                bundle.putParcelable("filter_model_key", resp.getFilters());
                bundle.putString("from", "snbresponse");
                snBHelper.restoreState(bundle);
            }
            // Re-checks the final filter_result so the filter item ends highlighted whenever
            // active filters remain.
            Bundle bundle = snBHelper.buildSearchBundle().getBundle("filter_bundle");
            if(bundle != null){
                final String filterResult = bundle.getString("filter_result", "");
                if(!TextUtils.isEmpty(filterResult)){
                    JsonObject jsonObject = new Gson().fromJson(filterResult, JsonObject.class);
                    if(Utils.hasActiveFilters(jsonObject, null)){
                        if(menu != null)
                            menu.highlight(filterMenuItem.view);

                    }
                }
            }
        } catch (Exception e) {
            onFailure(1001, "");
        }
    }

    /**
     * Dimension 2 carries the category name, or All when catId is 0; dimension 3 carries the
     * subcategory name.
     */
    public final void sendCategoryAnalytics() {
        if (catId != 0L) {
            GATracker.setCustomDimension(2, com.lannovel.old.models.Category.getCategoryNameByGid(this, catId));
        } else {
            GATracker.setCustomDimension(2, "All");
        }
        GATracker.setCustomDimension(3, com.lannovel.old.models.Category.getCategoryNameByGid(this, subCatId));
    }

    /**
     * A first fix applies a pending nearest sort but leaves sortMenuItem set.
     */
    @Override
    public final void onLocationFound(Location location) {
        applyNearestSort(location);
    }

    /**
     * Ignores updates once destroyed; otherwise applies a pending nearest sort and clears
     * sortMenuItem, so later updates do nothing. The fromCache flag is not consulted.
     */
    @Override
    public final void onLocationUpdate(Location location, boolean fromCache) {
        if (destroyed) {
            return;
        }
        applyNearestSort(location);
        sortMenuItem = null;
    }

    /**
     * Acts only when a location exists and the pending sort's selected filter is nearest. The
     * coordinates are written into the filter's display text as latitude|longitude|50; for example
     * 10.5 and 20.25 give 10.5|20.25|50.
     */
    public final void applyNearestSort(Location location) {
        if (location == null || sortMenuItem == null || sortMenuItem.getSelectedFilter() == null || !"nearest".equalsIgnoreCase(sortMenuItem.getSelectedFilter().server_send_key_child_attr)) {
            return;
        }
        resetViews(-1);
        FilterModelNew sortedItem = sortMenuItem.getSelectedFilter();
        sortedItem.attrdisplaytext = String.valueOf(location.getLatitude()) + "|" + String.valueOf(location.getLongitude()) + "|50";
        snBHelper.applyFilter(sortedItem);
        adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
    }

    @Override
    public final void onError(Exception e) {
        // The location lookup failed, so the sort menu goes back to its previous selection.
        if (sortMenuItem != null) {
            SortMenuItem sortItem = sortMenuItem;
            sortItem.selectedPosition = sortItem.previousPosition;
            sortMenuItem = null;
        }
    }

    @Override
    public final void trackMenuLaunch() {
        // The left_menu event is only sent for keyword searches.
        if (!TextUtils.isEmpty(searchQuery)) {
            final BBAnalyticsEvent bbAnalyticsEvent = new BBAnalyticsEvent();
            bbAnalyticsEvent.eventName = "left_menu";
            bbAnalyticsEvent.eventData = Utils.buildSearchParams(searchQuery, catId, subCatId);

            LannovelBBAnalyticsProvider.saveEvent(bbAnalyticsEvent);
        }
    }

    /**
     * The place the listing searches in, as the empty states name it: the locality of the search,
     * else the user's city.
     */
    public final String getLocationName() {
        Bundle params = getIntent().getBundleExtra("params");
        String locality = params != null ? params.getString("locality") : null;
        return !TextUtils.isEmpty(locality) ? locality : UserUtils.getCityName();
    }

    @Override
    public final String getSearchQuery() {
        return searchQuery;
    }

    @Override
    public final AdListFetcher getAdListFetcher() {
        return adListFetcher;
    }

    /**
     * Routes bottom-menu items by type. Filter and profile items open screens; the featured,
     * inspect, certified and refurbished checkboxes toggle an attr_inspect entry in the filter
     * data and reload; the three LannovelX sort items apply a fixed entry of their filterModels.
     */
    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        if (menuItem instanceof FilterMenuItem) {
            openFilterForm(null);
        } else if (menuItem instanceof CreateProfileMenuItem) {
            if (!com.lannovel.old.utils.Utils.isNetworkAvailable(this)) {
                Toast.makeText(this, getResources().getString(R.string.no_connection), Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, CreateProfileActivity.class);
            startActivity(intent);
        } else if (menuItem instanceof CreateAlertMenuItem) {
            Bundle sub = new Bundle();
            // The ids are cast to int before being stored as longs in the alert form's extras.
            sub.putLong("subcatId", (int) getIntent().getBundleExtra("params").getLong("catid_gId"));
            sub.putLong("catId", (int) getIntent().getBundleExtra("params").getLong("catId"));
            Intent intent = new Intent(this, GenericFormActivity.class);
            intent.putExtra("com.lannovel.intent.extra.FORM_PROVIDER", 3);
            intent.putExtra("isPostAd", false);
            intent.putExtra("from", "search");
            intent.putExtras(sub);
            startActivity(intent);
        } else if (menuItem instanceof MSPMenuItem) {

            if (snBHelper instanceof CarsSnBHelper) {
                Long.toString(catId);
                Long.toString(subCatId);
                GATracker.trackEventWithValue(0L, "lannovelCars & Bikes_used", "lannovelCars & Bikes_snb", "_msp_click");
            }
            Intent intent = new Intent(this, CarsMSPActivity.class);

            // Reads subCatId from the helper as a CarsSnBHelper, so this item assumes a cars
            // listing.
            String constants = ((CarsSnBHelper) snBHelper).subCatId.toString();
            intent.putExtra("subcatID", constants);
            startActivity(intent);
        } else if (menuItem instanceof FeaturedMenuItem) {
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.sort_page_checkBox);
            // filter_data may be missing; each toggle below creates a new bundle when it is.
            Bundle adModel =  snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_data");
            // A checked box means the filter is on: the helper clears it, attr_inspect is removed
            // and the box is unchecked before the state is applied and reloaded.
            if(checkBox.isChecked()) {
                if(snBHelper instanceof CarsSnBHelper) {
                    String filterQueryStr = ((HorizontalSnBHelper)snBHelper).buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) snBHelper).toggleFeaturedFilter(filterQueryStr, true);
                }

                if(adModel != null && adModel.size()>0 && adModel.containsKey("attr_inspect"))
                {
                   adModel.remove("attr_inspect");
                }
                checkBox.setChecked(false);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }else{
                if(adModel == null)
                    adModel = new Bundle();
                // An empty filter bundle is seeded with from, filter and adType before
                // attr_inspect is set to 1, so the applied state has the same shape as a filter
                // launch.
                if(adModel.size() == 0) {
                    adModel.putString("from", "search");
                    adModel.putString("filter", "1");
                    adModel.putString("adType", "offer");
                    adModel.putString("attr_inspect", "1");
                }
                else if(adModel.size() > 0)
                    adModel.putString("attr_inspect", "1");

                if(snBHelper instanceof CarsSnBHelper) {
                    String filterQueryStr = ((HorizontalSnBHelper)snBHelper).buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) snBHelper).toggleFeaturedFilter(filterQueryStr, false);
                }
                checkBox.setChecked(true);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
        } else if (menuItem instanceof InspectMenuItem) {
            // Same toggle as the featured item, using the helper's inspected filter instead of the
            // featured one.
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.inspect_checkBox);
            Bundle adModel =  snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_data");
            if(checkBox.isChecked()) {
                if(snBHelper instanceof CarsSnBHelper) {
                    String filterQueryStr = ((HorizontalSnBHelper)snBHelper).buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) snBHelper).toggleInspectedFilter(filterQueryStr, true);
                }

                if(adModel != null && adModel.size()>0 && adModel.containsKey("attr_inspect"))
                {
                   adModel.remove("attr_inspect");
                }
                checkBox.setChecked(false);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }else{
                if(adModel == null)
                    adModel = new Bundle();
                if(adModel.size() == 0) {
                    adModel.putString("from", "search");
                    adModel.putString("filter", "1");
                    adModel.putString("adType", "offer");
                    adModel.putString("attr_inspect", "1");
                }
                else if(adModel.size() > 0)
                    adModel.putString("attr_inspect", "1");

                if(snBHelper instanceof CarsSnBHelper) {
                    String filterQueryStr = ((HorizontalSnBHelper)snBHelper).buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) snBHelper).toggleInspectedFilter(filterQueryStr, false);
                }
                checkBox.setChecked(true);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
        } else if (menuItem instanceof CarsCertifiedMenuItem) {
            // Casts to CarsSnBHelper without a type check, so this item assumes a cars listing; it
            // also records the choice in isAssuredChecked for the next filter form.
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.certified_checkBox);
            Bundle adModel =  snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_data");
            if(checkBox.isChecked()) {
                isAssuredChecked = false;
                String filterQueryStr = snBHelper.buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) snBHelper).toggleCertifiedFilter(filterQueryStr, true);

                if(adModel != null && adModel.size()>0 && adModel.containsKey("attr_inspect"))
                {
                   adModel.remove("attr_inspect");
                }
                checkBox.setChecked(false);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }else{
                isAssuredChecked = true;
                if(adModel == null)
                    adModel = new Bundle();
                if(adModel.size() == 0) {
                    adModel.putString("from", "search");
                    adModel.putString("filter", "1");
                    adModel.putString("adType", "offer");
                    adModel.putString("attr_inspect", "1");
                }
                else if(adModel.size() > 0)
                    adModel.putString("attr_inspect", "1");

                String filterQueryStr = snBHelper.buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                ((CarsSnBHelper) snBHelper).toggleCertifiedFilter(filterQueryStr, false);
                checkBox.setChecked(true);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
        } else if (menuItem instanceof RefurbishedMenuItem) {
            // Casts to CarsSnBHelper without a type check and uses its inspected filter, as the
            // inspect item does.
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.refurb_checkBox);
            Bundle adModel =  snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_data");
            if(checkBox.isChecked()) {
                String filterQueryStr = snBHelper.buildSearchBundle().getBundle("filter_bundle").getString("filter_result");
                    ((CarsSnBHelper) snBHelper).toggleInspectedFilter(filterQueryStr, true);

                if(adModel != null && adModel.size()>0 && adModel.containsKey("attr_inspect"))
                {
                   adModel.remove("attr_inspect");
                }
                checkBox.setChecked(false);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }else{
                if(adModel == null)
                    adModel = new Bundle();
                if(adModel.size() == 0) {
                    adModel.putString("from", "search");
                    adModel.putString("filter", "1");
                    adModel.putString("adType", "offer");
                    adModel.putString("attr_inspect", "1");
                }
                else if(adModel.size() > 0)
                    adModel.putString("attr_inspect", "1");

                String filterQueryStr = snBHelper.buildSearchBundle().getBundle("filter_bundle").getString("filter_result");

                    ((CarsSnBHelper) snBHelper).toggleInspectedFilter(filterQueryStr, false);

                checkBox.setChecked(true);
                snBHelper.applyState(adModel);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
                adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
            }
        } else if (menuItem instanceof RecommendedMenuItem) {
            // The recommended sort is filterModels entry 0; highlights are cleared first so only
            // the chosen sort item is lit.
            MenuItem m = RecommendedMenuItem.class.cast(menuItem);
            menu.clearHighlights();
            menu.highlight(menuItem.view);
            FilterModelNew sortItem = (FilterModelNew) m.filterModels.get(0);
            resetViews(-1);
            analyticsHelper.trackFilterApplied(sortItem);
            snBHelper.applyFilter(sortItem);
            adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        } else if (menuItem instanceof HighToLowMenuItem) {
            MenuItem m = HighToLowMenuItem.class.cast(menuItem);
            menu.clearHighlights();
            menu.highlight(menuItem.view);
            // High to low uses filterModels entry 2.
            FilterModelNew sortItem = (FilterModelNew) m.filterModels.get(2);
            resetViews(-1);
            analyticsHelper.trackFilterApplied(sortItem);
            snBHelper.applyFilter(sortItem);
            adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        } else if (menuItem instanceof LowToHighMenuItem) {
            MenuItem m = LowToHighMenuItem.class.cast(menuItem);
            menu.clearHighlights();
            menu.highlight(menuItem.view);
            // Low to high uses filterModels entry 1.
            FilterModelNew sortItem = (FilterModelNew) m.filterModels.get(1);
            resetViews(-1);
            analyticsHelper.trackFilterApplied(sortItem);
            snBHelper.applyFilter(sortItem);
            adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        } else if (menuItem instanceof SortMenuItem) {
            // A sort item click here only sends the real-estate click event; the chosen option
            // arrives through selectSortItem.
            if (snBHelper instanceof RESnbHelper) {
                GATracker.trackEventGA("lannovelReal Estate", "lannovelReal Estate_snb","_sort_click");
            }
        } else if (menuItem instanceof LocalAdsMenuItem) {
            // Casts to EscrowSnBHelper: a checked box widens the filter to All Cities, an
            // unchecked one limits it to the user's saved city.
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.local_checkBox);
            snBHelper.buildSearchBundle().getBundle("filter_bundle").getBundle("filter_data");
            if(checkBox.isChecked()) {
                ((EscrowSnBHelper) snBHelper).filterByCity("All Cities");
                checkBox.setChecked(false);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
            }else{
                 ((EscrowSnBHelper) snBHelper).filterByCity(UserUtils.getCityName());
                checkBox.setChecked(true);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
            }
        } else if (menuItem instanceof CertifiedMenuItem) {
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(2131297169);
            resetViews(-1);
            menu.highlight(filterMenuItem.view);
            long subCategoryId = subCatId;
            SnBHelper helper = snBHelper;
            // For subcategory 149 or LannovelX the checkbox switches screens instead of filtering.
            // For escrow it toggles the certified filter. A fetch follows in every case.
            if (checkBox.isChecked() && (subCategoryId == 149L || helper instanceof LannovelXSnBHelper)) {
                checkBox.setChecked(false);
                Context context = checkBox.getContext();
                EscrowHelper.openSubcategoryBrowse(149L, ViewInflater.join("_", GATracker.getCustomDimension(3), "_subcat"), context);
            } else if (!checkBox.isChecked() && (subCategoryId == 149L || helper instanceof LannovelXSnBHelper)) {
                checkBox.setChecked(true);
                LannovelXHelper.openCertifiedPage(checkBox.getContext());
            } else if (checkBox.isChecked() && helper instanceof EscrowSnBHelper) {
                checkBox.setChecked(false);
                ((EscrowSnBHelper) helper).applyCertifiedFilter(false);
            } else if (helper instanceof EscrowSnBHelper) {
                checkBox.setChecked(true);
                ((EscrowSnBHelper) helper).applyCertifiedFilter(true);
            }
            adListFetcher.onFetchSuccess(snBHelper.buildSearchBundle());
        } else if (menuItem instanceof LannovelManagedMenuItem) {
            // Opens the managed-rentals listing with this listing's extras and a URL built from
            // the city, locality and locality id, then finishes this screen.
            Intent intent = new Intent(this, LannovelManagedPropsActivity.class);
            intent.putExtras(getIntent().getExtras());
            Bundle b = getIntent().getExtras();
            String uuid = String.valueOf(UserUtils.getCityId());
            String localityProp = null;
            String cityName = UserUtils.getCityNameOrDefault("");

            String city = cityName;
                String locality = cityName;
                // The city comes from the cityName extra when present, else the saved city. The
                // locality is the first ad_locality entry, else the city; localityProp is 0 with
                // no locality ids or All Localities, else the first id. Example: cityName CityA,
                // ad_locality LocalityB and locality_ids 17 produce buildPgListingUrl(LocalityB,
                // CityA, 17, the city id).
                if (b != null) {
                    if (b.containsKey("cityName"))
                        city = b.getString("cityName");

                    locality = city;
                    ArrayList<String> locDispName = b.getStringArrayList("ad_locality");
                    if (locDispName != null && !locDispName.isEmpty()) {
                        locality = locDispName.get(0);
                    }

                    ArrayList<String> locIds = b.getStringArrayList("locality_ids");
                    if (locIds == null || locIds.isEmpty() || ("All Localities").equalsIgnoreCase(locality)) {
                        localityProp = "0";
                    } else
                        localityProp = locIds.get(0);

                }

                // A locality equal to the city, ignoring case, is sent as an empty string.
                String url = com.lannovel.homes.Utils.buildPgListingUrl(!locality.equalsIgnoreCase(city) ? locality : "", city, localityProp, uuid);
                intent.putExtra("URL", url);
                // Real-estate launches ask the managed screen to hide its own managed checkbox.
                if(snBHelper instanceof RESnbHelper) {
                    intent.putExtra("hideLannovelManagedCheckBox",true);
                }
            GATracker.setCustomDimension(1, city);
            GATracker.trackEventGA("lannovelManagedRentals", "lannovelManagedRentals_snb", "_toggleOn?category=QHMR&subcategory=QHMR");
            startActivity(intent);
            finish();
        }
        else if (menuItem instanceof CoreAssuredMenuItem) {
            // Casts to HorizontalSnBHelper and flips its ad-offering filter together with the
            // checkbox.
            CheckBox checkBox = (CheckBox) menuItem.view.findViewById(R.id.certified_checkBox);
            if (checkBox.isChecked()) {
                ((HorizontalSnBHelper) snBHelper).applyAdOfferingFilter(false);
                checkBox.setChecked(false);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
            } else {
                ((HorizontalSnBHelper) snBHelper).applyAdOfferingFilter(true);
                checkBox.setChecked(true);
                resetViews(-1);
                menu.highlight(filterMenuItem.view);
            }
        }
    }

    @Override
    public final void onGridItemClick(HomePageGridResponse.Grid grid) {
        // A grid with no category id but a deeplink opens that link. Otherwise the subcategory id
        // is preferred over the category id; when both ids and the deeplink are empty,
        // Long.parseLong throws NumberFormatException.
        if (TextUtils.isEmpty(grid.getCatId()) && !TextUtils.isEmpty(grid.getDeeplink())) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(grid.getDeeplink()));
            startActivity(intent);
        } else {
            openCategory(!TextUtils.isEmpty(grid.getSubcatId()) ? Long.valueOf(grid.getSubcatId()) : Long.parseLong(grid.getCatId()), null);
        }
    }
}
