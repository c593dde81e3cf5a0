package callbacks;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Data;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.PageInformationResponse;
import com.lannovel.android.selravo.ul.presenter.GetQuotesFlowActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.selravo.booknow.APIConstants.BOOKNOW_DETAIL_STATUS;
import com.lannovel.selravo.dashboard.models.DashBoardCoreModel;
import com.lannovel.selravo.dashboard.models.DashboardBooknow;
import com.lannovel.selravo.dashboard.models.DashboardBooknowModel;
import com.lannovel.selravo.dashboard.tasks.GetUserBookingDashBoardTask;

/**
 * Answers to requests, by the host that sent them.
 * EducationSnbAdListFetcher: the colleges found (or the failure) go to the college listing.
 * GetQuotesFlowActivityPresenter: the page of the service picked in the first step arrives; its
 * questions become the next steps and the flow moves on to the next step.
 * GetUserBookingDashBoardTask: the bookings join the services dashboard, completed and cancelled
 * ones as completed, the others in progress, by their servicing date.
 */
public class AuthCallbackHandler implements Callback, Runnable, com.lannovel.sync_n_scan.CircularProgressBar.ProgressAnimationListener {

    public final Object host;

    public AuthCallbackHandler(Object host) {
        this.host = host;
    }

    /** No host: the answer is not needed (FCMInstanceIDListenerService's registration id update). */
    public AuthCallbackHandler() {
        this(null);
    }

    /** The response body, or the failure, goes on to the callback (ConfigurationApiHelper). */
    private com.lannovel.api.GenericCallback forwardTo;

    /** The book-now session whose coupon the checkout (CheckoutFragmentPresenter) verifies. */
    private com.lannovel.selravo.booknow.controller.IBookNowSessionController sessionController;

    public AuthCallbackHandler(com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter presenter, com.lannovel.selravo.booknow.controller.IBookNowSessionController sessionController) {
        this.host = presenter;
        this.sessionController = sessionController;
    }

    public AuthCallbackHandler(com.lannovel.api.GenericCallback callback, int action) {
        this.host = callback;
        this.forwardTo = callback;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter) {
            // the checkout's coupon was verified: its discount goes on the session and the totals
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = ((com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter) host).checkoutFragment;
            sessionController.clearSession();
            if (fragment != null && fragment.costSummaryWidget != null) {
                fragment.costSummaryWidget.applyVerifiedCoupon((com.lannovel.selravo.booknow.model.VerifyCouponResponse) response.body);
            }
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            // the used-car home page's launches blogs
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.launchesSection, controller.usedCarsHelper.launchesShimmer, (com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse) response.body);
            return;
        }
        if (host instanceof GetUserBookingDashBoardTask) {
            GetUserBookingDashBoardTask task = (GetUserBookingDashBoardTask) host;
            DashboardBooknow bookings = (DashboardBooknow) response.body;
            if (bookings != null && bookings.getData() != null && bookings.getData().bookings != null) {
                for (DashboardBooknowModel booking : bookings.getData().bookings) {
                    BOOKNOW_DETAIL_STATUS status = booking.getStatus();
                    boolean done = status == BOOKNOW_DETAIL_STATUS.COMPLETED || status == BOOKNOW_DETAIL_STATUS.CANCELLED;
                    (done ? task.dashboard.getCompletedList() : task.dashboard.getInProgressList()).add(new DashBoardCoreModel(booking, booking.getServicingDate()));
                }
            }
            GetUserBookingDashBoardTask.finishIfDone(task);
            return;
        }
        if (forwardTo != null) {
            forwardTo.onSuccess(response.body);
            return;
        }
        if (host instanceof com.lannovel.education.snb.EducationSnbAdListFetcher) {
            // the colleges of the college listing go to its screen
            ((com.lannovel.education.snb.EducationSnbAdListFetcher) host).callback.onSuccess(response.body);
            return;
        }
        if (host instanceof GetQuotesFlowActivityPresenter) {
            GetQuotesFlowActivityPresenter presenter = (GetQuotesFlowActivityPresenter) host;
            if (!presenter.isViewAttached()) {
                return;
            }
            presenter.getView().hideLoading();
            Object body = response.body;
            if (!(body instanceof PageInformationResponse) || ((PageInformationResponse) body).getData() == null) {
                return;
            }
            Data data = ((PageInformationResponse) body).getData();
            FilterSession.getInstance().pageInfo = data;
            FilterHelper.loadFilterItems(data);
            FilterHelper.selectMatchingServices(data);
            int itemsCount = FilterSession.getInstance().leftPaneItems.size();
            presenter.currentPosition = presenter.getCurrentPosition() + 1;
            presenter.showFragmentForPosition(itemsCount);
            presenter.getView().setSelectedIndex(itemsCount + 1 - GetQuotesFlowActivityPresenter.countChildItems());
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = ((com.lannovel.selravo.booknow.presenter.CheckoutFragmentPresenter) host).checkoutFragment;
            sessionController.clearSession();
            if (fragment != null && fragment.getContext() != null) {
                com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(fragment.getString(com.lannovel.R.string.something_went_wrong));
            }
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.launchesSection, controller.usedCarsHelper.launchesShimmer, null);
            return;
        }
        if (host instanceof GetUserBookingDashBoardTask) {
            GetUserBookingDashBoardTask.finishIfDone((GetUserBookingDashBoardTask) host);
            return;
        }
        if (forwardTo != null) {
            forwardTo.onError(exception);
            return;
        }
        if (host instanceof com.lannovel.education.snb.EducationSnbAdListFetcher) {
            ((com.lannovel.education.snb.EducationSnbAdListFetcher) host).callback.onError(exception.response != null ? exception.response.getStatusCode() : 0, exception.getMessage());
            return;
        }
        if (host instanceof GetQuotesFlowActivityPresenter) {
            GetQuotesFlowActivityPresenter presenter = (GetQuotesFlowActivityPresenter) host;
            if (presenter.isViewAttached()) {
                presenter.getView().hideLoading();
            }
        }
    }

    /**
     * Posted by the escrow (goods) post-ad page once it is initialised: the form counts as opened
     * when the page is up.
     */
    @Override
    public void run() {
        if (host instanceof com.lannovel.ui.postadv3.escrow.GoodsPostAdFormPageManager) {
            ((com.lannovel.ui.postadv3.escrow.GoodsPostAdFormPageManager) host).analyticsHandler.trackFormOpened();
        }
    }

    /**
     * The overall rating ring of the sample inspection report (host: the rating card): the ring
     * counts up to the rating, shown out of 10.
     */
    @Override
    public void onAnimationStart() {
    }

    @Override
    public void onAnimationProgress(int progress) {
        if (host instanceof View) {
            com.lannovel.sync_n_scan.CircularProgressBar bar = ((View) host).findViewById(com.lannovel.R.id.overall_progressBar);
            if (bar != null) {
                bar.setTitle(String.valueOf(progress / 10));
            }
        }
    }

    @Override
    public void onAnimationFinish() {
    }
}
