/*
 * Wires the search box in the action bar to the query machinery. setupActionBar inflates the
 * custom action bar, optionally pre-fills the last query, and then registers this object as text
 * watcher and editor-action listener. afterTextChanged debounces typing: it cancels the running
 * request and the pending query on searchManager.queryHelper, then schedules a new query 210 ms
 * later. onEditorAction turns the search key into a keyword-only SearchResult for searchManager,
 * and fitListViewHeight sizes the manager's and trending handler's lists to their content.
 */
package com.lannovel.ui.searchv2.Base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.old.models.AutoSuggestKeywordModelNew.SearchResult;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.DelayedQuery;
import com.lannovel.ui.searchv2.ViewFactory;

import java.util.ArrayList;

public class BaseViewFactory implements ViewFactory, TextWatcher, TextView.OnEditorActionListener {

    public AppCompatActivity activity;
    public AutoCompleteTextView searchView;
    public BaseSearchManager searchManager;


    /**
     * Sets the list height to the padding plus every row's measured height plus one divider
     * between each pair of rows. For example, 3 rows of 40 px with 1 px dividers and no padding
     * give 122 px; without an adapter nothing changes.
     */
    public static void fitListViewHeight(ListView listView) {
        int totalHeight = 0;
        final ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {

            // Each row is built fresh through the adapter, with no recycled view, only so it can
            // be measured.
            View listItem = listAdapter.getView(i, null, listView);
            if (listItem instanceof ViewGroup) {
                // Row groups get wrap-content LinearLayout params before measuring, since rows
                // inflated without a parent carry none.
                listItem.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Measure specs of 0 mean unspecified, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
        layoutParams.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(layoutParams);
    }

    public final void setupActionBar() {
        AppCompatActivity searchActivityBase = this.activity;
        final ActionBar actionBar = searchActivityBase.getSupportActionBar();
        // Without an action bar nothing is set up, not even the text listeners.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_new_actionbar_back);

            @SuppressLint("InflateParams") final View view = LayoutInflater.from(activity).inflate(R.layout.action_bar_v2, null);
            actionBar.setCustomView(view);
            actionBar.show();
            this.searchView = (AutoCompleteTextView) view
                    .findViewById(R.id.other_et);
            searchView.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
            searchView.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            // Pre-fill is opt-in through the "key_show_query_prefilled" intent extra.
            final boolean shouldPreFill = this.activity.getIntent().getBooleanExtra("key_show_query_prefilled", false);
            if (shouldPreFill) {
                String query = (searchManager.getLastQuery());
                if (!TextUtils.isEmpty(query)) {
                    // The text is set before this object is added as text watcher, so
                    // afterTextChanged does not fire for it; the menu update and delayed query
                    // below do that work by hand.
                    searchView.setText(query);
                    searchManager.optionMenuManager.updateMenu(query);
                    BaseQueryHelper queryHelper = searchManager.queryHelper;
                    LannovelRequest request = queryHelper.request;
                    if (request != null) {
                        request.cancel();
                    }
                    Handler handler = queryHelper.handler;
                    handler.removeCallbacks(queryHelper.pendingQuery);
                    // query is already non-empty here, so the else branch is reached only by text
                    // made entirely of spaces.
                    if (!TextUtils.isEmpty(query) && !query.trim().isEmpty()) {
                        handler.postDelayed(queryHelper.pendingQuery = new DelayedQuery(1, queryHelper, query), 210L);
                    } else {
                        ArrayList list = new ArrayList<>();
                        queryHelper.searchManager.showSuggestions("", list);
                    }
                }
            }

            searchView.addTextChangedListener(this);
            searchView.setOnEditorActionListener(this);
            // Focus and a visible soft keyboard let the user start typing at once.
            searchView.requestFocus();
            this.activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
        String newText = s.toString();
        searchManager.optionMenuManager.updateMenu(newText);
        BaseQueryHelper queryHelper = searchManager.queryHelper;
        LannovelRequest request = queryHelper.request;
        // Both the running request and any pending delayed query are dropped, so only the latest
        // text is searched.
        if (request != null) {
            request.cancel();
        }
        Handler handler = queryHelper.handler;
        handler.removeCallbacks(queryHelper.pendingQuery);
        // Debounce: run the query only after typing pauses briefly
        if (!TextUtils.isEmpty(newText) && !newText.trim().isEmpty()) {
            // Example: typing "ca" and then "car" within 210 ms removes the "ca" query, so only
            // "car" runs.
            handler.postDelayed(queryHelper.pendingQuery = new DelayedQuery(1, queryHelper, newText), 210L);
        } else {
            // Empty or blank text shows no suggestions with an empty query, which brings back the
            // recent searches and the clear controls.
            ArrayList list = new ArrayList<>();
            queryHelper.searchManager.showSuggestions("", list);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Blank text shows a toast and returns false; every other action, whether it is a
            // search or not, returns true.
            if (TextUtils.isEmpty(v.getText().toString().trim())) {
                Toast.makeText(v.getContext(), R.string.type_something,
                        Toast.LENGTH_SHORT).show();
                return false;
            } else {

                // Same fields as createKeywordItem, but the keyword is the untrimmed text, so
                // leading and trailing spaces are kept.
                final SearchResult searchItem = new SearchResult();
                searchItem.setSearchKeyword("");
                if (v.getText() != null) {
                    searchItem.setSearchKeyword(v.getText().toString());
                }
                searchItem.setGlobalMetaCatId(0);
                searchItem.setGlobalSubCatId(0);
                searchItem.setSearchCount("0");
                searchItem.setSubCatName("");
                GATracker.sendEvent("lannovel", "lannovel_search", "_click_search_" + v.getText().toString());
                searchManager.dispatchItem(searchItem);
            }
        }
        return true;
    }


}
