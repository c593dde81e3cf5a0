/*
 * Builds the ad page's call-to-action buttons from the ad's CTA list and sends each tap to the
 * matching action. onCreateView keeps the inflated layout in rootView, and onSectionVisible later
 * searches that view, so the view must exist before the section is shown. Only CTAs whose section
 * equals "main" (any case) get buttons. Each button carries its CTA as a view tag, and onClick
 * reads it back to open a deep link or run a coded action such as extending expiry, reposting,
 * upgrading or finishing the screen. sourceScreen is read from the session extras in
 * onActivityCreated and picks the analytics code for the "done" action.
 */
package com.lannovel.ui.vapv2.sections;

import vaplisteners.ExtendExpiryResponseCallback;
import vaplisteners.RepostConfirmListener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.cars.interestedbuyers.InterestedBuyersActivity;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.myads.MyAdsResponse;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class ManageAdSection extends VapSection implements View.OnClickListener {

    /**
     * Inflated section layout, set in onCreateView and searched for the button container in
     * onSectionVisible.
     */
    public View rootView;
    /**
     * Value of the session extra "from", or an empty string when the session has no extras; the
     * "done" action compares it without regard to case.
     */
    public String sourceScreen;
    public ProgressDialog progressDialog;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes are not applied here and
        // the section host decides its layout params when attaching it.
        rootView = layoutInflater.inflate(R.layout.vap_manager_ad_section, null);
        return rootView;
    }

    @Override
    public final void onSectionVisible() {
        LinearLayout buttonContainer = rootView.findViewById(R.id.vap_managead_section_button_container);
        // With no CTA list, or an empty one, the container is left without buttons.
        if (adHolder.getAd().ctaList == null || adHolder.getAd().ctaList.isEmpty()) {
            return;
        }
        // Main-section CTAs are counted first so the styling branch below can be chosen; null
        // entries and entries with an empty section are skipped. Example: the list [main primary,
        // main secondary, footer] gives 2.
        int ctaCount = 0;
        for (GetAdModel.AdCTA adCTA : adHolder.getAd().ctaList) {
            if (adCTA != null && !TextUtils.isEmpty(adCTA.section) && adCTA.section.equalsIgnoreCase("main")) {
                ctaCount++;
            }
        }
        // A single main CTA always gets the filled style; otherwise secondary CTAs come before primary ones
        if (ctaCount == 1) {
            // Adds only the first main CTA, whatever its primary flag is, then stops.
            for (GetAdModel.AdCTA adCTA : adHolder.getAd().ctaList) {
                if(adCTA != null && !TextUtils.isEmpty(adCTA.section) && adCTA.section.equalsIgnoreCase("main")) {
                    Button button = new Button(getContext());
                    button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.vap2_section_button_background));
                    button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    styleCtaButton(button, adCTA);
                    buttonContainer.addView(button);
                    break;
                }
            }
        } else if (ctaCount > 1){
            // For the example count of 2, this pass adds the secondary CTA as an outlined button
            // with blue text, and the next pass adds the primary CTA filled with white text.
            // Within each group, buttons follow list order; a count of 0 adds nothing.
            for (GetAdModel.AdCTA adCTA : adHolder.getAd().ctaList) {
                if (adCTA != null && !adCTA.primary && !TextUtils.isEmpty(adCTA.section) && adCTA.section.equalsIgnoreCase("main")) {
                    Button button = new Button(getContext());
                    button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.vap2_section_button_stroke_background));
                    button.setTextColor(ContextCompat.getColor(getContext(), R.color.lannovel_blue));
                    styleCtaButton(button, adCTA);
                    buttonContainer.addView(button);
                }
            }
            for (GetAdModel.AdCTA adCTA : adHolder.getAd().ctaList) {
                if (adCTA != null && adCTA.primary && !TextUtils.isEmpty(adCTA.section) && adCTA.section.equalsIgnoreCase("main")) {
                    Button button = new Button(getContext());
                    button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.vap2_section_button_background));
                    button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    styleCtaButton(button, adCTA);
                    buttonContainer.addView(button);
                }
            }
        }
    }

    /**
     * Used by every styling pass. Zero width with weight 1 makes the buttons share the container's
     * width equally, each 50dp tall. The CTA stored under CTA_ID and this section as listener are
     * how onClick learns which CTA was tapped.
     */
    public final void styleCtaButton(Button button, GetAdModel.AdCTA adCTA) {
        button.setTextSize(16f);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, UserUtils.dpToPx(50), 1f));
        button.setText(adCTA.displayText);
        button.setAllCaps(false);
        button.setOnClickListener(this);
        button.setTag(R.id.CTA_ID, adCTA);
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Session extras may be null; sourceScreen then falls back to an empty string, which
        // matches none of the screens checked in the "done" action.
        BaseBundle bundle = ((BaseVapSession) getSession()).extras;
        if (bundle != null) {
            sourceScreen = bundle.getString("from", "");
        } else {
            sourceScreen = "";
        }
    }

    @Override
    public final void onClick(View view) {
        // Reads back the CTA that styleCtaButton stored on the tapped button.
        Object tag = view.getTag(R.id.CTA_ID);
        GetAdModel.AdCTA adCTA = (GetAdModel.AdCTA) tag;
        // A non-empty action wins: it is parsed as a URI and opened with ACTION_VIEW, and
        // actionCode is not looked at.
        if (!TextUtils.isEmpty(adCTA.action)) {
            try {
                String deepLink = adCTA.action;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                // Two boolean extras travel with the deep link for the receiving activity to read.
                intent.putExtra("deepLinkFiredFromApp", true);
                intent.putExtra("com.lannovel.DeepLinkFiredFromAppAfterLaunch", true);
                startActivity(intent);
            } catch (Exception e) {
                // A link that fails to parse or has no activity to handle it is logged here and
                // the screen stays as it is.
                Log.e("ManageAdSection", "Could not open CTA deep link: " + adCTA.action, e);
            }
        } else if (!TextUtils.isEmpty(adCTA.actionCode)) {
            // Action codes not listed in this switch do nothing.
            switch (adCTA.actionCode) {

                case "interestedBuyers":
                    Context context = view.getContext();
                    GATracker.trackEvent("lannovel", "lannovel_vap", "interested_buyers");
                    // The ad is converted to the my-ads model, and only its id is passed to the
                    // buyers screen.
                    MyAdsResponse.MyAdsApplication.Ad ad = UpgradeYourAdActivity.convertToAd(adHolder.getAd());
                    Intent intent = new Intent(context, InterestedBuyersActivity.class);
                    intent.putExtra("from", "vap");
                    intent.putExtra("ad_id", ad.id);
                    context.startActivity(intent);
                    break;

                case "extendExpiry":
                    // Query parameters for a GET request; the ad id comes straight from the
                    // current ad.
                    ArrayMap<String, String> params = new ArrayMap<>(0);
                    params.put("method", "repostAd");
                    params.put("adId", adHolder.getAd().getId());
                    params.put("action", "extendexpiry");
                    params.put("opf", "json");
                    LannovelRequest.Builder builder = new LannovelRequest.Builder();
                    builder.requestBuilder.method = Method.GET;
                    String url = Utils.buildUrl("https://api.classifieds.example/api?", params);
                    builder.requestBuilder.url = url;
                    // The builder adds basic headers, auth headers and basic params on top of the
                    // parameters above.
                    builder.appendBasicHeaders = true;
                    builder.addAuthHeaders = true;
                    builder.appendBasicParams = true;
                    // The response body is read as a plain string and handed to a callback that
                    // holds this section.
                    new LannovelRequest(builder).execute(new ExtendExpiryResponseCallback(this), new ToStringResponseBodyConverter());
                    break;

                case "repost":
                    GATracker.trackEvent("lannovel", "lannovel_myads", "_repost");
                    // The repost tap is tracked twice: once through GATracker and once through the
                    // session's analytics helper with the REPOST_PREV_CLK code.
                    BaseVapSession baseVapSession = (BaseVapSession) getSession();
                    Bundle gaBundle = new Bundle();
                    gaBundle.putSerializable("ga_event_code", GATracker.CODE.REPOST_PREV_CLK);
                    baseVapSession.analyticsHelper.trackEvent(getActivity().getApplicationContext(), gaBundle, null);
                    // No request is made here; the confirm listener receives this section and acts
                    // only after the user confirms.
                    DialogRepo.showConfirmDialog(getActivity(),
                            "Repost Ad",
                            "Are you sure you want to Repost this Ad?",
                            "Yes", true,
                            new RepostConfirmListener(this));
                    break;

                case "upgrade":
                    Context viewContext = view.getContext();
                    GATracker.trackEvent("lannovel", "lannovel_vap", "_upgradead");
                    // The whole converted ad goes into the intent as an extra, not just its id.
                    MyAdsResponse.MyAdsApplication.Ad adItem = UpgradeYourAdActivity.convertToAd(adHolder.getAd());
                    Intent upgradeAdIntent = new Intent(viewContext, UpgradeYourAdActivity.class);
                    upgradeAdIntent.putExtra("from", "vap");
                    upgradeAdIntent.putExtra("ad", adItem);
                    viewContext.startActivity(upgradeAdIntent);
                    break;

                case "done":
                    // sourceScreen picks the event code: "ad_preview" gives DONE_PREV_CLK, "myads"
                    // gives DONE_MY_ADS_CLK, and any other value sends the bundle with no code.
                    Bundle bundle = new Bundle();
                    if (sourceScreen != null && sourceScreen.equalsIgnoreCase("ad_preview")) {
                        bundle.putSerializable("ga_event_code", GATracker.CODE.DONE_PREV_CLK);
                    } else if (sourceScreen != null && sourceScreen.equalsIgnoreCase("myads")) {
                        bundle.putSerializable("ga_event_code", GATracker.CODE.DONE_MY_ADS_CLK);
                    } else if (sourceScreen != null && sourceScreen.equalsIgnoreCase("myads")) {
                        bundle.putSerializable("ga_event_code", GATracker.CODE.DONE_MY_ADS_CLK);
                    }
                    ((BaseVapSession) getSession()).analyticsHelper.trackEvent(getActivity().getApplicationContext(), bundle, null);
                    // The event goes to the analytics helper first, then finishing the host
                    // activity closes the whole ad view.
                    getActivity().finish();
                    break;
            }
        }
    }
}
