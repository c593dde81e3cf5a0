/*
 * Keeps the state behind one horizontal search-and-browse listing and answers the activity's
 * SnBHelper calls with it. initFromIntent has to run first: it sets the activity, the intent and
 * queryBundle, and most other methods read these. queryBundle's "params" sub-bundle carries the
 * keyword and the category ids. buildSearchBundle packs it with the filter strings and bundles,
 * the sort model and the location into one bundle. Each onSearchResult re-applies sort, refreshes
 * the category title and dialog arguments, writes the response's category back into params and
 * appends its ads to the shared ads list. Category picks rewrite params, then either recreate the
 * activity or clear filters, which reloads ads.
 */
package com.lannovel.ui.snbv2.horizontal;

import handlers.CardFormWatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.AnalyticsHelper;
import com.lannovel.analytics.bbanalytics.bigbrother.BBAnalyticsEvent;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelBBAnalyticsProvider;
import com.lannovel.android.analytics.AnalyticsManager;
import com.lannovel.android.analytics.Event;
import com.lannovel.authentication.AuthenticationContext;
import com.lannovel.models.FilterModelNew;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.adapters.SnBAdapter;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.models.User;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.searchandbrowse.menu.CoreAssuredMenuItem;
import com.lannovel.ui.searchandbrowse.menu.CreateAlertMenuItem;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.searchv2.Base.BaseSearchItemClickListener;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.FilterHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.catchooser.CatDetectionTooltipHelper;
import com.lannovel.ui.snbv2.catchooser.CatSubcatChooserDialog;
import com.lannovel.ui.snbv2.catchooser.SelectorNameProvider;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.utils.LocationMenuUtils;
import com.lannovel.utils.LocationUtils;
import com.lannovel.utils.ShortListLoaderUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.AuthCallbackHandler;

public class HorizontalSnBHelper implements SnBHelper<SNBAdModel>, CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback
{
    public final LannovelApplication application = LannovelApplication.instance;
    /**
     * Shared listing: onResume empties it, updateParamsFromResponse appends to it, and the adapter
     * from createAdapter wraps this same list. getAds and getSelectedValues both return it, and
     * createIntent and getCategoryGids read it by index.
     */
    public final ArrayList ads = new ArrayList();
    /**
     * Assigned in onSearchResult before updateCategorySelector runs, so the selector reads the
     * current response's category id from it.
     */
    public AdResponse adResponse;
    public Bundle filterData;
    public Bundle filterModel;
    public String filterResult;
    /**
     * Comes from the launching intent's extras. Its "params" sub-bundle holds srchtxt, q, catid (a
     * string), catid_gId (sub-category), catId (meta-category) and cityid. Many methods read
     * params without a null check.
     */
    public Bundle queryBundle;
    public Bundle locationBundle;
    public FilterModelNew sortModel;
    public String pendingSearch;
    /**
     * Reused by every buildSearchBundle call; each call overwrites the same four keys.
     */
    public final Bundle stateBundle = new Bundle();
    public SearchAndBrowseActivity activity;
    public Intent intent;
    public Menu menu;
    public final FilterMenuItem filterMenuItem = new FilterMenuItem();
    public CatSubcatChooserDialog catChooserDialog;
    public SortMenuItem sortMenuItem;
    public SortMenuHelper sortMenuHelper;
    /**
     * Keys that clearFilters strips from queryBundle so a stale sub-category does not carry into
     * the next fetch.
     */
    public static final List removableKeys = Arrays.asList(new String[]{"subcatid", "subcat", "adListHeader"});
    /**
     * Stays null until setupActionBar inflates the title view. updateCategorySelector does nothing
     * while it is null.
     */
    public TextView catTextView;

    public Context activityContext;
    /**
     * Arguments for the category chooser dialog. initSelectorBundle replaces this empty default
     * with the bundle kept in the intent.
     */
    public Bundle selectorBundle = new Bundle();
    public final CatDetectionTooltipHelper tooltipHelper;

    public final SelectorNameProvider selectorNameProvider = new SelectorNameProvider();
    public ShortListLoaderUtility shortListLoader;
    /**
     * Name shown in the title; updateCategorySelector sets it from each response and leaves it
     * empty when no name resolves.
     */
    public String currentCatName = "";
    public final LocationMenuUtils locationMenuUtils = new LocationMenuUtils();

    public HorizontalSnBHelper()
    {
        CatDetectionTooltipHelper helper = new CatDetectionTooltipHelper();
        // Handler that drives the tooltip messages; cleared in onDestroy
        helper.handler = new CardFormWatcher(helper, 3);
        tooltipHelper = helper;
    }

    /**
     * Keeps at most one "adOfferingType" attribute in the filter JSON: any existing one is
     * removed, and when paramBoolean is true a ToggleButton attribute with value "assured" is
     * added. Ads reload in every case. Example: {"attributes":[Price, adOfferingType]} with false
     * leaves only Price in filterResult. With true and no prior filter, a fresh attributes object
     * gets only the assured toggle.
     */
    public final void applyAdOfferingFilter(boolean paramBoolean)
    {
        // Goes through buildSearchBundle, so this reads the current filterResult field.
        Bundle filterBundle = buildSearchBundle().getBundle("filter_bundle");
        JsonObject filterParams = null;
        if (filterBundle != null)
        {
            String result = filterBundle.getString("filter_result", null);
            if (!TextUtils.isEmpty(result))
            {
                filterParams = (JsonObject) com.google.android.gms.measurement.internal.CommonHelpers.fromJson(JsonObject.class, result);
                // A non-empty filter result must hold an "attributes" array.
                JsonArray attributes = filterParams.getAsJsonArray("attributes");
                int i = 0;
                while (i < attributes.size())
                {
                    // Each entry is re-parsed from its string form to read "identifier". The ""
                    // default means entries without one never match.
                    if (JsonHelper.getString(JsonHelper.parseJsonObject(attributes.get(i).toString()), "identifier", "").equals("adOfferingType"))
                    {
                        // Only the first match is removed. The loop stops at once, so the shifted
                        // indices after remove are never visited.
                        attributes.remove(i);
                        setFilterQuery(filterParams.toString());
                        break;
                    }
                    i++;
                }
            }
        }
        if (paramBoolean)
        {
            // With no existing filter result, the toggle goes into a new attributes object.
            if (filterParams == null) {
                filterParams = JsonHelper.createAttributes();
            }
            JsonHelper.addAttribute(filterParams, "adOfferingType", "ToggleButton", new String[] { "assured" });
            setFilterQuery(filterParams.toString());
        }
        activity.reloadAds();
    }

    /**
     * Reuses the dialog bundle already in the intent, or starts a new one. It puts the bundle back
     * into the intent and sets the title from "subcatName". This.intent must already be set;
     * initFromIntent assigns it before calling here.
     */
    public final void initSelectorBundle(SearchAndBrowseActivity searchAndBrowseActivity)
    {
        selectorBundle = searchAndBrowseActivity.getIntent().getBundleExtra("key_selector_dialog_bundle");
        if (selectorBundle == null) {
            selectorBundle = new Bundle();
        }
        searchAndBrowseActivity.getIntent().putExtra("key_selector_dialog_bundle", selectorBundle);
        selectorBundle.putString("key_title_category_name", intent.getStringExtra("subcatName"));
    }

    @Override
    public MixableAdapter createAdapter(SearchAndBrowseActivity searchAndBrowseActivity)
    {
        // The adapter gets the ads list itself, so later appends and clears reach it without
        // copying.
        SnBAdapter adapter = new SnBAdapter(searchAndBrowseActivity, ads);
        adapter.mode = 1;
        // Assumes a non-null intent has extras. A launch with "from_papsuccess" marks the
        // adapter's searchQuery as "papsuccess".
        if ((intent != null) && (intent.getExtras().getBoolean("from_papsuccess"))) {
            adapter.searchQuery = "papsuccess";
        }
        return adapter;
    }

    /**
     * Builds the ad-view intent for the tapped position, or returns null when i is outside the ads
     * list. Example: three ads and i = 1 give ad_id_list of all three ids, position 1 and adid =
     * the second id. KEY_CATEGORY_LIST lines up index by index with ad_id_list.
     */
    @Override
    public Intent createIntent(Context context, int i, Bundle fetchesState)
    {
        ArrayList currentAds = ads;
        if ((i < currentAds.size()) && (i >= 0))
        {
            ArrayList ids = new ArrayList();
            for (int i2 = 0; i2 < currentAds.size(); i2++) {
                ids.add(((SNBAdModel)currentAds.get(i2)).id);
            }
            Intent vapIntent = new Intent(context, VAPActivity.class);
            vapIntent.putExtra("fetchState", fetchesState);
            vapIntent.putExtra("ad_id_list", ids);
            vapIntent.putExtra("position", i);
            if (intent != null) {
                vapIntent.putExtra("from", Utils.getSearchSource(intent));
            }
            vapIntent.putExtra("KEY_CATEGORY_LIST", getCategoryGids());
            vapIntent.putExtra("adid", (String)ids.get(i));
            // Requires queryBundle to be set. cat_id is added only for a positive sub-category id.
            Bundle params = queryBundle.getBundle("params");
            long catId = params != null ? params.getLong("catid_gId", 0L) : 0L;
            if (catId > 0L) {
                vapIntent.putExtra("cat_id", catId);
            }
            vapIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            if (intent != null)
            {
                Utils.getSearchSource(intent);
                int visibleState = BaseActivity.visibleState;
            }
            return vapIntent;
        }
        return null;
    }

    @Override
    public void inflateMenu(android.view.Menu menu, MenuInflater menuInflater)
    {
        // Before initFromIntent the activity field is null and fails the instanceof test, so the
        // location item is added against activityContext instead.
        menuInflater.inflate(R.menu.search_action_bar_menu, menu);
        if ((this.activity instanceof Context)) {
            locationMenuUtils.addLocationMenuItem(this.activity, menu);
        }else
            locationMenuUtils.addLocationMenuItem(activityContext, menu);
    }

    /**
     * Order matters here. A search action rewrites the params keyword first. new_filter_data sets
     * the filter JSON, but an "attr_Price" value in filter_bundle then replaces it with a price
     * filter. The filter_bundle itself becomes filterData and is removed from queryBundle, so
     * buildSearchBundle sends it only under "filter_bundle". Location and the selector bundle come
     * last.
     */
    @Override
    public void initFromIntent(Intent intent, SearchAndBrowseActivity searchAndBrowseActivity)
    {
        activityContext = searchAndBrowseActivity;
        queryBundle = intent.getExtras();
        String action = intent.getAction();
        // Both the platform SEARCH action and the Google Play services search action carry the
        // text in the "query" extra.
        if ((action != null) && ((action.equals("android.intent.action.SEARCH")) || (action.equals("com.google.android.gms.actions.SEARCH_ACTION")))) {
            setSearchQuery(intent.getStringExtra("query"));
        }
        activity = searchAndBrowseActivity;
        this.intent = intent;
        String newFilterData = intent.getExtras().getString("new_filter_data", null);
        if (!TextUtils.isEmpty(newFilterData)) {
            setFilterQuery(newFilterData);
        }
        Bundle filterBundle = queryBundle.getBundle("filter_bundle");
        if (filterBundle != null)
        {
            applyPriceFilter(filterBundle);
            applyState(filterBundle);
            queryBundle.remove("filter_bundle");
        }
        loadLocation();
        initSelectorBundle(searchAndBrowseActivity);
    }

    @Override
    public boolean isFeatureEnabled(SnBHelper.Feature feature)
    {
        // Only STICKY_AD is reported as disabled. Every other feature, FAB_FILTER included, is
        // enabled.
        return feature.equals(SnBHelper.Feature.STICKY_AD) != true;
    }

    @Override
    public boolean onMenuItemSelected(android.view.MenuItem menuItem)
    {
        // The stored activity is handed to the location menu helper, which decides whether it
        // handled the item.
        if ((activity instanceof AppCompatActivity)) {
            return locationMenuUtils.handleMenuItemClick(menuItem, activity);
        }
        return false;
    }

    @Override
    public void onResume()
    {
        // Empties the list so the next response fills it afresh rather than appending to old
        // results.
        ads.clear();
    }

    public void resetOnAuth(AuthenticationContext authenticationContext)
    {
        clearFilters();
    }

    public void resetFilters()
    {
        clearFilters();
    }

    /**
     * The activity clears the listing's state: filters and sort are dropped and the ads reload.
     */
    @Override
    public void reset()
    {
        resetFilters();
    }

    /**
     * The horizontal listing has no map and keeps no geo filter.
     */
    @Override
    public void setGeoFilter(String geoFilter)
    {
    }

    /**
     * Drops the filter JSON and sort model and resets the sort item's selection. It also strips
     * the sub-category keys from queryBundle, then reloads. filterData and filterModel are left as
     * they are. The activity and queryBundle must be set.
     */
    public final void clearFilters()
    {
        setFilterQuery(null);
        setSortModel(null);
        if (sortMenuItem != null) {
            sortMenuItem.reset();
        }
        for (String key : (List<String>) removableKeys) {
            queryBundle.remove(key);
        }
        activity.reloadAds();
    }

    /**
     * Gives one meta-category gid per ad, in the same order as the ads list.
     */
    public ArrayList getCategoryGids()
    {
        ArrayList gids = new ArrayList();
        for (SNBAdModel model : (ArrayList<SNBAdModel>) ads) {
            gids.add(model.metacategory.gid);
        }
        return gids;
    }

    /**
     * A keyword search drops any category scope. The three category ids and srchtype become 0, and
     * subcat and searchword take the query text. The "params" sub-bundle must already exist,
     * because it is read and written back, not created.
     */
    public final void setSearchQuery(String query)
    {
        if (queryBundle == null) {
            queryBundle = new Bundle();
        }
        Bundle params = queryBundle.getBundle("params");
        params.putString("srchtxt", query);
        params.putString("q", query);
        params.putLong("catid_gId", 0L);
        params.putLong("catid", 0L);
        params.putInt("srchtype", 0);
        params.putLong("catId", 0L);
        queryBundle.putBundle("params", params);
        queryBundle.putBoolean("self", false);
        queryBundle.putInt("subcatid", 0);
        queryBundle.putString("subcat", query);
        queryBundle.putString("from", "search");
        queryBundle.putString("searchword", query);
    }

    // Converts a "low,high" price attribute into the JSON filter query
    public void applyPriceFilter(Bundle bundle)
    {
        // Example: "1000,5000" yields
        // {"attributes":[{"identifier":"Price","type":"EditableSeekbar","selectedEndPoints":{"low":"1000","high":"5000"}}]}.
        // The bounds are stored as strings. A value without a comma throws at range[1]; the catch
        // logs it and leaves filterResult unchanged.
        String price = bundle.getString("attr_Price");
        if (TextUtils.isEmpty(price)) {
            return;
        }
        String[] range = price.split(",");
        try
        {
            JsonObject filter = new JsonObject();
            JsonArray attributes = new JsonArray();
            JsonObject priceAttribute = new JsonObject();
            attributes.add(priceAttribute);
            priceAttribute.addProperty("identifier", "Price");
            priceAttribute.addProperty("type", "EditableSeekbar");
            JsonObject endPoints = new JsonObject();
            priceAttribute.add("selectedEndPoints", endPoints);
            endPoints.addProperty("low", range[0]);
            endPoints.addProperty("high", range[1]);
            filter.add("attributes", attributes);
            setFilterQuery(new Gson().toJson(filter));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Negative ids, and the sub-category already in params, change nothing. Otherwise it sends a
     * "cat_dd" event when the launch params hold a query. It rewrites the three category ids and
     * copies params into the activity's intent. The activity is recreated when the resolved screen
     * category changes; otherwise filters clear and ads reload. Any exception is swallowed,
     * leaving whatever was written so far.
     */
    public void onCategorySelected(long subCategoryId, GATracker.CODE code)
    {
        LannovelApplication application = this.application;
        if (subCategoryId > -1L)
        {
            try
            {
                if (queryBundle.getBundle("params").getLong("catid_gId", 0L) != subCategoryId)
                {
                    long metaCategoryFromSubCat = Category.getMetaCategoryFromSubCat(application, subCategoryId);
                    if (intent != null && intent.getBundleExtra("params") != null)
                    {
                        BaseBundle params = intent.getBundleExtra("params");
                        if (params != null && !TextUtils.isEmpty(params.getString("q")))
                        {
                            BBAnalyticsEvent event = new BBAnalyticsEvent();
                            event.eventName = "cat_dd";
                            event.eventData = Utils.buildSearchParams(params.getString("q"), metaCategoryFromSubCat, subCategoryId);
                            LannovelBBAnalyticsProvider.sendEvent(event);
                        }
                    }
                    // Resolved from the intent before params change, so it can be compared with
                    // the category the new params resolve to.
                    SearchAndBrowseActivity.Category previousCategory = SearchAndBrowseActivity.resolveCategory(activity.getIntent()
                            .getExtras(), activity.getIntent().getDataString());
                    // Example: sub-category 123 in city 5 gives catid "123-5".
                    String catId = subCategoryId + "-" + LannovelApplication.user._lCityId;
                    queryBundle.getBundle("params").putString("catid", catId);
                    queryBundle.getBundle("params").putLong("catid_gId", subCategoryId);
                    queryBundle.getBundle("params").putLong("catId", metaCategoryFromSubCat);
                    SearchAndBrowseActivity.Category newCategory = SearchAndBrowseActivity.resolveCategory(queryBundle,
                            activity.getIntent().getDataString());
                    // Stored in the intent so a recreated activity starts from the new category.
                    activity.getIntent().putExtra("params", queryBundle.getBundle("params"));
                    // A different screen category needs a fresh activity
                    if (newCategory != previousCategory) {
                        activity.recreate();
                    } else {
                        clearFilters();
                    }
                    new HorizontalAnalyticsHelper();
                    HorizontalAnalyticsHelper.trackCategoryClick(subCategoryId, application);
                }
            }
            catch (Exception e) {}
        }
    }

    public final void trackCategoryChange(AdResponse paramAdResponse)
    {
        // Fires "cat_change_dd" only while the intent carries the "snb_prev_selected_cat" marker.
        // The old id, the new id and the query are set as global properties just for that event,
        // then removed so later events don't carry them. The marker is removed whenever the
        // response is non-null, so one marker gives at most one event.
        Intent activityIntent = ((Activity) activityContext).getIntent();
        if (activityIntent != null && paramAdResponse != null)
        {
            if (activityIntent.hasExtra("snb_prev_selected_cat"))
            {
                String query = queryBundle.getBundle("params").getString("q");
                LannovelApplication application = this.application;
                AnalyticsManager.getInstance(application).globalProperties.put("Prev_cat_id", activityIntent.getStringExtra("snb_prev_selected_cat"));
                AnalyticsManager.getInstance(application).globalProperties.put("New_cat_id", paramAdResponse.getCatId());
                AnalyticsManager.getInstance(application).globalProperties.put("query", query);
                AnalyticsManager.getInstance(application).track(Event.builder("cat_change_dd").build(), AnalyticsHelper.Providers.LANNOVEL.name());
                AnalyticsManager.getInstance(application).globalProperties.remove("New_cat_id");
                AnalyticsManager.getInstance(application).globalProperties.remove("Prev_cat_id");
                AnalyticsManager.getInstance(application).globalProperties.remove("query");
            }
            activityIntent.removeExtra("snb_prev_selected_cat");
        }
    }

    /**
     * When no selector name resolves, the title shows a fixed string with no drawable and stops
     * taking clicks. Otherwise it fills the chooser dialog's arguments and builds a new dialog
     * around the same selectorBundle. Sub facets, catid, group name and result type are written
     * only while unset, so the first response's values stay. Title, query and current category are
     * rewritten on each call.
     */
    public final void updateCategorySelector(AdResponse response)
    {
        if (catTextView == null) {
            return;
        }
        currentCatName = selectorNameProvider.getSelectorName(selectorBundle, response);
        if (TextUtils.isEmpty(currentCatName))
        {
            catTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            catTextView.setClickable(false);
            catTextView.setText(activityContext.getText(2131757081));
            return;
        }
        catTextView.setText(currentCatName);
        catTextView.setEnabled(true);
        if (selectorBundle.getString("key_sub_facets") == null) {
            selectorBundle.putString("key_sub_facets", response.getFacets() != null ? response.getFacets().toString() : null);
        }
        if (selectorBundle.getString("key_catid") == null) {
            selectorBundle.putString("key_catid", response.getCatId());
        }
        if (selectorBundle.getString("key_selected_group_name") == null) {
            selectorBundle.putString("key_selected_group_name", currentCatName);
        }
        selectorBundle.putString("key_dialog_title", currentCatName);
        if (TextUtils.isEmpty(selectorBundle.getString("key_search_result_type")) && response instanceof SearchResponse)
        {
            // Only a SearchResponse carries search metadata; other responses leave the result type
            // unset.
            String searchResultType = ((SearchResponse) response).getSearchApplicationResponse().getSearchMetadata().getSearchResultType();
            selectorBundle.putString("key_search_result_type", searchResultType);
        }
        catChooserDialog = new CatSubcatChooserDialog();
        // The dialog's "q" comes from params' "searchword", or "" when params is missing.
        selectorBundle.putString("q", queryBundle.getBundle("params") != null ? queryBundle.getBundle("params").getString("searchword") : "");
        selectorBundle.putString("current_cat_id", adResponse.getCatId());
        selectorBundle.putString("current_cat_text", currentCatName);
        catChooserDialog.setArguments(selectorBundle);
    }

    /**
     * Appends the response's ads, then writes its category into params. catid_gId is the parsed
     * id, or 0 when the id isn't numeric. catId is looked up from the sub-category only when not
     * already positive. Example: "123" gives catid_gId 123. "123-5" first fails to parse (0), then
     * the split branch sets catid_gId 123 and catId to the meta-category of 123.
     */
    public final void updateParamsFromResponse(AdResponse adResponse)
    {
        List responseAds = adResponse.getAds();
        if (responseAds != null && !responseAds.isEmpty()) {
            ads.addAll(responseAds);
        }
        BaseBundle params = queryBundle.getBundle("params");
        String catId = adResponse.getCatId();
        params.putString("catid", catId);
        long subCatId = 0L;
        try
        {
            subCatId = Long.parseLong(catId);
        }
        catch (Exception e) {}
        params.putLong("catid_gId", subCatId);
        long metaCatId = params.getLong("catId");
        LannovelApplication application = this.application;
        if (metaCatId <= 0L)
        {
            long metaCategoryFromSubCat = Category.getMetaCategoryFromSubCat(application, subCatId);
            if (metaCategoryFromSubCat > 0L) {
                params.putLong("catId", metaCategoryFromSubCat);
            }
        }
        try
        {
            // Category ids of the form "<subcat>-<city>"
            if (!TextUtils.isEmpty(catId) && catId.indexOf("-") > 0)
            {
                long parsedSubCatId = Long.parseLong(catId.split("-")[0]);
                params.putLong("catid_gId", parsedSubCatId);
                // This branch overwrites catId even when a positive value was already present.
                params.putLong("catId", Category.getMetaCategoryFromSubCat(application, parsedSubCatId));
            }
        }
        catch (Exception e) {}
    }

    @Override
    public void setupActionBar(ActionBar actionBar, Context activityContext)
    {
        // Replaces the stored context with the one the action bar is built for.
        this.activityContext = activityContext;
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
        actionBar.setSubtitle("");
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
        // The inflated custom view supplies catTextView, the tappable category title that
        // updateCategorySelector later fills.
        View titleView = LayoutInflater.from(activityContext).inflate(R.layout.layout_actionbar_title_snb, null);
        catTextView = ((TextView)titleView.findViewById(R.id.text_heading));
        actionBar.setCustomView(titleView);
        actionBar.setDisplayShowCustomEnabled(true);
        catTextView.setText(R.string.select_category);
        catTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activityContext.getResources().getDimension(R.dimen.filter_menu_item_unit_text_size_snb));
        catTextView.setOnClickListener(new AuthCallbackHandler(this));
        BaseBundle params = queryBundle.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        params.getLong("catid_gId", 0L);
        params.getLong("catId", 0L);
        if (params.getString("srchtxt") == null) {
            params.getString("q");
        }
        if (this.intent != null) {
            Utils.getSearchSource(this.intent).equals("search");
        }
    }

    /**
     * Creates the sort item and its helper, which applies sort for the current sub-category and
     * whether the source is a search. Because FAB_FILTER is enabled, the first branch is the one
     * taken. Its weights 0.27 + 0.27 + 0.46 fill the row to 1.0.
     */
    public void addMenuItems(Activity paramActivity, Menu.MenuBuilder paramMenuBuilder)
    {
        SortMenuItem item = sortMenuItem = new SortMenuItem(paramActivity);
        (sortMenuHelper = new SortMenuHelper(item))
                .applySort(queryBundle.getBundle("params").getLong("catid_gId"), Utils.getFromFlagFromQuery(buildSearchBundle()).equalsIgnoreCase("search"));
        MenuItem createAlertMenuItem = new CreateAlertMenuItem(paramActivity);
        MenuItem coreAssuredMenuItem = new CoreAssuredMenuItem();
        coreAssuredMenuItem.layoutId = R.layout.lannovel_flag_menu_item_snb;
        if (isFeatureEnabled(SnBHelper.Feature.FAB_FILTER))
        {
            sortMenuItem.weight = 0.27F;
            filterMenuItem.weight = 0.27F;
            // The launch intent's meta-category decides this, not queryBundle. With no
            // meta-category the core-assured item is shown, otherwise the create-alert item.
            if (this.intent.getExtras().getBundle("params").getLong("catId") == 0L)
            {
                coreAssuredMenuItem.weight = 0.46F;
                paramMenuBuilder.add(coreAssuredMenuItem);
                paramMenuBuilder.add(sortMenuItem);
            }
            else
            {
                createAlertMenuItem.weight = 0.46F;
                paramMenuBuilder.add(createAlertMenuItem);
                paramMenuBuilder.add(sortMenuItem);
            }
            paramMenuBuilder.add(filterMenuItem);
        }
        else
        {
            paramMenuBuilder.add(createAlertMenuItem);
            paramMenuBuilder.add(sortMenuItem);
        }
    }

    @Override
    public Menu createMenu(Activity activity)
    {
        // The activity must implement Menu.MenuClickListener, because it is cast to one for click
        // callbacks.
        Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(activity);
        addMenuItems(activity, menuBuilder);
        menu = menuBuilder.menu;
        menu.setMenuClickListener((Menu.MenuClickListener)activity);
        // The fab group is made visible and the menu attaches to it, with the button group as its
        // container.
        ViewGroup fabGroup = (ViewGroup) activity.findViewById(2131299178);
        fabGroup.setVisibility(View.VISIBLE);
        ViewGroup buttonGroup = (ViewGroup) activity.findViewById(2131299165);
        menu.container = buttonGroup;
        menu.attachTo(fabGroup);
        return menu;
    }

    @Override
    public ArrayList getAds()
    {
        return ads;
    }

    @Override
    public final AdResponse getAdResponse()
    {
        return adResponse;
    }

    @Override
    public ChatPresence getChatPresence()
    {
        // A new chat presence object is returned on each call.
        return new HorizontalChatPresence();
    }

    @Override
    public void setPendingSearch(String pendingSearch)
    {
        this.pendingSearch = pendingSearch;
    }

    @Override
    public void applyState(Bundle filterData)
    {
        this.filterData = filterData;
    }

    @Override
    public Bundle buildSearchBundle()
    {
        // Output keys: "filter_bundle" (filter_data, filter_model, filter_result), "query_bundle",
        // "sort_model" and "location_bundle". The caller gets a new Bundle copied from
        // stateBundle, so keys it adds at top level stay out of stateBundle.
        Bundle filterBundle = new Bundle();
        filterBundle.putBundle("filter_data", filterData);
        filterBundle.putBundle("filter_model", filterModel);
        filterBundle.putString("filter_result", filterResult);
        Bundle state = this.stateBundle;
        state.putBundle("filter_bundle", filterBundle);
        state.putBundle("query_bundle", queryBundle);
        state.putParcelable("sort_model", sortModel);
        state.putBundle("location_bundle", locationBundle);
        return new Bundle(state);
    }

    @Override
    public FilterMenuItem getFilterMenuItem()
    {
        return filterMenuItem;
    }

    @Override
    public void setFilterQuery(String filterResult)
    {
        this.filterResult = filterResult;
    }

    @Override
    public int getResultCount()
    {
        // Always returns -101, whatever the ads list holds.
        return -101;
    }

    @Override
    public ArrayList getSelectedValues()
    {
        return ads;
    }

    @Override
    public ViewManager.ViewType getViewType()
    {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public void onDestroy()
    {
        // Removes pending messages 1 and 2 so no tooltip message is handled after the screen is
        // destroyed.
        Handler handler = tooltipHelper.handler;
        handler.removeMessages(1);
        handler.removeMessages(2);
        locationMenuUtils.clearPending();
    }

    @Override
    public void onError()
    {
        // Drops the category-change marker so a later successful response does not report a
        // "cat_change_dd" for this failed request.
        if ((activityContext != null) && (((Activity)activityContext).getIntent() != null)) {
            ((Activity)activityContext).getIntent().removeExtra("snb_prev_selected_cat");
        }
    }

    @Override
    public void onSearchResult(AdResponse paramAdResponse)
    {
        // Steps run in order, and any exception stops the rest without notice. The sub-category is
        // read before updateParamsFromResponse writes the response's category, so it reflects the
        // request's params. Sort is re-applied only when that id differs from the helper's sortId.
        try
        {
            trackCategoryChange(paramAdResponse);
            adResponse = paramAdResponse;
            long subCatId = queryBundle.getBundle("params").getLong("catid_gId");
            SortMenuHelper helper = sortMenuHelper;
            if (helper != null && helper.sortId != subCatId) {
                helper.applySort(subCatId, Utils.getFromFlagFromQuery(buildSearchBundle()).equalsIgnoreCase("search"));
            }
            updateCategorySelector(paramAdResponse);
            updateParamsFromResponse(paramAdResponse);
        }
        catch (Exception e) {}
    }

    /**
     * The listing is to show subcategory categoryId, as when it is picked in the category chooser.
     */
    @Override
    public void setCategoryId(long categoryId)
    {
        onCategorySelected(categoryId, GATracker.CODE.PG_SRCHRS_SELCAT_HEAD);
    }

    @Override
    public void onChildSelected(int paramInt, long paramLong)
    {
        onCategorySelected(paramLong, GATracker.CODE.PG_SRCHRS_SELCAT_HEAD);
    }

    /**
     * The query to search with, e.g. the one the search screen hands back.
     */
    @Override
    public void saveState(Bundle paramBundle)
    {
        this.queryBundle = paramBundle;
    }

    /**
     * The filters to show as applied: a bundle with the response's "filter_model_key", or null to
     * clear them.
     */
    @Override
    public void restoreState(Bundle paramBundle)
    {
        setFilterModel(paramBundle);
    }

    @Override
    public void setFilterModel(Bundle paramBundle)
    {
        // A null bundle clears filterData too. Otherwise the first filter container's models are
        // turned into filterData, so at least one container must exist.
        this.filterModel = paramBundle;
        if (paramBundle == null)
        {
            applyState(null);
            return;
        }
        applyState(FilterHelper.buildSearchBundle(((FilterContainerModel) paramBundle.getParcelable("filter_model_key"))
                .getContainers().get(0).getFilterModels()));
    }

    /**
     * The city comes from LannovelApplication.user, not from the cityId argument. clearFilters at the
     * end also reloads the ads.
     */
    @Override
    public void onCityChanged(long cityId)
    {
        // Builds "<sub-category>-" and passes it, the user's city id, params and the "catid" key
        // to CommonHelpers.putAppendedString. It records cityid, sets nofacets to "0" and gives a
        // horizontal fetcher the city as an int.
        Bundle params = queryBundle.getBundle("params");
        long subCatId = params.getLong("catid_gId");
        StringBuilder builder = new StringBuilder().append(subCatId).append("-");
        User user = LannovelApplication.user;
        com.google.android.gms.measurement.internal.CommonHelpers.putAppendedString(builder, user._lCityId, params, "catid");
        params.putLong("cityid", user._lCityId);
        params.putString("nofacets", "0");
        AdListFetcher fetcher = activity.adListFetcher;
        if (fetcher instanceof HorizontalAdListFetcher) {
            ((HorizontalAdListFetcher) fetcher).cityId = (int) user._lCityId;
        }
        clearFilters();
    }

    @Override
    public final void onGroupSelected(long metaCategoryId)
    {
        // With -1, the current activity finishes and a plain keyword search starts. Its keyword is
        // srchtxt, or q when srchtxt is null, and its category ids and count are zero. The new
        // intent carries categoryDetection -1.
        if (metaCategoryId == -1L)
        {
            // No category detected: restart as a plain keyword search
            SearchResult result = new SearchResult();
            if (queryBundle.getBundle("params") != null)
            {
                BaseBundle params = queryBundle.getBundle("params");
                String key = "srchtxt";
                BaseBundle source;
                if (params.getString("srchtxt") == null)
                {
                    source = queryBundle.getBundle("params");
                    key = "q";
                }
                else
                {
                    source = queryBundle.getBundle("params");
                }
                result.setSearchKeyword(source.getString(key));
            }
            result.setGlobalMetaCatId(0);
            result.setGlobalSubCatId(0);
            result.setSearchCount("0");
            result.setSubCatName("");
            activity.finish();
            Intent searchIntent = BaseSearchItemClickListener.buildSearchIntent(activity, result);
            searchIntent.putExtra("categoryDetection", -1);
            activity.startActivity(searchIntent);
        }
        else
        {
            try
            {
                SearchAndBrowseActivity.Category previousCategory = SearchAndBrowseActivity.resolveCategory(activity.getIntent().getExtras(),
                        activity.getIntent().getDataString());
                // A meta-category pick drops the sub-category (catid "0", catid_gId 0) and keeps
                // only the meta id. It then recreates or clears filters as onCategorySelected
                // does.
                queryBundle.getBundle("params").putString("catid", "0");
                queryBundle.getBundle("params").putLong("catid_gId", 0L);
                queryBundle.getBundle("params").putLong("catId", metaCategoryId);
                SearchAndBrowseActivity.Category newCategory = SearchAndBrowseActivity.resolveCategory(queryBundle,
                        activity.getIntent().getDataString());
                activity.getIntent().putExtra("params", queryBundle.getBundle("params"));
                if (newCategory != previousCategory) {
                    activity.recreate();
                } else {
                    clearFilters();
                }
            }
            catch (Exception e) {}
        }
    }

    @Override
    public void applyFilter(FilterModelNew filterModel)
    {
        // The model given here is kept only as the sort model; the JSON filter query is left
        // untouched.
        setSortModel(filterModel);
    }

    @Override
    public void setSortModel(FilterModelNew sortModel)
    {
        this.sortModel = sortModel;
    }

    public final void loadLocation() {
        // Stores the best last known position as strings with a fixed radius "10". With no
        // location, locationBundle keeps its earlier value, null on first use.
        Location location = LocationUtils.getBestLastLocation(LannovelApplication.instance);
        if (location != null) {
            locationBundle = new Bundle();
            locationBundle.putString("latitude", String.valueOf(location.getLatitude()));
            locationBundle.putString("longitude", String.valueOf(location.getLongitude()));
            locationBundle.putString("radius", "10");
        }
    }
}
