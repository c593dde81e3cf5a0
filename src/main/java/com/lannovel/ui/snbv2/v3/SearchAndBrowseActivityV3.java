/*
 * Search-and-browse screen that shows a smart filter bar above the results when a filter factory
 * can be chosen, and otherwise falls back to the parent's classic menus. loadMenus and reloadAds
 * pick the factory through createFilterFactory from the intent extras, deeplink and catId.
 * onSuccess then fills in a missing catId from the response, drops the factory for categories
 * outside a fixed list, and either builds the filter view once and asks the factory to fetch
 * filters, or shows the fallback. The shared state is the factory, the view and two flags, and the
 * fallback runs at most once.
 */
package com.lannovel.ui.snbv2.v3;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewStub;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.education.horizontalSNB.EducationHorizontalSnbFactory;
import com.lannovel.education.snb.EducationBrowseFactory;
import com.lannovel.education.snb.EducationSearchSnBFactory;
import com.lannovel.education.snb.EducationSnbFactory;
import com.lannovel.education.snb.EducationSnbHelper;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnBFactory;
import com.lannovel.education.studyAbroad.search_and_browse.StudyAbroadSnbHelper;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.ui.searchandbrowse.menu.MenuItem;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBFactory;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBFactory;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.snbv2.v3.filterfactory.EducationCollegeSnBSmartFilterFactory;
import com.lannovel.ui.snbv2.v3.filterfactory.EducationSACollegeSnBSmartFilterFactory;
import com.lannovel.ui.snbv2.v3.filterfactory.HorizontalSnBSmartFilterFactory;
import com.lannovel.ui.snbv2.v3.filterview.FilterViewBehavior;
import com.lannovel.ui.snbv2.v3.filterview.HorizontalSmartFilterView;
import com.lannovel.ui.snbv2.v3.filterview.SnBSmartFilterView;

import java.util.List;

import smartfilter.AuthCallbackHandler;

public class SearchAndBrowseActivityV3 extends SearchAndBrowseActivity implements SnBSmartFilterClickListener, DataProvider {

    /**
     * Null means the classic menus are used; set in loadMenus, rebuilt in reloadAds when missing,
     * and cleared in onSuccess for categories outside the allowed list.
     */
    public AuthCallbackHandler smartFilterFactory;
    public SnBSmartFilterView smartFilterView;
    public View filterContainer;
    public ViewStub progressStub;
    public ViewStub filterStub;
    /**
     * Set only by onRefresh and cleared at the end of every reloadAds, so it suppresses exactly
     * one pass of the filter handling there.
     */
    public boolean refreshSuppressed;
    /**
     * Once true, showFallbackResults and onSuccess return early; nothing in this class sets it
     * back to false.
     */
    public boolean fallbackShown = false;

    @Override
    public final void onRefresh() {
        refreshSuppressed = true; // reloadAds skips the smart filter handling once
        reloadAds();
    }

    @Override
    public final void onFilterResult(Intent data) {
        // The parent handles the result first; the smart bar is only synced afterwards and only if
        // it was built.
        super.onFilterResult(data);
        if (smartFilterView == null) {
            return;
        }
        JsonObject jsonObject = (JsonObject) CommonHelpers.fromJson(JsonObject.class, data.getStringExtra("filter_result"));
        // With active filters the bar reloads them as form attributes for the current category;
        // with none it is reset so no stale chips remain.
        if (Utils.hasActiveFilters(jsonObject, data)) {
            smartFilterView.loadFilters(catId, subCatId, new FormAttributes(jsonObject));
        } else {
            smartFilterView.resetFilters();
        }
    }

    @Override
    public final void selectSortItem(MenuItem item, int position) {
        // Only sort menu items update the smart bar; the positions are stored before the bar is
        // synced so the item keeps the old and new choice.
        if (item instanceof SortMenuItem) {
            SortMenuItem sortMenuItem = (SortMenuItem) item;
            sortMenuItem.previousPosition = sortMenuItem.selectedPosition;
            sortMenuItem.selectedPosition = position;
            SnBSmartFilterView smartFilterView = this.smartFilterView;
            if (smartFilterView instanceof HorizontalSmartFilterView) {
                FilterViewBehavior sortBehavior = ((HorizontalSmartFilterView) smartFilterView).getSortBehavior();
                if (sortBehavior != null) {
                    SortOptions sortOptions = (SortOptions) sortBehavior.getData();
                    List<SortOptions.SortOption> data = sortOptions.SortableAttributesResponse.data;
                    // Marks only the chosen option as selected, e.g. position 2 among four options
                    // gives false, false, true, false, then writes the list back so the bar
                    // redraws.
                    for (int i = 0, size = data.size(); i < size; i++) {
                        data.get(i).selected = i == position;
                    }
                    sortBehavior.setData(sortOptions);
                }
            }
        }
        // The parent's sort handling always runs, whatever the item type.
        super.selectSortItem(item, position);
    }

    @Override
    public final void loadMenus() {
        filterContainer = findViewById(R.id.filter_container_layout);
        progressStub = findViewById(R.id.menu_progress_stub);
        filterStub = findViewById(R.id.filter_stub);
        // The factory is chosen from the launch extras and the deeplink before any view is built.
        smartFilterFactory = createFilterFactory(getIntent().getExtras(), deeplinkUrl);
        if (smartFilterFactory != null) {
            // With a factory the classic filter container stays hidden; the view is built and
            // filters fetched only once a category or subcategory is known, otherwise onSuccess
            // does this later.
            filterContainer.setVisibility(View.GONE);
            if (catId != 0 || subCatId != 0) {
                smartFilterView = smartFilterFactory.createFilterView(this, this, filterStub, progressStub, this);
                smartFilterView.inflateView();
                smartFilterFactory.fetchFilters(this, catId, subCatId, null, smartFilterView);
            }
        } else {
            showFallbackResults();
        }
    }

    @Override
    public final void initContentView() {
        setContentView(R.layout.activity_search_and_browse_v3);
        HomePageActivity_new.configureFeatureView(findViewById(R.id.main), this);
    }

    /**
     * Picks the smart filter factory: the two college categories get their own education
     * factories, several known browse factories and a fixed set of catId values get the horizontal
     * one, and anything else gets null. For example, catId 161 matches a case and returns a
     * horizontal factory, while catId 0 or 5 falls to the default and returns null.
     */
    public final AuthCallbackHandler createFilterFactory(Bundle extras, String dataUri) {
        Category category = resolveCategory(extras, dataUri);
        if(category == Category.COLLEGE) {
            return new EducationCollegeSnBSmartFilterFactory(extras);
        } else if(category == Category.EDU_SA_COLLEGES) {
            return new EducationSACollegeSnBSmartFilterFactory(extras);
        }

        // Factories are compared by identity, so this only matches the shared singleton instances.
        SnBFactory snbFactory = category.getSnBFactory();
        if (snbFactory == HorizontalSnBFactory.INSTANCE) {
            return new HorizontalSnBSmartFilterFactory(extras);
        } else if (snbFactory == EducationBrowseFactory.INSTANCE) {
            return new HorizontalSnBSmartFilterFactory(extras);
        } else if (snbFactory == EducationHorizontalSnbFactory.INSTANCE) {
            return new HorizontalSnBSmartFilterFactory(extras);
        } else if (snbFactory == EducationSearchSnBFactory.INSTANCE) {
            return new HorizontalSnBSmartFilterFactory(extras);
        }
        // Creates the shared education factory if needed, with a second null check under the class
        // lock, so the comparison below is against a real instance rather than null.
        if (EducationSnbFactory.instance == null) {
            synchronized (EducationSnbFactory.class) {
                if (EducationSnbFactory.instance == null) {
                    EducationSnbFactory.instance = new EducationSnbFactory();
                }
            }
        }
        if (snbFactory == EducationSnbFactory.instance) {
            return new HorizontalSnBSmartFilterFactory(extras);
        } else if (snbFactory == StudyAbroadSnBFactory.INSTANCE) {
            return new HorizontalSnBSmartFilterFactory(extras);
        }
        // 31102 skips the switch; the listed values break out to the horizontal factory and every
        // other value returns null.
        if (catId != 31102L) {
            switch (String.valueOf(catId)) {
                case "1":
                case "161":
                case "179":
                case "194":
                case "246":
                case "281":
                    // continue
                    break;
                default:
                    return null;
            }
        }
        return new HorizontalSnBSmartFilterFactory(extras);
    }

    public final void showFallbackResults() {
        // Guards against running the parent's menu loading twice, since onSuccess and reloadAds
        // can both reach this.
        if (fallbackShown) {
            return;
        }
        fallbackShown = true;
        // Reveals the classic filter container and hides the smart bar's progress stub before
        // loading the classic menus.
        filterContainer.setVisibility(View.VISIBLE);
        progressStub.setVisibility(View.GONE);
        super.loadMenus();
    }

    @Override
    public final void reloadAds() {
        super.reloadAds();
        // Skipped right after a pull-to-refresh. Otherwise, while no options menu exists, a
        // missing factory is rebuilt, old filter chips are cleared, and the fallback is shown if
        // no factory can be built.
        if (!refreshSuppressed) {
            if (menu == null) {
                if (smartFilterFactory == null) {
                    smartFilterFactory = createFilterFactory(getIntent().getExtras(), deeplinkUrl);
                }
                if (smartFilterView != null) {
                    smartFilterView.clearFilterViews();
                }
                if (smartFilterFactory == null) {
                    showFallbackResults();
                }
            }
        }
        refreshSuppressed = false;
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning false shows no options menu for the education helper when a smart factory
        // exists, or for the study-abroad helper in any case.
        if ((smartFilterFactory != null && snBHelper instanceof EducationSnbHelper) || snBHelper instanceof StudyAbroadSnbHelper) {
            return false;
        }
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final void onSuccess(final Object response) {
        super.onSuccess(response);
        // After the fallback is shown the smart bar is never rebuilt from later responses.
        if (fallbackShown) {
            return;
        }
        if (response instanceof AdResponse) {
            final AdResponse adResponse = (AdResponse) response;

            // A missing category is recovered first from the intent's params bundle and then from
            // the search response metadata; a nonzero value from either wins.
            if (catId == 0) {
                if (catId == 0 && getIntent().getExtras() != null) {
                    Bundle bundle = getIntent().getExtras().getBundle("params");
                    if (bundle != null) {
                        catId = bundle.getLong("catId");
                        subCatId = bundle.getLong("catid_gId");
                    }
                }
                // fallback to SearchResponse
                if (catId == 0 && response instanceof SearchResponse) {
                    // Any failure in the metadata chain is printed and ignored, leaving catId at
                    // 0.
                    try {
                        final int metaCatId = ((SearchResponse) response).getSearchApplicationResponse().getMetaData().getCatid().getGMetaCatId();
                        if (metaCatId != 0) {
                            catId = metaCatId;
                        }
                        final int catGId = ((SearchResponse) response).getSearchApplicationResponse().getMetaData().getCatid().getGSubCatId();
                        if (catGId != 0) {
                            subCatId = catGId;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Unlike createFilterFactory, this list also names 31102, and any other catId,
                // including 0 when nothing was recovered, drops the factory and leads to the
                // fallback below.
                if (smartFilterFactory != null) {
                    switch (String.valueOf(catId)) {
                        case "1":
                        case "161":
                        case "179":
                        case "194":
                        case "246":
                        case "281":
                        case "31102":
                            // continue;
                            break;
                        default:
                            smartFilterFactory = null;
                            break;
                    }
                }
            }

            if (smartFilterFactory != null) {
                filterContainer.setVisibility(View.GONE);
                // The view is built only once and reused; each later response refetches filters
                // into it, passing the filters carried in the response.
                if(smartFilterView == null) {
                    smartFilterView = smartFilterFactory.createFilterView(this, this, filterStub, progressStub, this);
                    smartFilterView.inflateView();
                }
                smartFilterFactory.fetchFilters(this, catId, subCatId, adResponse.getFiltersfromResponse(),smartFilterView);
            } else {
                showFallbackResults();
            }

        } else {
            // Responses that are not ad responses always go to the classic menus.
            showFallbackResults();
        }
    }
}
