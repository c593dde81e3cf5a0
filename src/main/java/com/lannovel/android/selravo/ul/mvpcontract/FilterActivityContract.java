package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

/**
 * Contract of the filter screen: the view redraws both panes after the session changes.
 */
public interface FilterActivityContract {

    interface View extends MvpView {

        void refreshPanes();
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
