/*
 * Holds the search screen's views and collaborators and decides what the result list shows. Its
 * fields are public and assigned from outside. showSuggestions switches between the suggestion
 * section and the recent-searches section and reuses a single BaseSearchAdapter. dispatchItem,
 * handleItemClick and onEmptyViewClick all turn user input into a SearchResult and pass it to
 * clickProvider along with the current activity.
 */
package com.lannovel.ui.searchv2.Base;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.searchv2.SearchItemClickProvider;
import com.lannovel.ui.searchv2.SearchManager;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchManager implements SearchManager {

    public BaseQueryHelper queryHelper;
    public BaseSearchAdapter searchAdapter;
    public CrossCategoryWidget crossCategoryRecommendationComponent;
    public ListView listView;
    public TextView emptyView;
    public BaseOptionMenuManager optionMenuManager;
    public BaseRecentItemHandler recentItemHandler;
    public BaseViewFactory viewFactory;
    public AppCompatActivity activity;
    public BaseTrendingItemHandler trendingHandler;
    public SearchItemClickProvider clickProvider;
    public View recentHeader;
    public LinearLayout suggestionsLayout;
    public LinearLayout recentLayout;
    public View suggestionsHeader;
    public View clearButton;
    public View clearFooter;


    /**
     * Treats the first entry from the recent-item handler as the last query, or returns "" when
     * there is none or it is empty.
     */
    public final String getLastQuery() {
        ArrayList<String> recents = recentItemHandler.getRecentSearches();
        return (recents.size() > 0 && recents.get(0) instanceof String && !TextUtils.isEmpty(recents.get(0))) ? recents.get(0) : "";
    }

    @SuppressWarnings("unchecked")
    public final void dispatchItem(Object item) {
        clickProvider.handleItemClick(item, activity);
    }


    public final void showSuggestions(String query, List items) {

        // The recent-search and clear controls start hidden and are turned back on only for an
        // empty query below.
        clearButton.setVisibility(View.GONE);
        clearFooter.setVisibility(View.GONE);
        recentHeader.setVisibility(View.GONE);
        recentLayout.setVisibility(View.GONE);

        // A null list counts as no suggestions.
        boolean hasSuggestions = items != null && items.size() != 0;
        if (hasSuggestions) {
            suggestionsLayout.setVisibility(View.VISIBLE);
            suggestionsHeader.setVisibility(View.VISIBLE);
        } else {
            suggestionsLayout.setVisibility(View.GONE);
            suggestionsHeader.setVisibility(View.GONE);
        }

        // An empty query always shows the clear button and footer, and shows the recent section
        // only when a last query exists. For example, query "" with items [] and a stored last
        // query hides the suggestions and shows the recents plus the clear controls.
        if (query == null || query.length() == 0) {
            boolean hasRecents = !TextUtils.isEmpty(getLastQuery());
            if (hasRecents) {
                recentHeader.setVisibility(View.VISIBLE);
                recentLayout.setVisibility(View.VISIBLE);
            }
            clearFooter.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        }

        // Created on first use and then kept; later calls only swap its items and query.
        if (searchAdapter == null) {
            searchAdapter = new BaseSearchAdapter();
            searchAdapter.inflater = activity.getLayoutInflater();
            searchAdapter.searchManager = this;
        }
        searchAdapter.items = items;
        searchAdapter.query = query;
        GATracker.trackEvent("lannovel", "lannovel_search", "_show_autosuggestions");
        listView.setAdapter(searchAdapter);
        // The height is refit after each adapter change so the list is sized to all of its rows.
        BaseViewFactory.fitListViewHeight(listView);
    }

    /**
     * A tap on a recent search: the stored keyword is searched again, as if typed.
     */
    public final void handleItemClick(int position) {
        // Reads from the recent adapter's list when that adapter exists, so the position matches
        // what is displayed; otherwise it asks the handler for the list.
        List recents = recentItemHandler.adapter != null ? recentItemHandler.adapter.items : recentItemHandler.getRecentSearches();
        // A null list or a position past the end does nothing.
        if (recents == null || position >= recents.size()) {
            return;
        }
        dispatchItem(createKeywordItem((String) recents.get(position)));
    }

    /**
     * A tap on the no-results text: the typed text is searched as a plain keyword.
     */
    public final void onEmptyViewClick() {
        if (viewFactory == null || viewFactory.searchView == null) {
            return;
        }
        // The text is trimmed, so text made only of spaces is not searched.
        String query = viewFactory.searchView.getText().toString().trim();
        if (!TextUtils.isEmpty(query)) {
            dispatchItem(createKeywordItem(query));
        }
    }

    /**
     * A plain keyword search: no category (ids 0), so it goes to the base listener.
     */
    public static SearchResult createKeywordItem(String keyword) {
        SearchResult item = new SearchResult();
        item.setSearchKeyword(keyword);
        item.setGlobalMetaCatId(0);
        item.setGlobalSubCatId(0);
        item.setSearchCount("0");
        item.setSubCatName("");
        return item;
    }
}
