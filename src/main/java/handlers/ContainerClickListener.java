package handlers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

/**
 * Scrolling the upgrade screen hides the tip that points below the fold, as the user is on the
 * way there.
 */
public class ContainerClickListener implements ViewTreeObserver.OnScrollChangedListener, com.lannovel.android.network.Callback {
    public final Object host;

    public ContainerClickListener(Object host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged() {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.tipView != null && activity.tipView.getVisibility() == View.VISIBLE) {
                activity.tipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * BookNowCheckoutFragment: the questions, dates and time slots of the booking arrive, are kept
     * on the session and shown; a failed request opens the no-network screen (request code 1001,
     * which loads them again).
     */
    @Override
    public void onSuccess(com.lannovel.android.network.Response response) {
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            com.lannovel.selravo.booknow.model.BookNowTaskConfigurationResponse body = (com.lannovel.selravo.booknow.model.BookNowTaskConfigurationResponse) response.getBody();
            if (body == null || body.getData() == null) {
                fragment.progressBar.setVisibility(View.GONE);
                com.lannovel.selravo.instaconnect.helpers.ToastSingleton.showMessage(fragment.getString(com.lannovel.R.string.something_went_wrong));
                return;
            }
            fragment.sessionController.getSession().taskConfigurationResponse = body;
            fragment.bindQuestions();
            fragment.showContent();
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException exception) {
        if (host instanceof com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) {
            com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment fragment = (com.lannovel.selravo.booknow.ui.BookNowCheckoutFragment) host;
            if (fragment.sessionController == null) {
                return;
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.startActivityForResult(new android.content.Intent("com.lannovel.ui.NoNetwork"), 1001);
        }
    }
}
