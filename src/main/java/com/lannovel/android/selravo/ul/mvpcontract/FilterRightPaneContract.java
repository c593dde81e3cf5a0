/*
 * Declares the MVP pair for the filter screen's right pane, whose view shows a raw item list with
 * a selected flag and toggles progress.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.List;

public interface FilterRightPaneContract {

    interface View extends MvpView {

        void showFilterItems(List items, boolean selected);

        void setProgressVisible(boolean visible);
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
