package splashcallbacks;

import android.view.View;

import com.lannovel.R;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.instaconnect.fragment.splash.VerifyNumberFragment;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;

/**
 * The login states of the phone verification screen (VerifyNumberFragment): its progress shows
 * while the number is checked; a number that needs an OTP is verified (a new user by SMS OTP, a
 * signed-in user by adding the number); once validated the number is handed back.
 */
public class AuthCallback implements AuthenticationContext.AuthenticationCallback {

    public final VerifyNumberFragment fragment;

    public AuthCallback(VerifyNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (!fragment.isAdded()) {
            return;
        }
        boolean inProgress = state == AuthenticationContext.AUTH_STATE.AUTH_IN_PROGRESS;
        fragment.progressLayout.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        fragment.progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        switch (state) {
            case AUTH_CREATE_USER_BY_OTP:
                VerifyNumberFragment.requestOtp(fragment, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                VerifyNumberFragment.requestOtp(fragment, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                fragment.updateVerifiedState();
                fragment.submitNumber();
                break;
            case AUTH_VALIDATION_ERROR:
                ToastSingleton.showMessage(fragment.getString(R.string.something_went_wrong));
                break;
            default:
                break;
        }
    }
}
