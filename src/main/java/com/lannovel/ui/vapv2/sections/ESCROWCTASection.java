/*
 * Builds the call-to-action button bar for an ad page, choosing which contact, chat, apply and
 * offer buttons appear and wiring their click listeners. populateSection reads the ad in adHolder
 * and decides the bar from several inputs: sold flag and status, poster and session source, ad
 * type, city lists, price, reserve price and seller attributes. buildChatArgs assembles the chat
 * Bundle used by setupChatButton and the merged chat-and-offer button, and putAuctionArgs adds
 * auction and reserve price entries to it. onCreateView must run before populateSection, because
 * it loads contactMode, viewContactCities and the WhatsApp opt-in flags read later. The static
 * sectionContext and dialog are shared by every instance, and onDestroyView dismisses the dialog
 * and unregisters the session chat listener.
 */
package com.lannovel.ui.vapv2.sections;

import actions.ActionClickListener;

import dialogs.DismissClickListener;

import listeners.ApplyClickListener;
import listeners.ChatCallbackListener;
import listeners.RoleListener;
import listeners.ViewMoreClickListener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.ConfigurationApiHelper;
import com.lannovel.cars.CnbVapAdCallActivity;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.helper.CarsCcmConfigHelper;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.escrow.C2cEnable;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.escrow.auction.EscrowAuctionHelper;
import com.lannovel.escrow.utils.EscrowUtils;
import com.lannovel.escrow.vap2.EscrowVAPAnalyticsHelper;
import com.lannovel.models.ChatModel;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.ABTestModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A VapSection whose public fields are filled by onCreateView and populateSection. buildChatArgs,
 * putAuctionArgs and the dialog methods read them afterwards, so these methods depend on
 * populateSection having run first.
 */
public class ESCROWCTASection extends VapSection
{
    /**
     * Static, so each populateSection call replaces it for every instance; createCallIntent,
     * showDialog and setupDialogViews all build on whichever context was set last.
     */
    public static Context sectionContext;
    public String postedBy;
    public String adTitle;
    public String analyticsLabel;
    public String price;
    public String priceValue;
    public String adId;
    /**
     * Static and empty until the default branch of populateSection stores the ad's meta category
     * gid.
     */
    public static String metaCategoryId = "";
    public String subCategoryId;
    public String adType;
    /**
     * Set to "A" in onCreateView; populateSection calls contactMode.equals on it, so onCreateView
     * must have run first or that call fails on null.
     */
    public String contactMode;
    /**
     * Comes from splitting a comma-separated preference; an empty preference gives a one-element
     * array holding "", so no real city id matches it.
     */
    public String[] viewContactCities;
    /**
     * Taken from "Reserved Price", or from "Minimum Price" when that is empty; compared with price
     * to enable buy-now and copied into chat args.
     */
    public String reservePrice;
    public String lastSource = "";
    public FloatingActionButton chatFab;
    /**
     * Registered on the session only when no cached chat presence exists for the ad; onDestroyView
     * removes it again.
     */
    public ViewMoreClickListener chatCallback;
    public LinearLayout rootView;
    /**
     * Set true when reservePrice equals price; it then adds "enableBuyNow" to every chat Bundle
     * built afterwards.
     */
    public boolean buyNowEnabled;
    /**
     * Set true in populateSection only for a non-escrow city whose id equals the user's city id,
     * or when the user city id is 0. Nothing in this class sets it back to false.
     */
    public boolean isSelfAd = false;

    /**
     * Packs ad fields into an Intent for CnbVapAdCallActivity. It uses the static sectionContext,
     * so a populateSection call must already have set it.
     */
    public static Intent createCallIntent(GetAdModel.GetAd ad, String phoneNumber) {
        Intent intent = new Intent(sectionContext, CnbVapAdCallActivity.class);

        intent.putExtra("number", phoneNumber);
        intent.putExtra("adId", ad.getId());
        intent.putExtra("adTitle", ad.getAlternateTitle());
        intent.putExtra("cityName", ad.getCity().getName());
        intent.putExtra("cityId", ad.getCity().getId());
        intent.putExtra("subCategoryId", ad.getSubcategory().getGid());
        intent.putExtra("catId", ad.getMetacategory().getGid());
        intent.putExtra("emailId", ad.getEmail());
        intent.putExtra("mobile", ad.getMobile());
        intent.putExtra("from", "VAP");
        // The three flags below are booleans computed from the ad by helper classes, so the call
        // screen need not recompute them.
        intent.putExtra("isAssuredAd", CarsCcmConfigHelper.isAssured(ad));
        intent.putExtra("isPreferredSellerAd", CarsCcmConfigHelper.isPreferredSeller(ad));
        intent.putExtra("isWhatsAppPackEnabled", Util.isWhatsAppPackEnabled(ad.getOtherAttributes()));

        return intent;
    }


    /**
     * Branches first on the sold flag, then on the ad status as a string. Only the default branch
     * builds the full button bar; the sold, inactive and deleted cases just show a banner.
     */
    @Override
    public final void populateSection() {


        EscrowHelper.getChatMaoMergerValue(getActivity(), adHolder.GetAdResponse.GetAd.getCity().getId());

        rootView = (LinearLayout) getView();
        // Stored before any dialog or call intent can be created, since those read this static
        // context.
        sectionContext = getContext();
        TextView soldOutView = (TextView) rootView.findViewById(R.id.soldout_root);
        // A sold ad gets the sold-out banner and an apply-now button with ApplyClickListener; no
        // other button is configured for it.
        if (adHolder.getAd().getIsAttributeSold()) {
            String adId = adHolder.getAd().getId();
            soldOutView.setText(getResources().getString(R.string.cars_assured_text_sold_out));
            soldOutView.setBackgroundResource(2131100570);
            soldOutView.setTextColor(getResources().getColor(R.color.white));
            ((View) soldOutView.getParent()).setVisibility(View.VISIBLE);
            TextViewCustom applyNow = (TextViewCustom) rootView.findViewById(R.id.btn_vap_applynow);
            applyNow.setVisibility(View.VISIBLE);
            applyNow.setOnClickListener(new ApplyClickListener(this));
        } else {
            // Status is turned into text before the switch. For example, status 1 shows the
            // inactive banner, 3 shows the deleted banner, and any other value falls into default.
            String status = String.valueOf(adHolder.getAd().getStatus());
            switch (status) {
                case "1": {
                    soldOutView.setText(getResources().getString(R.string.cars_assured_text_inactive));
                    ((View) soldOutView.getParent()).setVisibility(View.VISIBLE);
                    break;
                }
                case "3":
                    soldOutView.setText(getResources().getString(R.string.cars_assured_text_deleted));
                    ((View) soldOutView.getParent()).setVisibility(View.VISIBLE);
                    break;
                default: {

                    // The CTA root is made visible first; later checks in this branch may hide it
                    // again.
                    rootView.findViewById(R.id.btn_escrow_cta_root).setVisibility(View.VISIBLE);

                    final VAPSession session = getSession();
                    // adType stays null when "Ad Type" is missing or empty; the "want" check below
                    // tests for that with TextUtils.isEmpty.
                    if (adHolder.GetAdResponse.GetAd.getOtherAttributes() != null && !TextUtils.isEmpty(JsonHelper.getString(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Ad Type", ""))) {
                        adType = JsonHelper.getString(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Ad Type", "");
                    }

                    if (adHolder.GetAdResponse.GetAd.getOtherAttributes() != null && ConfigurationApiHelper.getConfigValue(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Reserved Price", "") != null) {
                        reservePrice = ConfigurationApiHelper.getConfigValue(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Reserved Price", "");
                    }
                    // The minimum price is used only when no reserved price was found.
                    if (TextUtils.isEmpty(reservePrice) && adHolder.getAd().getOtherAttributes() != null && ConfigurationApiHelper.getConfigValue(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Minimum Price", "") != null) {
                        reservePrice = ConfigurationApiHelper.getConfigValue(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "Minimum Price", "");
                    }
                    // The cast to JsonPrimitive relies on "Price" being a primitive value; the
                    // isEmpty check above first ensures the key gives a non-empty string.
                    if (adHolder.GetAdResponse.GetAd.getAttributes() != null && !TextUtils.isEmpty(JsonHelper.getString(adHolder.GetAdResponse.GetAd.getAttributes(), "Price", ""))) {
                        price = ((JsonPrimitive) adHolder.GetAdResponse.GetAd.getAttributes().get("Price")).getAsString();
                    }


                    // Posters, sold ads and sessions whose source is myads, reply or chat get both
                    // root containers hidden. The setup below still runs on their child buttons,
                    // which stay invisible with their parents.
                    if (adHolder.getAd().getIsPoster() || adHolder.getAd().getIsAttributeSold() || "myads".equals(((BaseVapSession) session).getSource()) || "myads".equals(((BaseVapSession) session).getSource()) || "reply".equals(((BaseVapSession) session).getSource()) || "chat".equals(((BaseVapSession) session).getSource())) {

                        rootView.findViewById(R.id.btn_escrow_cta_root).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_root_apply_now).setVisibility(View.GONE);

                    } else {
                        // A "want" ad type, compared case-insensitively, swaps the CTA root for
                        // the apply-now root.
                        if (!TextUtils.isEmpty(adType) && adType.equalsIgnoreCase("want")) {
                            rootView.findViewById(R.id.btn_vap_root_apply_now).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.btn_vap_apply_now).setOnClickListener(new ApplyClickListener(this));
                            rootView.findViewById(R.id.btn_escrow_cta_root).setVisibility(View.GONE);
                        } else {
                            rootView.findViewById(R.id.btn_vap_root_apply_now).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_escrow_cta_root).setVisibility(View.VISIBLE);
                        }

                    }

                    // The FAB is shown only by the WhatsApp pack check below; otherwise it keeps
                    // its layout state.
                    chatFab = (FloatingActionButton) rootView.findViewById(R.id.cta_chat_button);

                    Context context = rootView.getContext();
                    String currentUserId = String.valueOf(UserUtils.getUserCityId());
                    adId = adHolder.GetAdResponse.GetAd.getId();
                    subCategoryId = adHolder.GetAdResponse.GetAd.getSubcategory().getGid();
                    metaCategoryId = adHolder.GetAdResponse.GetAd.getMetacategory().getGid();
                    // String.valueOf on the Gson element gives its JSON text. A string price 5000
                    // becomes "5000" with the quotes included, and a missing key gives "null".
                    priceValue = String.valueOf(adHolder.getAd().getAttributes().get("Price"));
                    // "Posted By" is used when present; otherwise the "You are" attribute fills
                    // in, and the result is empty if both are missing.
                    postedBy = TextUtils.isEmpty(JsonHelper.getString(adHolder.getAd().getAttributes(), "Posted By", "")) ? JsonHelper.getString(adHolder.getAd().getAttributes(), "You are", "") : JsonHelper.getString(adHolder.getAd().getAttributes(), "Posted By", "");
                    adTitle = adHolder.getAd().getTitle();
                    analyticsLabel = EscrowVAPAnalyticsHelper.getAdTypeSuffix(adHolder);
                    // Must be computed before any setupChatButton or buildChatArgs call below,
                    // because buildChatArgs copies it into the chat Bundle.
                    autoAcceptAdType = getAutoAcceptAdType(adHolder.GetAdResponse.GetAd);
                    // Only non-assured ads with the WhatsApp pack get the FAB, wired with
                    // ActionClickListener and code 3.
                    if (!EscrowHelper.isAssuredAttributes(adHolder.getAd().getOtherAttributes()) && Util.isWhatsAppPackEnabled(adHolder.getAd().getOtherAttributes())) {
                        chatFab.show();
                        chatFab.setOnClickListener(new ActionClickListener(this, 3));
                    }
                    // When opened from the gallery, the whole section is hidden, but its buttons
                    // are still configured.
                    if (getArguments() != null && getArguments().getBoolean("from_vap_gallery")) {
                        rootView.setVisibility(View.GONE);
                    }
                    TextView topBtn = (TextView) rootView.findViewById(R.id.btn_vap_makeoffer);
                    String topBtnText = getActivity().getResources().getString(R.string.escrow_make_offer);
                    String tagLine = EscrowHelper.getInstantDiscountText(getActivity(), adHolder.getAd().getMetacategory().getGid());
                    // The make-offer label combines the base text with the instant-discount
                    // tagline for the ad's meta category.
                    topBtn.setText(EscrowHelper.buildTitleWithDiscount(getActivity(), topBtnText, tagLine, adHolder.getAd().getMetacategory().getGid()));
                    escrowCity = EscrowHelper.isEscrowCity(adHolder.getAd().getCity().getId());
                    // Long.valueOf throws NumberFormatException if the subcategory gid is not
                    // numeric.
                    c2cEnabled = C2cEnable.isC2cEnabled(Category.getCategoryIdFromSubcatGId(rootView.getContext(), Long.valueOf(adHolder.getAd().getSubcategory().getGid())));

                    // For example, a non-escrow ad in city "23" with user city 23 marks isSelfAd.
                    // A user city id of 0 also marks it, while an escrow city never does.
                    if (!escrowCity && !TextUtils.isEmpty(adHolder.getAd().getCity().getId()) && (Long.parseLong(adHolder.getAd().getCity().getId()) == UserUtils.getUserCityId() || UserUtils.getUserCityId() == 0)) {
                        isSelfAd = true;
                    }
                    // Non-assured ads in cities allowed to show the contact get only contact and chat buttons
                    if (!JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "adOfferingType", "").equals("assured") && Arrays.asList(viewContactCities).contains(adHolder.getAd().getCity().id) && contactMode.equals("A")) {
                        // Every button is hidden first; only the contact buttons are then
                        // reopened, so this branch never shows chat or offer buttons.
                        rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_view_contact_making_offer).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_apply_now).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_view_chat_now).setVisibility(View.GONE);
                        rootView.findViewById(R.id.btn_vap_applynow).setVisibility(View.GONE);

                        // The contact root needs a valid mobile number and a privacy value other
                        // than 1.
                        if (com.lannovel.old.utils.FieldManager.isValidMobile(adHolder.getAd().getMobile())) {
                            if (adHolder != null && adHolder.getAd().getUserPrivacy() != 1) {
                                rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.btn_vap_viewcontact_root).setOnClickListener(new ApplyClickListener(this));
                            }
                        }
                        // The view-contact button is shown here whether or not the mobile check
                        // passed.
                        rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.btn_vap_viewcontact).setOnClickListener(new ApplyClickListener(this));


                    } else if (!escrowCity && !isSelfAd) {
                        // With a cached presence for this ad, the chat button is set up at once.
                        // Otherwise chatCallback waits for a session change, which presumably
                        // happens once presence data arrives.
                        if (ChatHelper.presenceCache != null && !ChatHelper.presenceCache.isEmpty() && ChatHelper.presenceCache.get(adHolder.getAd().getId()) != null) {
                            setupChatButton();
                        } else {
                            chatCallback = new ViewMoreClickListener(this);
                            this.session.addChangeListener(chatCallback);
                        }

                        // The contact root shows only for a valid mobile with privacy not equal to
                        // 1, and is hidden otherwise.
                        if (com.lannovel.old.utils.FieldManager.isValidMobile(adHolder.getAd().getMobile()) && adHolder != null && adHolder.getAd().getUserPrivacy() != 1) {
                            rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.btn_vap_viewcontact_root).setOnClickListener(new ApplyClickListener(this));
                        } else {
                            rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                        }
                        // The merged chat-and-offer button is not used for non-escrow, non-self
                        // ads.
                        rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                    } else {
                        // The escrow config flag "1" hides btn_vap_viewcontact, the same view
                        // setupChatButton treats as a BigChatButton, so this turns off the plain
                        // chat button.
                        String disableChat = SharedPreferenceManager.getString(getActivity(), "escrow_config", "disable_chat_on_escrow", null);
                        if (!TextUtils.isEmpty(disableChat) && disableChat.equals("1")) {
                            rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
                        }
                        if (com.lannovel.old.utils.FieldManager.isValidMobile(adHolder.getAd().getMobile())) {
                            if (adHolder != null && adHolder.getAd().getUserPrivacy() != 1) {
                                rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.VISIBLE);
                                rootView.findViewById(R.id.btn_vap_viewcontact_root).setOnClickListener(new ApplyClickListener(this));
                            }
                        } else {
                            rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                        }

                        // A price that is present but not positive ends the whole switch at the
                        // break below, which skips the email, auction, buy-now and styling steps.
                        if (!TextUtils.isEmpty(price)) {

                            // Keep only the digits of the integer part of the price
                            String truncatedPrice = price.contains(".") ? price.substring(0, price.indexOf(".")) : price;
                            // For example, "12,500.75" becomes "12,500" and then "12500", parsing
                            // to 12500. A text such as "Free" turns into "", which fails to parse
                            // and leaves longPrice at 0.
                            String numericPrice = truncatedPrice.replaceAll("\\D+", "");
                            long longPrice = 0L;
                            try {
                                longPrice = Long.valueOf(numericPrice);
                            } catch (Exception exception) {

                            }

                            if (!EscrowUtils.isPositive(longPrice)) {
                                rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.GONE);
                                rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                                break;
                            }

                        }
                        // Without a seller email, chat and offer are impossible, so those buttons
                        // are hidden and the break skips every step after it.
                        if (TextUtils.isEmpty(adHolder.getAd().getEmail())) {
                            rootView.findViewById(R.id.btn_vap_view_chat_now).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_view_contact_making_offer).setVisibility(View.GONE);
                            break;
                        }
                        // An auction ad needs auction support for its auction id, an escrow city
                        // and C2C enabled for its category. It shows make-offer and
                        // contact-with-offer, both wired to ApplyClickListener, and hides the
                        // separate chat buttons.
                        if (EscrowAuctionHelper.isAuctionEnabled(rootView.getContext(), String.valueOf(adHolder.getAd().getAuctionId())) && escrowCity && c2cEnabled) {
                            rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.VISIBLE);
                            rootView.findViewById(R.id.btn_vap_view_contact_making_offer).setVisibility(View.VISIBLE);

                            setupChatButton();
                            rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_view_chat_now).setVisibility(View.GONE);
                            rootView.findViewById(R.id.btn_vap_makeoffer).setOnClickListener(new ApplyClickListener(this));
                            rootView.findViewById(R.id.btn_vap_view_contact_making_offer).setOnClickListener(new ApplyClickListener(this));
                        } else {
                            // This is an exact string match. For example, reserve "5000" and price
                            // "5000" enable buy-now, but "5,000" against "5000" does not.
                            if (reservePrice != null && reservePrice.equals(price)) {
                                buyNowEnabled = true;
                                rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                                setupChatButton();
                                showOfferButton();
                            } else {
                                // The modified timestamp is parsed as a long; a non-numeric value
                                // throws here.
                                long modifiedDate = Long.parseLong(adHolder.getAd().getModified());
                                FragmentActivity activity = getActivity();
                                // The offer button shows when buy-now is still within the
                                // category's duration since the last modification, or when the ad
                                // is assured.
                                if (EscrowHelper.isBuyNowWithinDuration(modifiedDate, adHolder.GetAdResponse.GetAd.getMetacategory().getGid(), activity) ||
                                        JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "adOfferingType", "").equals("assured"))
                                {
                                    showOfferButton();
                                } else {
                                    rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.GONE);
                                }

                                // The merged chat-and-offer button needs three things: no
                                // convenience fee, a merger value of 1 (or isSelfAd), and variant
                                // "A" of the A/B test, whose default is "B".
                                if (TextUtils.isEmpty(JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "Convenience Fee", "")) && (EscrowHelper.getChatMaoMergerValue(rootView.getContext(), adHolder.GetAdResponse.GetAd.getCity().getId()) == 1 || isSelfAd) && ABTestModule.getVariant(getActivity(), ABTestModule.CHAT_MAO_MERGER, "B").equals("A")) {
                                    rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
                                    BigChatButton chatBtn = (BigChatButton) rootView.findViewById(R.id.btn_vap_view_chat_now);
                                    chatBtn.setVisibility(View.GONE);
                                    // The chat button's view id is stored in the shared
                                    // EscrowHelper.requestCode before the args are built.
                                    EscrowHelper.requestCode = chatBtn.getId();
                                    Bundle args = buildChatArgs(adHolder);
                                    HashMap<String, ChatPresence> chatPresenceHashMap = ChatHelper.presenceCache;
                                    String address;
                                    // The chat address prefers the cached presence jid, falling
                                    // back to the "target" that buildChatArgs already resolved.
                                    if (chatPresenceHashMap != null) {
                                        ChatPresence chatPresence = chatPresenceHashMap.get(adHolder.getAd().getId());
                                        if (chatPresence != null) {

                                            address = chatPresence.jid;
                                        } else {
                                            String presence;
                                            presence = args.getString("target");
                                            address = presence;
                                        }
                                    } else {
                                        String presence = args.getString("target");
                                        address = presence;
                                    }
                                    // The conversation is looked up with -1L as its first
                                    // argument. If none exists, or its offer is idle or cancelled,
                                    // "makeoffer" is set so the chat opens ready for an offer.
                                    ChatModel chat = ChatUtils.loadConversation(-1L, getActivity(), adHolder.getAd().getId(), address);
                                    if (args != null)
                                        if (chat != null) {
                                            if (chat.offer_state == ChatUtils.OfferState.IDLE || chat.offer_state == ChatUtils.OfferState.OFFER_CANCELLED) {
                                                args.putBoolean("makeoffer", true);
                                            }
                                        } else {
                                            args.putBoolean("makeoffer", true);

                                        }
                                    // This replaces the "reservePrice" entry putAuctionArgs
                                    // already wrote, and only when a reserve price was found.
                                    if (adHolder.getAd() != null && reservePrice != null && args != null) {
                                        args.putString("reservePrice", reservePrice);
                                    }
                                    if (buyNowEnabled)
                                        args.putBoolean("enableBuyNow", buyNowEnabled);
                                    if (args != null)
                                        args.putString("chat_mao_merger", "1");
                                    TextView chatBtnText = (TextView) rootView.findViewById(R.id.btn_vap_view_chat_making_offer);
                                    chatBtnText.setVisibility(View.VISIBLE);
                                    // The title joins two string resources with " & ", followed by
                                    // the coupon discount tagline.
                                    String chatBtnTitle = getActivity().getResources().getString(2131758850) + " & " + getActivity().getResources().getString(2131755640);
                                    String chatTagLine = EscrowHelper.getCouponDiscountText(getActivity());
                                    chatBtnText.setText(EscrowHelper.buildTitleWithDiscount(getActivity(), chatBtnTitle, chatTagLine, adHolder.getAd().getMetacategory().getGid()));
                                    // This ActionClickListener is the one from the listeners
                                    // package and takes the Bundle; the FAB above uses the one
                                    // imported from actions.
                                    chatBtnText.setOnClickListener(new listeners.ActionClickListener(this, args));
                                    rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                                } else {
                                    // The fallback shows the chat-and-offer button with the "view
                                    // chat now" label and ApplyClickListener. It then prepares
                                    // btn_vap_viewcontact through setupChatButton and hides the
                                    // contact root.
                                    rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.VISIBLE);
                                    TextView chatBtn = (TextView) rootView.findViewById(R.id.btn_vap_view_chat_making_offer);
                                    String btnTitle = getActivity().getResources().getString(R.string.vap_text_view_chat_now);
                                    String chatTagLine = EscrowHelper.getCouponDiscountText(getActivity());
                                    chatBtn.setText(EscrowHelper.buildTitleWithDiscount(getActivity(), btnTitle, chatTagLine, adHolder.getAd().getMetacategory().getGid()));
                                    rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setOnClickListener(new ApplyClickListener(this));
                                    rootView.findViewById(R.id.btn_vap_view_chat_now).setVisibility(View.GONE);
                                    setupChatButton();
                                    rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                                }
                            }

                            String condition = JsonHelper.getString(adHolder.getAd().getAttributes(), "Condition", "");
                            String isQPS = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "QPS", "");
                            String enableQpsFlag = SharedPreferenceManager.getString(getActivity(), "escrow_config", "qps_buy_now_check", "");
                            // When the config flag is "1", the condition contains "New" and QPS is
                            // "1", showOfferButton runs. It also hides both chat buttons,
                            // replacing what the steps above chose.
                            if (!TextUtils.isEmpty(enableQpsFlag) && enableQpsFlag.equals("1") && !TextUtils.isEmpty(condition) && condition.contains("New") && !TextUtils.isEmpty(isQPS) && isQPS.equals("1")) {
                                showOfferButton();
                            } else if (adHolder.GetAdResponse.GetAd.getAttributes() != null && !TextUtils.isEmpty(JsonHelper.getString(adHolder.GetAdResponse.GetAd.getAttributes(), "Posted By", "")) || adHolder.GetAdResponse.GetAd.getOtherAttributes() != null && !TextUtils.isEmpty(JsonHelper.getString(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "You are", ""))) {
                                String postedBy = JsonHelper.getString(adHolder.GetAdResponse.GetAd.getAttributes(), "Posted By", "");
                                if (TextUtils.isEmpty(postedBy))
                                    postedBy = JsonHelper.getString(adHolder.GetAdResponse.GetAd.getOtherAttributes(), "You are", "");
                                String sellerPackStatus = JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "QPS_Paid", "");
                                // Dealer or individual chat is disabled based on seller type,
                                // city, ad style and the paid-pack status.
                                boolean isDealerAd = EscrowHelper.isDealerChatDisabled(postedBy, adHolder.GetAdResponse.GetAd.getCity().getId(), adHolder.getAd().getAdStyle(), sellerPackStatus);
                                boolean isIndividualAd = EscrowHelper.isIndividualChatDisabled(postedBy, adHolder.GetAdResponse.GetAd.getCity().getId(), adHolder.getAd().getAdStyle(), sellerPackStatus);
                                // When either check is true, all contact buttons are hidden. A
                                // visible chat-and-offer button is relabelled to plain chat and
                                // given ApplyClickListener.
                                if (isDealerAd || isIndividualAd) {
                                    if (rootView.findViewById(R.id.btn_vap_view_chat_making_offer).getVisibility() == View.VISIBLE) {
                                        TextView buyNow = (TextView) rootView.findViewById(R.id.btn_vap_view_chat_making_offer);
                                        buyNow.setText(EscrowHelper.buildTitleWithDiscount(getActivity(), getActivity().getResources().getString(R.string.vap_text_view_chat_now), EscrowHelper.getCouponDiscountText(getActivity()), adHolder.getAd().getMetacategory().getGid()));
                                        rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.VISIBLE);
                                        rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setOnClickListener(new ApplyClickListener(this));
                                    }
                                    rootView.findViewById(R.id.btn_vap_viewcontact_root).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.btn_vap_view_contact_making_offer).setVisibility(View.GONE);
                                    rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
                                }
                            }
                        }

                    }
                    // If make-offer and at least one chat button are visible, both chat buttons
                    // get the premium background. If none of the three is visible, the
                    // view-contact button is restyled with white text instead.
                    if (rootView.findViewById(R.id.btn_vap_makeoffer).getVisibility() == View.VISIBLE && (rootView.findViewById(R.id.btn_vap_view_chat_now).getVisibility() == View.VISIBLE || rootView.findViewById(R.id.btn_vap_view_chat_making_offer).getVisibility() == View.VISIBLE)) {
                        ((TextView) rootView.findViewById(R.id.btn_vap_view_chat_making_offer)).setBackgroundResource(R.drawable.vap_premium_background);
                        ((TextView) rootView.findViewById(R.id.btn_vap_view_chat_making_offer)).setTextColor(ContextCompat.getColor(getContext(), 2131100597));
                        ((TextView) rootView.findViewById(R.id.btn_vap_view_chat_now)).setBackgroundResource(R.drawable.vap_premium_background);
                        ((TextView) rootView.findViewById(R.id.btn_vap_view_chat_now)).setTextColor(ContextCompat.getColor(getContext(), 2131100597));
                    } else if (!(rootView.findViewById(R.id.btn_vap_makeoffer).getVisibility() == View.VISIBLE || rootView.findViewById(R.id.btn_vap_view_chat_now).getVisibility() == View.VISIBLE || rootView.findViewById(R.id.btn_vap_view_chat_making_offer).getVisibility() == View.VISIBLE)) {
                        ((TextView) rootView.findViewById(R.id.btn_vap_viewcontact)).setBackgroundResource(2131100597);
                        ((TextView) rootView.findViewById(R.id.btn_vap_viewcontact)).setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    break;
                }
            }
        }
    }

    /**
     * Reads reservePrice, autoAcceptAdType and buyNowEnabled through buildChatArgs, so it must run
     * after populateSection has set them. An ad with a convenience fee gets no chat button at all.
     */
    public final void setupChatButton() {
        if (!TextUtils.isEmpty(JsonHelper.getString(adHolder.getAd().getOtherAttributes(), "Convenience Fee", ""))) {
            rootView.findViewById(R.id.btn_vap_viewcontact).setVisibility(View.GONE);
        } else {
            BigChatButton chatBtn = (BigChatButton) rootView.findViewById(R.id.btn_vap_viewcontact);
            Bundle args = buildChatArgs(adHolder);
            // btn_vap_viewcontact is treated here as a BigChatButton, configured with the chat
            // Bundle and a ChatCallbackListener for this section.
            chatBtn.setup(args, new ChatCallbackListener(this), null);
        }
    }

    /**
     * Set in populateSection by getAutoAcceptAdType and copied into each chat Bundle as
     * "adTypeForAutoAcceptOffer".
     */
    public String autoAcceptAdType;

    /**
     * The order of precedence is assured, then premium (ad style "T" or "HT"), then
     * verified_seller, then c2c. The result is null when the ad or its other attributes are null.
     * "Paid Lannovel Preferred Seller" is read only when "QPS" is missing or empty.
     */
    private String getAutoAcceptAdType(GetAdModel.GetAd adDetail) {
        String adType = null;
        if (adDetail != null && adDetail.getOtherAttributes() != null) {
            if (adDetail.getOtherAttributes().get("adOfferingType") != null && adDetail.getOtherAttributes().get("adOfferingType").getAsString().equals("assured")) {
                adType = "assured";
            } else {
                String isQPS = "";
                // A non-empty "QPS" takes priority; the paid preferred-seller attribute is only a
                // fallback source for the same flag.
                if (adDetail.getOtherAttributes().get("QPS") != null && !TextUtils.isEmpty(adDetail.getOtherAttributes().get("QPS").getAsString())) {
                    isQPS = adDetail.getOtherAttributes().get("QPS").getAsString();
                } else if (adDetail.getOtherAttributes().get("Paid Lannovel Preferred Seller") != null && !TextUtils.isEmpty(adDetail.getOtherAttributes().get("Paid Lannovel Preferred Seller").getAsString())) {
                    isQPS = adDetail.getOtherAttributes().get("Paid Lannovel Preferred Seller").getAsString();
                }
                // Ad style wins over the seller flag. For example, style "HT" with QPS "1" gives
                // premium, not verified_seller.
                if (adDetail.getAdStyle() != null && (adDetail.getAdStyle().equalsIgnoreCase("T") || adDetail.getAdStyle().equalsIgnoreCase("HT"))) {
                    adType = "premium";
                } else if (!adDetail.getIsAttributeSold() && !adDetail.getId().startsWith("quikrx_") && !TextUtils.isEmpty(isQPS) && isQPS.equals("1")) {
                    adType = "verified_seller";

                } else {
                    adType = "c2c";

                }

            }
        }
        return adType;
    }

    /**
     * Shows make-offer and hides both chat buttons, so calling it after the chat setup replaces
     * any chat button chosen earlier.
     */
    public final void showOfferButton() {
        rootView.findViewById(R.id.btn_vap_makeoffer).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.btn_vap_makeoffer).setOnClickListener(new ApplyClickListener(this));
        rootView.findViewById(R.id.btn_vap_view_chat_making_offer).setVisibility(View.GONE);
        rootView.findViewById(R.id.btn_vap_view_chat_now).setVisibility(View.GONE);
    }

    /**
     * Returns null for a null holder. The address comes from a cached presence only when both its
     * jid and status are set; otherwise it is built from the email and status stays "on".
     */
    public final Bundle buildChatArgs(GetAdModel adHolder)
    {
        if (adHolder != null) {

            String address = null, status = "on";
            HashMap<String, ChatPresence> chatPresenceHashMap = ChatHelper.presenceCache;
            ChatPresence chatPresence;
            if (chatPresenceHashMap != null) {
                chatPresence = chatPresenceHashMap.get(adHolder.getAd().getId());
                if (chatPresence != null && chatPresence.jid != null && chatPresence.status != null) {
                    address = chatPresence.jid;
                    status = chatPresence.status;
                } else if (!TextUtils.isEmpty(adHolder.getAd().getEmail())) {
                    address = ChatUtils.toJidString(adHolder.getAd().getEmail());
                }
            } else if (!TextUtils.isEmpty(adHolder.getAd().getEmail())) {
                address = ChatUtils.toJidString(adHolder.getAd().getEmail());
            } else {
                address = ChatUtils.toJidString(adHolder.getAd().getEmail());
            }
            // The keys below are read by the chat button and chat listeners; "target" holds the
            // address chosen above.
            Bundle args = new Bundle();
            args.putBoolean("is_seeker", true);
            args.putString("status", status);
            args.putString("from", "vap");
            args.putString("target", address);
            args.putString("adId", adHolder.getAd().getId());
            args.putString("adTitle", adHolder.getAd().getTitle());
            args.putString("cityid", adHolder.getAd().getCity().getId());
            args.putString("cityname", adHolder.getAd().getCity().getName());
            args.putString("subCatId", adHolder.getAd().getSubcategory().getGid());
            int req = EscrowHelper.requestCode;
            // This stays null if populateSection has not computed it yet, or when the ad has no
            // other attributes.
            args.putString("adTypeForAutoAcceptOffer", autoAcceptAdType);
            args.putString("categoryId", adHolder.getAd().getMetacategory().getGid());
            if(buyNowEnabled) args.putBoolean("enableBuyNow" , buyNowEnabled);
            // Adds "isAuctionAd" and "reservePrice", so every Bundle from this method carries both
            // keys.
            putAuctionArgs(args);
            return args;
        }
        return null;
    }

    /**
     * Both flags are computed in populateSection and recomputed by putAuctionArgs on each chat
     * Bundle build.
     */
    public boolean c2cEnabled;
    public boolean escrowCity;
    

    /**
     * Found in the dialog by setupDialogViews; visible only when waNotifEnabled is true.
     */
    public ConstraintLayout waOptinLayout;
    

    /**
     * Assigned only when the opt-in layout is enabled, so it stays null otherwise.
     */
    public CheckBox waOptinCheckBox;
    

    /**
     * Static, so all instances share one dialog. showDialog creates it lazily, and any instance's
     * onDestroyView dismisses it and sets it to null.
     */
    public static Dialog dialog;
    /**
     * Must run after the dialog's content view is set to cars_dialog_assured_tnc, because every
     * lookup here searches that layout.
     */
    public final void setupDialogViews() {
        firstInputLayout = dialog.findViewById(R.id.cars_dialog_first_input_lay);
        secondInputLayout = dialog.findViewById(R.id.cars_dialog_second_input_lay);
        thirdInputLayout = dialog.findViewById(R.id.cars_dialog_third_input_lay);
        waOptinLayout = dialog.findViewById(R.id.dl_whatsapp_optin_layout);
        // The opt-in checkbox starts in the state given by waAutoCheck, which onCreateView read
        // from preferences.
        if (waNotifEnabled) {
            waOptinLayout.setVisibility(View.VISIBLE);
            waOptinCheckBox = waOptinLayout.findViewById(R.id.dl_whatsapp_optin_checkbox);
            waOptinCheckBox.setChecked(waAutoCheck);
        } else {
            waOptinLayout.setVisibility(View.GONE);
        }

        ImageView close = dialog.findViewById(R.id.call_dialog_close);
        close.setOnClickListener(new DismissClickListener(2));

        Button assuredTncButton = dialog.findViewById(R.id.call_now);
        thirdInputLayout.setHint(sectionContext.getResources().getString(R.string.assured_info_cta_assured_button));
        // The call-now button hands both this section and the button to RoleListener.
        assuredTncButton.setOnClickListener(new RoleListener(this, assuredTncButton));
    }

    /**
     * Creates the dialog once and returns early if the section's activity is finishing. A
     * non-empty message replaces dialogMessage, while an empty one keeps the earlier text.
     */
    public final void showDialog(String message) {
        if (dialog == null)
            dialog = new Dialog(sectionContext, R.style.BottomDialog);
        if (sectionContext instanceof Activity && ((Activity) sectionContext).isFinishing()) {
            return;
        }
        if (!TextUtils.isEmpty(message))
            dialogMessage = message;
        try {
            if(!(sectionContext instanceof Activity) || !((Activity) sectionContext).isFinishing()) {
                // Layout, animation, views and window size are set only when the dialog is not
                // already showing, so repeated calls reuse it unchanged.
                if (!dialog.isShowing()) {
                    dialog.setContentView(R.layout.cars_dialog_assured_tnc);
                    dialog.getWindow().getAttributes().windowAnimations = R.style.BottomDialogAnimationStyle;
                    TextView textView = (TextView) dialog.findViewById(R.id.cars_dialog_assured_tnc_title);
                    textView.setText(sectionContext.getString(R.string.assured_info_alert_title));
                    setupDialogViews();
                    dialog.setCanceledOnTouchOutside(true);
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                }
            }
        } catch (Exception e) {
            // Errors while building the dialog are reported to Crashlytics and not rethrown, so
            // show is still attempted below.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The cast assumes getContext returns an Activity; nothing is shown once the section is
        // detached or its activity is finishing.
        if (getContext() != null && !((Activity)getContext()).isFinishing())
            try {
                dialog.show();
            } catch (Exception e) {
                // The window may already be gone; nothing to show then
            }
    }
    /**
     * Updated by showDialog only when a non-empty message is passed.
     */
    public String dialogMessage = "";
    /**
     * Both opt-in flags come from application preferences in onCreateView, with false as the
     * default.
     */
    public boolean waNotifEnabled = false;
    public boolean waAutoCheck = false;

    /**
     * These three input layouts are looked up in setupDialogViews each time the dialog content is
     * built.
     */
    public CarsInputLayout firstInputLayout;
    public CarsInputLayout secondInputLayout;
    public CarsInputLayout thirdInputLayout;

    /**
     * Sets "isAuctionAd" true only when auction support, an escrow city and C2C for the category
     * all hold. "reservePrice" falls back to EscrowUtils.noValue when no reserve price was read.
     */
    public final void putAuctionArgs(Bundle args) {
        escrowCity = EscrowHelper.isEscrowCity(adHolder.getAd().getCity().getId());
        c2cEnabled = C2cEnable.isC2cEnabled(Category.getCategoryIdFromSubcatGId(rootView.getContext(), Long.valueOf(adHolder.getAd().getSubcategory().getGid())));
        if (EscrowAuctionHelper.isAuctionEnabled(rootView.getContext(), String.valueOf(adHolder.getAd().getAuctionId())) && escrowCity && c2cEnabled) {
            args.putBoolean("isAuctionAd", true);
        } else {
            args.putBoolean("isAuctionAd", false);
        }
        if (!TextUtils.isEmpty(reservePrice))
            args.putString("reservePrice", reservePrice);
        else {
            args.putString("reservePrice", String.valueOf(EscrowUtils.noValue));
        }
    }
    /**
     * A gallery launch passes the ad as JSON under "args_admodel". It is parsed with Gson into
     * adHolder and the section is populated right away; getArguments must be non-null here.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments().getBoolean("from_vap_gallery")) {
            adHolder = new Gson().fromJson(getArguments().getString("args_admodel"), GetAdModel.class);
            populateSection();
        }
    }

    /**
     * Because contactMode is fixed to "A", the contact-only branch in populateSection depends only
     * on the assured attribute and the city list read here.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        waNotifEnabled = SharedPreferenceManager.getBoolean(LannovelApplication.appContext, "enable_wa_notif_optin", false);
        waAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.appContext, "wa_notif_permission_autocheck", false);
        contactMode = "A";
        viewContactCities = SharedPreferenceManager.getString(getContext(), "escrowViewContactAllowedCities", "").split(",");
        String cityId = String.valueOf(LannovelApplication.cityHelper.getCurrentCityId(LannovelApplication.appContext));
        // The layout is inflated with a null parent, so its root layout parameters are not taken
        // from the container.
        return inflater.inflate(R.layout.cta_section, null);
    }

    /**
     * The listener is removed only when a session exists. Clearing the static dialog here also
     * affects any other instance that shares it.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (session != null) {
            session.removeChangeListener(chatCallback);
            chatCallback = null;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
