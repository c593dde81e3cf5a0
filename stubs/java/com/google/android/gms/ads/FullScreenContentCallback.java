/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It serves no ad: every load ends in the failure callback (no fill), so the app runs its no-ad path.
 */
package com.google.android.gms.ads;

/** Told what a shown full-screen ad does. */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
