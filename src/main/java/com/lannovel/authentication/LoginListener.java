/*
 * Callbacks through which a provider reports login success, logout, errors, provider choice and
 * cancellation; Adapter supplies empty bodies.
 */
package com.lannovel.authentication;

public interface LoginListener {
    void onLoginSuccess(AuthenticationContext authenticationContext);
    void onLogout();
    void onLoginError(Exception e, boolean isRetryable);
    void onProviderSelected(AuthenticationProvider provider);
    void onCancel();

    // No-op implementation
    public class Adapter implements LoginListener {
        /**
         * onLoginError, onCancel and onProviderSelected are final, so Adapter subclasses can
         * override only onLoginSuccess and onLogout.
         */
        @Override
        public final void onLoginError(Exception e, boolean isRetryable) {

        }

        @Override
        public final void onCancel() {

        }

        @Override
        public void onLoginSuccess(AuthenticationContext authenticationContext) {

        }

        @Override
        public final void onProviderSelected(AuthenticationProvider authenticationProvider) {

        }

        @Override
        public void onLogout() {

        }
    }

}
