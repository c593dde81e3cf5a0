/*
 * Drives one search-and-browse listing: it builds the query from the launching intent, turns
 * category choices into query parameters, collects the ads of each search result and packs query,
 * filter and sort state into the bundle for the next search. initFromIntent must run first, since
 * it fills queryBundle and paramsBundle and records the host. setupActionBar must run before any
 * result arrives, because onSearchResult writes to the title view it creates. Each result rebuilds
 * the category chooser dialog, and a choice made in it rewrites the parameters and asks the host
 * to reload. A subcategory id of Integer.MAX_VALUE stands for the catch-all marketplace entry.
 */
package com.lannovel.ui.snbv2.horizontal;

import sortmodel.DialogHost;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.models.FilterModelNew;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.adapters.LannovelXAdsinEscrowAdapter;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.SubCatData;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.catchooser.CatSubcatChooserDialog;
import com.lannovel.ui.snbv2.catchooser.SelectorNameProvider;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.utils.LocationMenuUtils;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;


public class QBSnBHelper implements SnBHelper<SNBAdModel>, CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback {
    /**
     * Four sort choices built once in the static block and made unmodifiable; createMenu copies
     * them into each new sort menu item in this order.
     */
    public static final List SORT_OPTIONS;
    /**
     * Ads from every result are appended here until onResume clears it; the same list object is
     * handed to the adapter in createAdapter.
     */
    public final ArrayList ads = new ArrayList();

    public final FilterMenuItem filterMenuItem = new FilterMenuItem();

    /**
     * Set in setupActionBar; hostActivity is set separately in initFromIntent.
     */
    public SearchAndBrowseActivity activity;

    public Bundle filterData;

    /**
     * Integer.MAX_VALUE means the catch-all entry is chosen; initFromIntent starts it there.
     */
    public long selectedSubCatId;

    /**
     * Sent as "filter_result" in buildSearchBundle and cleared whenever the category changes.
     */
    public String filterResult;

    /**
     * Set through applyFilter and sent as "sort_model"; cleared along with filterResult on a
     * category change.
     */
    public FilterModelNew sortModel;

    public Menu menu;

    public TextView titleView;

    public CatSubcatChooserDialog catChooserDialog;

    /**
     * Kept across results: the category id, group name and facets are written only the first time,
     * while the title and factory flag are rewritten each time.
     */
    public final Bundle catChooserArgs = new Bundle();
    public final SelectorNameProvider nameProvider = new SelectorNameProvider();
    public String selectedGroupName = "";

    public Bundle queryBundle;
    public Bundle paramsBundle; // a shortcut for params in queryBundle

    public Bundle filterModelBundle;

    /**
     * The raw "catid" launch parameter, which may be a comma-separated list, as setupActionBar
     * splits it.
     */
    public String catId;

    public final LocationMenuUtils locationMenuUtils = new LocationMenuUtils();

    public AdResponse adResponse;

    public SearchAndBrowseActivity hostActivity;

    /**
     * Turned on only when a specific subcategory is chosen; it decides which menu layout
     * createMenu builds.
     */
    public boolean fabFilterEnabled;

    @Override
    public final void setQueryBundle(Bundle queryBundle) {
        this.queryBundle = queryBundle;
    }

    /** The query to search with, e.g. the one the search screen hands back. */
    @Override
    public final void saveState(Bundle queryBundle)
    {
        setQueryBundle(queryBundle);
    }

    /** The filters to show as applied, or null to clear them. */
    @Override
    public final void restoreState(Bundle filterModelBundle)
    {
        setFilterModel(filterModelBundle);
    }

    /** The listing's state is cleared: no filter and no sort. */
    @Override
    public final void reset()
    {
        // applyFilter(null) clears sortModel; filterData, filterModelBundle and the query itself
        // stay as they are.
        setFilterQuery(null);
        applyFilter(null);
    }

    @Override
    public final ArrayList getAds()
    {
        return ads;
    }

    @Override
    public final void setFilterModel(Bundle filterModelBundle) {
        this.filterModelBundle = filterModelBundle;
    }

    @Override
    public final AdResponse getAdResponse() {
        return adResponse;
    }

    @Override
    public final Intent createIntent(Context context, int position, Bundle extras) {
        // Ids of every loaded ad are collected so the detail screen can page through the whole
        // list; an id with the 7-character prefix checked here loses it, e.g. "quikrx_123" becomes
        // "123".
        ArrayList<String> idList = new ArrayList<>();

        for (int i = 0; i < ads.size(); i++) {
            String id = ((SNBAdModel) ads.get(i)).id;
            if (!TextUtils.isEmpty(id) && id.startsWith("quikrx_")) {
                id = id.substring(7);
            }
            idList.add(id);
        }
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("ad_id_list", idList);
        intent.putExtra("com.lannovel.intent.extra.LANNOVEL_BAZAAR", true);
        ArrayList<String> catList = new ArrayList<>();
        // This category list runs parallel to idList: prefixed ads get the fixed value 64, others
        // their metacategory gid.
        for (SNBAdModel ad : (ArrayList<SNBAdModel>) ads) {
            if (!TextUtils.isEmpty(ad.getId()) && ad.getId().startsWith("quikrx_")) {
                catList.add(String.valueOf(64));
            } else {
                catList.add(ad.metacategory.gid);
            }
        }
        intent.putExtra("KEY_CATEGORY_LIST", catList);
        // position must be a valid index and that ad's id non-null, since startsWith is called on
        // it without a check.
        if (((SNBAdModel) ads.get(position)).id.startsWith("quikrx_")) {
            intent.putExtra("productId", ((SNBAdModel) ads.get(position)).id.substring(7));
        }
        intent.putExtra("position", position);
        intent.putExtra("from", "browse");
        // The stripped form of the id, taken from idList.
        intent.putExtra("adid", idList.get(position));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public final void initFromIntent(Intent intent, SearchAndBrowseActivity activity) {
        this.hostActivity = activity;
        Uri data = intent.getData();

        // For a VIEW intent with a data URI, each query parameter becomes a string in a fresh
        // params bundle, e.g. "?catid=5,7&q=x" gives {catid: "5,7", q: "x"}; both branches store
        // "params", so the bundle is always present on this path.
        if (Intent.ACTION_VIEW.equalsIgnoreCase(intent.getAction()) && data != null) {
            queryBundle = new Bundle();
            Bundle params = new Bundle();
            Set<String> queryParams = data.getQueryParameterNames();
            if (queryParams != null && !queryParams.isEmpty()) {
                for (String key : queryParams) {
                    params.putString(key, data.getQueryParameter(key));
                }

                queryBundle.putBundle("params", params);
            } else {
                queryBundle.putBundle("params", params);
            }
        } else {
            Bundle extras = intent.getExtras();
            if (extras == null) {
                queryBundle = new Bundle();
                queryBundle.putBundle("params", new Bundle());
            } else {
                // The extras are used as the query and must hold a "params" bundle, since
                // getString is called on it below without a null check.
                queryBundle = extras;
                // Dropped so the flag is not carried into the query bundle that buildSearchBundle
                // sends.
                queryBundle.remove("from_qbazaar");
            }
        }

        // Starts on the catch-all entry, which onSearchResult relies on to supply the default
        // filter model.
        selectedSubCatId = Integer.MAX_VALUE;

        paramsBundle = queryBundle.getBundle("params");
        catId = paramsBundle.getString("catid");
        // The launch category is kept in catId and moved from "catid" to "multiGSubCatId";
        // choosing the catch-all entry in onChildSelected restores this same state.
        if (!TextUtils.isEmpty(catId)) {
            paramsBundle.remove("catid");
            paramsBundle.putString("multiGSubCatId", catId);
        }
    }

    @Override
    public final void setCategoryId(long catId) {
        // Returns quietly before initFromIntent. The argument is ignored: the stored catId is
        // joined to the configured city id with '-', e.g. "5" and city 23 give "5-23".
        if (paramsBundle == null) {
            return;
        }
        String catIdWithLoc = this.catId + '-' + LannovelApplication.config._lCityId;
        paramsBundle.putString("catid", catIdWithLoc);

        filterResult = null;
        sortModel = null;

        hostActivity.reloadAds();
    }

    @Override
    public final void onGroupSelected(long subCatId) {

    }

    @Override
    public final void onChildSelected(int categoryPosition, long subCatId) {
        GATracker.CODE eventLabelTutorialSearch = GATracker.CODE.TUTORIAL_SEARCH;
        selectedSubCatId = subCatId;
        try {
            /*
            Enable the filter FAB and select the given category id,
            unless that category is already selected.
             */
            if (subCatId > -1 && subCatId != Integer.MAX_VALUE
                    && !String.valueOf(subCatId).equals(paramsBundle.getString("catid"))) {
                fabFilterEnabled = true;
                // The lookup uses activity, so setupActionBar must have run.
                long metaCatId = Category.getMetaCategoryFromSubCat(activity, subCatId);
                paramsBundle.putString("catid", String.valueOf(subCatId));
                paramsBundle.putLong("catid_gId", subCatId);
                paramsBundle.putLong("catId", metaCatId);
                paramsBundle.remove("multiGSubCatId");
                filterResult = null;
                sortModel = null;
                hostActivity.reloadAds();
                new HorizontalAnalyticsHelper().trackCategoryClick(subCatId, activity);
            } else if (subCatId == Integer.MAX_VALUE) {
                fabFilterEnabled = false;
                paramsBundle.remove("catid");
                paramsBundle.putString("multiGSubCatId", catId);
                // An empty bundle also strips the "attr_presence" and "filter" params when both
                // are present, and the online-users filter replaces any chosen filters.
                applyState(new Bundle());
                filterModelBundle = createDefaultFilterBundle();
                sortModel = null;


                hostActivity.reloadAds();
            }

            // True whenever hostActivity is non-null; rebuilding picks up the new fabFilterEnabled
            // value.
            if (hostActivity instanceof SearchAndBrowseActivity) {
                menu = createMenu(hostActivity);
            }
        } catch (Exception e) {
            Log.e("QBSnBHelper", "Could not apply the chosen subcategory " + subCatId, e);
        }
    }

    @Override
    public final void applyFilter(FilterModelNew filterModel) {
        sortModel = filterModel;
    }

    @Override
    public final void setFilterQuery(String filterQuery) {
        this.filterResult = filterQuery;
    }

    @Override
    public final void applyState(Bundle filterData) {
        Bundle params = queryBundle.getBundle("params");
        if (params != null) {
            // Both keys are removed only when both are present; either one alone is left in place.
            if (params.containsKey("attr_presence")
                    && params.containsKey("filter")) {
                params.remove("attr_presence");
                params.remove("filter");
            }
        }
        this.filterData = filterData;
    }

    @Override
    public final void onSearchResult(AdResponse adResponse) {
        this.adResponse = adResponse;
        final List ads = adResponse.getAds();
        // Results are appended, not replaced, which lets later pages extend the list; onResume
        // starts it over.
        if (ads != null && !ads.isEmpty()) {
            this.ads.addAll(ads);
        }

        // When we get back to 'All' (catMaxValue) make sure we show the default ChatOnline filter.
        if (selectedSubCatId == Integer.MAX_VALUE && filterModelBundle == null) {
            filterModelBundle = createDefaultFilterBundle();
        }

        // titleView must already exist, so setupActionBar has to run before the first result.
        selectedGroupName = nameProvider.getSelectorName(catChooserArgs, adResponse);
        titleView.setText(selectedGroupName);
        titleView.setEnabled(true);


        if (catChooserArgs.getString("key_catid") == null) {
            catChooserArgs.putString("key_catid", catId);
        }
        catChooserArgs.putBoolean("qb_factory", true);
        if (catChooserArgs.getString("key_selected_group_name") == null) {
            catChooserArgs.putString("key_selected_group_name", selectedGroupName);
        }

        if (catChooserArgs.getString("key_sub_facets") == null) {
            // Facets are stored from the first result only, since the key is set once.
            final JsonArray jsonArray = adResponse.getFacets();
            catChooserArgs.putString("key_sub_facets", jsonArray != null ? jsonArray.toString() : null);
        }

        catChooserArgs.putString("key_dialog_title", selectedGroupName);

        // A new dialog is built on each result, all sharing the one argument bundle.
        catChooserDialog = new CatSubcatChooserDialog();
        catChooserDialog.setArguments(catChooserArgs);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void inflateMenu(android.view.Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sb_location_only_menu, menu);
        // hostActivity is an AppCompatActivity and so a Context; this check and the one in
        // onMenuItemSelected pass exactly when it is non-null.
        if (hostActivity instanceof Context) {
            locationMenuUtils.addLocationMenuItem((Context) hostActivity, menu);
        } else {
            locationMenuUtils.addLocationMenuItem(activity, menu);
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItem item) {
        if (hostActivity instanceof AppCompatActivity) {
            final AppCompatActivity activity = hostActivity;
            return locationMenuUtils.handleMenuItemClick(item, activity);
        }
        return false;
    }

    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        SnBAdapter adapter = new LannovelXAdsinEscrowAdapter(activity, ads);
        adapter.mode = 1;
        return adapter;
    }

    @Override
    public final ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public final Menu createMenu(Activity activity) {
            if (activity == null) {
                return null;
            }

            Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);

            com.lannovel.ui.searchandbrowse.menu.MenuItem sortMenuItem = new SortMenuItem(activity);
            sortMenuItem.options = new ArrayList(SORT_OPTIONS);

            com.lannovel.ui.searchandbrowse.menu.MenuItem createAlertMenuItem = new CreateAlertMenuItem(activity);
            // With the filter button the three items share the bar as 0.27 + 0.46 + 0.27 = 1.0,
            // the alert item first; without it only sort and alert are added, sort first, with no
            // weights set here.
            if (isFeatureEnabled(Feature.FAB_FILTER)) {
                com.lannovel.ui.searchandbrowse.menu.MenuItem filterMenuItem = this.filterMenuItem;
                filterMenuItem.weight = 0.27f;
                createAlertMenuItem.weight = 0.46f;
                sortMenuItem.weight = 0.27f;

                builder.add(createAlertMenuItem);
                builder.add(sortMenuItem);
                builder.add(filterMenuItem);

                this.menu = builder.menu;
            } else {
                builder.add(sortMenuItem);
                builder.add(createAlertMenuItem);

                this.menu = builder.menu;
            }

            // The activity must implement Menu.MenuClickListener, or this cast throws.
            this.menu.setMenuClickListener((Menu.MenuClickListener) activity);

            // The activity's layout must contain this bar; its old children are removed so
            // repeated calls don't stack menus.
            ViewGroup localNavBar = activity.findViewById(R.id.local_navigation_bar);

            if (localNavBar.getChildCount() > 0) {
                localNavBar.removeAllViews();
            }

            localNavBar.setVisibility(View.VISIBLE);
            ViewGroup bottomFrame = (ViewGroup) activity.findViewById(R.id.bottom_frame_layout_for_menu);
            this.menu.bottomFrame = bottomFrame;
            this.menu.attach(localNavBar);
            return this.menu;
    }

    @Override
    public final FilterMenuItem getFilterMenuItem() {
        return filterMenuItem;
    }

    @Override
    public final boolean isFeatureEnabled(Feature feature) {
        // Features not named below count as enabled.
        boolean featureEnabled = true;
        switch (feature) {
            case FAB_FILTER:
                featureEnabled = fabFilterEnabled;
                break;
            case STICKY_AD:
                featureEnabled = false;
                break;
        }
        return featureEnabled;
    }

    @Override
    public final Bundle buildSearchBundle() {
        Bundle searchBundle = new Bundle();

        Bundle filterBundle = new Bundle();
        // Any of these values may be null, e.g. before a filter is chosen.
        filterBundle.putBundle("filter_data", filterData);
        filterBundle.putBundle("filter_model", filterModelBundle);
        filterBundle.putString("filter_result", filterResult);
        searchBundle.putBundle("filter_bundle", filterBundle);
        searchBundle.putBundle("query_bundle", queryBundle);

        searchBundle.putParcelable("sort_model", sortModel);
        return searchBundle;
    }

    @Override
    public final void setGeoFilter(String geoFilter) {

    }

    @Override
    public final int getResultCount() {
        return -101;
    }

    @Override
    public final ChatPresence getChatPresence() {
        return new HorizontalChatPresence();
    }

    @Override
    public final ArrayList getSelectedValues() {
        return ads;
    }

    /**
     * Called to handle onDestory of host activity.
     */
    @Override
    public final void onDestroy() {
        // Clear any pending tasks.
       locationMenuUtils.clearPending();
    }

    @Override
    public final void onResume() {
        // Emptied so the next search refills the list that the adapter shows.
        ads.clear();
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context) {

        // The context must be a SearchAndBrowseActivity, or this cast throws.
        activity = ((SearchAndBrowseActivity) context);
        actionBar.setDisplayShowTitleEnabled(false);

        View customNav = LayoutInflater.from(context).inflate(R.layout.sb_custom_title_back, null);
        titleView = customNav.findViewById(R.id.tv_title);
        actionBar.setCustomView(customNav);
        actionBar.setDisplayShowCustomEnabled(true);

        String catIds = catId;
        // Ids are split on commas and trimmed, e.g. "5, 7" gives ["5", "7"], placeholders "?,?"
        // and the selection "gid IN (?,?)", so the ids are bound as arguments.
        String[] catIdArgs = TextUtils.isEmpty(catIds) ? new String[0] : catIds.split(",");
        for (int i = 0; i < catIdArgs.length; i++) {
            catIdArgs[i] = catIdArgs[i].trim();
        }
        String placeholders = TextUtils.join(",", Collections.nCopies(catIdArgs.length, "?"));
        List<SubCatData> subCatDataList = new ArrayList<>();
        Cursor subCatCursor = activity.getContentResolver().query(DataProvider.CATEGORY_URI,
                new String[]{"gid","name"}, "gid IN (" + placeholders + ")", catIdArgs, null);
        if (subCatCursor != null && subCatCursor.getCount() > 0) {
            // Placing the cursor before the first row lets the moveToNext loop read every row.
            subCatCursor.moveToPosition(-1);
            while (subCatCursor.moveToNext()) {
                subCatDataList.add(new SubCatData(subCatCursor.getString(0), subCatCursor.getString(1), 0));
            }
        }

        if (subCatCursor != null) {
            // Closed on every path once rows are read, including when it has no rows.
            subCatCursor.close();
        }

        // The catch-all entry uses the same Integer.MAX_VALUE id that onChildSelected checks.
        subCatDataList.add(0, new SubCatData((long) Integer.MAX_VALUE, activity.getString(R.string.Marketplace), 0));

        titleView.setText(R.string.Marketplace);
        titleView.setEnabled(true);
        titleView.setOnClickListener(v -> {
            // The dialog exists only after the first result, so taps before that do nothing.
            if (catChooserDialog != null) {
                catChooserDialog.show(activity.getSupportFragmentManager(), "CatChooser");
            }
        });
    }

    /**
     * Creates a Default filter for the FilterContainerModel.
     * Default filter includes Chat Online selected by default.
     */
    public static Bundle createDefaultFilterBundle() {
        // A single toggle filter sent under the key "presence", with selection values as set here,
        // wrapped in the same one-container "singlePage" shape HorizontalSnBResponse.getFilters
        // uses and stored under "filter_model_key".
        FilterModelNew filterModel = new FilterModelNew();
        filterModel.element_type = "ToggleButton";
        filterModel.display_name = "Online Users Only";
        filterModel.setSelected("1");
        filterModel.server_send_key = "presence";
        filterModel.dispAs = "";
        filterModel.atype = "true";
        filterModel.show = "1";
        filterModel.setChild_values(new String[] {"1", "0"});
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(1);
        filterModel.setSelectedValuesArray(integers);

        ArrayList<FilterModelNew> filterModels = new ArrayList<>();
        filterModels.add(filterModel);

        FilterContainerModel.Container container = new FilterContainerModel.Container(filterModels);
        ArrayList<FilterContainerModel.Container> containers = new ArrayList<>();
        containers.add(container);
        FilterContainerModel model = new FilterContainerModel("singlePage", containers);

        Bundle bundle = new Bundle();
        bundle.putParcelable("filter_model_key", model);
        return bundle;
    }

    static {
        LogUtils.makeLogTag("QBSnBHelper");
        // The first option has its selected values set to [0], and its label marks it as the
        // default.
        final FilterModelNew newestFirst = new FilterModelNew();
        newestFirst.server_send_key_child_attr = "modifiedTime";
        newestFirst.attrDispName = "Most Recent (default)";
        newestFirst.attrdisplaytext = "desc";
        final ArrayList<Integer> selectedValues = new ArrayList<>();
        selectedValues.add(0);
        newestFirst.setSelectedValuesArray(selectedValues);

        final FilterModelNew relevance = new DialogHost(1);

        final FilterModelNew price_lowest = new FilterModelNew();
        price_lowest.server_send_key_child_attr = "sortable_price";
        price_lowest.attrDispName = "Lowest Price on top";
        price_lowest.attrdisplaytext = "asc";

        final FilterModelNew price_highest = new FilterModelNew();
        price_highest.server_send_key_child_attr = "sortable_price";
        price_highest.attrDispName = "Highest Price on top";
        price_highest.attrdisplaytext = "desc";

        SORT_OPTIONS = Collections.unmodifiableList(Arrays.asList(newestFirst, relevance, price_lowest, price_highest));
    }
}
