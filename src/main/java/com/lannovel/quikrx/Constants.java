package com.lannovel.quikrx;

import android.app.Activity;

import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.GATracker;

/**
 * INITIAL_VALUE is a fixed zero starting value.
 */
public class Constants extends BaseJsonActivity {
    public static final int INITIAL_VALUE = 0;

    /** The mode of the store's cart requests; no request sets another. */
    public static int requestMode = INITIAL_VALUE;

    /** Reports that the exchange (old for new) entry of the store was opened from a page. */
    public final void lannovelXExchangeLocalytics(Activity activity, String page) {
        GATracker.trackEvent("quikrx", "quikrx_exchange", "_" + page);
    }

    /** Reports that the certified or unboxed phones entry of the store was opened from a page. */
    public final void lannovelXCertifiedLocalytics(Activity activity, String page) {
        GATracker.trackEvent("quikrx", "quikrx_certified", "_" + page);
    }
}
