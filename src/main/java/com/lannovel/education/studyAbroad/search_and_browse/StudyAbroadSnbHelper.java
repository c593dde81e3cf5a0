/*
 * Configures the shared search-and-browse activity for study-abroad colleges. It builds the
 * college adapter mixed with GLF widget items, the discipline, course and country quick menu, the
 * toolbar menu, the search bundle and the intent that opens a result. Search results reach
 * onSearchResult and are appended to colleges, the same list object handed to the adapter, and
 * onResume empties it before a new fetch. Several callbacks only store their bundles or models in
 * fields, and buildSearchBundle writes them back out. context and colleges are public and not
 * assigned in this class.
 */
package com.lannovel.education.studyAbroad.search_and_browse;

import collegesnb.CityMenuClickListener;
import collegesnb.CourseMenuClickListener;
import collegesnb.DisciplineMenuClickListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import com.lannovel.R;
import com.lannovel.education.adapters.EducationCategoriesAdapter;
import com.lannovel.education.adapters.GlfWidgetAdapter;
import com.lannovel.education.models.List;
import com.lannovel.education.ui.educationSearch.EducationSearchActivity;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemCity;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemCourse;
import com.lannovel.education.ui.educationSearch.QuickMenuItems.QuickMenuItemDiscipline;
import com.lannovel.models.FilterModelNew;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.monetize.externalads.MixingAdapter;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.searchandbrowse.menu.FilterMenuItem;
import com.lannovel.ui.searchandbrowse.menu.Menu;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.ChatPresence;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBHelper;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.view.ViewManager;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/**
 * Search-and-browse helper for study abroad colleges.
 */
public class StudyAbroadSnbHelper extends HorizontalSnBHelper {

    /**
     * Shown in the quick menu with the title "Country".
     */
    public QuickMenuItemCity cityItem;

    public QuickMenuItemCourse courseItem;
    public QuickMenuItemDiscipline disciplineItem;

    public Intent intent3;
    public FilterModelNew sortModel3;
    public Menu menu3;
    public Bundle filterData4;
    public Bundle queryBundle3;
    /**
     * Static, so every helper instance shares it; it is reset to 0 in createAdapter and
     * onChildSelected.
     */
    public static Integer pageOffset = 0;
    public String filterResult3;
    public SearchAndBrowseActivity searchActivity;
    public ArrayList colleges;
    public Bundle filterModel2;
    public FilterMenuItem filterMenuItem3;
    public String currentTitle;
    public Context context;

    /**
     * Requires a "params" bundle in the extras; returns true only when its "from" value equals
     * "search", ignoring case.
     */
    public static boolean isFromSearch(Bundle extras) {
        Bundle bundle = extras.getBundle("params");
        String str = bundle.getString("from");
        return str != null && str.equalsIgnoreCase("search");
    }

    @Override
    public final MixableAdapter createAdapter(SearchAndBrowseActivity activity) {

        // Reset page offset to 0.
        pageOffset = 0;

        StudyAbroadSnbCollegesAdapter coursesAdapter = new StudyAbroadSnbCollegesAdapter();
        coursesAdapter.imageUrls = new ArrayList<>();
        coursesAdapter.activity = activity;
        // The adapter gets the same list object, so appends in onSearchResult and the clear in
        // onResume (before a new fetch) change what the adapter sees.
        coursesAdapter.colleges = this.colleges;
        coursesAdapter.inflater = LayoutInflater.from(activity);
        coursesAdapter.setHasStableIds(true);

        // The GLF widget adapter is created for subcategory "194002", the same number
        // openInstituteForm sends.
        GlfWidgetAdapter glfAdapter = new GlfWidgetAdapter(activity, "194002");

        // Mixing adapter: (Courses, GLF)
        MixingAdapter adapter = new MixingAdapter(coursesAdapter, glfAdapter, context);
        // Placement settings read by MixingAdapter when it interleaves GLF items among the
        // colleges.
        adapter.firstAdPosition = 5;
        adapter.adInterval = 6;
        return adapter;
    }

    @Override
    public final void initFromIntent(Intent intent, SearchAndBrowseActivity activity) {
        // The intent extras are kept as the query bundle, and buildSearchBundle sends them back
        // under "query_bundle".
        Bundle bundle = this.queryBundle3 = intent.getExtras();
        this.intent3 = intent;
        Bundle bundle1 = bundle.getBundle("filter_bundle");
        // The incoming filter bundle applies its price filter and is kept as filterData4. It is
        // then removed from the query bundle, so it travels only once: under
        // filter_bundle/filter_data in buildSearchBundle.
        if (bundle1 != null) {
            applyPriceFilter(bundle1);
            this.filterData4 = bundle1;
            this.queryBundle3.remove("filter_bundle");
        }
        int sub_ctId = intent3.getIntExtra("subcatid", EducationCategoriesAdapter.Category.COLLEGES.getId());
        currentTitle = "Colleges";
        Activity hostActivity = (Activity) context;
        Bundle params = intent3.getBundleExtra("params");
        params.getStringArrayList("cityList");
        params.getIntegerArrayList("list");
        params.getString("disciplineName");
        params.getString("discipline");
        params.getStringArrayList("seoSelectedCitiesList");
        params.getString("category");
        params.getString("disciplineId");
        params.getString("courseCategoryId");
    }

    @Override
    public final boolean isFeatureEnabled(SnBHelper.Feature feature) {
        // Every feature is on except the sticky ad.
        return feature != SnBHelper.Feature.STICKY_AD;
    }

    @Override
    public final void addMenuItems(Activity activity, Menu.MenuBuilder menuBuilder) {

        // Each quick item's listener holds this helper; the items are added in the order
        // discipline, course, country.
        disciplineItem = new QuickMenuItemDiscipline();
        disciplineItem.valueTextViewId = R.id.quickItemValue;
        disciplineItem.title = "Discipline";
        disciplineItem.clickListener = new DisciplineMenuClickListener(this);

        courseItem = new QuickMenuItemCourse();
        courseItem.valueViewId = R.id.quickItemValue;
        courseItem.title = "Course";
        courseItem.clickListener = new CourseMenuClickListener(this);

        cityItem = new QuickMenuItemCity();
        cityItem.valueViewId = R.id.quickItemValue;
        cityItem.title = "Country";
        cityItem.clickListener = new CityMenuClickListener(this);

        menuBuilder.add(disciplineItem);
        menuBuilder.add(courseItem);
        menuBuilder.add(cityItem);
    }

    @Override
    public final void inflateMenu(android.view.Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.my_snb_menu, menu);
        android.view.MenuItem item = menu.findItem(R.id.filters_item);
        if (item != null) {
            item.setIcon(R.drawable.ic_filter_icon_updated);
        }
    }

    @Override
    public final boolean onMenuItemSelected(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filters_item:
                // Prefers the activity stored by createMenu and falls back to context when that is
                // a SearchAndBrowseActivity; the event counts as handled either way.
                if (searchActivity instanceof SearchAndBrowseActivity) {
                    searchActivity.openFilterForm(null);

                } else {

                    if (context instanceof SearchAndBrowseActivity) {
                        ((SearchAndBrowseActivity) context).openFilterForm(null);
                    }
                }
                return true;

            case R.id.search_item:
                // Opens the education search screen marked with parent "snb"; SINGLE_TOP reuses it
                // if it is already on top.
                Intent searchIntend = new Intent(context, EducationSearchActivity.class);
                searchIntend.putExtra("parent", "snb");
                searchIntend.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(searchIntend);
                return true;

            default:
                return super.onMenuItemSelected(item);
        }
    }

    @Override
    public final ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public final ArrayList getSelectedValues() {
        // Returns the live shared list, so callers see later appends and clears.
        return this.colleges;
    }

    @Override
    public final void setCategoryId(long l) {
        // NOOP.
    }

    @Override
    public final Menu createMenu(Activity activity) {
        // Stored here so that onMenuItemSelected can open the filter form on this activity.
        this.searchActivity = (SearchAndBrowseActivity) activity;
        Menu.MenuBuilder builder = new Menu.MenuBuilder(activity);
        addMenuItems(activity, builder);
        this.menu3 = builder.menu;
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(R.id.drawer_layout);
        ViewGroup viewGroup1 = (ViewGroup) activity.findViewById(R.id.drawer_container);
        Menu menu = this.menu3;
        // The drawer container is set before attachTo, which receives the drawer layout.
        menu.drawerContainer = viewGroup1;
        menu.attachTo(viewGroup);
        return this.menu3;
    }

    @Override
    public final FilterMenuItem getFilterMenuItem() {
        return this.filterMenuItem3;
    }

    @Override
    public final void applyFilter(FilterModelNew filterModelNew) {
        this.sortModel3 = filterModelNew;
    }

    @Override
    public final void setFilterQuery(String query) {
        filterResult3 = query;
    }

    @Override
    public final void applyState(Bundle bundle) {
        // applyState, saveState and restoreState only store their bundle; buildSearchBundle writes
        // them under filter_data, query_bundle and filter_model.
        this.filterData4 = bundle;
    }

    @Override
    public final void saveState(Bundle bundle) {
        this.queryBundle3 = bundle;
    }

    @Override
    public final void restoreState(Bundle bundle) {
        this.filterModel2 = bundle;
    }

    @Override
    public final Bundle buildSearchBundle() {
        Bundle bundle1 = super.buildSearchBundle();
        // Expects the parent's bundle to already contain "filter_bundle"; this helper's filter
        // data, model and result are added to it.
        Bundle bundle2 = bundle1.getBundle("filter_bundle");
        bundle2.putBundle("filter_data", this.filterData4);
        bundle2.putBundle("filter_model", this.filterModel2);
        bundle2.putString("filter_result", this.filterResult3);
        bundle1.putBundle("filter_bundle", bundle2);
        bundle1.putBundle("query_bundle", this.queryBundle3);
        bundle1.putParcelable("sort_model", this.sortModel3);
        bundle1.putParcelable("sort_model", this.sortModel3);
        Bundle bundle3 = new Bundle();
        // Any "params" from the parent bundle is replaced by a new one holding only catId 194001.
        bundle3.putLong("catId", 194001L);
        bundle1.putBundle("params", bundle3);
        return bundle1;
    }

    @Override
    public final Intent createIntent(Context context, int index, Bundle bundle1) {
        // Indexes not backed by a college, such as the footer's, yield no intent.
        if (index >= this.colleges.size()) {
            return null;
        }

        ArrayList<String> adIds = new ArrayList<>();
        // The viewer gets a one-element ID list holding this institute, and "position" 0 points at
        // that element.
        adIds.add(String.valueOf(((List) colleges.get(index)).getInstituteId()));
        Intent intent = new Intent(context, VAPActivity.class);
        intent.putExtra("fetchState", bundle1);
        intent.putExtra("position", 0);
        intent.putExtra("from", "sa-college-snb");
        intent.putExtra("ad_id_list", adIds);
        intent.putExtra("adid", ((List) colleges.get(index)).getInstituteId());
        // cat_id 311002 is added only when the query bundle holds a positive catid_gId.
        if (queryBundle3.getLong("catid_gId", 0L) > 0L) {
            intent.putExtra("cat_id", 311002);
        }

        ArrayList catList = new ArrayList<>();
        catList.add(CategoryUtils.IdText.STUDY_ABROAD);
        intent.putExtra("KEY_CATEGORY_LIST", catList);

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Utils.getSearchSource(intent3);
        int source = BaseActivity.visibleState;

        return intent;
    }

    @Override
    public final void onSearchResult(AdResponse response) {

        // Results are appended, never replacing earlier pages; the list is emptied only by
        // onResume.
        java.util.List ads = response.getAds();
        if ((ads != null && !ads.isEmpty())) {
            // Only append the result if there are ads to be added.

            colleges.addAll(ads);
        }
    }

    @Override
    public final ChatPresence getChatPresence() {
        return null;
    }

    @Override
    public final void onChildSelected(int position, long id) {

        // Reset page offset to 0.
        pageOffset = 0;

        // The shared offset is reset before the parent class handles the selection.
        super.onChildSelected(position, id);
    }

    @Override
    public final void onResume() {
        // The screen calls this only from resetViews, before it asks for a new list (filters,
        // sort, search, reload): the list shared with the adapter starts empty for that answer.
        if (this.colleges != null) {
            this.colleges.clear();
        }
    }

    @Override
    public final void setupActionBar(ActionBar actionBar, Context context) {
        // The title is "Colleges" once initFromIntent has run; before that, currentTitle is null
        // and the bar keeps its title.
        if (actionBar != null && currentTitle != null) {
            actionBar.setTitle(currentTitle);
        }
    }
}
