package managercallbacks;

import android.os.Message;
import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.ConsumerDetailsContext;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.models.VerifyConsumerResponse;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

import java.util.List;

/**
 * Whether the consumer's number is verified: a verified number is kept as verified, with the token
 * the server gives, and the login finishes. An unverified one is asked again five seconds later,
 * up to the manager's retry limit, then the login ends in a validation error.
 */
public class ContainerClickListener implements Callback<VerifyConsumerResponse> {

    public final AuthenticationManager manager;
    public final ConsumerDetailsContext details;

    public ContainerClickListener(AuthenticationManager manager, ConsumerDetailsContext details) {
        this.manager = manager;
        this.details = details;
    }

    @Override
    public void onSuccess(Response<VerifyConsumerResponse> response) {
        manager.verifyRequest = null;
        if (manager.callback == null) {
            return;
        }
        VerifyConsumerResponse body = response.body;
        if (body != null && body.data != null && body.data.verificationStatus) {
            String mobile = String.valueOf(details.getMobileNumber());
            List<String> verified = ServicesHelper.getVerifiedMobiles(manager.context, true);
            if (!verified.contains(mobile)) {
                verified.add(mobile);
            }
            ServicesHelper.saveVerifiedMobiles(manager.context, verified);
            if (body.data.jwtDetails != null && !TextUtils.isEmpty(body.data.jwtDetails.getJwt())) {
                ServicePreference.getInstance(manager.context).preferences.edit().putString("key_jwt_token", body.data.jwtDetails.getJwt()).apply();
            }
            manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_FINISHED);
            return;
        }
        retryOrFail();
    }

    @Override
    public void onError(NetworkException exception) {
        manager.verifyRequest = null;
        if (manager.callback != null) {
            retryOrFail();
        }
    }

    private void retryOrFail() {
        if (manager.retryLimit > 0) {
            manager.retryLimit--;
            manager.handler.sendMessageDelayed(Message.obtain(manager.handler, 0, details), 5000);
        } else {
            manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_ERROR);
        }
    }
}
