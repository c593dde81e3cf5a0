/*
 * Presenter for the filter screen's right pane that stores the FilterPaneController it is given
 * and otherwise only binds, unbinds and logs; it never loads or fills items itself.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.content.Context;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.mvpcontract.FilterRightPaneContract;
import com.lannovel.android.selravo.ul.ui.activity.FilterPaneController;

public class FilterRightPanePresenter extends BasePresenter<FilterRightPaneContract.View> implements FilterRightPaneContract.Presenter {

    public static final String LOG_TAG = LogUtils.makeLogTag("FilterRightPanePresenter");

    /**
     * Kept for callers; no method in this class calls it.
     */
    public final FilterPaneController paneController;

    public FilterRightPanePresenter(Context context, FilterPaneController paneController) {
        super(context);
        this.paneController = paneController;
    }

    @Override
    public final void detachView() {
        LogUtils.log(LOG_TAG);
        super.detachView();
    }

    @Override
    public final void attachView(MvpView mvpView) {
        // Attaching any other MvpView type throws ClassCastException.
        super.attachView((FilterRightPaneContract.View) mvpView);
        LogUtils.log(LOG_TAG);
    }
}
