/*
 * Builds and loads one 300x250 Ad Manager banner for a section whose view is inflated from
 * bottom_ad_layout. setupAndLoadAd finds the adHolder container in that view and builds a request
 * whose custom targeting holds the saved advertising id, the user's city and the app version. It
 * then gives the ad's callbacks to a ScrollListener along with screenType. It must run after
 * onCreateView has returned a view, because it casts getView() to LinearLayout.
 */
package com.lannovel.ui.vapv2.base;

import listeners.ScrollListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.GoogleAdMobUtitlity;

import java.util.HashMap;

public class NewCatVapBannerAd extends VapSection {
    public LinearLayout adContainer;
    public final GoogleAdMobUtitlity.SCREEN_TYPE screenType = GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST_BTW_CB;

    @Override
    public final void setupAndLoadAd() {
        final AdManagerAdView adView;
        // getView() must be non-null and a LinearLayout here, or this line throws.
        this.adContainer = (LinearLayout) ((LinearLayout) getView()).findViewById(R.id.adHolder);
        adView = new AdManagerAdView(getActivity());
        adView.setAdUnitId("/AD_NETWORK_CODE/AD_UNIT_ID");
        adView.setAdSizes(new AdSize(300, 250));
        HashMap adMap = GoogleAdMobUtitlity.adMap;
        // caches the ad preferences before reading the advertising id
        final String string = (GoogleAdMobUtitlity.preferences = LannovelApplication.context.getSharedPreferences("GoogleAdPreference", Context.MODE_PRIVATE))
                .getString("advertisingId", null);
        String s = UserUtils.getUserCity();
        // The advertising id is null when nothing was saved under that key, and both it and the
        // city go into custom targeting without any check.
        final AdManagerAdRequest build = new AdManagerAdRequest.Builder().addCustomTargeting("Category", "60").addCustomTargeting("APP_VERSION", Float.toString(LannovelApplication.appVersion)).addCustomTargeting("SubCat", "71").addCustomTargeting("City", s).addCustomTargeting("Advertising_ID", string).setContentUrl("site:classifieds.example Cars & Bikes Cars").build();
        // The listener is given this section, the activity, the new view and screenType, so what
        // happens on load or failure is decided there.
        adView.setAdListener(new ScrollListener(this, getActivity(), adView, this.screenType));
        adView.loadAd((AdRequest)build);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        // The layout is inflated with no parent, so its root becomes the fragment view that
        // setupAndLoadAd casts to LinearLayout.
        return layoutInflater.inflate(R.layout.bottom_ad_layout, (ViewGroup) null);
    }
}
