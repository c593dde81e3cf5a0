package com.lannovel.utils;

public class RecaptchaSafetyNetHelper {
    /**
     * onTokenReceived carries the JWS token string, and onFailure carries no detail.
     */
    public interface RecaptchaCallback {
        void onTokenReceived(String jwsToken);

        void onFailure();
    }

}
