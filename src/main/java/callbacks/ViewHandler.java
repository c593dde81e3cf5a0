package callbacks;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.ul.presenter.TspDetailsActivityPresenter;

/**
 * Follows the login that a provider's form starts on submit (TspDetailsActivityPresenter): an
 * unverified number is verified by OTP, or added to the signed-in account; once verified, the
 * form's answers are posted; a cancel or an error ends the wait. Once the answers are saved, a
 * form with a page of its own (formTypeUrl) closes and hands that page back, any other form shows
 * its thank-you message.
 */
public class ViewHandler implements AuthenticationContext.AuthenticationCallback, com.lannovel.android.network.Callback, Runnable {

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
                    TspDetailsActivityPresenter.saveTspNeed(presenter);
                    break;
                default:
                    presenter.getView().hideLoading();
                    break;
            }
        }
    }

    /**
     * TspDetailsActivityPresenter: the form's answers are saved (see the class comment).
     * CNBHomepageWidgetController: the used-car videos blogs arrive (or fail) and fill their part.
     */
    @Override
    public void onSuccess(com.lannovel.android.network.Response response) {
        if (host instanceof TspDetailsActivityPresenter) {
            TspDetailsActivityPresenter presenter = (TspDetailsActivityPresenter) host;
            if (!presenter.isViewAttached()) {
                return;
            }
            presenter.getView().hideLoading();
            com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse body = (com.lannovel.android.selravo.ul.models.remote.needdetails.NeedDetailsResponse) response.getBody();
            if (body == null || !body.isSuccess()) {
                return;
            }
            String url = com.lannovel.android.selravo.ul.session.FilterSession.getInstance().tspFormData.getFormTypeUrl();
            if (android.text.TextUtils.isEmpty(url)) {
                presenter.getView().showMessageDialog();
            } else {
                TspDetailsActivityPresenter.setResultAndFinish(presenter, url);
            }
            return;
        }
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            // FeedbackActivity opened from a link: the search is loaded, its feedback starts
            com.lannovel.selravo.instaconnect.activity.FeedbackActivity activity = (com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host;
            activity.hideProgress();
            if (activity.session != null) {
                activity.showScreen(activity.screen);
            }
            return;
        }
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment) {
            onTasksBooked((com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment) host, (com.lannovel.selravo.booknow.model.BookingModel) response.getBody());
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.videosSection, controller.usedCarsHelper.videosShimmer, (com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse) response.getBody());
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (host instanceof TspDetailsActivityPresenter) {
            TspDetailsActivityPresenter presenter = (TspDetailsActivityPresenter) host;
            if (presenter.isViewAttached()) {
                presenter.getView().hideLoading();
            }
            return;
        }
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            com.lannovel.selravo.instaconnect.activity.FeedbackActivity activity = (com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host;
            activity.hideProgress();
            activity.finishWithResult(false);
            return;
        }
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment) {
            com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment) host;
            if (fragment.sessionController != null) {
                fragment.sessionController.clearSession();
                fragment.startActivityForResult(new android.content.Intent("com.lannovel.ui.NoNetwork"), 1002);
            }
            return;
        }
        if (host instanceof com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) {
            com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController controller = (com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController) host;
            controller.onBlogsLoaded(controller.usedCarsHelper.videosSection, controller.usedCarsHelper.videosShimmer, null);
        }
    }

    /**
     * GoogleNativeAdsAdapter: its posted load runs. A loaded native ad joins the adapter's queue;
     * a failure counts a try; either way the load is over and the adapter may post the next one.
     */
    @Override
    public void run() {
        if (host instanceof com.lannovel.monetize.externalads.GoogleNativeAdsAdapter) {
            final com.lannovel.monetize.externalads.GoogleNativeAdsAdapter adapter = (com.lannovel.monetize.externalads.GoogleNativeAdsAdapter) host;
            if (adapter.handler == null || adapter.activity == null) {
                return;
            }
            new com.google.android.gms.ads.AdLoader.Builder(adapter.activity,
                    com.lannovel.utils.GoogleAdMobUtitlity.adMap.get(com.lannovel.utils.GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_OTHER))
                    .forNativeAd(nativeAd -> {
                        adapter.loadState = 1;
                        adapter.retryCount = 0;
                        adapter.pendingAds.add(nativeAd);
                        adapter.notifyDataSetChanged();
                    })
                    .withAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
                            adapter.loadState = 3;
                            adapter.retryCount++;
                            adapter.scheduleAdLoad();
                        }
                    })
                    .build()
                    .loadAd(com.lannovel.utils.GoogleAdMobUtitlity.buildAdRequest(adapter.activity));
        }
    }

    /**
     * BookNowServicesListingFragment: the booking took the picked tasks. The tasks sent are kept
     * as the step's answer (so an unchanged resubmit only moves the step), and the flow goes on to
     * the checkout.
     */
    public static void onTasksBooked(com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment fragment, com.lannovel.selravo.booknow.model.BookingModel model) {
        if (fragment.sessionController == null) {
            return;
        }
        fragment.sessionController.clearSession();
        if (model == null || !model.success) {
            com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(fragment.getString(com.lannovel.R.string.something_went_wrong));
            return;
        }
        com.lannovel.selravo.booknow.controller.BookNowSession session = fragment.sessionController.getSession();
        java.util.HashMap<String, String> answers = new java.util.HashMap<>();
        answers.put("body", com.lannovel.selravo.network.ServicesAPIManager.buildBookingTasksJson(session));
        session.stepAnswers.put(com.lannovel.selravo.booknow.APIConstants.BOOKING_STEP.ADDING_TASKS.getValue(), answers);
        fragment.sessionController.setSessionStatus(com.lannovel.selravo.booknow.ui.BookNowServicesListingParentFragment.class.getSimpleName());
    }
}
