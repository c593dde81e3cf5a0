/*
 * Reads a promotional "bazaar" offer kept in the "qb_preference" shared preferences, decides from
 * it whether the offer is running, over or may pop up, and builds the dialogs and fragment
 * arguments that present it. Start and end values under "qb_start" and "qb_end" are compared with
 * System.currentTimeMillis(), so they are millisecond timestamps, and -1 means not stored. The
 * checks treat the exact end instant and a missing end differently from one another. Both dialogs
 * come from buildPromoDialog, and the caller shows them.
 */
package com.lannovel.utils;

import listeners.DialogDismissListener;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.HomeDrawerActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;

public class LannovelBazaarUtils {

    /**
     * The layout must contain TextViewCustom views with ids header, message and positive, or the
     * casts fail. The header is made INVISIBLE rather than GONE, so it keeps its space. The single
     * button is labelled cancel and is wired to a DialogDismissListener bound to this dialog.
     */
    public static Dialog buildPromoDialog(final HomeDrawerActivity activity) {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(R.layout.custom_layout_dialog);

        final TextViewCustom imageView = (TextViewCustom) dialog.findViewById(R.id.header);
        final TextViewCustom messageView = (TextViewCustom) dialog.findViewById(R.id.message);
        final TextViewCustom positiveButton = (TextViewCustom) dialog.findViewById(R.id.positive);

        imageView.setVisibility(View.INVISIBLE);
        messageView.setVisibility(View.VISIBLE);

        messageView.setText(R.string.qb_hp_promo_txt_2);
        positiveButton.setText(R.string.cancel);

        positiveButton.setOnClickListener(new DialogDismissListener(dialog, 0));

        return dialog;
    }

    /**
     * Packs the stored listing filters into fragment arguments. Four strings are read from
     * "qb_preference" with null passed as the fallback, and adType is always "offer".
     */
    public static Bundle buildBazaarArguments(FragmentActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("catid", SharedPreferenceManager.getStringFromPrefs(activity, "qb_preference", "qb_cat_ids", null));
        bundle.putString("filter", SharedPreferenceManager.getStringFromPrefs(activity, "qb_preference", "qb_filter", null));
        bundle.putString("attr_presence", SharedPreferenceManager.getStringFromPrefs(activity, "qb_preference", "qb_attr_present", null));
        bundle.putString("photo", SharedPreferenceManager.getStringFromPrefs(activity, "qb_preference", "qb_photo", null));
        bundle.putString("adType", "offer");
        return bundle;
    }

    /**
     * True when no end is stored (-1) or the end lies strictly in the past. With end 2000 and now
     * 2000 this gives false, while isEndNotification gives true.
     */
    public static boolean isOfferExpired(HomeDrawerActivity activity) {
        long endDate = SharedPreferenceManager.getLongFromPrefs(-1L, activity, "qb_preference", "qb_end");
        return endDate < System.currentTimeMillis() || endDate == -1;
    }

    /**
     * The window is half-open and needs both values stored: start 1000, end 2000 is active at now
     * 1000 and inactive at now 2000.
     */
    public static boolean isOfferActive(HomeDrawerActivity activity) {
        long startDate = SharedPreferenceManager.getLongFromPrefs(-1L, activity, "qb_preference", "qb_start");
        long endDate = SharedPreferenceManager.getLongFromPrefs(-1L, activity, "qb_preference", "qb_end");

        if (startDate == -1 || endDate == -1) {
            return false;
        }

        final long now = System.currentTimeMillis();
        return now >= startDate && now < endDate;
    }

    /**
     * The stored bazaar came with the current model: a popup notification that carried a date
     * range (GenericPopPreNotifTaskManager sets "qb_is_qb").
     */
    public static boolean isNewCycle(Activity activity) {
        // Gives false when the flag was never written.
        return SharedPreferenceManager.getBooleanFromPrefs(activity, "qb_preference", "qb_is_qb", false);
    }

    /** The start popup may show: the last popup carried a date range and the bazaar is on now. */
    public static boolean canShowPopup(HomeDrawerActivity activity) {
        // Both must hold, so with popups enabled but now past the end nothing shows.
        return isPopupEnabled(activity) && isOfferActive(activity);
    }

    /** The stored bazaar is over: an end time is stored and it has come (end 2000, now 2000 gives true). */
    public static boolean isEndNotification(Activity activity) {
        // Unlike isOfferExpired, a missing end (-1) gives false here.
        long endDate = SharedPreferenceManager.getLongFromPrefs(-1L, activity, "qb_preference", "qb_end");
        return endDate != -1 && endDate <= System.currentTimeMillis();
    }

    /** The dialog that tells the bazaar is over, with a single cancel button. The caller shows it. */
    public static Dialog getEndDialog(HomeDrawerActivity activity) {
        // Because it reuses buildPromoDialog, the header stays hidden and the button keeps its
        // cancel label and listener; only the message text is replaced.
        Dialog dialog = buildPromoDialog(activity);
        ((TextViewCustom) dialog.findViewById(R.id.message)).setText(R.string.qb_end_txt);
        return dialog;
    }

    /**
     * Reads "qb_popup" and gives false when it is absent.
     */
    public static boolean isPopupEnabled(Activity activity) {
        return SharedPreferenceManager.getBooleanFromPrefs(activity, "qb_preference", "qb_popup", false);
    }

    /**
     * Both "start" and "end" query parameters must be present. An empty value such as "start="
     * still counts, because getQueryParameter returns an empty string rather than null. The uri
     * itself must not be null.
     */
    public static boolean hasDateRange(Uri uri) {
        return uri.getQueryParameter("start") != null
                && uri.getQueryParameter("end") != null;
    }

    public static class AnalyticsTracker {
        public static final void trackEvent(int category, Bundle params) {
            switch (category) {
                case 200: {
                    params.getString("Event Label");
                    break;
                }
                case 400: {
                    params.getString("Event Value", "0");
                    break;
                }
            }
        }
    }


}
