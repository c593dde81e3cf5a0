/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves.
 * It serves no ad: every load ends in onError with NO_FILL, so the app runs its no-ad path.
 */
package com.facebook.ads;

/** Told how a native ad load ended. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
