/*
 * Stand-in for the AdWords conversion tracking SDK (com.google.ads.conversiontracking), which no
 * registry serves: there is no ad network to report to. It keeps the last referrer it was given.
 */
package com.google.ads.conversiontracking;

import android.content.Context;
import android.net.Uri;

public class AdWordsConversionReporter {

    private static Uri lastReferrer;

    public static boolean registerReferrer(Context context, Uri referrer) {
        if (referrer == null) {
            return false;
        }
        lastReferrer = referrer;
        return true;
    }

    public static Uri getLastReferrer() {
        return lastReferrer;
    }
}
