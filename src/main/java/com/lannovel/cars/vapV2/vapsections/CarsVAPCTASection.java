/*
 * Builds and runs the sticky call-to-action bar on a car or bike ad detail screen. setupSection
 * reads remote config flags and a stored experiment variant, and asks for wallet-credit texts for
 * each contact action. It binds the bar's views to one shared click listener and picks the visible
 * buttons from poster status, assured or preferred-seller status, inventory presence and
 * subcategory ("71" or "72"). Contact actions then go through showContactDialog, startCall,
 * sendCallLead, sendWhatsAppLead and shareOnWhatsApp, which share the ad, dialog and view fields,
 * so setupSection must run first. onPause and onDestroyView stop pending timers, the session
 * listener and the tooltip.
 */
package com.lannovel.cars.vapV2.vapsections;

import leads.CampaignCallback;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.Utils;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.helper.CarsAnalyticsHelper;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.models.TransactionalEarnModel.EarnTexts;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.snbv3.model.ccm.CnbConfigs;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.vapv2.sections.BaseCTASection;
import com.lannovel.utils.VAPEventUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import vapcta.ActionClickListener;
import vapcta.ContactClickListener;
import vapcta.DetailsClickListener;
import vapcta.RoleCheckChangeListener;
import vapcta.ResumeClickListener;
import vapcta.SelectionChangeListener;
import vapcta.ViewMoreClickListener;

import org.json.JSONException;
import org.json.JSONObject;

import helpers.TooltipHandler;

public class CarsVAPCTASection extends VapSection {

    public LinearLayout callLayout, whatsAppLayout, testDriveLayout;
    public RelativeLayout contactLayout, stickyContainer, makeOfferLayout;
    public RelativeLayout whatsAppButtonLayout;
    /**
     * These start as empty strings. brandName and modelName are filled only for subcategories "71"
     * and "72", so other ads pass empty values into the chat bundle and the CarsHelper built in
     * sendCallLead.
     */
    public String brandName = "", modelName = "", cityName = "", subCategoryId = "", offeringType = "";
    public TextViewCustom viewNumberButton, sendMessageButton;
    public TextView callCtaText;
    public TextView callPromotion, testDrivePromotion;
    public TextView promotionText, bookNowCtaText;
    public BigChatButton chatButton;
    public GetAdModel.GetAd ad;
    public boolean shownOnce = false;
    public final LannovelGAPropertiesModel gaProperties = new LannovelGAPropertiesModel();
    /**
     * whatsAppTimerHandler is created in setupSection. hideHandler is only read and cleared in
     * onPause, which hides the sticky container when it is non-null.
     */
    public Handler hideHandler, whatsAppTimerHandler;
    public String priceText;
    public String defaultCtaText = "";
    public String requestCallbackText;
    public boolean requestCallbackEnabled = false;
    /**
     * startCall cuts this down to its last ten characters before it builds the call intent.
     */
    public String phoneNumber = "";
    public ContactClickListener sessionCallback;
    /**
     * Both flags stay null when their config entries are missing. isMakeAnOfferEnabled and
     * isBookNowEnabled then return false, because they need a value of exactly 1.
     */
    public Integer makeAnOfferEnabled = null;
    public Integer bookNowEnabled = null;
    /**
     * displayWidth is used in setupSection as the delay in milliseconds before the sticky WhatsApp
     * timer task runs.
     */
    public int displayWidth = 0, displayHeight = 0;
    /**
     * Read from shared preferences with the default "none_variant", which matches neither
     * "cars_vap_mao_variant" nor "cars_vap_bn_variant". A user with no stored variant therefore
     * gets neither make-an-offer nor book-now.
     */
    public String variant;
    public JSONObject otherAttributes;
    public String bookNowText;
    public String bookNowTooltipText;

    public SimpleTooltip tooltip;
    private TooltipHandler tooltipHandler;
    public Integer tooltipDisplayCount;
    /**
     * Static, so it is shared by every instance. Once any section shows the book-now tooltip, no
     * other section shows it until some instance's onDestroyView resets it to false.
     */
    public static boolean tooltipShown;

    /**
     * Created at the end of setupSection only when the ad is present. showContactDialog
     * dereferences it without a check, and sendCallLead dismisses it if it is showing.
     */
    public Dialog dialog;
    public CarsInputLayout nameInput, emailInput, mobileInput;
    public ImageView dialogImage;

    public CarsVAPCTASection() {
    }

    @Override
    public final void setupSection() {
        // adModel is dereferenced without a check, so it must be set before this runs. ad itself
        // may be null, and most of the work below is guarded by ad != null.
        ad = adModel.GetAdResponse.GetAd;
        CnbConfigs cnbConfigs = Utils.getCnbConfigs();
        // Every link in the config chain is null-checked. When any link is missing,
        // makeAnOfferEnabled keeps its null value.
        if (cnbConfigs != null && cnbConfigs.getVap() != null && cnbConfigs.getVap().getMakeAnOfferConfig() != null && cnbConfigs.getVap().getMakeAnOfferConfig().getIsEnabled() != null) {
            makeAnOfferEnabled = cnbConfigs.getVap().getMakeAnOfferConfig().getIsEnabled();
        }
        // The enabled flag and the CTA text are taken only together. If either is missing,
        // requestCallbackEnabled stays false and requestCallbackText stays null.
        if (cnbConfigs != null && cnbConfigs.getVapCallSuccess() != null && cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured() != null && cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getIsEnabled() != null && cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getCtaText() != null) {
            requestCallbackEnabled = cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getIsEnabled();
            requestCallbackText = cnbConfigs.getVapCallSuccess().getRequestCallbackForAssured().getCtaText();
        }
        if (cnbConfigs != null && cnbConfigs.getVap() != null && cnbConfigs.getVap().getBookNowConfig() != null && ad != null && ad.getSubcategory() != null && ad.getSubcategory().getGid() != null) {
            // Config entry 0 serves subcategory "71" and entry 1 serves "72". For example, a "72"
            // ad with a one-entry list matches neither branch, so bookNowEnabled stays null and
            // book-now is off. Any other subcategory also leaves all four book-now fields null.
            if (cnbConfigs.getVap().getBookNowConfig().size() > 0 && cnbConfigs.getVap().getBookNowConfig().get(0) != null && ad.getSubcategory().getGid().equalsIgnoreCase("71")) {
                bookNowEnabled = cnbConfigs.getVap().getBookNowConfig().get(0).getIsEnabled();
                bookNowText = cnbConfigs.getVap().getBookNowConfig().get(0).getCtaText();
                bookNowTooltipText = cnbConfigs.getVap().getBookNowConfig().get(0).getTooltipText();
                tooltipDisplayCount = cnbConfigs.getVap().getBookNowConfig().get(0).getTooltipDisplayCount();
            } else if (cnbConfigs.getVap().getBookNowConfig().size() > 1 && cnbConfigs.getVap().getBookNowConfig().get(1) != null && ad.getSubcategory().getGid().equalsIgnoreCase("72")) {
                bookNowEnabled = cnbConfigs.getVap().getBookNowConfig().get(1).getIsEnabled();
                bookNowText = cnbConfigs.getVap().getBookNowConfig().get(1).getCtaText();
                bookNowTooltipText = cnbConfigs.getVap().getBookNowConfig().get(1).getTooltipText();
                tooltipDisplayCount = cnbConfigs.getVap().getBookNowConfig().get(1).getTooltipDisplayCount();
            }
        }
        displayWidth = com.lannovel.ui.snbv3.Utils.getExpandDuration2();
        displayHeight = com.lannovel.ui.snbv3.Utils.getShrinkDuration2();

        // Read before anything calls isMakeAnOfferEnabled or isBookNowEnabled, because both call
        // equalsIgnoreCase on it.
        variant = SharedPreferenceManager.getString(LannovelApplication.context, "cars_vap_mao_or_bn_variant", "none_variant");
        if (ad != null) {
            // the ad's details are read here but not stored
            ad.getMetacategory().getGid();
            ad.getSubcategory().getGid();
            ad.getCity().getId();
            ad.getCity().getName();
            ad.getId();
            ad.getEmail();
            ad.getMobile();
        }
        if (ad != null) {
            try {
                // Parsing the string form gives a separate JSONObject, and a null attributes
                // object becomes an empty one. If parsing fails, otherAttributes stays null.
                otherAttributes = ad.getOtherAttributes() == null ? new JSONObject() : new JSONObject(ad.getOtherAttributes().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AnimationEndListener viewNumberListener = new AnimationEndListener(this);
            // Each of the five earn keys is requested only when CarsHelper reports its call as
            // due, and each gets its own listener built around this section. Skipped keys simply
            // get no request.
            if (CarsHelper.isEarnApiCallDue("Cnb_ViewNumber")) {
                CNBRestHelper.earnWalletCredits("Cnb_ViewNumber", viewNumberListener);
            }
            EmptyButtonListener testDriveListener = new EmptyButtonListener(this);
            if (CarsHelper.isEarnApiCallDue("Cnb_TestDrive_Initiate")) {
                CNBRestHelper.earnWalletCredits("Cnb_TestDrive_Initiate", testDriveListener);
            }
            DialogHost makeOfferListener = new DialogHost(this);
            if (CarsHelper.isEarnApiCallDue("CnbMakeAnOffer")) {
                CNBRestHelper.earnWalletCredits("CnbMakeAnOffer", makeOfferListener);
            }
            InternalStorageTask bookNowListener = new InternalStorageTask(this);
            if (CarsHelper.isEarnApiCallDue("CnbBookNow")) {
                CNBRestHelper.earnWalletCredits("CnbBookNow", bookNowListener);
            }
            ErrorRetryListener bookNowBikesListener = new ErrorRetryListener(this);
            if (CarsHelper.isEarnApiCallDue("CnbBookNowBikes")) {
                CNBRestHelper.earnWalletCredits("CnbBookNowBikes", bookNowBikesListener);
            }
            // getView() is assumed to be non-null here; findViewById on the result would throw if
            // the view had not been created yet.
            final View view = getView();
            final VAPSession session = getVapSession();

            // One listener instance is attached to every clickable view in the bar below.
            ActionClickListener actionListener = new ActionClickListener(this);
            sendMessageButton = view.findViewById(2131297438);
            sendMessageButton.setOnClickListener(actionListener);
            testDriveLayout = view.findViewById(2131297454);
            testDriveLayout.setOnClickListener(actionListener);
            testDrivePromotion = view.findViewById(2131299956);
            viewNumberButton = view.findViewById(2131297436);
            viewNumberButton.setOnClickListener(actionListener);

            // call layout
            callLayout = view.findViewById(2131297441);
            callLayout.setOnClickListener(actionListener);
            callCtaText = view.findViewById(2131297022);
            callPromotion = view.findViewById(2131297021);

            // These are the defaults before the branches below. showCtaForVariant hides
            // viewNumberButton again on both of its paths, and the poster branch hides it too.
            viewNumberButton.setVisibility(View.VISIBLE);
            sendMessageButton.setVisibility(View.GONE);
            whatsAppLayout = view.findViewById(2131297450);
            chatButton = view.findViewById(2131297437);
            contactLayout = view.findViewById(2131297439);

            whatsAppButtonLayout = view.findViewById(2131301293);
            whatsAppButtonLayout.setOnClickListener(actionListener);
            whatsAppLayout.setOnClickListener(actionListener);
            contactLayout.setOnClickListener(actionListener);
            makeOfferLayout = view.findViewById(2131301292);
            stickyContainer = view.findViewById(2131298103);
            // The delayed task starts only if the expanded sticky flag is on, no earlier pause has
            // stored the canceled flag, and no timer exists yet. A pause while the timer is
            // pending stores that flag, so later screens never restart it.
            if (SharedPreferenceManager.getBoolean(LannovelApplication.context, "show_expanded_sticky_whatsapp", false) && !SharedPreferenceManager.getBoolean(LannovelApplication.context, "vap_snb_sticky_whatsapp_timer_canceled", false) && whatsAppTimerHandler == null) {
                whatsAppTimerHandler = new Handler();
                whatsAppTimerHandler.postDelayed(new ResumeClickListener(this, 0), displayWidth);
            }
            promotionText = view.findViewById(2131299117);
            bookNowCtaText = view.findViewById(2131299118);
            // The ad's own poster sees no view-number, send-message or chat buttons. Everyone else
            // gets test drive only when the ad is assured or from a preferred seller and also has
            // a bike point id. An assured ad without a bike point id, for example, takes the
            // view-number path.
            if (ad.getIsPoster()) {
                viewNumberButton.setVisibility(View.GONE);
                sendMessageButton.setVisibility(View.GONE);
                chatButton.setVisibility(View.GONE);
            } else {
                if (!CarsCcmConfigHelper.isAssured(adModel.getAd()) && !CarsCcmConfigHelper.isPreferredSeller(adModel.getAd()) || !Utils.hasBikePointId(adModel)) {
                    showCtaForVariant("Cnb_ViewNumber");
                } else {
                    showCtaForVariant("Cnb_TestDrive_Initiate");
                }
            }
            JsonHelper.touchString(ad.getOtherAttributes(), "Featured Offers");
            JsonHelper.touchString(ad.getOtherAttributes(), "Certified");

            String ctaButtonType = null;
            // This picks the first sticky row. An ad with an inventoryId and either make-an-offer
            // on, or book-now on for an assured ad, shows the WhatsApp row. Otherwise an assured
            // badge shows the contact row, and anything else shows chat.
            if (ad.getOtherAttributes() != null && ad.getOtherAttributes().has("inventoryId") && (isMakeAnOfferEnabled() || (isBookNowEnabled() && CarsCcmConfigHelper.isAssured(ad)))) {
                whatsAppLayout.setVisibility(View.VISIBLE);
                chatButton.setVisibility(View.GONE);
                contactLayout.setVisibility(View.GONE);
                // The floating WhatsApp button appears only in cities configured for the ad's
                // trimmed subcategory gid. INVISIBLE rather than GONE keeps its space in the
                // layout.
                if (CarsCcmConfigHelper.isWhatsappAssuredCity(ad.getSubcategory().gid.trim()) ||
                        CarsCcmConfigHelper.isWhatsappPreferredSellerCity(ad.getSubcategory().gid.trim())) {
                    whatsAppButtonLayout.setVisibility(View.VISIBLE);
                    GATracker.trackEvent("listoCars & Bikes_used", "View/Click", "_whatsAppFab_view");
                } else {
                    whatsAppButtonLayout.setVisibility(View.INVISIBLE);
                }
                if (isMakeAnOfferEnabled()) {
                    // The assured badge takes priority over make-an-offer. It shows only the
                    // contact row and leaves ctaButtonType null, so no first-row view event is
                    // logged for that case.
                    if (com.lannovel.ui.snbv3.Utils.shouldShowAssuredBadge(ad.getOtherAttributes(), ad.getSubcategory().gid.trim(), ad.getAdOfferingType())) {
                        contactLayout.setVisibility(View.VISIBLE);
                        whatsAppLayout.setVisibility(View.GONE);
                        whatsAppButtonLayout.setVisibility(View.GONE);
                        makeOfferLayout.setVisibility(View.GONE);
                        chatButton.setVisibility(View.GONE);
                    } else {
                        EarnTexts data = CarsHelper.getEarnTexts("CnbMakeAnOffer");
                        if (data != null && data.getPROMOTION() != null) {
                            promotionText.setVisibility(View.VISIBLE);
                            promotionText.setText(data.getPROMOTION());
                        }
                        bookNowCtaText.setText(getResources().getString(2131755752));
                        ctaButtonType = "MAKE_AN_OFFER";
                    }
                } else if (isBookNowEnabled() && CarsCcmConfigHelper.isAssured(ad)) {
                    showBookNowPromotion();
                    TextView view1 = bookNowCtaText;
                    // The tooltip needs a fresh section, a button, tooltip text and a display
                    // limit, and it must not have been shown by any instance yet.
                    if (tooltip == null && view1 != null && bookNowTooltipText != null && tooltipDisplayCount != null && !tooltipShown) {
                        int i = SharedPreferenceManager.getInt(LannovelApplication.context, "cnb_vap_book_now_tooltip_display_count", 0);
                        // The shown count is persisted. With a limit of 3 and a stored count of 2,
                        // the tooltip shows and 3 is stored, and on the next screen 3 < 3 fails,
                        // so it never shows again.
                        if (i < tooltipDisplayCount) {
                            if (tooltip == null) {
                                SimpleTooltip.Builder builder = new SimpleTooltip.Builder(getActivity());
                                builder.anchorView = view1;
                                builder.contentView(2131493055, 2131296719);
                                builder.text(bookNowTooltipText);
                                builder.animated = true;
                                builder.animationDuration = 500L;
                                builder.margin(2131165809);
                                builder.background(2131231837);
                                builder.setDefaults();
                                builder.arrowDirection = 3;
                                builder.gravity = 48;
                                builder.dismissOnClick = false;
                                tooltip = builder.build();
                                tooltip.show();
                                tooltipShown = true;
                                // Message 1 after 4000 ms and message 2 after 5000 ms go to one
                                // TooltipHandler that wraps the tooltip.
                                tooltipHandler = new TooltipHandler(tooltip, 2);
                                tooltipHandler.sendEmptyMessageDelayed(1, 4000);
                                tooltipHandler.sendEmptyMessageDelayed(2, 5000);
                            }
                            SharedPreferenceManager.putInt(LannovelApplication.context, "cnb_vap_book_now_tooltip_display_count", i + 1);
                        }
                    }
                    // The config text is used when present. An empty or null value falls back to a
                    // string resource.
                    if (!TextUtils.isEmpty(bookNowText)) {
                        bookNowCtaText.setText(bookNowText);
                    } else {
                        bookNowCtaText.setText(getResources().getString(2131755337));
                    }
                    ctaButtonType = "BOOK_NOW";
                }
            } else {
                // No inventoryId, or neither offer mode enabled, ends up here.
                if (com.lannovel.ui.snbv3.Utils.shouldShowAssuredBadge(ad.getOtherAttributes(), ad.getSubcategory().gid.trim(), ad.getAdOfferingType())) {//CNB ASSURED SHOW NUMBER BUTTON
                    contactLayout.setVisibility(View.VISIBLE);
                    whatsAppLayout.setVisibility(View.GONE);
                    chatButton.setVisibility(View.GONE);
                    whatsAppButtonLayout.setVisibility(View.INVISIBLE);
                    ctaButtonType = "WHATSAPP";
                } else {
                    chatButton.setVisibility(View.VISIBLE);
                    whatsAppLayout.setVisibility(View.GONE);
                    contactLayout.setVisibility(View.GONE);
                    ctaButtonType = "CHAT";
                }
            }
            // The label is "_stickyCta_1_" plus the upper-cased type plus "_view", with "Gallery_"
            // inserted when the from_vap_gallery argument is true. For example, CHAT opened from
            // the gallery logs "_stickyCta_1_Gallery_CHAT_view".
            if (!com.lannovel.homes.Utils.isEmptyOrNull(ctaButtonType)) {
                GATracker.trackEvent("listoCars & Bikes_used", "View/Click",
                        ((getArguments() != null && getArguments().getBoolean("from_vap_gallery")) ?
                                "_stickyCta_1_Gallery_" + ctaButtonType.toUpperCase() + "_view" :
                                "_stickyCta_1_" + ctaButtonType.toUpperCase() + "_view"));
            }

            if (com.google.android.gms.measurement.internal.CommonHelpers.isOfSubcategory(ad, "71") || com.google.android.gms.measurement.internal.CommonHelpers.isOfSubcategory(ad, "72")) {
                new Gson().toJson(ad.getAttributes());
                try {
                    // Brand and model are read from the attributes' string form, and missing keys
                    // give "". A parse failure leaves both fields empty.
                    JSONObject jsonObject = new JSONObject(ad.getAttributes().toString());
                    brandName = jsonObject.optString("Brand Name", "");
                    modelName = jsonObject.optString("Model", "");
                    String Variant = jsonObject.optString("Variant / Version", "");
                    String priceText = jsonObject.optString("Price", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            float mScale = LannovelApplication.density;
            cityName = UserUtils.getCityName();
            subCategoryId = ad.getSubcategory().getGid();
            // Chat opens directly only when a presence entry already exists for this ad id.
            // Otherwise a ContactClickListener is registered on the session so it can react to
            // later changes, and onDestroyView removes it.
            if (ChatHelper.presenceMap == null || ChatHelper.presenceMap.isEmpty() || ChatHelper.presenceMap.get(ad.getId()) == null) {
                sessionCallback = new ContactClickListener(this, view);
                ((BaseVapSession) session).addChangeListener(sessionCallback);
            } else {
                openChat(view);
            }
            // Creating the dialog here means showContactDialog works only after setupSection has
            // run with a non-null ad.
            dialog = new Dialog(getActivity(), 2131821093);
        }
    }

    /**
     * Builds the chat arguments for the seller. If the ad has no email, the presence map is empty,
     * or the entry lacks a jid or status, the bundle stays null and the chat button is set up with
     * null data.
     */
    public final void openChat(View view) {
        final VAPSession session = getVapSession();
        BigChatButton chat = view.findViewById(2131297437);
        Bundle data = null;

        if (adModel != null) {
            if (!TextUtils.isEmpty(adModel.GetAdResponse.GetAd.getEmail()) && ChatHelper.presenceMap != null && !ChatHelper.presenceMap.isEmpty()) {// seller has a chat account
                // The id is turned into a string before the lookup, matching how setupSection
                // queries the same map.
                ChatPresence chatPresence = ChatHelper.presenceMap.get(adModel.GetAdResponse.GetAd.getId() + "");
                if (chatPresence != null && chatPresence.jid != null && chatPresence.status != null) {
                    data = new Bundle();
                    data.putBoolean("is_seeker", true);
                    data.putString("status", chatPresence.status);
                    data.putString("from", "vap");
                    data.putString("target", chatPresence.jid);
                    data.putString("brand", brandName);
                    data.putString("model", modelName);
                    data.putString("cityName", cityName);
                    data.putString("subCategory", subCategoryId);
                    data.putString("adId", adModel.GetAdResponse.GetAd.getId());
                    data.putString("cityid", adModel.GetAdResponse.GetAd.getCity().getId());
                }
            }
        }
        chat.setup(data, new ViewMoreClickListener(this, session), null);

    }

    /**
     * Posts a WhatsApp lead only for a logged-in user; logged-out users send nothing. The user
     * details go in first, then the ad and lead fields.
     */
    public final void sendWhatsAppLead() {
        if (AuthenticationManager.INSTANCE.isLoggedIn()) {
            HashMap<String, Object> addLeadMap = new HashMap<>();

            CNBRestHelper.putUserDetails(addLeadMap);
            addLeadMap.put("adId", ad.getId());
            addLeadMap.put("leadType", "WHATSAPP");
            addLeadMap.put("captureSource", "VAP");
            addLeadMap.put("campaignName", "WHATSAPP");

            JSONObject extrasJson = new JSONObject();
            try {
                // The extras carry only whether the snbv3 flag is on; JSONObject.put declares
                // JSONException, hence the catch.
                extrasJson.put("carsSnbV3Variant", Utils.isCarsSnbv3Enabled());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            addLeadMap.put("extrasJson", extrasJson.toString());
            CNBRestHelper.addMasterLead(addLeadMap, new CampaignCallback(14));
        }
    }

    /**
     * Unlike sendWhatsAppLead, this posts without a login check. onActivityResult calls it right
     * after a successful mobile verification.
     */
    public final void sendCallLead() {
        // close dialog first
        if (dialog != null && dialog.isShowing()) {
            // The contact dialog is closed before the lead goes out, so it does not stay on screen
            // while the request is pending.
            dialog.dismiss();
        }
        CarsHelper carsHelper = new CarsHelper(LannovelApplication.context,
                subCategoryId, offeringType,
                brandName, modelName,
                cityName, "_vap",
                "CALL");
        HashMap<String, Object> addLeadMap = new HashMap<>();
        CNBRestHelper.putUserDetails(addLeadMap);
        addLeadMap.put("adId", ad.getId());
        addLeadMap.put("campaignName", "RESPONSE_CALL");
        addLeadMap.put("leadType", "CALL");
        addLeadMap.put("captureSource", "VAP");
        JSONObject extrasJson = new JSONObject();
        try {
            extrasJson.put("carsSnbV3Variant", Utils.isCarsSnbv3Enabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addLeadMap.put("extrasJson", extrasJson.toString());
        // The lead result goes to a RoleCheckChangeListener built around this section.
        CNBRestHelper.addMasterLead(addLeadMap, new RoleCheckChangeListener(this));
    }

    /**
     * The label is from plus an optional "Gallery_" plus the upper-cased type plus "_click".
     * startCall passes "CALL" and "_stickyCta_2_", for example, which logs
     * "_stickyCta_2_CALL_click" outside the gallery. A null or empty type logs nothing.
     */
    public final void trackClick(String ctaButtonType, String from) {
        if (!com.lannovel.homes.Utils.isEmptyOrNull(ctaButtonType)) {
            GATracker.trackEvent("listoCars & Bikes_used", "View/Click",
                    ((getArguments() != null && getArguments().getBoolean("from_vap_gallery")) ?
                            from + "Gallery_" + (ctaButtonType.toUpperCase()) + "_click" :
                            from + ctaButtonType.toUpperCase() + "_click"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131493222, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the session listener registered in setupSection and cancels outstanding CNB
        // requests, so their callbacks do not reach a section whose view is gone.
        if (vapSession != null) {
            vapSession.removeChangeListener(sessionCallback);
            sessionCallback = null;
            CNBRestHelper.cancelRequests();
        }
        // Resetting the static flag lets the next screen show the book-now tooltip again, within
        // the persisted display limit.
        tooltipShown = false;
        if (tooltipHandler != null) {
            // Pending delayed messages are dropped before the tooltip is dismissed, so they do not
            // act on it afterwards. tooltipHandler is only created right after tooltip, so tooltip
            // is non-null here.
            tooltipHandler.removeCallbacksAndMessages(null);
            tooltipHandler = null;
            tooltip.dismiss();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // If the hide timer is pending, the sticky container is hidden at once and the timer is
        // dropped.
        if (hideHandler != null) {
            stickyContainer.setVisibility(View.GONE);
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
        // A pause while the WhatsApp timer is pending stores the canceled flag. setupSection
        // checks that flag and will not start the timer again.
        if (whatsAppTimerHandler != null) {
            SharedPreferenceManager.putBoolean(LannovelApplication.context, "vap_snb_sticky_whatsapp_timer_canceled", true);
            whatsAppTimerHandler.removeCallbacksAndMessages(null);
            whatsAppTimerHandler = null;
        }
    }

    /**
     * Only two events do anything. For "Cnb_TestDrive_Initiate" the assured or preferred-seller
     * and bike point checks are repeated, and "Cnb_ViewNumber" shows the call row. Any other
     * event, or a test-drive event that fails the checks, changes no view and logs nothing.
     */
    public final void showCtaForVariant(String event) {
        String ctaType = null;
        if ((CarsCcmConfigHelper.isAssured(adModel.getAd()) || CarsCcmConfigHelper.isPreferredSeller(adModel.getAd())) && Utils.hasBikePointId(adModel) && event.equalsIgnoreCase("Cnb_TestDrive_Initiate")) {
            testDriveLayout.setVisibility(View.VISIBLE);
            callLayout.setVisibility(View.GONE);
            viewNumberButton.setVisibility(View.GONE);
            sendMessageButton.setVisibility(View.GONE);
            EarnTexts carsVapCtaHelperdata = CarsHelper.getEarnTexts("Cnb_TestDrive_Initiate");
            if (carsVapCtaHelperdata != null && carsVapCtaHelperdata.getPROMOTION() != null) {
                testDrivePromotion.setVisibility(View.VISIBLE);
                testDrivePromotion.setText(carsVapCtaHelperdata.getPROMOTION());
            }
            ctaType = "TEST_DRIVE";
        } else if (event.equalsIgnoreCase("Cnb_ViewNumber")) {
            callLayout.setVisibility(View.VISIBLE);
            testDriveLayout.setVisibility(View.GONE);
            sendMessageButton.setVisibility(View.GONE);
            viewNumberButton.setVisibility(View.GONE);
            // The configured request-callback text replaces the call label only for assured or
            // preferred-seller ads. That text then becomes the logged type, upper-cased in the
            // label.
            if (requestCallbackEnabled && requestCallbackText != null && (CarsCcmConfigHelper.isAssured(adModel.getAd()) || CarsCcmConfigHelper.isPreferredSeller(adModel.getAd()))) {
                callCtaText.setText(requestCallbackText);
                ctaType = requestCallbackText;
            } else {
                callCtaText.setText(this.getString(2131758840));
                // requestCallbackText is overwritten with the default call label, so after this it
                // holds whatever text the call button shows.
                requestCallbackText = getString(2131758840);
                ctaType = "CALL";
            }
            EarnTexts data = CarsHelper.getEarnTexts("Cnb_ViewNumber");
            if (data != null && data.getPROMOTION() != null) {
                callPromotion.setVisibility(View.VISIBLE);
                callPromotion.setText(data.getPROMOTION());
            }
        }
        if (!com.lannovel.homes.Utils.isEmptyOrNull(ctaType)) {
            // Same label scheme as the first row but with "_stickyCta_2_". For example, TEST_DRIVE
            // outside the gallery logs "_stickyCta_2_TEST_DRIVE_view".
            String from = (getArguments() != null && getArguments().getBoolean("from_vap_gallery")) ? "_stickyCta_2_Gallery_" + ctaType.toUpperCase() + "_view" : "_stickyCta_2_" + ctaType.toUpperCase() + "_view";
            GATracker.trackEvent("listoCars & Bikes_used", "View/Click", from);
        }
    }

    public final boolean isMakeAnOfferEnabled() {
        // Returns true only when the config value is exactly 1 and the stored variant equals
        // "cars_vap_mao_variant", ignoring case. A value of 1 with variant "none_variant" returns
        // false.
        return (makeAnOfferEnabled != null && makeAnOfferEnabled == 1 && variant.equalsIgnoreCase("cars_vap_mao_variant"));
    }

    public final boolean isBookNowEnabled() {
        // Same rule as make-an-offer, but it needs the "cars_vap_bn_variant" variant.
        return (bookNowEnabled != null && bookNowEnabled == 1 && variant.equalsIgnoreCase("cars_vap_bn_variant"));
    }

    public final void showBookNowPromotion() {
        EarnTexts data = null;
        // Bikes ("72") read the "CnbBookNowBikes" earn texts and every other subcategory reads
        // "CnbBookNow". The promotion view stays hidden when there is no promotion text.
        if (ad.getSubcategory().getGid().equalsIgnoreCase("72")) {
            data = CarsHelper.getEarnTexts("CnbBookNowBikes");
        } else {
            data = CarsHelper.getEarnTexts("CnbBookNow");
        }
        if (data != null && data.getPROMOTION() != null) {
            promotionText.setVisibility(View.VISIBLE);
            promotionText.setText(data.getPROMOTION());
        }
    }

    /**
     * Static and driven by the section passed in. It fills the dialog created in setupSection with
     * the contact layout, stores the three input fields and the image view on the section for
     * later listeners, and then wires clicks.
     */
    public static void showContactDialog(final CarsVAPCTASection sectionCTA, String number) {
        sectionCTA.dialog.setContentView(2131493299);
        sectionCTA.dialog.getWindow().getAttributes().windowAnimations = 2131820781;
        TextView title = sectionCTA.dialog.findViewById(2131297457);
        title.setText(sectionCTA.getActivity().getString(2131755783));
        ImageView titleIcon = sectionCTA.dialog.findViewById(2131297456);
        TextViewCustom dialogTitle = sectionCTA.dialog.findViewById(2131297458);
        TextViewCustom dialogSubTitle = sectionCTA.dialog.findViewById(2131297459);
        Button showNumberButton = sectionCTA.dialog.findViewById(2131297358);
        LinearLayout adSnippet = sectionCTA.dialog.findViewById(2131297461);
        sectionCTA.dialogImage = sectionCTA.dialog.findViewById(2131302167);
        TextView adTitle = sectionCTA.dialog.findViewById(2131302168);
        TextView adPrice = sectionCTA.dialog.findViewById(2131302169);
        TextView locationView = sectionCTA.dialog.findViewById(2131298022);
        sectionCTA.nameInput = sectionCTA.dialog.findViewById(2131299219);
        sectionCTA.emailInput = sectionCTA.dialog.findViewById(2131297955);
        sectionCTA.mobileInput = sectionCTA.dialog.findViewById(2131299333);
        TextView termsAndconditions = sectionCTA.dialog.findViewById(2131299892);
        TextView doneDialog = sectionCTA.dialog.findViewById(2131297462);
        sectionCTA.dialog.setCanceledOnTouchOutside(true);
        Window window = sectionCTA.dialog.getWindow();
        // The window is pinned to the bottom at full width and content height, and a tap outside
        // cancels it.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        sectionCTA.dialog.show();
        // The terms text holds link spans, and LinkMovementMethod is what makes those spans
        // respond to taps.
        termsAndconditions.setText(Utils.buildTermsSpannable(), TextView.BufferType.SPANNABLE);
        termsAndconditions.setMovementMethod(LinkMovementMethod.getInstance());
        titleIcon.setOnClickListener(new BackClickListener(sectionCTA, 27));
        sectionCTA.nameInput.setOnClickListener(new DetailsClickListener(sectionCTA));
        if (!TextUtils.isEmpty(number)) {
            sectionCTA.nameInput.setText(number);
        }

        // The mobile field is pre-filled from the logged-in user's number when one is known, and
        // email is pre-filled through FormUtils.
        if (!TextUtils.isEmpty(UserUtils.getMobileNumber())) {
            sectionCTA.mobileInput.setText(UserUtils.getMobileNumber());
        }
        FormUtils.bindPrefilledField(sectionCTA.getActivity(), sectionCTA.emailInput.editText, FormUtils.InputType.EMAIL, true, null);
        // The show-number listener gets both the section and the button itself.
        showNumberButton.setOnClickListener(new SelectionChangeListener(sectionCTA, showNumberButton));
    }

    /**
     * Logs call_success first, then normalises the number, tracks the click, starts the call
     * intent and sends session analytics.
     */
    public static void startCall(CarsVAPCTASection sectionCTA) {
        CarsAnalyticsHelper.trackEvent(CarsAnalyticsHelper.buildAdBundle(sectionCTA.ad), "call_success");
        // A longer value keeps only its final ten characters. A twelve-character value with a
        // two-digit prefix, for example, keeps characters 3 through 12. Values of ten or fewer are
        // left unchanged.
        if (sectionCTA.phoneNumber.length() > 10) {
            String number = sectionCTA.phoneNumber;
            // keep the last ten digits
            sectionCTA.phoneNumber = number.substring(number.length() - 10);
        }
        sectionCTA.trackClick("CALL", "_stickyCta_2_");
        // Without an attached activity no call intent starts, but the session analytics below
        // still run.
        if (sectionCTA.getActivity() != null) {
            Intent intent = CarsVapCtaHelper.getCallIntent(sectionCTA.adModel.getAd(), sectionCTA.phoneNumber);
            EarnTexts data = CarsHelper.getEarnTexts("Cnb_ViewNumber");
            // The earn success text, when configured, rides along on the call intent as
            // "earn_via_coupon".
            if (data != null && data.getSUCCESS() != null) {
                intent.putExtra("earn_via_coupon", data.getSUCCESS());
            }
            sectionCTA.getActivity().startActivity(intent);
        }
        VAPSession session = sectionCTA.vapSession;
        // With a session present, a call event goes out with the session source, followed by two
        // analytics events. The first carries the ad details, its event code and a mode of "call".
        // The bundle is then cleared and reused for a second event that carries only its own code.
        if (session != null) {
            String source = session.getSource();
            VAPEventUtils.trackCallEvent(sectionCTA.ad, source);
            Bundle bundle = new Bundle();
            BaseCTASection.putAdDetails(bundle, sectionCTA.adModel, sectionCTA.vapSession);
            bundle.putString("localytics_event_code", "vap_contacted");
            ArrayMap map = new ArrayMap<>(0);
            map.put("mode", "call");
            sectionCTA.vapSession.getAnalyticsHelper().trackEvent(LannovelApplication.context, bundle, map);
            bundle.clear();
            bundle.putString("fb_event_code", "call_initiate");
            sectionCTA.vapSession.getAnalyticsHelper().trackEvent(LannovelApplication.context, bundle, null);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Handles the mobile verification result. Success completes the login with the
            // returned response and then sends the call lead. Any other result tries to show a
            // message and then reports a login error.
            case 711: {
                String result = data != null ? data.getStringExtra("verification_result") : null;
                String userId = data != null ? data.getStringExtra("response") : null;

                if ("success".equals(result)) {
                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(userId);
                    sendCallLead();
                } else {
                    JSONObject jsonObject = null;
                    try {
                        // With no result data, userId is null, so no toast is shown, but the login
                        // error is still reported.
                        if (userId != null) {
                            jsonObject = new JSONObject(userId);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        String responseMessage = jsonObject.optString("message");
                        // An empty or missing "message" falls back to a string resource.
                        responseMessage = TextUtils.isEmpty(responseMessage) ? getString(2131756297) : responseMessage;
                        Toast.makeText(getContext(), responseMessage, Toast.LENGTH_SHORT).show();

                    }
                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
                }
                break;
            }
        }
    }

    public final void shareOnWhatsApp() {
        // Assured or preferred-seller ads, and ads without a WhatsApp option in their attributes,
        // get a prepared message to the configured business number. Other ads open a direct chat
        // through Util with "71".
        if (CarsCcmConfigHelper.isAssured(ad) || CarsCcmConfigHelper.isPreferredSeller(ad) || !Util.hasWhatsappOption(ad.getOtherAttributes())) {

            Activity activity = getActivity();

            String gaAction = "";
            String partialText = ad.getAlternateTitle();
            String city = ad.getCity().name;
            String adId = ad.getId();
            String categoryId = ad.getSubcategory().getGid();
            try {
                String text = activity.getString(2131756623) + " " + partialText;
                // Spaces are stripped only after the message text is built, so the greeting keeps
                // the spaced title while the link uses the joined one.
                partialText = partialText.replaceAll(" ", "");
                String link;
                // The link path depends on the subcategory. For anything other than "71" or "72",
                // gaAction stays "", so the click event is logged with an empty action.
                if (categoryId.equalsIgnoreCase("71")) {
                    link = " https://www.listo.example/cars/used+" + partialText + "+" + city + "+W0QQAdIdZ" + adId;
                    gaAction = "ListoCars_VAP";
                } else if (categoryId.equalsIgnoreCase("72")) {
                    link = " https://www.listo.example/bikes-scooters/used+" + partialText + "+" + city + "+W0QQAdIdZ" + adId;
                    gaAction = "ListoBikes_VAP";
                } else {
                    link = " https://www.listo.example/cars-bikes/used+" + partialText + "+" + city + "+W0QQAdIdZ" + adId;
                }
                String whatsappNumber = CarsCcmConfigHelper.getWhatsappNumberForOffering(categoryId, ad.getCity().id, ad.getAdOfferingType());

                String UTF8 = "UTF-8";
                // The link already starts with a space, and both parts are URL-encoded and
                // appended one after the other to the text parameter.
                String encodedText = URLEncoder.encode(link, UTF8);
                // The country code "91" is prefixed to the number configured for this subcategory,
                // city and offering type.
                String mobile = "91" + whatsappNumber;
                String message = "http://api.whatsapp.com/send?phone=" + mobile + "&text=" + URLEncoder.encode(text, UTF8) + encodedText;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message));
                activity.startActivity(intent);
                if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                    GATracker.trackEventWithValue(0L, "listoCars & Bikes_used", gaAction, "_cnb_event_whatsappClick_loggedIn");
                } else {
                    GATracker.trackEventWithValue(0L, "listoCars & Bikes_used", gaAction, "_cnb_event_whatsappClick_notLoggedIn");
                }
                sendWhatsAppLead();
            } catch (Exception e) {
                LannovelApplication context = LannovelApplication.instance;
                com.google.android.gms.measurement.internal.CommonHelpers.toast(context, 2131756297, context, 0);
            }
        } else {
            Util.openWhatsappChat(getActivity(), ad, "71");
        }
    }

    public interface EarnViaCallBack {
        void onEarnVia();
    }

}
