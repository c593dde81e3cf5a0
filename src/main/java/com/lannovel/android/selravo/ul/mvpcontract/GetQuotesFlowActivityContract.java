/*
 * Declares the MVP pair for the stepwise get-quotes flow, where the presenter steers the view by
 * index: show a fragment by position and class name, scroll, mark a selected step, set the
 * call-to-action text or report a missing selection.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowActivityPresenter;

public interface GetQuotesFlowActivityContract {

    interface View extends MvpView {

        void onNavButtonClicked(GetQuotesFlowActivityPresenter.NAV_BUTTON_POS navButtonPos);

        void showToast(String msg);

        void setCtaText(String text);

        void showFragment(int position, String className);

        void scrollToPosition(int position);

        void setSelectedIndex(int index);

        void showSelectionError();

        void showMessage(String message);

        android.view.View getBottomContainer();
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
