/*
 * Presenter for the filter activity that only binds and unbinds its view through BasePresenter,
 * logging its tag each time, and keeps no state of its own.
 */
package com.lannovel.android.selravo.ul.presenter;

import android.content.Context;

import com.lannovel.android.selravo.base.LogUtils;
import com.lannovel.android.selravo.base.mvp.BasePresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.mvpcontract.FilterActivityContract;

public class FilterActivityPresenter extends BasePresenter<FilterActivityContract.View> implements FilterActivityContract.Presenter {

    public static final String LOG_TAG = LogUtils.makeLogTag("FilterActivityPresenter");

    public FilterActivityPresenter(Context context) {
        super(context);
    }

    @Override
    public final void attachView(MvpView mvpView) {
        // Attaching any MvpView that is not a FilterActivityContract.View throws
        // ClassCastException here, before anything is logged.
        super.attachView((FilterActivityContract.View) mvpView);
        LogUtils.log(LOG_TAG);
    }

    @Override
    public final void detachView() {
        LogUtils.log(LOG_TAG);
        super.detachView();
    }
}
