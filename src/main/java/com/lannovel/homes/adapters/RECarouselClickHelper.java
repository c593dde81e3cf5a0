/*
 * Handles a tap on a home-page carousel banner: it records an analytics event for the slot, stops
 * with a toast when offline, then opens the banner's target. The target depends on the URL:
 * project links open project details, home-loan links open a custom tab and anything else opens an
 * in-app web view.
 */
package com.lannovel.homes.adapters;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.RECarouselImagesModel;
import com.lannovel.homes.ui.REProjectDetailsActivity;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.utils.CustomTabsHelper;

public class RECarouselClickHelper {
    public final FragmentActivity activity;
    /**
     * Prefix of the analytics label, so one helper class can serve more than one carousel.
     */
    public final String slotPrefix;



    public RECarouselClickHelper(FragmentActivity carouselGalleryFragment, String prefix) {
        this.activity = carouselGalleryFragment;
        this.slotPrefix = prefix;
    }

    public void onCarouselClick(ClickValues value) {
        RECarouselImagesModel.CarouselImages carouselImage = value .image;
        // Slots are counted from one, so a click at position 0 is logged as the prefix followed by
        // "_slot_1"; this happens before the network check, so offline taps are logged too.
        Utils.trackEvent("RE_HP", "BANNER_CLICK", slotPrefix + "_slot_" + (value .position + 1));
        final Context context = activity;
        if (!Utils.isNetworkConnected(context)) {
            Toast.makeText(context, context.getString(R.string.NO_NETWORK), Toast.LENGTH_SHORT).show();
            return;
        }
        // Routing is by substring, checked in order, so a URL holding both markers counts as a
        // project link; the project id goes through its string form and is parsed as a long.
        if (carouselImage.getUrl().contains("homes/project")) {
            REProjectDetailsActivity.launch(context, Long.parseLong(String.valueOf(carouselImage.getProjectId())));
        } else if(carouselImage.getUrl().contains("homes/homeloan")) {
            // Home-loan links get "-AndroidApp" appended before opening.
            CustomTabsHelper.openCustomTabOrWebView(context, carouselImage.getUrl()+ "-AndroidApp", true);
        }
        else {

            Intent intent = new Intent(context, WebViewForUrls.class);
            intent.putExtra("url", carouselImage.getUrl());
            intent.putExtra("title", "Details");
            context.startActivity(intent);
        }
    }
}
