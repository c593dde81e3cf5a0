package com.lannovel.android.selravo.ul.mvpcontract;

import com.lannovel.android.selravo.base.mvp.MVPPresenter;
import com.lannovel.android.selravo.base.mvp.MvpView;

import java.util.List;

/**
 * Contract of the services landing page: the page is bound from the session's page info, and the
 * view shows the top providers, the location, and the loading and error states.
 */
public interface LandingPageContract {

    interface View extends MvpView {

        android.view.View getRootView();

        void showLoading();

        void showLandingPage();

        void bindPageData();

        void loadAds();

        void hideLoadingOverlay();

        void showLeadProgress();

        void showError();

        void showServiceSelectionError();

        void showTopServiceProviders(String title, List providers);

        void showEmptyState();

        void showErrorDialog();

        void onRetryClicked();

        void showLocation(String location);

        void setFilterIconDefault();
    }

    interface Presenter extends MVPPresenter<View> {
    }
}
