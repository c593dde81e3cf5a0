/*
 * Declares the MVP pair for editing selections, whose view shows a fragment by position and class
 * name, reports a missing selection and reacts to a SelectionEditActivityPresenter.NAV_BUTTON_POS
 * value.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.presenter.SelectionEditActivityPresenter;

public interface SelectionEditActivityContract {

    interface View extends MvpView {

        void showFragment(int position, String className);

        void showSelectionError();

        void onNavButtonClicked(SelectionEditActivityPresenter.NAV_BUTTON_POS navButtonPos);

    }

    interface Presenter extends MVPPresenter<View> {
    }
}
