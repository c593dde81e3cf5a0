/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It serves no ad: every load ends in the failure callback (no fill), so the app runs its no-ad path.
 */
package com.google.android.gms.ads;

/** Told how a full-screen ad load ended. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
