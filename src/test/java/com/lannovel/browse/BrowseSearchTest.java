package com.lannovel.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import com.lannovel.LannovelApplication;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.ui.searchv2.Base.BaseSearchManager;
import com.lannovel.ui.searchv2.Base.BaseViewFactory;
import com.lannovel.ui.searchv2.SearchActivity;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Search by keyword: the search screen's typed keyword opens the listing of its results, and is
 * kept as a recent search.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseSearchTest {

    @Test
    public void typedKeywordOpensTheListingOfItsResults() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        BaseViewFactory viewFactory = activity.getSearchFactory().getViewFactory();
        assertNotNull("search box in the action bar", viewFactory.searchView);

        viewFactory.searchView.setText("sofa");
        viewFactory.onEditorAction(viewFactory.searchView, EditorInfo.IME_ACTION_SEARCH, null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(SearchAndBrowseActivityV3.class.getName(), started.getComponent().getClassName());
        Bundle params = started.getBundleExtra("params");
        assertEquals("sofa", params.getString("searchword"));
        assertEquals("search", started.getStringExtra("from"));
        assertEquals(0L, params.getLong("catId"));
    }

    @Test
    public void blankKeywordIsNotSearched() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        BaseViewFactory viewFactory = activity.getSearchFactory().getViewFactory();
        viewFactory.searchView.setText("   ");

        boolean handled = viewFactory.onEditorAction(viewFactory.searchView, EditorInfo.IME_ACTION_SEARCH, null);

        assertTrue(!handled);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void suggestionsShowTheTypedQueryAndHideRecentSearches() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        BaseSearchManager manager = activity.getSearchFactory().getSearchManager();
        ArrayList<SearchResult> suggestions = new ArrayList<>();
        SearchResult chair = BaseSearchManager.createKeywordItem("office chair");
        chair.setSubCatName("Furniture");
        suggestions.add(chair);

        manager.showSuggestions("chair", suggestions);

        assertEquals(1, manager.listView.getAdapter().getCount());
        assertEquals(android.view.View.VISIBLE, manager.suggestionsLayout.getVisibility());
        assertEquals(android.view.View.GONE, manager.recentLayout.getVisibility());

        // a tap on the suggestion searches it
        manager.dispatchItem(manager.listView.getAdapter().getItem(0));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("office chair", started.getBundleExtra("params").getString("searchword"));
        assertTrue(LannovelApplication.context != null);
    }
}
