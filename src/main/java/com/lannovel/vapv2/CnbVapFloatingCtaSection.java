/*
 * Builds and shows a floating strip and a bottom strip of call-to-action buttons from an ad's CTA
 * list. renderSectionUi inflates one equally weighted view per CTA, styles it from the CTA's
 * colors, text and icon, and attaches a click listener that carries the CTA and its 1-based
 * position. The shown/pending flags are shared with the EventBus handler, which slides the bottom
 * card in or out as top-CTA events arrive. The view-tracked flags make each strip's view analytics
 * send only once. onCreateView must run first, since it binds the views and inflater, registers
 * for events and gives CarsVapCtaHelper a dialog and callback; onDestroyView undoes the
 * registration and dialog link.
 */
package com.lannovel.vapv2;

import listeners.BottomCtaClickListener;
import listeners.CtaSectionCallback;
import listeners.FloaterCtaClickListener;
import animators.CtaHeightAnimatorListener;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.Utils;
import com.lannovel.events.Event;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.BottomCta;
import com.lannovel.old.models.FloaterCta;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.vapv2.helper.CtaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CnbVapFloatingCtaSection extends VapSection {
    /**
     * Bound in onCreateView; the containers receive the inflated CTA views, and the cards wrapping
     * them are what get shown, hidden or animated.
     */
    public LinearLayout floaterContainer, bottomContainer;
    public CardView floaterCard, bottomCard;
    /**
     * Set in renderSectionUi; both tracking methods read their CTA lists from here rather than
     * from adHolder.
     */
    public GetAdModel.GetAd vapAd;
    public LayoutInflater inflater;
    public FragmentActivity activity;
    /**
     * Kept so onDestroyView can tell whether the helper's static dialog is still the one this view
     * created.
     */
    private Dialog ctaDialog;
    /**
     * Each shown/pending pair is flipped together, so a pair is either showing (shown true,
     * pending false) or waiting (shown false, pending true).
     */
    public Boolean floaterShown = false, floaterPending = true, bottomShown = false,
            bottomPending = true, bottomViewTracked = false, floaterViewTracked = false;

    @Override
    public final void renderSectionUi() {
        GetAdModel.GetAd ad = adHolder.getAd();
        vapAd = ad;
        if (ad.getVapCtaList() != null) {
            if (ad.getVapCtaList().getFloaterCta() != null) {
                floaterContainer.setVisibility(View.VISIBLE);
                // Positions start at 1, so the third CTA gets 3; the same counting in
                // trackFloaterCtaViews keeps click and view positions in step.
                int seqNumber = 0;
                for (FloaterCta floaterCta : ad.getVapCtaList().getFloaterCta()) {
                    seqNumber++;
                    View v = inflater.inflate(2131494476, null);
                    // Zero width with weight 1 splits the container evenly, so three CTAs each
                    // take a third of the width.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    v.setLayoutParams(layoutParams);
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so every color in the CTA data must be a valid color string.
                    int[] colors = {Color.parseColor(floaterCta.getGradientStartColor()),
                            Color.parseColor(floaterCta.getGradientEndColor())};
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                    v.setBackground(gradientDrawable);
                    AppCompatTextView displayText = v.findViewById(2131302119);
                    AppCompatImageView ctaIcon = v.findViewById(2131302117);
                    displayText.setText(floaterCta.getDisplayText());
                    displayText.setTextColor(Color.parseColor(floaterCta.getTextColor()));
                    RequestBuilder requestBuilder = Glide.with(this)
                            .load(floaterCta.getIcon());
                    RequestOptions ro = new RequestOptions();
                    // Fallback icon chosen by the CTA type
                    int defPlaceHolder = 0;
                    // The fallback is chosen by exact display text; any other text leaves
                    // defPlaceHolder at 0, and a null text makes the switch throw a
                    // NullPointerException.
                    switch (floaterCta.getDisplayText()) {
                        case "BookNow":
                            defPlaceHolder = 2131231500;
                            break;
                        case "Call":
                            defPlaceHolder = 2131231501;
                            break;
                        case "Chat":
                            defPlaceHolder = 2131231502;
                            break;
                        case "TestDrive":
                            defPlaceHolder = 2131231503;
                            break;
                        case "WhatsApp":
                            defPlaceHolder = 2131231504;
                            break;
                    }
                    ro = ro.placeholder(defPlaceHolder);
                    defPlaceHolder = 0;
                    // The same mapping is worked out again for the error drawable, so the fallback
                    // icon shows both while loading and when loading fails.
                    switch (floaterCta.getDisplayText()) {
                        case "BookNow":
                            defPlaceHolder = 2131231500;
                            break;
                        case "Call":
                            defPlaceHolder = 2131231501;
                            break;
                        case "Chat":
                            defPlaceHolder = 2131231502;
                            break;
                        case "TestDrive":
                            defPlaceHolder = 2131231503;
                            break;
                        case "WhatsApp":
                            defPlaceHolder = 2131231504;
                            break;
                    }
                    requestBuilder.apply(ro.error(defPlaceHolder)).into(ctaIcon);
                    v.setOnClickListener(new FloaterCtaClickListener(this, floaterCta, seqNumber));
                    floaterContainer.addView(v);
                }
            }

            if (ad.getVapCtaList().getBottomCta() != null) {
                bottomContainer.setVisibility(View.VISIBLE);
                int seqNumber = 0;
                for (BottomCta bottomCta : ad.getVapCtaList().getBottomCta()) {
                    seqNumber++;
                    // For analytics, any display text containing "Book Now" becomes an upper-cased
                    // string resource; any other text is just upper-cased, so "Call Dealer"
                    // becomes "CALL DEALER".
                    String trackDtextSec = bottomCta.getDisplayText();
                    if (bottomCta.getDisplayText().contains("Book Now")) {
                        trackDtextSec = getString(2131755337).toUpperCase();
                    } else {
                        trackDtextSec = bottomCta.getDisplayText().toUpperCase();
                    }
                    View v = inflater.inflate(2131494471, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    v.setLayoutParams(layoutParams);
                    int[] colors = {Color.parseColor(bottomCta.getGradientStartColor()),
                            Color.parseColor(bottomCta.getGradientEndColor())};
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                    v.setBackground(gradientDrawable);
                    AppCompatTextView displayText = v.findViewById(2131302119);
                    AppCompatTextView subText = v.findViewById(2131302118);
                    displayText.setText(bottomCta.getDisplayText());
                    displayText.setTextColor(Color.parseColor(bottomCta.getTextColor()));
                    // An empty or null subtext is removed with GONE, so it takes no space in the
                    // button.
                    if (!TextUtils.isEmpty(bottomCta.getDisplaySubText())) {
                        subText.setText(bottomCta.getDisplaySubText());
                        subText.setTextColor(Color.parseColor(bottomCta.getTextColor()));
                    } else {
                        subText.setVisibility(View.GONE);
                    }
                    // The icon is handed to Utils only when one is given, with the display text
                    // view as its target.
                    if (bottomCta.getIcon() != null) {
                        Utils.loadBitmapIntoView(getContext(), getActivity(), displayText, bottomCta.getIcon());
                    }
                    v.setOnClickListener(new BottomCtaClickListener(this, bottomCta, seqNumber, trackDtextSec));
                    bottomContainer.addView(v);
                }
            }
        }

        // The strips show at once only when there are no top CTAs and the section did not come
        // from the gallery. A null link anywhere in the chain, or an empty list, counts as no top
        // CTAs. Null arguments block this path, while a missing key reads as false.
        if ((adHolder == null || adHolder.getAd() == null || adHolder.getAd().getVapCtaList() == null || adHolder.getAd().getVapCtaList().getTopCta() == null || adHolder.getAd().getVapCtaList().getTopCta().size() <= 0)
                && getArguments() != null && !getArguments().getBoolean("from_vap_gallery")) {
            // Flipping the flags here makes this run only once. For the bottom card it also means
            // the next "vapTopCtaVisible" event slides it out, while "vapTopCtaOutOfViewAnimation"
            // will not slide it in again.
            if (!floaterShown && floaterPending && hasFloaterCtas()) {
                floaterCard.setVisibility(View.VISIBLE);
                trackFloaterCtaViews();
                floaterShown = true;
                floaterPending = false;
            }

            if (!bottomShown && bottomPending && hasBottomCtas()) {
                bottomCard.setVisibility(View.VISIBLE);
                trackBottomCtaViews();
                bottomShown = true;
                bottomPending = false;
            }
        }
        // This runs even when the block above did not show the floater. Calling the tracker again
        // is harmless because trackFloaterCtaViews returns early once its flag is set.
        if (hasFloaterCtas()) {
            floaterCard.setVisibility(View.VISIBLE);
            trackFloaterCtaViews();
        }
    }

    /**
     * Walks adHolder, ad and CTA list null-safely, and returns true only when the bottom list has
     * at least one entry.
     */
    public final boolean hasBottomCtas() {
        if (adHolder != null && adHolder.getAd() != null && adHolder.getAd().getVapCtaList() != null
                && adHolder.getAd().getVapCtaList().getBottomCta() != null && adHolder.getAd().getVapCtaList().getBottomCta().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Same null-safe walk as hasBottomCtas, applied to the floater list.
     */
    public final boolean hasFloaterCtas() {
        if (adHolder != null && adHolder.getAd() != null && adHolder.getAd().getVapCtaList() != null
                && adHolder.getAd().getVapCtaList().getFloaterCta() != null && adHolder.getAd().getVapCtaList().getFloaterCta().size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * The flag is set before vapAd is checked, so the method does its work only once, whether or
     * not the data was there on the first call.
     */
    public final void trackBottomCtaViews() {
        if (bottomViewTracked) {
            return;
        }
        bottomViewTracked = true;
        if (vapAd != null && vapAd.getVapCtaList() != null && vapAd.getVapCtaList().getBottomCta() != null) {
            int seqNumber = 0;
            for (BottomCta bottomCta : vapAd.getVapCtaList().getBottomCta()) {
                seqNumber++;
                String trackDtextSec = bottomCta.getDisplayText();
                if (bottomCta.getDisplayText().contains("Book Now")) {
                    trackDtextSec = getString(2131755337).toUpperCase();
                } else {
                    trackDtextSec = bottomCta.getDisplayText().toUpperCase();
                }
                // A second CTA labelled "Call" gives a label of "_", then the bottom CTA type
                // name, then "_2_CALL_view".
                GATracker.trackEvent("lannovelCars & Bikes_used", "View/Click",
                        "_" + CtaType.BOTTOM_CTA.getName() + "_" + seqNumber + "_" + trackDtextSec.toUpperCase() + "_view");
            }
        }
    }

    public final void trackFloaterCtaViews() {
        if (floaterViewTracked) {
            return;
        }
        floaterViewTracked = true;
        if (vapAd != null && vapAd.getVapCtaList() != null && vapAd.getVapCtaList().getFloaterCta() != null) {
            int seqNumber = 0;
            for (FloaterCta floaterCta : vapAd.getVapCtaList().getFloaterCta()) {
                seqNumber++;
                // Floater labels use the raw display text upper-cased, with no "Book Now"
                // substitution, so "BookNow" becomes "BOOKNOW".
                GATracker.trackEvent("lannovelCars & Bikes_used", "View/Click",
                        "_" + CtaType.FLOATER_CTA.getName() + "_" + seqNumber + "_" + floaterCta.getDisplayText().toUpperCase() + "_view");
            }
        }
    }

    @Override
    public final void onActivityResult(int r, int n, Intent intent) {
        super.onActivityResult(r, n, intent);
        // Only request code 711 is handled; the result code n is not consulted, and success is
        // judged only by the "verification_result" extra.
        if (r == 711) {
            // A null intent gives a null result and so goes to the failure branch.
            String result = intent != null ? intent.getStringExtra("verification_result") : null;
            // On success, the response string goes to the auth provider first, then the helper is
            // told with the ad's id and the "VAP" source.
            if ("success".equals(result)) {
                String response = intent.getStringExtra("response");
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
                CarsVapCtaHelper.onLoginSuccess(adHolder.getAd().getId(), "VAP");
            } else {
                // A missing response, or one that fails to parse, leaves responseJSON null, so no
                // toast is shown; onMobileLoginError still runs in either case.
                JSONObject responseJSON = null;
                try {
                    if (intent != null && intent.getStringExtra("response") != null) {
                        responseJSON = new JSONObject(intent.getStringExtra("response"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (responseJSON != null) {
                    // optString returns an empty string when "message" is absent, which falls back
                    // to a string resource read through the helper's static context.
                    String msg = responseJSON.optString("message");
                    if (TextUtils.isEmpty(msg)) {
                        msg = CarsVapCtaHelper.context.getString(2131756297);
                    }
                    Toast.makeText(CarsVapCtaHelper.context, msg, Toast.LENGTH_SHORT).show();
                }
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }

        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(2131493223, container, false);
        floaterCard = view.findViewById(2131298206);
        floaterContainer = view.findViewById(2131298205);
        bottomCard = view.findViewById(2131296876);
        bottomContainer = view.findViewById(2131296875);
        // Registration comes after the cards are bound because onEvent is sticky on the main
        // thread, so it can be delivered during this call and touch bottomCard. It pairs with the
        // unregister in onDestroyView.
        EventBus.getDefault().register(this);


        // The dialog and this section's callback are stored statically in CarsVapCtaHelper, which
        // is why onDestroyView must release the dialog.
        ctaDialog = new Dialog(getActivity(), 2131821093);
        CarsVapCtaHelper.dialog = ctaDialog;
        activity = getActivity();
        CarsVapCtaHelper.ctaSectionCallback = new CtaSectionCallback(this);
        this.inflater = inflater;
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The helper's dialog holds this view's activity; it is dropped unless a newer view set it.
        if (CarsVapCtaHelper.dialog == ctaDialog) {
            CarsVapCtaHelper.dialog = null;
        }
        // The dialog is dropped whether or not the helper still pointed to it.
        ctaDialog = null;
    }

    /**
     * Sticky delivery hands over the latest sticky Event on registration, and MAIN threading lets
     * the handler change views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event != null && !TextUtils.isEmpty(event.eventName) && event.eventName.equalsIgnoreCase("vapScrollStarted")) {
            if (!floaterShown && floaterPending) {
                hasFloaterCtas();
            }
        }
        // When the top CTA leaves view, the bottom card slides in once. measure(0, 0) passes
        // unspecified specs to get the card's natural height, and the animator then runs from 0 to
        // that height over 500 ms; a 160 px card animates from 0 to 160.
        if (event != null && !TextUtils.isEmpty(event.eventName) && event.eventName.equalsIgnoreCase("vapTopCtaOutOfViewAnimation")) {
            if (!bottomShown && bottomPending && hasBottomCtas()) {
                bottomShown = true;
                bottomPending = false;

                bottomCard.measure(0, 0);
                int[] colorFrom = {0, bottomCard.getMeasuredHeight()};
                bottomCard.setVisibility(View.VISIBLE);
                ValueAnimator colorAnimation = ValueAnimator.ofInt(colorFrom);
                colorAnimation.addUpdateListener(new CtaHeightAnimatorListener(bottomCard, 1));
                colorAnimation.setDuration(500);
                colorAnimation.start();

                trackBottomCtaViews();
            }
        }
        if (event != null && !TextUtils.isEmpty(event.eventName) && event.eventName.equalsIgnoreCase("vapScrollReachedTop")) {
            if (!floaterPending && floaterShown) {
            }
        }
        // When the top CTA returns, the card animates from its measured height down to 0. The
        // flags are reset to waiting so a later out-of-view event slides the card back in.
        if (event != null && !TextUtils.isEmpty(event.eventName) && event.eventName.equalsIgnoreCase("vapTopCtaVisible")) {
            if (!bottomPending && bottomShown) {
                bottomCard.measure(0, 0);
                int[] colorFrom = {bottomCard.getMeasuredHeight(), 0};
                // The card is made visible before the animation starts so the shrinking height can
                // be seen.
                bottomCard.setVisibility(View.VISIBLE);
                ValueAnimator colorAnimation = ValueAnimator.ofInt(colorFrom);
                colorAnimation.addUpdateListener(new CtaHeightAnimatorListener(bottomCard, 0));
                colorAnimation.setDuration(500);
                colorAnimation.start();
                bottomPending = true;
                bottomShown = false;
            }
        }
    }
}
