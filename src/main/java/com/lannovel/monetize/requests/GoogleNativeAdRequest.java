package com.lannovel.monetize.requests;

/**
 * A Google native ad request of the real estate pages.
 */
public class GoogleNativeAdRequest {

    /** Told when no native ad could be had. */
    public interface CallBack {
        void onAdFailed();
    }
}
