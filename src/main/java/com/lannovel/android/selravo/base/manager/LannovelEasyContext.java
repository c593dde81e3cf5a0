package com.lannovel.android.selravo.base.manager;

/**
 * Builds the host app's login flow for the services module.
 */
public interface LannovelEasyContext {

    AuthenticationContext createAuthenticationManager(AuthenticationContext.AuthenticationCallback callback);
}
