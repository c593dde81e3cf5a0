/*
 * Inflates a sticky bottom banner ad into a ViewStub, picks its ad unit from the listing category
 * and schedules the load. loadAd inflates the stub and hands the resulting container to
 * createAdView, which replaces the ad held in the adView field with a new hidden banner. loadAd
 * then sets the unit id on that same object and posts an AdLoadRunnable for it.
 */
package com.lannovel.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.utils.AdLoadRunnable;
import com.lannovel.utils.DisplayUtils;
import com.lannovel.utils.GoogleAdMobUtitlity;

public class StickyBottomAdView {

    public AdManagerAdView adView;

    /**
     * An inflated ViewStub leaves its parent, so a second call with the same stub fails at
     * inflate(). The activity parameter is used only to build the ad view.
     */
    public final void loadAd(ViewStub stub, long categoryId, BaseDrawerActivity activity) {
        stub.setLayoutResource(R.layout.view_stub_bsticky);
        FrameLayout frameLayout = (FrameLayout) stub.inflate();
        AdManagerAdView adView = createAdView(activity, frameLayout);
        String id;
        // ad unit is chosen by category id, jobs being the fallback
        switch ((int) categoryId) {
            case 161:
                id = "/NETWORK_CODE/Android_SnB_Matrimonial_Bsticky";
                break;

            case 123:
                id = "/NETWORK_CODE/Android_SnB_Services_Bsticky";
                break;

            case 179:
                id = "/NETWORK_CODE/Android_SnB_Entertaintment_Bsticky";
                break;

            case 194:
                id = "/NETWORK_CODE/Android_SnB_Education_Bsticky";
                break;

            case 60:
                id = "/NETWORK_CODE/Android_SnB_Cars_Bsticky";
                break;

            case 247:
                id = "/NETWORK_CODE/Android_SnB_Electronics_Bsticky";
                break;

            case 246:
                id = "/NETWORK_CODE/Android_SnB_Pet_Bsticky";
                break;

            case 40:
                id = "/NETWORK_CODE/Android_SnB_HomeLifestyle_Bsticky";
                break;
            case 269:
                id = "/NETWORK_CODE/Android_SnB_Mobiles_Bsticky";
                break;
            case 1:
                id = "/NETWORK_CODE/Android_SnB_Community_Bsticky";

                break;
            case 20:
                id = "/NETWORK_CODE/Android_SnB_RealEstate_Bsticky";
                break;
            default:
                id = "/NETWORK_CODE/Android_SnB_Jobs_Bsticky";

        }

        adView.setAdUnitId(id);
        // The load is queued on the view to run 100 ms later, after the view has been added to its
        // container. The runnable gets the application context, not the activity.
        adView.postDelayed(new AdLoadRunnable(LannovelApplication.context, adView, GoogleAdMobUtitlity.SCREEN_TYPE.ADLIST), 100);
    }

    public final AdManagerAdView createAdView(FragmentActivity context,
            FrameLayout parent) {
        parent.setId(R.id.sticky_container);
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flParams.gravity = Gravity.CENTER;
        flParams.topMargin = (int) DisplayUtils.dpToPx(LannovelApplication.context, 5);
        flParams.bottomMargin = 0;
        // Any banner from an earlier call is passed to destroyAd before the field is overwritten,
        // so the field refers to the one most recently created.
        GoogleAdMobUtitlity.destroyAd(adView);
        adView = new AdManagerAdView(context);
        adView.setLayoutParams(flParams);
        adView.setAdSizes(AdSize.BANNER);
        // The banner starts GONE, and nothing in this class makes it visible.
        adView.setVisibility(View.GONE);
        parent.addView(adView);
        return adView;
    }

}
