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

    /** The store's language id (the store serves English only); "language" is the same id. */
    public static final int LANGUAGE_ID = INITIAL_VALUE;
    public static final int language = LANGUAGE_ID;

    /** The request code the store's pages are opened with from the browse screen. */
    public static final int BROWSE_ACTIVITY = 1;

    /** The id of the place the store's cart was opened from; the account screen's opener reads it. */
    public static final int CART_SOURCE = INITIAL_VALUE;

    /** Reports that the exchange (old for new) entry of the store was opened from a page. */
    public final void lannovelXExchangeLocalytics(Activity activity, String page) {
        GATracker.trackEvent("quikrx", "quikrx_exchange", "_" + page);
    }

    /** Reports that the certified or unboxed phones entry of the store was opened from a page. */
    public final void lannovelXCertifiedLocalytics(Activity activity, String page) {
        GATracker.trackEvent("quikrx", "quikrx_certified", "_" + page);
    }
}
