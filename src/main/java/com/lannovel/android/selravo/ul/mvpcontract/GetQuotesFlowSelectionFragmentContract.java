/*
 * Declares the MVP pair for one get-quotes selection step, whose view shows a titled raw list with
 * a selected flag, a hint, an empty state or progress, and can hide the keyboard.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.List;

public interface GetQuotesFlowSelectionFragmentContract {

    interface View extends MvpView {

        void showSelectionList(String title, List items, boolean selected);

        void setProgressVisible(boolean visible);

        void showHint(String hint);

        void showEmptyState();

        void hideKeyboard();

    }

    interface Presenter extends MVPPresenter<View> {
    }
}
