/*
 * Drives the education search-and-browse screen: it reads the launch intent, builds the quick
 * menu, creates the list adapter and keeps the results. Search results are appended to ads3, and
 * that same list object becomes the adapter's ads, so the rows, getSelectedValues and createIntent
 * share one list until clearResults empties it. Filter and query state arrive through applyState,
 * restoreState, setFilterQuery, saveState and applyFilter, and buildSearchBundle packs them
 * together. initFromIntent must run before createIntent, and createMenu before the filter toggle
 * is handled, because the later calls read fields the earlier ones set.
 */
package com.lannovel.education.snb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.education.EducationConstants;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.adapters.GlfWidgetAdapter;
import com.lannovel.education.models.List;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemCity;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemCourse;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemDiscipline;
import com.lannovel.models.FilterModelNew;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import support.ErrorRetryListener;
import support.InternalStorageTask;
import support.ItemScrollListener;

public class EducationSnbHelper extends HorizontalSnBHelper {
    /**
     * Static, so the count is shared by every helper instance; it is reset to zero when an adapter
     * is created and when a child is selected.
     */
    public static Integer adCounter = 0;
    public final Context context;
    /**
     * Final, so the reference never changes; that keeps the adapter, which holds the same
     * reference, in step with appended results.
     */
    public final ArrayList ads3 = new ArrayList<>();
    /**
     * Replaced as a whole by applyState and sent as 'filter_data' in buildSearchBundle.
     */
    public Bundle filterData3 = new Bundle();
    public ArrayList selectedCityIds;
    public QuickMenuItemDiscipline disciplineItem;
    public QuickMenuItemCourse courseItem;
    public QuickMenuItemCity cityItem;
    public String disciplineName;
    public String discipline;
    public ArrayList seoSelectedCities;
    public SearchAndBrowseActivity searchActivity;
    public final FilterMenuItem filterMenuItem2 = new FilterMenuItem();
    public Bundle queryBundle2;
    public String filterResult2;
    public Bundle filterBundle;
    public FilterModelNew sortModel2;
    public String categoryTitle;
    public Intent intent2;
    public String category;
    public String disciplineId;
    public String courseCategoryId;
    public com.lannovel.ui.searchandbrowse.menu.Menu menu2;
    public SortMenuItem sortMenuItem2;


    public EducationSnbHelper(Context context) {
        this.context = context;
    }


    @Override
    public void addMenuItems(Activity activity, com.lannovel.ui.searchandbrowse.menu.Menu.MenuBuilder builder) {
        // Each quick menu item uses the same popup layout and gets its own click listener built
        // around this helper; they are added in the order discipline, course, city.
        disciplineItem = new QuickMenuItemDiscipline();
        disciplineItem.layoutId = R.layout.edu_filter_popup_layout;
        disciplineItem.title = "Discipline";
        disciplineItem.clickListener = new InternalStorageTask(this);

        courseItem = new QuickMenuItemCourse();
        courseItem.layoutId = R.layout.edu_filter_popup_layout;
        courseItem.title = "Course";
        courseItem.clickListener = new ErrorRetryListener(this);

        cityItem = new QuickMenuItemCity();
        cityItem.layoutId = R.layout.edu_filter_popup_layout;
        cityItem.title = "City";
        cityItem.clickListener = new ItemScrollListener(this);

        builder.add(disciplineItem);
        builder.add(courseItem);
        builder.add(cityItem);
    }

    @Override
    public void inflateMenu(android.view.Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.edu_snb_action_bar_custom, menu);
        android.view.MenuItem filterItem = menu.findItem(R.id.toggle_filter);
        // The icon is set only when the inflated menu contains the filter toggle.
        if (filterItem != null) {
            filterItem.setIcon(2131231839);
        }
    }

    @Override
    public MixableAdapter createAdapter(SearchAndBrowseActivity activity) {
        // Resetting the shared counter here means each new adapter starts counting from zero.
        adCounter = 0;
        ArrayList ads = ads3;
        // The ad adapter receives ads3 itself, so results added later by onSearchResult show up in
        // its rows.
        EducationSnbAdsAdapter adAdapter = new EducationSnbAdsAdapter();
        adAdapter.imageUrls = new ArrayList<>();
        adAdapter.activity = activity;
        adAdapter.ads = ads;
        adAdapter.inflater = LayoutInflater.from(activity);
        adAdapter.setHasStableIds(true);
        GlfWidgetAdapter glfWidgetAdapter = new GlfWidgetAdapter(activity, "194001");
        // The education rows and the GlfWidgetAdapter are combined by MixingAdapter, which is
        // given first position 5 and interval 6.
        final MixingAdapter adapter = new MixingAdapter(adAdapter, glfWidgetAdapter, context);
        adapter.firstAdPosition = 5;
        adapter.adInterval = 6;
        return adapter;
    }


    @Override
    public void onSearchResult(AdResponse response) {
        // A null or empty result is ignored; otherwise results accumulate in ads3 across calls
        // until clearResults.
        java.util.List list = response.getAds();
        if (list != null && !list.isEmpty()) {
            ads3.addAll(list);
        }


    }

    public void clearResults() {
        ArrayList list = ads3;
        if (list != null) {
            list.clear();
        }
    }


    @Override
    public final boolean onMenuItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.toggle_filter:
                // searchActivity is set in createMenu, so this branch needs createMenu to have
                // run.
                searchActivity.openFilterForm(null);
                return true;

            default:
                return super.onMenuItemSelected(item);
        }
    }

    @Override
    public void initFromIntent(Intent intent, SearchAndBrowseActivity activity) {
        // The intent and its extras are kept for createIntent, which reads queryBundle2 and passes
        // intent2 on.
        queryBundle2 = intent.getExtras();
        intent2 = intent;
        EducationCategoriesAdapter.Category category1 = EducationCategoriesAdapter.Category.COLLEGES;
        intent.getIntExtra("subcatid", category1.getId());

        categoryTitle = "Colleges";
        Activity activity1 = (Activity) context;

        // The intent must carry a 'params' bundle, because the reads below use it without a null
        // check.
        Bundle selectionBundle2 = intent2.getBundleExtra("params");

        ArrayList<String> selectedCityListName = selectionBundle2.getStringArrayList("cityList");

        selectedCityIds = selectionBundle2.getIntegerArrayList("list");
        disciplineName = selectionBundle2.getString("disciplineName");
        discipline = selectionBundle2.getString("discipline");
        seoSelectedCities = selectionBundle2.getStringArrayList("seoSelectedCitiesList");
        category = selectionBundle2.getString("category");
        disciplineId = selectionBundle2.getString("disciplineId");
        courseCategoryId = selectionBundle2.getString("courseCategoryId");


        // Category and discipline work as a two-way fallback with the static EducationConstants:
        // an empty value is replaced by the stored one, and a non-empty value overwrites it.
        // Example: opening with category 'X' stores 'X', and a later launch with no category
        // reuses 'X'.
        if (TextUtils.isEmpty(category)) {
            category = EducationConstants.sourceUsage;
        } else {
            EducationConstants.sourceUsage = category;
        }
        if (TextUtils.isEmpty(discipline)) {
            discipline = EducationConstants.sourceAction;
        } else {
            EducationConstants.sourceAction = discipline;
        }
        JSONObject pageParams = new JSONObject();
        try {
            pageParams.put("discipline", discipline);
            pageParams.put("category", category);
            pageParams.put("cities", new JSONArray(seoSelectedCities));

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // The page context is stored as a JSON string of the form
        // {"discipline":...,"category":...,"cities":[...]}.
        EducationConstants.sourcePage = pageParams.toString();

    }

    @Override
    public void setupActionBar(ActionBar actionBar, Context context) {
        if (actionBar != null) {
            // The title is only set once initFromIntent has filled categoryTitle.
            if (categoryTitle != null) {
                actionBar.setTitle(categoryTitle);
            }
        }
    }

    @Override
    public boolean isFeatureEnabled(SnBHelper.Feature feature) {
        // Only the sticky ad feature is turned off; every other feature reports enabled.
        if (feature == SnBHelper.Feature.STICKY_AD) {
            return false;
        }
        return true;
    }

    @Override
    public Bundle buildSearchBundle() {
        // Gathers state set by other methods: filter_data from applyState, filter_model from
        // restoreState, filter_result from setFilterQuery, query_bundle from saveState or
        // initFromIntent, and sort_model from applyFilter.
        Bundle bundle = new Bundle();
        Bundle filterBundle = new Bundle();
        filterBundle.putBundle("filter_data", filterData3);
        filterBundle.putBundle("filter_model", this.filterBundle);
        filterBundle.putString("filter_result", filterResult2);
        bundle.putBundle("filter_bundle", filterBundle);
        bundle.putBundle("query_bundle", queryBundle2);
        bundle.putParcelable("sort_model", sortModel2);
        final String SORT_MODEL_KEY = "sort_model";
        bundle.putParcelable(SORT_MODEL_KEY, sortModel2);
        String PARAM_BUNDLE = "params";
        // The params bundle carries the fixed category id 194001 and the college flag.
        Bundle paramBundle = new Bundle();
        final String CAT_ID = "catId";
        paramBundle.putLong(CAT_ID, 194001L);
        boolean IS_FROM_COLLEGES = true;
        paramBundle.putBoolean("isFromCollege", IS_FROM_COLLEGES);
        bundle.putBundle(PARAM_BUNDLE, paramBundle);
        return bundle;
    }

    @Override
    public ChatPresence getChatPresence() {
        return null;
    }


    @Override
    public void applyState(Bundle state) {
        filterData3 = state;
    }


    @Override
    public void setCategoryId(long categoryId) {
    }

    @Override
    public ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public ArrayList getSelectedValues() {
        // Returns the live results list shared with the adapter.
        return ads3;
    }

    @Override
    public void onChildSelected(int adId, long adIndex) {
        // The counter is cleared before the parent class handles the selection.
        adCounter = 0;
        super.onChildSelected(adId, adIndex);
    }

    @Override
    public Menu createMenu(Activity activity) {
        // The activity must be a SearchAndBrowseActivity, and its layout must contain the header
        // and top_menu_container views.
        searchActivity = (SearchAndBrowseActivity) activity;
        final Menu.MenuBuilder menuBuilder = new Menu.MenuBuilder(activity);
        addMenuItems(activity, menuBuilder);
        menu2 = menuBuilder.menu;
        final ViewGroup headerContainer = ((ViewGroup) activity.findViewById(R.id.header));
        final ViewGroup menuContainer = ((ViewGroup) activity.findViewById(R.id.top_menu_container));
        menu2.container = menuContainer;
        menu2.attach(headerContainer);
        return menu2;
    }

    @Override
    public FilterMenuItem getFilterMenuItem() {
        return filterMenuItem2;
    }

    @Override
    public void setFilterQuery(String query) {
        filterResult2 = query;
    }

    @Override
    public void saveState(Bundle queryBundle) {
        queryBundle2 = queryBundle;

    }

    @Override
    public void restoreState(Bundle filterBundle) {
        this.filterBundle = filterBundle;
    }

    @Override
    public Intent createIntent(Context context, int adId, Bundle vapBundle) {
        // adId is used as an index into ads3; an index at or past the end yields null instead of
        // an intent.
        Integer addPosition = adId;
        ArrayList ads2 = ads3;
        if (addPosition >= ads2.size()) {
            return null;
        }
        ArrayList<String> ids = new ArrayList<>();
        List snbAdModel;
        // Example: three ads with institute ids 11, 12 and 13 produce the id list 11, 12, 13, 1,
        // since a trailing '1' is appended after the institute ids.
        for (int i = 0; i < ads2.size(); i++) {
            snbAdModel = (List) ads2.get(i);
            ids.add(String.valueOf(snbAdModel.getInstituteId()));
        }
        ids.add(String.valueOf(1));
        final Intent resultIntent = new Intent(context, VAPActivity.class);
        final String FETCH_STATE = "fetchState";
        final String POSITION = "position";
        final String FROM = "from";
        final String AD_ID_LIST_KEY = "ad_id_list";
        final String AD_ID = "adid";
        resultIntent.putExtra(FETCH_STATE, vapBundle);
        resultIntent.putExtra(POSITION, adId);
        resultIntent.putExtra(FROM, "college-snB");
        resultIntent.putExtra(AD_ID_LIST_KEY, ids);
        resultIntent.putExtra(AD_ID, adId);
        // queryBundle2 must be non-null here; the cat_id extra is added only when it holds a
        // positive catid_gId.
        long categoryId = queryBundle2.getLong("catid_gId", 0);
        if (categoryId > 0) {
            int subCat = 194001;
            String SUB_CAT_ID = "cat_id";
            resultIntent.putExtra(SUB_CAT_ID, subCat);
        }
        // FLAG_ACTIVITY_SINGLE_TOP lets a VAPActivity already at the top of the task receive the
        // intent instead of a new one being created.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Utils.getSearchSource(intent2);
        int baseState = BaseActivity.visibleState;
        return resultIntent;
    }

    @Override
    public void applyFilter(FilterModelNew sortModel) {

        // Only stores the model; it takes effect the next time buildSearchBundle runs.
        sortModel2 = sortModel;
    }

}
