/*
 * Shows the options of one attribute question in a list and returns the question's index to the
 * caller when submit is tapped. The presenter is built from the intent extras and attached at the
 * end of onCreate. It drives the screen through showAttributes and setTitle. onDestroy detaches it
 * before the activity tears down.
 */
package com.lannovel.android.selravo.ul.ui.activity;

import listeners.ViewHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.mvpcontract.TspAttributeSelectionActivityContract;
import com.lannovel.android.selravo.ul.presenter.TspAttributeSelectionActivityPresenter;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterSingleSelectionAdapter;

import java.util.List;

public class TspAttributeSelectionActivity extends BaseActivity implements TspAttributeSelectionActivityContract.View,
        View.OnClickListener {
    public final String tag = LogUtils.makeLogTag("TspAttributeSelectionActivity");
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView submitButton;
    public TspAttributeSelectionActivityPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(tag);
        setContentView(2131492981);

        // The presenter exists before the views are bound, but attachView comes last. Any call it
        // makes back into the view therefore finds the title, list and submit button already set.
        presenter = new TspAttributeSelectionActivityPresenter(this, getIntent().getExtras());

        Toolbar toolbar = findViewById(2131301581);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(2131231476);

        titleView = findViewById(2131301792);
        recyclerView = findViewById(2131300492);
        submitButton = findViewById(2131297852);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        submitButton.setOnClickListener(this);
        presenter.attachView(this);
    }

    @Override
    public final void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public final void showAttributes(List items, boolean isMultiSelect) {
        LogUtils.logDebug(tag);

        BaseSelectionAdapter baseSelectionAdapter;

        LogUtils.logDebug(tag);

        // Each call builds a new adapter, multi-select or single-select by the flag, and replaces
        // whatever adapter the list held before.
        if (isMultiSelect) baseSelectionAdapter = new FilterMultiSelectionAdapter(this);
        else baseSelectionAdapter = new FilterSingleSelectionAdapter(this);

        // Both lists are assigned the same reference, so the full and displayed item lists start
        // as one list object.
        baseSelectionAdapter.allItems = items;
        baseSelectionAdapter.displayedItems = items;
        baseSelectionAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(baseSelectionAdapter);
        // The item listener is attached after the adapter is set on the list, and it is built on
        // this activity.
        baseSelectionAdapter.listener = new ViewHandler(this);
    }

    @Override
    public final void setTitle(String title) {
        LogUtils.logDebug(tag);
        titleView.setText(title);
    }

    @Override
    public final MVPPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public void onClick(View f) {
        // Only the submit button's id is handled; clicks from any other view do nothing.
        if (f.getId() == 2131297852) {
            LogUtils.logDebug(TspAttributeSelectionActivityPresenter.logTag);
            // If the presenter has no attached view, the tap is ignored. Otherwise the result
            // bundle carries only "questionIndex", taken from the presenter's arguments.
            if (presenter.isViewAttached()) {
                Bundle bundle = new Bundle();
                bundle.putInt("questionIndex", presenter.arguments.getInt("questionIndex"));
                presenter.getView().finishWithResult(bundle);
            }
        }
    }
}
