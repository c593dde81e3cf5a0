/*
 * One step of a quotes question flow, hosted either by GetQuotesFlowActivity or by
 * LandingPageActivity. Through its contract methods it shows a titled selection list, a hint and a
 * search field in the right-pane layout, and it sends item taps to FlowItemListener. The presenter
 * is built in onCreate from the fragment arguments. Moving on is handed to the host:
 * showEmptyState and hideKeyboard read the host activity's presenter field and call its next or
 * get-quotes method. Several paths branch on the host type. On the landing page the search field
 * is left alone, and a delayed follow-up runs after each list is shown.
 */
package com.lannovel.android.selravo.ul.ui.fragment;

import sharedhelpers.FragmentClickListener;

import runnables.DeferredRunnable;

import fragmenthelpers.FlowSearchTextWatcher;
import fragmenthelpers.FlowItemListener;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.ui.BaseMvpFragment;
import com.lannovel.android.selravo.ul.mvpcontract.GetQuotesFlowSelectionFragmentContract;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowActivityPresenter;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowFragmentPresenter;
import com.lannovel.android.selravo.ul.presenter.LandingPageActivityPresenter;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.ui.activity.LandingPageActivity;
import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterMultiSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.adapter.FilterSingleSelectionAdapter;

import java.util.List;

public class GetQuotesFlowFragment extends BaseMvpFragment<GetQuotesFlowSelectionFragmentContract.Presenter,
                                                            GetQuotesFlowSelectionFragmentContract.View>
                                                            implements GetQuotesFlowSelectionFragmentContract.View {

    //log tag
    public static final String TAG = LogUtils.makeLogTag("GetQuotesFlowFragment");

    public static final String className = GetQuotesFlowFragment.class.getCanonicalName();

    /**
     * Created in onCreate from the fragment arguments; getPresenter returns it.
     */
    public GetQuotesFlowFragmentPresenter presenter;
    public RecyclerView recyclerView;
    public EditText searchField;
    public TextView titleView;
    public TextView messageView;
    public TextView subtitleView;
    public View footerView;
    /**
     * Built at construction with the fragment and the code 7, so it exists before any view.
     */
    public final FragmentClickListener clickListener = new FragmentClickListener(this, 7);
    /**
     * The search watcher now attached. It is kept so a later setProgressVisible(true) can detach
     * it first.
     */
    private FlowSearchTextWatcher searchTextWatcher;

    /**
     * {@inheritdoc}
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.logDebug(TAG);
        presenter = new GetQuotesFlowFragmentPresenter(getContext(), getArguments());
    }

    /**
     * {@inheritdoc}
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
        recyclerView = rootView.findViewById(R.id.parent_list);
        searchField = rootView.findViewById(R.id.search);
        messageView = rootView.findViewById(R.id.hint_message);
        titleView = rootView.findViewById(R.id.title);
        footerView = rootView.findViewById(R.id.footer_view);
        subtitleView = rootView.findViewById(R.id.contact_info);
        // The effective container and the title are made visible here, so this step always shows
        // them on every host.
        View vView = rootView.findViewById(R.id.effective_container);
        vView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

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
        // On LandingPageActivity the search field is never touched, whatever isVisible is.
        // Elsewhere, false hides the field and true shows it with a fresh watcher.
        if (getActivity() instanceof LandingPageActivity) {
            LogUtils.logDebug(TAG);
        } else if(!isVisible) {
            searchField.setVisibility(View.GONE);
        } else {
            searchField.setVisibility(View.VISIBLE);
            final Drawable cursor = getContext().getResources().getDrawable(R.drawable.text_cursor_option);
            final Drawable background = getContext().getResources().getDrawable(R.drawable.bakground_search_box);
            // Detaching the old watcher keeps exactly one attached. Otherwise each repeat call
            // would add another watcher that fires on every edit.
            if (searchTextWatcher != null) {
                searchField.removeTextChangedListener(searchTextWatcher);
            }
            searchTextWatcher = new FlowSearchTextWatcher(this, cursor, background);
            searchField.addTextChangedListener(searchTextWatcher);
        }
    }

    /**
     * Method to show filter items
     *
     * @param parentObjects
     * @param hasMultipleSelection
     */
    @Override
    public final void showSelectionList(String title, List parentObjects, boolean hasMultipleSelection) {
        LogUtils.logDebug(TAG);
        // A trailing asterisk is styled apart from the rest of the title. For "Budget*" (length 7)
        // both spans cover index 6 to 7, so only the asterisk turns red and is drawn at 0.9 of the
        // text size. Other titles are set plainly. title must be non-null, since endsWith is
        // called on it.
        if(title.endsWith("*")) {
            SpannableString spannableTitle = new SpannableString(title);
            spannableTitle.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff0000")), title.length() - 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            float proportion = (float) 0.9;
            spannableTitle.setSpan(new RelativeSizeSpan(proportion), title.length() - 1, title.length(), 0);
            titleView.setText(spannableTitle);
        } else {
            titleView.setText(title);
        }
        LogUtils.logDebug(TAG);
        BaseSelectionAdapter selectionAdapter;
        // A new adapter for each list. displayedItems and allItems share parentObjects, as in the
        // right pane.
        if (hasMultipleSelection) {
            selectionAdapter = new FilterMultiSelectionAdapter(getContext());
        } else {
            selectionAdapter = new FilterSingleSelectionAdapter(getContext());
        }
        selectionAdapter.displayedItems = parentObjects;
        selectionAdapter.allItems = parentObjects;
        selectionAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(selectionAdapter);
        // Item taps go to FlowItemListener, which is given this fragment.
        selectionAdapter.listener = new FlowItemListener(this);

        if (getActivity() instanceof LandingPageActivity) {
            // Only on the landing page: DeferredRunnable with code 21 runs about 100 ms later. It
            // runs on the calling thread's looper, after this method has returned and the new
            // adapter is attached.
            new Handler().postDelayed(new DeferredRunnable(this, 21), 100);
        }
    }

    /**
     * {@inheritdoc}
     * Method to show hint
     */
    @Override
    public final void showHint(String hint) {
        LogUtils.logDebug(TAG);
        // The hint view is made visible before its text is set. Nothing in this class hides it
        // again, so later calls only replace the text.
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(hint);
    }

    /**
     * {@inheritdoc}
     *
     */
    @Override
    public final void hideKeyboard() {
        LogUtils.logDebug(TAG);
        // Only a GetQuotesFlowActivity host has a flow presenter to advance. On any other host, or
        // while that presenter is null, the call does nothing.
        if (getActivity() instanceof GetQuotesFlowActivity) {
            GetQuotesFlowActivity getQuotesFlowActivity =
                    (GetQuotesFlowActivity) getActivity();
            LogUtils.logDebug(getQuotesFlowActivity.TAG);
            GetQuotesFlowActivityPresenter flowPresenter = getQuotesFlowActivity.presenter;
            if (flowPresenter != null) {
                flowPresenter.onNextClicked();
            }
        }
    }

    /**
     * {@inheritdoc}
     *
     */
    @Override
    public final void showEmptyState() {
        LogUtils.logDebug(TAG);
        // Both branches move on only when the host presenter finds the current step answered.
        // Other hosts do nothing.
        if (getActivity() instanceof LandingPageActivity) {
            LandingPageActivityPresenter landingPresenter =
                    ((LandingPageActivity) getActivity()).landingPresenter;
            // When the landing presenter field is null, nothing happens and nothing is thrown.
            if (landingPresenter != null) {
                LogUtils.logDebug(LandingPageActivityPresenter.logTag);
                landingPresenter.onGetQuotesClicked();
            }
        } else if (getActivity() instanceof GetQuotesFlowActivity) {
            GetQuotesFlowActivity getQuotesFlowActivity =
                    (GetQuotesFlowActivity) getActivity();
            LogUtils.logDebug(getQuotesFlowActivity.TAG);
            GetQuotesFlowActivityPresenter flowPresenter = getQuotesFlowActivity.presenter;
            if (flowPresenter != null) {
                LogUtils.logDebug(GetQuotesFlowActivityPresenter.QUOTES_LOG_TAG);
                flowPresenter.onNextClicked();
            }
        }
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
        // Reuses the right pane's layout, so every id looked up in initViews, such as
        // hint_message, title, footer_view and contact_info, must exist in it.
        return inflater.inflate(R.layout.fragment_filter_right_pane, container, false);
    }

}
