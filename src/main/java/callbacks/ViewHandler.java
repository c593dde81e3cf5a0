package callbacks;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.ul.presenter.TspDetailsActivityPresenter;

/**
 * Follows the login that a provider's form starts on submit (TspDetailsActivityPresenter): an
 * unverified number is verified by OTP, or added to the signed-in account; once verified, the
 * form's thank-you message shows; a cancel or an error ends the wait.
 */
public class ViewHandler implements AuthenticationContext.AuthenticationCallback, com.lannovel.android.network.Callback {

    public final Object host;

    public ViewHandler(Object host) {
        this.host = host;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (host instanceof TspDetailsActivityPresenter) {
            TspDetailsActivityPresenter presenter = (TspDetailsActivityPresenter) host;
            if (!presenter.isViewAttached()) {
                return;
            }
            switch (state) {
                case AUTH_IN_PROGRESS:
                    presenter.getView().showProgress("");
                    break;
                case AUTH_CREATE_USER_BY_OTP:
                    presenter.getView().hideLoading();
                    TspDetailsActivityPresenter.startAuthentication(presenter, false);
                    break;
                case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                    presenter.getView().hideLoading();
                    TspDetailsActivityPresenter.startAuthentication(presenter, true);
                    break;
                case AUTH_VALIDATION_FINISHED:
                    presenter.getView().hideLoading();
                    presenter.getView().showMessageDialog();
                    break;
                default:
                    presenter.getView().hideLoading();
                    break;
            }
        }
    }

    /** CNBHomepageWidgetController: the used-car videos blogs arrive (or fail) and fill their part. */
    @Override
    public void onSuccess(com.lannovel.android.network.Response response) {
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.videosSection, controller.usedCarsHelper.videosShimmer, (com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse) response.getBody());
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.videosSection, controller.usedCarsHelper.videosShimmer, null);
        }
    }
}
