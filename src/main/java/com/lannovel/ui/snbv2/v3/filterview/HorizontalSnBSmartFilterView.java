/*
 * Adds a sort item in front of the field items of the base filter row. Sort options are fetched
 * once per category through SortHandler and cached in sortOptions. clearFilterViews clears that
 * cache, so the next load fetches them again, and the fetch callback then runs the base
 * applyFilters. updateFilters pushes the cached options to the sort item before the fields are
 * merged.
 */
package com.lannovel.ui.snbv2.v3.filterview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.google.gson.JsonArray;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.ui.filterv2.base.SortHandler;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import chatheads.ChatHeadCloseClickListener;

import java.util.HashMap;
import java.util.Map;

public class HorizontalSnBSmartFilterView extends BaseSnbSmartFilterView implements HorizontalSmartFilterView {

    public FilterViewBehavior sortBehavior;
    public SortOptions sortOptions;
    public final SearchAndBrowseActivityV3 searchActivity;

    public HorizontalSnBSmartFilterView(SearchAndBrowseActivityV3 hostActivity, SearchAndBrowseActivityV3 activity, ViewStub stubView, ViewStub stubView2, SearchAndBrowseActivityV3 searchActivity) {
        // The first stub is passed as the base's icon stub argument, and only stubView2 becomes
        // the stub that inflateView inflates.
        super(hostActivity, activity, stubView, stubView2);
        this.searchActivity = searchActivity;
    }

    @Override
    public final void clearFilterViews() {
        sortOptions = null;
        super.clearFilterViews();
    }

    @Override
    public final HorizontalFilterViewFactory createViewFactory(long parentCatId, long catId, Context context) {
        return new HorizontalFilterViewFactory(context);
    }

    @Override
    public final FilterViewBehavior getSortBehavior() {
        return sortBehavior;
    }

    @Override
    public final HashMap createFilterViews(JsonArray fields, ViewGroup container, FilterViewFactory factory) {
        SortFilterView sortFilterView = null;
        if (sortOptions != null) {
            sortFilterView = factory.createSortView(container, sortOptions);
            View view = sortFilterView.holder == null ? null : sortFilterView.holder.view;
            if (view != null) {
                container.addView(view);
                view.setOnClickListener(new ChatHeadCloseClickListener(this, sortOptions));
            }
        }
        // sortBehavior is replaced on every rebuild and becomes null when there are no sort
        // options, so getSortBehavior reflects the last build.
        sortBehavior = sortFilterView;
        return super.createFilterViews(fields, container, factory);
    }

    @Override
    public final void applyFilters(long parentCatId, long catId, JsonArray fields) {
        if (sortOptions == null) {
            SearchAndBrowseActivityV3 searchAndBrowseActivityV3 = searchActivity;
            // A zero catId falls back to the parent, so catId 0 with parentCatId 5 fetches sort
            // options for 5.
            long fetchSortCatId = catId == 0 ? parentCatId : catId;
            String from = Utils.getFromFlagFromQuery(searchAndBrowseActivityV3.snBHelper.buildSearchBundle());
            // The search flag is true only when the "from" value read from the search bundle
            // equals "search", ignoring case.
            boolean search = from.equalsIgnoreCase("search");
            // Nothing is built until the callback delivers options; applySortAndLoad then stores
            // them and runs the base build.
            SortHandler.fetchSortOptions(fetchSortCatId, search, activityRef.get(), sortOptions -> applySortAndLoad(parentCatId, catId, fields, sortOptions));
        } else {
            applySortAndLoad(parentCatId, catId, fields, sortOptions);
        }
    }

    @Override
    public final void updateFilters(JsonArray fields, Map views) {
        FilterViewBehavior sortBehavior = this.sortBehavior;
        SortOptions sortOptions = this.sortOptions;
        if (sortBehavior != null && sortOptions != null) {
            sortBehavior.setData(sortOptions);
        }
        super.updateFilters(fields, views);
    }

    public final void applySortAndLoad(long parentCatId, long catId, JsonArray fields, SortOptions sortOptions) {
        this.sortOptions = sortOptions;
        super.applyFilters(parentCatId, catId, fields);
    }
}
