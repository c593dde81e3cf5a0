package com.lannovel.authentication;

import com.lannovel.old.models.KeyValue;

/**
 * The listener AuthenticationManager gives to every provider. The provider has stored the user
 * before it reports a login; a logout is told to the server and the wallet balance is reset. Then
 * every event goes on to the client listeners.
 */
public class AuthProviderLoginListener implements LoginListener {

    private final AuthenticationManager manager;

    public AuthProviderLoginListener(AuthenticationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLoginSuccess(AuthenticationContext authenticationContext) {
        KeyValue.insertKeyValue(manager.applicationContext, AuthenticationManager.USER_LOGGED_IN_ONCE, "true");
        manager.clientLoginListenerProxy.onLoginSuccess(authenticationContext);
    }

    @Override
    public void onLogout() {
        manager.callLogOutApi();
        manager.updateQCashBalance(manager.applicationContext);
        manager.clientLoginListenerProxy.onLogout();
    }

    @Override
    public void onLoginError(Exception e, boolean isRetryable) {
        manager.clientLoginListenerProxy.onLoginError(e, isRetryable);
    }

    @Override
    public void onProviderSelected(AuthenticationProvider provider) {
        manager.clientLoginListenerProxy.onProviderSelected(provider);
    }

    @Override
    public void onCancel() {
        manager.clientLoginListenerProxy.onCancel();
    }
}
