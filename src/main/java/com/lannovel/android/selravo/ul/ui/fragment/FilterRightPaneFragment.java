/*
 * Right pane of the filter screen: one filter's values as a single- or multi-select list, with an
 * optional search box. showFilterItems builds a new adapter for each list it is given.
 * setProgressVisible shows or hides the search field and attaches a FilterRightSearchTextWatcher
 * to it. As with the left pane, the host must implement FilterPaneController, which onAttach
 * stores and onCreate hands to the presenter. Row taps go to FilterRightItemListener.
 */
package com.lannovel.android.selravo.ul.ui.fragment;

import sharedhelpers.FragmentClickListener;

import fragmenthelpers.FilterRightSearchTextWatcher;
import fragmenthelpers.FilterRightItemListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseMvpFragment;
import com.lannovel.android.selravo.ul.mvpcontract.FilterRightPaneContract;
import com.lannovel.android.selravo.ul.presenter.FilterRightPanePresenter;
import com.lannovel.android.selravo.ul.ui.activity.FilterPaneController;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterSingleSelectionAdapter;

import java.util.List;

public class FilterRightPaneFragment extends BaseMvpFragment<FilterRightPaneContract.Presenter,
                                                FilterRightPaneContract.View>
                                                implements FilterRightPaneContract.View {

    //log tag
    public static final String TAG = LogUtils.makeLogTag("FilterRightPaneFragment");

    public static final String className = FilterRightPaneFragment.class.getCanonicalName();

    public FilterRightPanePresenter presenter;
    public FilterPaneController paneController;
    public RecyclerView recyclerView;
    public EditText searchField;
    /**
     * Built when the fragment object is constructed, so it exists before any lifecycle call or
     * view.
     */
    public final FragmentClickListener clickListener = new FragmentClickListener(this, 6);
    /**
     * The watcher now attached to searchField. It is kept so it can be removed before a new one is
     * added.
     */
    private FilterRightSearchTextWatcher searchTextWatcher;

    /**
     * {@inheritdoc}
     *
     * @return
     */
    @Override
    public final MVPPresenter getPresenter() {
        return presenter;
    }

    /**
     * Method to initialize view
     *
     * @param rootView
     */
    @Override
    public final void initViews(View rootView) {
        LogUtils.logDebug(TAG);
        recyclerView = rootView.findViewById(R.id.parent_list);
        searchField = rootView.findViewById(R.id.search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * {@inheritdoc}
     *
     * @param isVisible
     */
    @Override
    public final void setProgressVisible(boolean isVisible) {
        LogUtils.logDebug(TAG);
        // false hides the search field and leaves any existing watcher attached. true shows the
        // field and replaces the watcher.
        if (!isVisible) {
            searchField.setVisibility(View.GONE);
        } else {
            searchField.setVisibility(View.VISIBLE);
            // Both drawables are loaded on each call and handed to the new watcher.
            final Drawable cursor = getContext().getResources().getDrawable(R.drawable.text_cursor_option);
            final Drawable background = getContext().getResources().getDrawable(R.drawable.bakground_search_box);
            // Removing the previous watcher stops watchers from stacking up. Without it, three
            // calls to setProgressVisible(true) would leave three watchers, each reacting to every
            // keystroke.
            if (searchTextWatcher != null) {
                searchField.removeTextChangedListener(searchTextWatcher);
            }
            searchTextWatcher = new FilterRightSearchTextWatcher(this, cursor, background);
            searchField.addTextChangedListener(searchTextWatcher);
        }
    }

    /**
     * Method to show filter items
     *
     * @param childObjects
     * @param hasMultipleSelection
     */
    @Override
    public final void showFilterItems(List childObjects, boolean hasMultipleSelection) {
        LogUtils.logDebug(TAG);
        LogUtils.logDebug(TAG);
        BaseSelectionAdapter selectionAdapter;
        // The flag picks the adapter class. Both classes share BaseSelectionAdapter's item fields
        // and listener.
        if (hasMultipleSelection) {
            selectionAdapter = new FilterMultiSelectionAdapter(getContext());
        } else {
            selectionAdapter = new FilterSingleSelectionAdapter(getContext());
        }
        // displayedItems and allItems point to the same object, so a change made through one shows in
        // the other.
        selectionAdapter.displayedItems = childObjects;
        selectionAdapter.allItems = childObjects;
        // The list is set before the adapter is attached, so the first layout already shows
        // childObjects. An empty list gives an empty pane.
        selectionAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(selectionAdapter);
        // Set after attaching. It serves only this adapter and is replaced along with it on the
        // next call.
        selectionAdapter.listener = new FilterRightItemListener(this);
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context Context fragment is attached to
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Fails at once when the host does not implement FilterPaneController, because onCreate
        // passes paneController to the presenter.
        if (context instanceof FilterPaneController) {
            paneController = (FilterPaneController) context;
        } else {
            throw new IllegalArgumentException("FilterActivity should implement FilterPaneController");
        }
    }

    /**
     * {@inheritdoc}
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(TAG);
        // Unlike the left pane, no fragment arguments are passed. paneController is already set by
        // onAttach.
        presenter = new FilterRightPanePresenter(getContext(), paneController);
    }

    /**
     * {@inheritdoc}
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        LogUtils.logDebug(TAG);
        return inflater.inflate(R.layout.fragment_filter_right_pane, container, false);
    }
}
