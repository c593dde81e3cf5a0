package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.ArrayList;

/**
 * Contract of the left filter pane: the view lists the filter categories.
 */
public interface FilterLeftPaneContract {

    interface View extends MvpView {

        void setItems(ArrayList filters);
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
