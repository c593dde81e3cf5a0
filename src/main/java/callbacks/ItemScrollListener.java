package callbacks;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.R;
import com.lannovel.cars.homepage.CarsHomescreenNew;
import com.lannovel.selravo.booknow.model.CategoriesAndTask;
import com.lannovel.selravo.booknow.ui.BookNowServicesListingFragment;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;

/**
 * Ad and request outcomes, by the host that made the listener.
 * CarsHomescreenNew (5): the home page's banner ad shows its container once loaded, and hides it
 * when no ad came.
 * Other hosts (the ad page's sticky ad, the personalised home page, the services booking and
 * feedback screens) add their case here.
 */
@SuppressWarnings("rawtypes")
public class ItemScrollListener extends AdListener implements Callback {

    public final Object host;
    public final int type;

    public ItemScrollListener(Object host) {
        this(host, 0);
    }

    public ItemScrollListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        if (host instanceof CarsHomescreenNew && ((CarsHomescreenNew) host).getAdContainerView() != null) {
            ((CarsHomescreenNew) host).getAdContainerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (host instanceof CarsHomescreenNew && ((CarsHomescreenNew) host).getAdContainerView() != null) {
            ((CarsHomescreenNew) host).getAdContainerView().setVisibility(View.GONE);
        }
    }

    /**
     * BookNowServicesListingFragment: the categories and tasks of the booking's service arrive and
     * are kept on the session, then listed; a failed request opens the no-network screen (request
     * code 1001, which fetches again).
     */
    @Override
    public void onSuccess(Response response) {
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            // FeedbackActivity: the job-done answer was saved; with providers to rate they are
            // listed next, otherwise the no-job screen shows
            com.lannovel.selravo.instaconnect.activity.FeedbackActivity activity = (com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host;
            activity.hideProgress();
            com.lannovel.selravo.instaconnect.models.FeedbackModel model = (com.lannovel.selravo.instaconnect.models.FeedbackModel) response.body;
            if (activity.session == null) {
                return;
            }
            if ("1".equals(activity.session.jobStatus) && model != null && model.data != null && model.data.smeList != null && !model.data.smeList.isEmpty()) {
                activity.session.providers = model.data.smeList;
                activity.showScreen(com.lannovel.selravo.ServicesHelper.FeedbackScreen.FEEDBACK_PROVIDERS);
            } else {
                activity.showScreen(com.lannovel.selravo.ServicesHelper.FeedbackScreen.FEEDBACK_NO_SUBMIT);
            }
            return;
        }
        if (host instanceof BookNowServicesListingFragment) {
            BookNowServicesListingFragment fragment = (BookNowServicesListingFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.progressBar.setVisibility(View.GONE);
            CategoriesAndTask categories = (CategoriesAndTask) response.body;
            if (categories == null || categories.getData() == null) {
                ToastSingleton.showMessage(fragment.getString(R.string.something_went_wrong));
                return;
            }
            fragment.sessionController.getSession().categoriesAndTask = categories;
            fragment.restoreSelectedTasks();
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof com.lannovel.selravo.instaconnect.activity.FeedbackActivity) {
            ((com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host).hideProgress();
            ToastSingleton.showMessage(((com.lannovel.selravo.instaconnect.activity.FeedbackActivity) host).getString(R.string.something_went_wrong));
            return;
        }
        if (host instanceof BookNowServicesListingFragment) {
            BookNowServicesListingFragment fragment = (BookNowServicesListingFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.startActivityForResult(new Intent("com.lannovel.ui.NoNetwork"), 1001);
        }
    }
}
