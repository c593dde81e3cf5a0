package com.lannovel.ui.vapv2.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ProgressBar;

import com.lannovel.LannovelApplication;
import com.lannovel.models.GetAdModel;
import com.lannovel.requests.GetAdRequest;
import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

import listeners.CtaSectionCallback;

/**
 * The call action of a cars ad, from the ad page or the listing: the call screen of the ad
 * (CnbVapAdCallActivity) with the seller's number. When the user first had to log in, the call
 * is placed once the login succeeds: the ad is loaded by its id and its call screen opened.
 */
public final class CarsVapCtaHelper {

    /** The app context, for texts and the call screen when no ad page is shown. */
    public static Context context = LannovelApplication.context;
    /** Progress shown while the ad of a call is loaded; set by the ad page's call section. */
    public static Dialog dialog;
    /** The ad page's call section that is shown, whose screen starts the call. */
    public static CtaSectionCallback ctaSectionCallback;

    private CarsVapCtaHelper() {
    }

    /** The call screen of ad with the number to call. */
    public static Intent getCallIntent(GetAdModel.GetAd ad, String phoneNumber) {
        if (ESCROWCTASection.sectionContext == null) {
            ESCROWCTASection.sectionContext = context;
        }
        return ESCROWCTASection.createCallIntent(ad, phoneNumber);
    }

    /** The user logged in from the ad page's call action: the call is placed. */
    public static void onLoginSuccess(String adId, String source) {
        initiateCall(adId, source);
    }

    /** Loads the ad adId and opens its call screen; source ("VAP", "SNB") goes with it. */
    public static void initiateCall(String adId, final String source) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.setContentView(new ProgressBar(dialog.getContext()));
            dialog.setCancelable(false);
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // the screen of the dialog is gone: the call goes on without it
            }
        }
        GetAdRequest request = new GetAdRequest(new GetAdRequest.CallBack() {
            @Override
            public void onAdResult(int resultCode, Object model) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (resultCode != GetAdRequest.ResultCode.SUCCESS || !(model instanceof GetAdModel)
                        || ((GetAdModel) model).getAd() == null) {
                    return;
                }
                GetAdModel.GetAd ad = ((GetAdModel) model).getAd();
                Intent intent = getCallIntent(ad, ad.getMobile());
                intent.putExtra("from", source);
                Activity activity = ctaSectionCallback != null ? ctaSectionCallback.getActivity() : null;
                if (activity != null) {
                    activity.startActivity(intent);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        request.fetchAd(adId);
    }
}
