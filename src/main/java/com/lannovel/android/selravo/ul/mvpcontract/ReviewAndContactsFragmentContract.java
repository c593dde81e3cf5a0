/*
 * Declares the MVP pair for the review page that follows the last selection step, whose view
 * renders review details, a contact list or an error dialog.
 */
package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.ArrayList;

public interface ReviewAndContactsFragmentContract {

    interface View extends MvpView {

        void showReviewDetails();

        void showErrorDialog(String message);

        void showContacts(ArrayList list);
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
