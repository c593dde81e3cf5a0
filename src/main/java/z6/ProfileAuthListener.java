package z6;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.vapv2.ServicesViewProfileSection;

/**
 * The login states of a services ad's profile button: a number that needs an OTP is verified (a
 * new user by OTP, a signed-in user by adding the number); once validated the seller's ads open.
 */
public class ProfileAuthListener implements AuthenticationContext.AuthenticationCallback {

    public final ServicesViewProfileSection section;

    public ProfileAuthListener(ServicesViewProfileSection section) {
        this.section = section;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (!section.isAdded()) {
            return;
        }
        switch (state) {
            case AUTH_CREATE_USER_BY_OTP:
                ServicesViewProfileSection.requestOtp(section, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                ServicesViewProfileSection.requestOtp(section, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                section.openSellerAds();
                break;
            default:
                break;
        }
    }
}
