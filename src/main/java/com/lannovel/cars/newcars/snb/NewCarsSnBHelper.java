/*
 * Adapts the horizontal search-and-browse helper to new-car listings. initFromIntent reads the
 * category and any "new_filter_data" JSON and passes it to setFilterQuery, which lazily creates
 * the dealer and new-to-used helpers, derives statusActive, then runs loadDealers, loadNewToUsed
 * and countFilters in that order. countFilters stores per-attribute selection counts and sets
 * needsMenuRefresh before invalidating the options menu, so the next inflateMenu rebuilds the
 * custom sort/filter bar in createMenu with count badges. createAdapter mixes the result list with
 * dealer and new-to-used blocks, and onSearchResult appends each page to the ads2 list that
 * adapter reads, then updates the title, count and analytics.
 */
package com.lannovel.cars.newcars.snb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.cars.helper.CarsGAHelper;
import com.lannovel.cars.helper.CarsSpanHelper;
import com.lannovel.cars.homepage.homepagev2.search.NewCarsSearchActivity;
import com.lannovel.cars.newcars.dealer.InContentDealersHelper;
import com.lannovel.cars.newcars.snb.model.NewCarsAd;
import com.lannovel.cars.newcars.snb_contenthelper.CarsNewToUsedExternalAdapter;
import com.lannovel.cars.newcars.snb_contenthelper.CarsNewToUsedIncontentHelper;
import com.lannovel.cars.snbv2.NewCarsAdListAdapter;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.monetize.externalads.CarsExternalDealersAdapter;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Map;

public class NewCarsSnBHelper extends HorizontalSnBHelper
{
    /**
     * List shared by reference with NewCarsAdListAdapter: cleared in onResume, extended by
     * onSearchResult and indexed by createIntent. Replacing it outside createAdapter would detach
     * it from the adapter.
     */
    public ArrayList ads2;
    /**
     * Filter selections stored by applyState; buildSearchBundle nests it under "filter_data",
     * which is where countFilters reads it.
     */
    public Bundle filterData2;
    /**
     * Raw filter JSON from setFilterQuery; loadDealers and the status check parse it with Gson
     * into FormAttributes. While it is null, loadDealers stops before changing the dealers flag.
     */
    public String filterResultJson;
    /**
     * Per-attribute selection counts written by countFilters and shown as badges by createMenu; 0
     * hides a badge.
     */
    public int brandCount;
    public int modelCount;
    public int bodyTypeCount;
    public int fuelTypeCount;
    public int transmissionCount;
    public TextView resultsCountView;
    public TextView titleView;
    /**
     * Chooses the filter icon in inflateMenu and the value of analytics dimension 5 in
     * onSearchResult; this class only reads it.
     */
    public boolean filtersApplied;
    /**
     * Set by countFilters and cleared by inflateMenu, so each recount rebuilds the menu bar once.
     */
    public boolean needsMenuRefresh;
    /**
     * Labels and selected index for the sort dialog; the factory fills both, and the dialog
     * listener overwrites the index.
     */
    public String[] sortOptions;
    public int sortIndex;
    public InContentDealersHelper dealersHelper;
    public CarsNewToUsedIncontentHelper newToUsedHelper;
    /**
     * Boxed category id taken from the intent params, from onCategorySelected, or from a
     * deep-linked result; setupActionBar compares it with 71.
     */
    public Long selectedCatId;

    /**
     * Assigned in createMenu; countFilters returns early while it is null.
     */
    public SearchAndBrowseActivity activity2;

    /**
     * Static, so shared by every instance: true only when the filter JSON's "status" attribute has
     * "1" as its first value. It chooses between the two default titles.
     */
    public static boolean statusActive;


    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        // A new list is created on each call and handed to the adapter, so the adapter and this
        // helper read and write the same list object.
        ads2 = new ArrayList();
        NewCarsAdListAdapter adapter = new NewCarsAdListAdapter();
        adapter.activity =activity;
        adapter.ads =ads2;
        adapter.inflater = LayoutInflater.from(activity) ;
        int mColor = activity.getResources().getColor(R.color.red_lannovel);
        adapter.spanHelper = new CarsSpanHelper(mColor);
        CarsExternalDealersAdapter dealersAdapter = new CarsExternalDealersAdapter();
        dealersAdapter.activity = activity;
        dealersAdapter.inflater = LayoutInflater.from(activity);
        dealersAdapter.dealersHelper = dealersHelper;
        // The dealer adapter receives whatever dealersHelper holds at this moment; that helper is
        // created in setFilterQuery.
        MixingAdapter mixingAdapter = new MixingAdapter(adapter, dealersAdapter, activity2);
        mixingAdapter.adInterval = 20;
        mixingAdapter.firstAdPosition = 5;

        CarsNewToUsedExternalAdapter newToUsedAdapter = new CarsNewToUsedExternalAdapter();
        newToUsedAdapter.searchActivity = activity;
        newToUsedAdapter.browseActivity = activity2;
        newToUsedAdapter.inflater = LayoutInflater.from(activity);
        newToUsedAdapter.contentHelper = newToUsedHelper;
        // The outer mixer wraps the inner one, so new-to-used items are mixed into a list that
        // already contains dealer items.
        MixingAdapter mixingAdapter2 = new MixingAdapter(mixingAdapter, newToUsedAdapter, activity2);
        mixingAdapter2.firstAdPosition = 1;
        mixingAdapter2.adInterval = 20;
        return mixingAdapter2;
    }

    @Override
    public final void initFromIntent(Intent intent, SearchAndBrowseActivity activity)
    {
        // Runs the inherited setup first; queryBundle, read on the next line, is an inherited
        // field. A missing "catid_gId" gives 0 through Bundle.getLong.
        super.initFromIntent(intent, activity);
        selectedCatId = queryBundle.getBundle("params").getLong("catid_gId");

        String filterData = intent.getExtras().getString("new_filter_data", null);
        // Filter JSON is applied only when present and non-empty, so helpers and counts stay unset
        // for a plain launch.
        if(!TextUtils.isEmpty(filterData)){
            setFilterQuery(filterData);
        }
    }

    @Override
    public final boolean isFeatureEnabled(SnBHelper.Feature feature)
    {
        // Pull-to-refresh, the floating filter button and the sticky ad are switched off here
        // whatever the parent says; every other feature defers to super.
        if (feature != SnBHelper.Feature.PULL_TO_REFRESH && feature != SnBHelper.Feature.FAB_FILTER
                && feature != SnBHelper.Feature.STICKY_AD)
        {
            return super.isFeatureEnabled(feature);
        }
        return false;
    }

    /**
     * The body is empty, so a price filter bundle changes nothing on this screen.
     */
    @Override
    public final void applyPriceFilter(Bundle filterBundle)
    {

    }

    @Override
    public final void onCategorySelected(long catId, final GATracker.CODE code)
    {
        super.onCategorySelected(catId, code);

        // After super has handled the selection, -1 leaves selectedCatId unchanged; any other id
        // becomes the stored category.
        if (catId == -1)
            return;
        selectedCatId = catId;
    }

    /**
     * Decides whether in-content dealer blocks appear. The city name comes from queryBundle's
     * "subcat" string and the city id from the user profile.
     */
    public final void loadDealers()
    {
        if (dealersHelper == null)
        {
            return;
        }
        queryBundle.getBundle("params").getLong("catid_gId");
        dealersHelper.cityName = queryBundle.getString("subcat", "");
        // With no filter JSON, the enabled flag keeps its previous value and no adapter refresh
        // happens.
        if (filterResultJson == null)
            return;

        FormAttributes attributes = new FormAttributes(new Gson().fromJson(filterResultJson, JsonObject.class));
        long cityId = UserUtils.getUserCityId();
        dealersHelper.cityId = cityId;
        // Dealers are shown only when a brand is selected and the user's city is known
        if (attributes.toMapOfAttributes().containsKey("Brand_name")
                && !TextUtils.isEmpty(String.valueOf(dealersHelper.cityId)) && cityId != 0L)
        {
            dealersHelper.enabled = true;
        }
        else
        {
            dealersHelper.enabled = false;
        }
        // Asks the activity held by the helper to refresh its adapter, so the new enabled value
        // takes effect in the mixed list.
        dealersHelper.searchActivity.refreshAdapter();
    }

    /**
     * The new-to-used block is shown unless the user has dismissed it: the stored
     * "newtoused_linkage_dismiss" flag, false by default, is inverted into hasUsedCars.
     */
    public final void loadNewToUsed()
    {
        if (newToUsedHelper == null)
            return;

        LannovelApplication application = newToUsedHelper.application;
        newToUsedHelper.cityName = UserUtils.getUserCityName();
        if (SharedPreferenceManager.getBoolean(application, "newtoused_linkage_dismiss", false))
        {
            newToUsedHelper.hasUsedCars = false;
        }
        else
        {
            newToUsedHelper.hasUsedCars = true;
        }
        newToUsedHelper.activity.refreshAdapter();

    }

    /**
     * Counts come from the bundle built by buildSearchBundle, so they reflect the last applyState
     * bundle. If no filter data was stored, all five counts keep their previous values.
     */
    public final void countFilters()
    {
        if(activity2 == null)
            return;

        Bundle mBundle = buildSearchBundle();
        Bundle filterBundle = mBundle.getBundle("filter_bundle").getBundle("filter_data");
        if(filterBundle != null) {
            int brandCount = 0;
            String brand = (String) filterBundle.get("Brand_name");
            // Each attribute follows the same rule: null gives 0, a single value gives 1, and a
            // comma-separated value has its final character dropped before splitting. For example,
            // "Audi,BMW," becomes "Audi,BMW" and counts 2.
            if(brand == null) {
                this.brandCount = brandCount;
            } else if(brand != null && brand.contains(",")) {
                brandCount = 0;
                brand = brand.substring(brandCount, brand.length() - 1);
                String[] through = brand.split(",");
                brandCount = through.length;
                this.brandCount = brandCount;
            } else {
                this.brandCount = 1;
            }

            String model = (String) filterBundle.get("Model");
            if (model == null){
                this.modelCount = 0;
            }else if (model != null && model.contains(",")){
                int modelCount = 0;
                model = model.substring(modelCount, model.length() - 1);
                String[] mo = model.split(",");
                modelCount = mo.length;
                this.modelCount = modelCount;
            }else{
                this.modelCount = 1;
            }

            String bodyType = (String) filterBundle.get("Body_Type");
            if (bodyType == null){
                this.bodyTypeCount = 0;
            }else if (bodyType != null && bodyType.contains(",")){
                int bodyTypeCount = 0;
                bodyType = bodyType.substring(bodyTypeCount, bodyType.length() - 1);
                String[] mb = bodyType.split(",");
                bodyTypeCount = mb.length;
                this.bodyTypeCount = bodyTypeCount;
            }else{
                this.bodyTypeCount = 1;
            }

            String fuelType = (String) filterBundle.get("Fuel_Type");
            if (fuelType == null){
                this.fuelTypeCount = 0;
            }else if (fuelType != null && fuelType.contains(",")){
                int fuelTypeCount = 0;
                fuelType = fuelType.substring(fuelTypeCount, fuelType.length() - 1);
                String[] mf = fuelType.split(",");
                fuelTypeCount = mf.length;
                this.fuelTypeCount = fuelTypeCount;
            }else{
                this.fuelTypeCount = 1;
            }

            String transType = (String) filterBundle.get("Transmission_Type");
            if (transType == null){
                this.transmissionCount = 0;
            }else if (transType != null && transType.contains(",")){
                int transmissionCount = 0;
                transType = transType.substring(transmissionCount, transType.length() - 1);
                String[] mt = transType.split(",");
                transmissionCount = mt.length;
                this.transmissionCount = transmissionCount;
            }else{
                this.transmissionCount = 1;
            }
        }

        // The flag must be set before invalidating, because inflateMenu rebuilds the bar only when
        // it sees it set.
        needsMenuRefresh = true;
        activity2.invalidateOptionsMenu();
    }

    @Override
    public final void inflateMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.menu_new_cars, menu);
        MenuItem item = menu.findItem(R.id.menu_item_filter);
        if (item != null)
        {
            item.setIcon(filtersApplied ? R.drawable.ic_action_filter_applied : R.drawable.ic_action_filter);
        }

        // The flag is cleared before createMenu, so later menu inflations reuse the bar until
        // countFilters runs again.
        if (needsMenuRefresh)
        {
            needsMenuRefresh = false;
            createMenu(activity2);
        }

    }

    @Override
    public final boolean onMenuItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case R.id.menu_item_filter:
                activity2.openFilterForm(null);
                return true;

            // Opens the new-car search screen for subcategory 71 in the user's city and finishes
            // this activity, so going back does not return to these results.
            case R.id.menu_item_more_options:
                Intent intent = new Intent(activity2, NewCarsSearchActivity.class);
                long subcatId = Long.parseLong("71");
                intent.putExtra("subcat", subcatId);
                intent.putExtra("subcatname", "Car");
                intent.putExtra("cityid", UserUtils.getUserCityId());
                intent.putExtra("from", "NewCars");
                activity2.startActivity(intent);
                activity2.finish();
                return true;

            // The dialog preselects the current index; choosing an option only stores the new
            // index and closes the dialog, and nothing here starts a new search.
            case R.id.menu_item_sort:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity2);
                int sortIndex = this.sortIndex;
                String[] sortValues = this.sortOptions;
                DialogInterface.OnClickListener dialogListener = (dialog, which) -> {
                    this.sortIndex = which;
                    dialog.dismiss();
                };
                builder.setSingleChoiceItems(sortValues, sortIndex, dialogListener).show();
                return true;
            default:
                return super.onMenuItemSelected(menuItem);
        }
    }

    @Override
    public final void onResume()
    {
        // Clears results before the parent resumes, so pages appended by later onSearchResult
        // calls start from an empty list.
        ads2.clear();
        super.onResume();
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context)
    {
        super.setupActionBar(actionBar, context);
        // Only category 71 gets the custom action bar with a title and result count.
        // onSearchResult writes to both views, so it relies on them having been set here.
        if (selectedCatId == 71)
        {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setHomeAsUpIndicator(2131100605);
            View customView = LayoutInflater.from(context).inflate(R.layout.newcars_actionbar_layout, null);
            titleView = customView.findViewById(R.id.title);
            resultsCountView = customView.findViewById(R.id.results_count);
            actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));

            // Dealer and new-to-used state is recomputed once the bar exists.
            loadDealers();
            loadNewToUsed();
        }
    }

    @Override
    public final void applyState(Bundle filterBundle)
    {
        filterData2 = filterBundle;
    }

    @Override
    public final Bundle buildSearchBundle()
    {
        // Adds the new-car filter state to the inherited bundle. The "params" entry below replaces
        // any params that super put in, fixing catId to 60 and marking the search as coming from
        // new cars.
        Bundle mBundle = super.buildSearchBundle();

        Bundle filterBundle = new Bundle();
        filterBundle.putBundle("filter_data", filterData2);
        filterBundle.putString("filter_result", filterResultJson);
        mBundle.putBundle("filter_bundle", filterBundle);
        mBundle.putBundle("query_bundle", queryBundle);
        Bundle bundle = new Bundle();
        long catId = 60;
        bundle.putLong("catId", catId);
        bundle.putBoolean("isFromNewCars", true);
        mBundle.putBundle("params", bundle);
        mBundle.putString("keyword", intent.getStringExtra("keyword"));
        return mBundle;
    }

    @Override
    public final ViewManager.ViewType getViewType()
    {
        return ViewManager.ViewType.LIST;
    }

    /**
     * Rebuilds the sort/filter bar from scratch on each call and records the activity as
     * activity2. A null activity returns null and leaves every field untouched.
     */
    @Override
    public final com.lannovel.ui.searchandbrowse.menu.Menu createMenu(Activity activity) {
        if (activity == null) {
            return null;
        }
        this.activity2 = (SearchAndBrowseActivity) activity;
        NewCarsMenu.MenuBuilder menuBulider = new NewCarsMenu.MenuBuilder();

        ArrayList menuItems = new ArrayList<>();

        NewCarMenuItem item1 = new NewCarMenuItem();

        item1.layoutId = R.layout.item_car_menu_sort_filter_type;
        item1.weight = 1;

        // The builder is new on this call, so its menu is always null here and a new NewCarsMenu
        // is created.
        if (menuBulider.menu == null) {
            NewCarsMenu menu = new NewCarsMenu();
            menuBulider.menu = menu;
            menu.activity = activity;
            menu.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        menuBulider.menu.items.add(item1);

        NewCarsMenu newCarsMenu = menuBulider.menu;
        item1.menu = newCarsMenu;
        newCarsMenu.snbHelper = this ;
        ViewGroup menuView = (ViewGroup) activity2.findViewById(R.id.menu_container);
        // Hides the default menu wrapper and shows the container the custom bar attaches to, with
        // padding removed and 2 dp of elevation.
        activity2.findViewById(R.id.menu_wrapper).setVisibility(View.GONE);
        menuView.setPadding(0, 0, 0, 0);
        ViewCompat.setElevation(menuView, DisplayUtils.dpToPx(activity.getApplicationContext(), 2));
        menuView.setVisibility(View.VISIBLE);

        newCarsMenu.container = (ViewGroup) activity2.findViewById(R.id.sort_order_container);

        // Badge views are looked up in contentView only after attachTo, which is the order this
        // method relies on.
        newCarsMenu.attachTo(menuView);

        //brand
        View mContentView = newCarsMenu.contentView;
        TextView count1 = (TextView) mContentView.findViewById(R.id.count_txt);
        // A positive count shows the number and marks the badge's parent as selected; zero hides
        // the number and clears the selection.
        if(brandCount > 0 ) {
            count1.setText(String.valueOf(brandCount));
            count1.setVisibility(View.VISIBLE);
            ((ViewGroup) count1.getParent()).setSelected(true );
        }else{
            count1.setVisibility(View.GONE);
            ((ViewGroup) count1.getParent()).setSelected(false );
        }
        //model
        TextView count2 = (TextView) mContentView.findViewById(R.id.count_txt2);
        // The model slot is hidden entirely until at least one brand is chosen; otherwise it uses
        // the same badge rule.
        if (brandCount > 0){
            ((View)count2.getParent()).setVisibility(View.VISIBLE);
            if(modelCount > 0) {
                count2.setText(String.valueOf(modelCount));
                count2.setVisibility(View.VISIBLE);
                ((ViewGroup) count2.getParent()).setSelected(true );
            }else{
                count2.setVisibility(View.GONE);
                ((ViewGroup) count2.getParent()).setSelected(false );
            }
        }else{
            ((View)count2.getParent()).setVisibility(View.GONE);
        }
        //body type
        TextView count3 = (TextView) mContentView.findViewById(R.id.txt5);
        if(bodyTypeCount > 0) {
            count3.setText(String.valueOf(bodyTypeCount));
            count3.setVisibility(View.VISIBLE);
            ((ViewGroup) count3.getParent()).setSelected(true );
        }else{
            count3.setVisibility(View.GONE);
            ((ViewGroup) count3.getParent()).setSelected(false );
        }
        //Fuel Type
        TextView count4 = (TextView) mContentView.findViewById(R.id.txt7);
        if(fuelTypeCount > 0) {
            count4.setText(String.valueOf(fuelTypeCount));
            count4.setVisibility(View.VISIBLE);
            ((ViewGroup) count4.getParent()).setSelected(true );
        }else{
            count4.setVisibility(View.GONE);
            ((ViewGroup) count4.getParent()).setSelected(false );
        }
        //Transmission Type
        TextView count5 = (TextView) mContentView.findViewById(R.id.txt_filter10);
        if(transmissionCount > 0) {
            count5.setText(String.valueOf(transmissionCount));
            count5.setVisibility(View.VISIBLE);
            ((ViewGroup) count5.getParent()).setSelected(true );
        }else{
            count5.setVisibility(View.GONE);
            ((ViewGroup) count5.getParent()).setSelected(false );
        }

        ViewGroup cv = newCarsMenu.contentView;
        if (cv != null && cv instanceof LinearLayout) {
            ((LinearLayout) cv).setGravity(Gravity.CENTER_VERTICAL);
        }

        return newCarsMenu;
    }

    /**
     * Records the filter JSON both in the inherited filterResult and in filterResultJson. On first
     * use it creates the two in-content helpers with an empty city name and city id 0, which
     * loadDealers and loadNewToUsed later overwrite.
     */
    @Override
    public final void setFilterQuery(String query)
    {
        this.filterResult = query;

        if (dealersHelper == null)
        {
            InContentDealersHelper dealersHelper = new InContentDealersHelper();
            dealersHelper.cityName = "";
            dealersHelper.cityId = 0L;
            dealersHelper.application = LannovelApplication.instance;
            dealersHelper.searchActivity = activity;
            this.dealersHelper = dealersHelper;
        }
        if (newToUsedHelper == null)
        {
            CarsNewToUsedIncontentHelper newToUsedHelper = new CarsNewToUsedIncontentHelper();
            newToUsedHelper.cityName = "";
            newToUsedHelper.application = LannovelApplication.instance;
            newToUsedHelper.activity = activity;
            this.newToUsedHelper = newToUsedHelper;
        }
        // Shows "0 results" until onSearchResult writes the real total.
        if (resultsCountView != null)
        {
            resultsCountView.setVisibility(View.VISIBLE);
            resultsCountView.setText("0"+" "+LannovelApplication.instance.getString(R.string.results));
        }
        filterResultJson = query;
        // Reset first, so a query without a "status" attribute, or with an empty value list,
        // leaves it false.
        statusActive = false;
        if(filterResultJson != null){
            FormAttributes attributes = new FormAttributes(new Gson().fromJson(filterResultJson, JsonObject.class));
            Map<String,JsonObject> attributesmap = attributes.toMapOfAttributes();
            if (attributesmap.containsKey("status")) {
                JsonObject status = attributesmap.get("status");
                ArrayList selectedValues = JsonHelper.getValues(status);
                if (selectedValues.size() > 0){
                    statusActive = ((String) selectedValues.get(0)).equals("1");
                }
            }
        }
        // loadDealers needs filterResultJson, which is set above; countFilters then triggers the
        // menu rebuild with fresh counts.
        loadDealers();
        loadNewToUsed();
        countFilters();
    }


    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Inherited state is restored only when the bundle is not marked as coming from
        // "snbresponse". Counts are recomputed in every case.
        if (savedInstanceState != null && (savedInstanceState.get("from") == null || !savedInstanceState.get("from").equals("snbresponse"))) {
            super.restoreState(savedInstanceState);
        }
        countFilters();
    }

    @Override
    public final Intent createIntent(Context context, int position, Bundle bundle) {
        // The list holds a single "makeId,modelId" entry for the ad at position. With no ads
        // loaded it holds the placeholder " , ".
        ArrayList adIds = new ArrayList();
        if(ads2 != null && ads2.size()>0) {
            adIds.add(((NewCarsAd) ads2.get(position)).makeId + "," + ((NewCarsAd) ads2.get(position)).modelId);
        } else {
            adIds.add(" , ");
        }
        Intent intent1 = new Intent(context, VAPActivity.class);
        intent1.putExtra("fetchState", bundle);
        intent1.putExtra("ad_id_list", adIds);
        intent1.putExtra("position", position);
        intent1.putExtra("from", Utils.getSearchSource(intent));
        intent1.putExtra("isFromNewCars", true);
        intent1.putExtra("catId", 60);
        intent1.putExtra("adid", Integer.toString(position));
        // The detail screen gets the category from the query params; when that is missing or 0 it
        // falls back to 60.
        long catId = queryBundle.getBundle("params").getLong("catid_gId", 0);
        if (catId == 0) {
            intent1.putExtra("cat_id", 60);
        } else {
            intent1.putExtra("cat_id", catId);
        }
        intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.getSearchSource(intent);
        int visibleState = BaseActivity.visibleState;
        return intent1;
    }

    @Override
    public final void applyFilter(FilterModelNew filterModelNew) {
        // The filter model is stored in the inherited sortModel field.
        this.sortModel = filterModelNew;
    }

    @Override
    public final void onSearchResult(AdResponse result) {
        // Appends rather than replaces, so successive pages accumulate in ads2 until onResume
        // clears it.
        ads2.addAll(result.getAds());
        int totalRes = result.getTotal();
        String keywordStr = intent.getStringExtra("keyword");
        if (keywordStr != null) {
            keywordStr = keywordStr.trim();
        }

        resultsCountView.setVisibility(View.VISIBLE);
        String resultsStr = LannovelApplication.instance.getString(R.string.results);
        resultsCountView.setText(totalRes + " " + resultsStr);

        // The keyword is trimmed first, so an all-space keyword also gets a default title, picked
        // by statusActive. Otherwise the first letter is upper-cased and the keyword quoted:
        // "swift" shows as "Swift" in quotes.
        if ("".equalsIgnoreCase(keywordStr) || (keywordStr == null)) {
            if(statusActive){
                titleView.setText(LannovelApplication.instance.getString(R.string.cars_ad_option_new_cars_used_cars_new));
            } else {
                titleView.setText(LannovelApplication.instance.getString(R.string.cars_ad_option_new_cars_used_cars));
            }
        } else {
            String text = keywordStr.substring(0, 1).toUpperCase() + keywordStr.substring(1);
            titleView.setText("\"" + text + "\"");
        }

        Context context = this.activityContext;
        if (context != null) {
            String dataUri = ((SearchAndBrowseActivity) context).deeplinkUrl;
            if (!TextUtils.isEmpty(dataUri)) {
                // For deep links into cars or bikes, the category is taken from the result by
                // substring match. The "72" check runs last, so a category string containing both
                // "71" and "72" ends as 72.
                if (dataUri.contains("/Cars") || dataUri.contains("/Bikes-Scooters") ) {
                    if (result.getCatId() != null) {
                        if  (result.getCatId().toString().contains("71") ) {
                            selectedCatId = 71L;
                        }
                        if (result.getCatId().toString().contains("72") ) {
                            selectedCatId = 72L;
                        }
                    }
                }
            }
        }

        GATracker.setCustomDimension(1, UserUtils.getUserState());
        GATracker.setCustomDimension(2,"Cars & Bikes");
        GATracker.setCustomDimension(3,"Cars");

        // Dimension 5 records whether filters were applied ("filters") or not ("hp").
        if (filtersApplied) {
            GATracker.setCustomDimension(5, "filters");
        } else {
            GATracker.setCustomDimension(5, "hp");
        }
        if (activity2 != null && activity2.getIntent() != null)
            CarsGAHelper.trackUtm(activity2.getIntent());

        String userState = UserUtils.getUserState();
        String cityId = String.valueOf(UserUtils.getUserCityId());
        GATracker.trackScreenView("snb_results");
    }
}
