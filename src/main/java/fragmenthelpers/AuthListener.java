package fragmenthelpers;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.ul.ui.activity.GetQuotesFlowActivity;
import com.lannovel.android.selravo.ul.ui.fragment.ReviewAndContactsFragment;

/**
 * Follows the login that the quote submit starts: a number still to be verified goes to OTP
 * verification (or to adding it to the signed-in account); once verified, the need is submitted;
 * a cancel or an error ends the wait.
 */
public class AuthListener implements AuthenticationContext.AuthenticationCallback {

    public final ReviewAndContactsFragment fragment;

    public AuthListener(ReviewAndContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (fragment.getActivity() == null) {
            return;
        }
        switch (state) {
            case AUTH_IN_PROGRESS:
                fragment.showErrorDialog("");
                break;
            case AUTH_CREATE_USER_BY_OTP:
                fragment.hideLoading();
                ReviewAndContactsFragment.startVerification(fragment, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                fragment.hideLoading();
                ReviewAndContactsFragment.startVerification(fragment, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                fragment.hideLoading();
                if (fragment.getActivity() instanceof GetQuotesFlowActivity) {
                    ((GetQuotesFlowActivity) fragment.getActivity()).showMessage(ReviewAndContactsFragment.className);
                }
                break;
            default:
                fragment.hideLoading();
                break;
        }
    }
}
