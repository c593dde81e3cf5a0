package com.lannovel.android.selravo.ul.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseActivity;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.mvpcontract.SelectionEditActivityContract;
import com.lannovel.android.selravo.ul.presenter.SelectionEditActivityPresenter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.LeftPaneItem;
import com.lannovel.android.selravo.ul.ui.fragment.GetQuotesFlowFragment;

/**
 * Edits the answer of one step of the quote flow ("index"), opened from the review. Done returns
 * to the review once the step is answered.
 */
public class SelectionEditActivity extends BaseActivity implements SelectionEditActivityContract.View, View.OnClickListener {

    public final String tag = LogUtils.makeLogTag("SelectionEditActivity");
    public SelectionEditActivityPresenter presenter;
    public TextView doneButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_quotes_flow);
        presenter = new SelectionEditActivityPresenter(this, getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());

        Toolbar toolbar = findViewById(R.id.lannovel_services_new_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.back_btn).setVisibility(View.GONE);
        findViewById(R.id.qs_progress_steps).setVisibility(View.GONE);
        doneButton = findViewById(R.id.next_btn);
        doneButton.setText(R.string.done);
        doneButton.setOnClickListener(this);

        presenter.attachView(this);
    }

    @Override
    public final void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public final MVPPresenter getMvpPresenter() {
        return presenter;
    }

    @Override
    public final void showFragment(int position, String className) {
        LogUtils.logDebug(tag);
        if (getSupportFragmentManager().findFragmentByTag(className + position) != null) {
            return;
        }
        GetQuotesFlowFragment fragment = new GetQuotesFlowFragment();
        Bundle args = new Bundle();
        args.putInt("index", position);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, fragment, className + position)
                .commit();
    }

    @Override
    public final void showSelectionError() {
        Toast.makeText(this, "Please select an option", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onNavButtonClicked(SelectionEditActivityPresenter.NAV_BUTTON_POS navButtonPos) {
        doneButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        LeftPaneItem item = FilterHelper.getLeftPaneItemAt(presenter.getCurrentIndex());
        if (item == null || !item.isSelected()) {
            showSelectionError();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
