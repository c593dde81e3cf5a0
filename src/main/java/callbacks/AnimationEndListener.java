package callbacks;

import android.os.Bundle;
import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.ul.helpers.FilterHelper;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.Data;
import com.lannovel.android.selravo.ul.models.remote.pageinfo.PageInformationResponse;
import com.lannovel.android.selravo.ul.mvpcontract.LandingPageContract;
import com.lannovel.android.selravo.ul.presenter.LandingPageActivityPresenter;
import com.lannovel.android.selravo.ul.session.FilterSession;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;

/**
 * The landing page's information arrives: it becomes the session's page, its filters become the
 * quote steps, and the page is shown. After a change of service (isServiceUpdate) the quote flow
 * opens for the new service. An answer without a page shows that the place is not served; a
 * failed request shows the empty state.
 */
public class AnimationEndListener implements Callback<PageInformationResponse>, View.OnClickListener {

    public final LandingPageActivityPresenter presenter;
    public final String json;
    public final boolean isServiceUpdate;

    /**
     * The cars hosts: CNBHomepageWidgetController (the new-car reviews blogs arrive) and
     * SampleInspectionReport (a tap on the car details card).
     */
    public Object host;

    public AnimationEndListener(Object host) {
        this(null, null, false);
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (host instanceof com.lannovel.cars.paymentcars.SampleInspectionReport) {
            ((com.lannovel.cars.paymentcars.SampleInspectionReport) host).openSlotDetails(v);
        }
    }

    public AnimationEndListener(LandingPageActivityPresenter presenter, String json, boolean isServiceUpdate) {
        this.presenter = presenter;
        this.json = json;
        this.isServiceUpdate = isServiceUpdate;
    }

    @Override
    public void onSuccess(Response<PageInformationResponse> response) {
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.reviewsSection, controller.newCarsHelper.reviewsShimmer, (com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse) (Object) response.body);
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        LandingPageContract.View view = presenter.getView();
        view.hideLoading();
        view.hideLoadingOverlay();
        PageInformationResponse body = response.body;
        if (body == null || !body.isSuccess() || body.getData() == null) {
            view.showErrorDialog();
            return;
        }
        Data data = body.getData();
        FilterSession.getInstance().pageInfo = data;
        FilterHelper.loadFilterItems(data);
        FilterHelper.selectMatchingServices(data);
        view.showLandingPage();
        view.setFilterIconDefault();
        if (data.getMetaData() != null) {
            view.showLocation(data.getMetaData().getGeoName());
        }
        if (isServiceUpdate) {
            view.launchActivityForResult(new Bundle(), GetQuotesFlowActivity.class, 507);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.newCarsHelper.reviewsSection, controller.newCarsHelper.reviewsShimmer, null);
            return;
        }
        if (presenter.isViewAttached()) {
            presenter.getView().hideLoading();
            presenter.getView().hideLoadingOverlay();
            presenter.getView().showEmptyState();
        }
    }
}
