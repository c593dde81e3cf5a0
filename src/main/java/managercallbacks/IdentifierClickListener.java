package managercallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

/**
 * The consumer that the services login creates for a missed-call check: once created the login
 * is finished; a refusal or a failed request ends it in a validation error.
 */
public class IdentifierClickListener implements Callback<GeneralInstaResponse> {

    public final AuthenticationManager manager;

    public IdentifierClickListener(AuthenticationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Response<GeneralInstaResponse> response) {
        manager.createConsumerRequest = null;
        if (manager.callback == null) {
            return;
        }
        boolean created = response.body != null && "true".equalsIgnoreCase(response.body.success);
        manager.callback.onAuthStateChanged(created ? AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_FINISHED
                : AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_ERROR);
    }

    @Override
    public void onError(NetworkException exception) {
        manager.createConsumerRequest = null;
        if (manager.callback != null) {
            manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_ERROR);
        }
    }
}
