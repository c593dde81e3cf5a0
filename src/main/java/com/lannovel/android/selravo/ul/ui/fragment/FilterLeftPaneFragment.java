/*
 * Left pane of the filter screen: a RecyclerView whose adapter list is replaced through setItems,
 * with item clicks passed to FilterLeftPaneClickListener. The host activity must implement
 * FilterPaneController. onAttach stores it, and onCreate passes it, with the fragment arguments,
 * to a new FilterLeftPanePresenter. So the pane reaches the activity only through that controller
 * and the presenter.
 */
package com.lannovel.android.selravo.ul.ui.fragment;

import leftpane.FilterLeftPaneClickListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseMvpFragment;
import com.lannovel.android.selravo.ul.mvpcontract.FilterLeftPaneContract;
import com.lannovel.android.selravo.ul.presenter.FilterLeftPanePresenter;
import com.lannovel.android.selravo.ul.ui.activity.FilterPaneController;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterLeftPaneAdapter;

import java.util.ArrayList;

public class FilterLeftPaneFragment extends BaseMvpFragment<FilterLeftPaneContract.Presenter,
        FilterLeftPaneContract.View> implements FilterLeftPaneContract.View {

    //log tag
    public static final String TAG = LogUtils.makeLogTag("FilterLeftPaneFragment");

    public static final String className = FilterLeftPaneFragment.class.getCanonicalName();

    /**
     * Created in onCreate and returned by getPresenter to the MVP base class.
     */
    public FilterLeftPanePresenter presenter;

    public FilterLeftPaneAdapter adapter;
    /**
     * The host activity, cast in onAttach. It is null until the fragment is attached.
     */
    public FilterPaneController paneController;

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
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.parent_list);
        // A new adapter is built each time the views are set up. It gets the context and the click
        // listener before it is attached, so its first binding already has both.
        adapter = new FilterLeftPaneAdapter();
        adapter.context = getContext();
        adapter.listener = new FilterLeftPaneClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // A fixed size lets RecyclerView skip re-measuring itself when items change. Nested
        // scrolling is off, so the list takes no part in a parent's nested scroll.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Method to set items
     *
     * @param filters
     */
    @Override
    public final void setItems(ArrayList filters) {
        LogUtils.logDebug(TAG);
        // Replaces the adapter's list reference rather than copying it, then redraws every row.
        // initViews must have run first, or adapter is still null.
        adapter.items = filters;
        adapter.notifyDataSetChanged();
    }

    /**
     * Called when a fragment is first attached to its context.
     * {@link #onCreate(Bundle)} will be called after this.
     *
     * @param context context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the controller is in place when the presenter is built
        // there. Any other host fails at once with IllegalArgumentException.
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
        presenter = new FilterLeftPanePresenter(getContext(), getArguments(), paneController);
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
        return inflater.inflate(R.layout.fragment_filter_left_pane, container, false);
    }
}
