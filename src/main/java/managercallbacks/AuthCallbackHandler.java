package managercallbacks;

import android.text.TextUtils;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.model.JWTResponse;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

/**
 * The services token (JWT) of the consumer: once the server issues it, it is kept and the login
 * is finished; without one the login ends in a validation error.
 */
public class AuthCallbackHandler implements Callback<JWTResponse> {

    public final AuthenticationManager manager;

    public AuthCallbackHandler(AuthenticationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Response<JWTResponse> response) {
        if (manager.callback == null) {
            return;
        }
        JWTResponse body = response.body;
        String jwt = body != null && body.getData() != null ? body.getData().getJwt() : null;
        if (TextUtils.isEmpty(jwt)) {
            manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_ERROR);
            return;
        }
        ServicePreference.getInstance(manager.context).preferences.edit().putString("key_jwt_token", jwt).apply();
        manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_FINISHED);
    }

    @Override
    public void onError(NetworkException exception) {
        if (manager.callback != null) {
            manager.callback.onAuthStateChanged(AuthenticationContext.AUTH_STATE.AUTH_VALIDATION_ERROR);
        }
    }
}
