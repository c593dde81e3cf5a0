package listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannovel.homes.ui.REProjectDetailFragment;
import com.lannovel.models.FilterModelNew;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

import java.util.ArrayList;

/**
 * The image count of the real-estate project page: shows all the project's images, page by page.
 * Made with an int instead, it is one of the parts the store (LannovelX) pages have nothing for:
 * 10 the feed manager, 11 the chat adapter, 12 the recent-ad manager and 13 the overlay manager
 * of its ad page (they do nothing), 9 the analytics of its listing (screen views and searches
 * are counted under "quikrx_snb"), 8 the answer to a new-car campaign lead (CampaignDetailsUtils:
 * the lead is recorded and nothing on screen waits for it).
 */
@SuppressWarnings("rawtypes")
public class DetailsClickListener implements View.OnClickListener, FeedManager, ChatAdapter, RecentAdManager,
        OverlayViewManager, com.lannovel.ui.snbv2.AnalyticsHelper,
        com.google.android.gms.tasks.OnSuccessListener, com.google.android.gms.tasks.OnFailureListener,
        com.lannovel.android.network.Callback<String>,
        com.lannovel.cars.newcars.models.leadgenerate.CnbLeadAddResponseListener {

    public final REProjectDetailFragment fragment;
    public final int kind;

    public DetailsClickListener(REProjectDetailFragment fragment) {
        this.fragment = fragment;
        this.kind = 0;
    }

    public DetailsClickListener(int kind) {
        this.fragment = null;
        this.kind = kind;
    }

    /**
     * The answer of adding a store product with an exchange to the cart (LannovelXDescriptionSection,
     * with the cart count read before): once added, the cart count goes up and the cart opens.
     */
    public com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;
    public int cartCount;

    public DetailsClickListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection, int cartCount) {
        this.fragment = null;
        this.kind = -1;
        this.productSection = productSection;
        this.cartCount = cartCount;
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response<String> response) {
        com.lannovel.quikrx.LannovelXHelper.dismissDialog(productSection.progressDialog);
        com.lannovel.quikrx.LannovelXHelper.onProductAdded(productSection.hostActivity, cartCount, response.body);
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException e) {
        com.lannovel.quikrx.LannovelXHelper.dismissDialog(productSection.progressDialog);
        com.lannovel.quikrx.LannovelXHelper.showToast(productSection.hostActivity.getString(com.lannovel.R.string.someting_wrong));
    }

    @Override
    public void onFeedItemSelected(int position) {
    }

    @Override
    public void startChat(GetAdModel adModel) {
    }

    @Override
    public void onRecentAdSelected(int position) {
    }

    @Override
    public void showOverlay(int labelRes, ToolTipRelativeLayout anchorView) {
    }

    @Override
    public void trackSearchInit(Bundle params, SearchAndBrowseActivity activity) {
        if (kind == 9) {
            GATracker.trackEvent("quikrx", "quikrx_snb", "_search_init");
        }
    }

    @Override
    public void trackResponse(AdResponse response) {
    }

    @Override
    public void trackFilterApplied(FilterModelNew model) {
        if (kind == 9) {
            GATracker.trackEvent("quikrx", "quikrx_snb", "_filter_applied");
        }
    }

    @Override
    public void trackFilterReset() {
    }

    @Override
    public void trackAdView(long l) {
    }

    @Override
    public void trackIntent(Intent intent) {
    }

    @Override
    public void trackScreenView() {
        if (kind == 9) {
            GATracker.trackScreen("quikrx_snb");
        }
    }

    @Override
    public void trackPageEnd() {
    }

    @Override
    public void trackEvent(Context context, Bundle params, Object object, String keyName, int event) {
    }

    @Override
    public void trackLoadTime(long time) {
    }

    /** The "sell for me" link of the post-ad form's escrow step: asks Lannovel to sell the item. */
    public com.lannovel.ui.postadv2.escrow.SellForMeFragment sellForMeFragment;

    public DetailsClickListener(com.lannovel.ui.postadv2.escrow.SellForMeFragment sellForMeFragment) {
        this.fragment = null;
        this.kind = -2;
        this.sellForMeFragment = sellForMeFragment;
    }

    @Override
    public void onClick(View v) {
        if (sellForMeFragment != null) {
            // the analytics product is the form's sub-category
            com.lannovel.ui.postadv2.FormSession session = sellForMeFragment.formSession;
            com.lannovel.ui.postadv2.escrow.SellForMeFragment.startSellForMeRequest(sellForMeFragment,
                    session != null ? String.valueOf(session.getSubCategoryId()) : "");
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        if (fragment.galleryPages != null) {
            for (Object page : fragment.galleryPages.values()) {
                images.addAll((ArrayList<String>) page);
            }
        }
        ContactClickListener.openImages(v.getContext(), images);
    }

    /** 27: the SMS Retriever of the OTP screen started listening (MobileVerification.load). */
    @Override
    public void onSuccess(Object result) {
        android.util.Log.d("MobileVerification", "sms retriever started (" + kind + ")");
    }

    /** 28: the SMS Retriever could not start; the OTP is then typed in by hand. */
    @Override
    public void onFailure(Exception e) {
        android.util.Log.d("MobileVerification", "sms retriever failed (" + kind + "): " + e);
    }

    @Override
    public void onCnbLeadAddResponse(String errorMessage, boolean isSUccessful) {
    }
}
