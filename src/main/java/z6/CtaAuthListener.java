package z6;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.vapv2.ServicesCTASection;

import java.util.HashMap;

/**
 * The login states of a services ad's contact: a number that needs an OTP is verified (a new
 * user by OTP, a signed-in user by adding the number); once validated the reply goes to the
 * advertiser with the consumer's details.
 */
public class CtaAuthListener implements AuthenticationContext.AuthenticationCallback {

    public final ServicesCTASection section;

    public CtaAuthListener(ServicesCTASection section) {
        this.section = section;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (!section.isAdded()) {
            return;
        }
        switch (state) {
            case AUTH_CREATE_USER_BY_OTP:
                ServicesCTASection.requestOtp(section, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                ServicesCTASection.requestOtp(section, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                if (section.presenter != null && section.getAdData() != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("adId", section.getAdData().getId());
                    params.put("name", section.consumerName);
                    params.put("mobile", section.mobileNumber);
                    section.presenter.adReplyTask.sendAdReply(params);
                }
                break;
            default:
                break;
        }
    }
}
