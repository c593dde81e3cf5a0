/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves.
 * It serves no ad: every load ends in onError with NO_FILL, so the app runs its no-ad path.
 */
package com.facebook.ads;

import android.content.Context;

/** Starts the network. The stand-in has nothing to start: it reports that it is ready. */
public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }

    public static void initialize(Context context) {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Told once the network has started. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** How the start went. */
    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    /** The settings of the start. */
    public static final class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) {
                listener.onInitialized(new InitResult() {
                    @Override
                    public boolean isSuccess() {
                        return true;
                    }

                    @Override
                    public String getMessage() {
                        return "Audience Network stand-in: no ads are served.";
                    }
                });
            }
        }
    }
}
