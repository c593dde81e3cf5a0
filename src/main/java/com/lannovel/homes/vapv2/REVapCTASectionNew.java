/*
 * A call-to-action section of a real-estate ad page that offers call, chat, WhatsApp and share
 * actions for one ad. setupViews casts the ad holder to VapMain and copies seller and property
 * details into the public fields. It also picks which contact buttons show, based on login state,
 * whether the viewer posted the ad, chat presence, the stored customer type and the WhatsApp lead
 * pack. onCall reads those fields when a phone number is known, and otherwise falls back to
 * dialNumber once per fragment instance. showDialog builds the bottom customer-details sheet. The
 * change listener that setupViews may register on the session is removed again in onDestroyView.
 */
package com.lannovel.homes.vapv2;

import viewhelpers.ViewInflater;

import checkhandlers.CheckedChangeListener;


import dialoghandlers.OfferViewHolder;
import dialoghandlers.RetryClickListener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.view.BigChatButton;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.Configuration;
import com.lannovel.homes.models.vap.Data;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.VerifyCTASection;
import com.lannovel.utils.PrivacyAndTermsUtility;
import com.lannovel.utils.VAPEventUtils;

import java.util.HashMap;

import ctahandlers.AnimationEndListener;
import ctahandlers.ContainerClickListener;
import ctahandlers.IdentifierClickListener;

public class REVapCTASectionNew extends VerifyCTASection
{
    /**
     * Set from vapMain.getData() in setupViews; onCall reads its horizontal id, so onCall relies
     * on setupViews having run first.
     */
    public Data                   data;
    /**
     * imageCount through sellerEmail are filled by setupViews from the ad data and read by
     * trackAnalytics; onCall also uses sellerMobile.
     */
    public int                    imageCount;
    public boolean                mobilePrivacyEnabled;
    public String                 userType;
    public String                 bedroomCount;
    public String                 area;
    public long                   modifiedTime;
    public String                 adPrice;
    public int                    amenitiesCount;
    public int                    furnishItemsCount;
    public boolean                hasProfileImage;
    public String                 sellerMobile;
    public String                 sellerEmail;
    public String                 adFor;
    /**
     * Stays null when the horizontal id is empty; onCall passes it through String.valueOf, which
     * gives "null" in that case.
     */
    public String                 adId;
    /**
     * Sent unchanged as the last argument of the click-to-call request in onCall.
     */
    public boolean                hasSentRequest    = false;
    /**
     * Counts onCall invocations made while no phone is known; only the first of them reaches
     * dialNumber.
     */
    public int                    callClickCount    = 0;
    /**
     * Registered on the session only when setupViews finds no chat presence for the ad;
     * onDestroyView removes it and clears the reference.
     */
    public ContainerClickListener changeListener;
    /**
     * Comes from the "doShowHomeLoan" fragment argument in onCreate; it gates the home-loan
     * checkbox in showDialog and is sent with the click-to-call request.
     */
    public boolean                showHomeLoan;
    public VapMain                vapMain;

  @Override
  public final Bundle buildChatBundle(GetAdModel adModel)
  {
    // Returns a bundle only when the ad has a non-empty email and the shared presence cache holds
    // an entry for the ad id with both jid and status set; any missing piece falls through to
    // null.
    if (adModel != null && !TextUtils.isEmpty(adModel.GetAdResponse.GetAd.getEmail()))
    {
      if ((ChatHelper.presenceCache != null) && (!ChatHelper.presenceCache.isEmpty()))
      {
        // The id is turned into a string before lookup, so the cache must be keyed by the id's
        // string form.
        ChatPresence chatPresence = ChatHelper.presenceCache.get("" + adModel.GetAdResponse.GetAd.getId());
        if (chatPresence != null)
        {
          String jid = chatPresence.jid;
          if (jid != null)
          {
            String status = chatPresence.status;
            if (status != null)
            {
              // Marks the viewer as the seeker and targets the seller's chat jid, with "vap" as
              // the origin.
              Bundle bundle = new Bundle();
              bundle.putBoolean("is_seeker", true);
              bundle.putString("status", status);
              bundle.putString("from", "vap");
              bundle.putString("target", jid);
              bundle.putString("adId", adModel.GetAdResponse.GetAd.getId());
              bundle.putString("cityid", adModel.GetAdResponse.GetAd.getCity().getId());
              bundle.putString("categoryId", "20");
              return bundle;
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  public final void onCall()
  {
    // this.phone is inherited state; a non-null value takes the direct-call path, and null takes
    // the counted fallback below.
    String phoneNumber = this.phone;
    if (phoneNumber != null)
    {
      String source = this.session.getSource();
      VAPEventUtils.trackCallEvent(this.adHolder.GetAdResponse.GetAd, source);
      GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_vap", "_call_success");
      // These writes must precede the click-to-call request, which reads the phone and email back
      // from the same key-value store.
      KeyValue.insertKeyValue(LannovelApplication.context, "re_is_user_verified", "verified");
      KeyValue.insertKeyValue(LannovelApplication.context, "re_user_email", this.userEmail);
      KeyValue.insertKeyValue(LannovelApplication.context, "re_user_phone", this.userPhone);
      trackAnalytics("call");
      HashMap hashMap = new HashMap();
      hashMap.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
      hashMap.put(GATracker.CODE.IS_NEW_VAP.toString(), "true");
      String telephoneTrackId = sellerMobile;
      Context context = LannovelApplication.context;
      // Logs the call against this ad's id and the seller's mobile from the seller snippet, which
      // is a different number from this.phone.
      com.lannovel.old.utils.Utils.recordCall(context, String.valueOf(adId), telephoneTrackId);
      try
      {
        try
        {
          // Errors from building or running the request are printed and swallowed, so the dial
          // intent below still fires.
          REApiManager.createClickToCallRequest(KeyValue.getValue(LannovelApplication.context, "re_user_phone"), this.data.getHorizontal().getId(), KeyValue.getValue(LannovelApplication.context, "re_user_email"), showHomeLoan, this.hasSentRequest).execute();
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
        // Keep only the last ten digits before adding the trunk prefix
        if (phoneNumber.length() > 10)
        {
          int length = phoneNumber.length();
          phoneNumber = phoneNumber.substring(length - 10);
        }
        // Example: "001234567890" (12 chars) is cut to "1234567890" and dialed as tel:01234567890;
        // a number of 10 or fewer chars is kept whole.
        String number = "0" + phoneNumber;
        Intent intent = new Intent();
        String tel = "tel:" + number;
        // Without an attached activity, no intent is started, although the tracking above has
        // already run.
        if (getActivity() != null)
        {
          // checkSelfPermission returns 0 (PERMISSION_GRANTED) when allowed, so a denied
          // permission opens the dialer with DIAL and a granted one places the call directly with
          // CALL.
          if (ContextCompat.checkSelfPermission(LannovelApplication.context, "android.permission.CALL_PHONE") != 0)
          {
            intent.setAction("android.intent.action.DIAL");
            intent.setData(Uri.parse(tel));
            getActivity().startActivity(intent);
          }
          else
          {
            intent.setAction("android.intent.action.CALL");
            intent.setData(Uri.parse(tel));
            getActivity().startActivity(intent);
          }
        }
      }
      catch (IndexOutOfBoundsException indexoutofboundsexception)
      {
        indexoutofboundsexception.printStackTrace();
      }
    }
    else
    {
      // Pre-increment means the first click makes the count 1 and dials, and the second makes it 2
      // and shows the limit toast; nothing shown resets it.
      int i = ++callClickCount;
      if (i < 2)
      {
        GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_vap", "_call_click");
        dialNumber(callSource);
      }
      else
      {
        Toast.makeText(getActivity(), getContext().getResources().getString(R.string.call_limit_reached), Toast.LENGTH_LONG).show();
      }
    }
  }
  
  /**
   * Builds a property map from the fields setupViews filled, using "NA" when session extras or
   * values are missing; seller detail flags and the mode are added only for a non-empty source.
   */
  public final void trackAnalytics(String source)
  {
    HashMap rveventPropertyMap = new HashMap<>();
    float appValue = LannovelApplication.density;
    String city = UserUtils.getCityName();
    rveventPropertyMap.put("City", city);
    rveventPropertyMap.put("category", "Real Estate");
    String subCategory = "NA";
    // Session extras may be null, so each read is guarded and keeps its default.
    if (session.getExtras() != null) {
      subCategory = session.getExtras().getString("category", "NA");
    }
    rveventPropertyMap.put("sub-category", subCategory);
    String autoSuggest = "NA";
    if (session.getExtras() != null) {
      autoSuggest = session.getExtras().getString("auto_suggest", "NA");
    }
    rveventPropertyMap.put("auto_suggest", autoSuggest);
    rveventPropertyMap.put("Log_in", Boolean.toString(AuthenticationManager.INSTANCE.isLoggedIn()));
    String nthAd = "";
    if (session.getExtras() != null) {
      // getInt yields 0 for a missing key, so extras without "nth_ad_of_snb_re" give "0", while
      // null extras give "".
      nthAd = "" + session.getExtras().getInt("nth_ad_of_snb_re");
    }
    rveventPropertyMap.put("nth_ad_of_snb_re", nthAd);
    String imgCount = Integer.toString(imageCount);
    rveventPropertyMap.put("number_of_images", imgCount);
    rveventPropertyMap.put("user_type", userType);
    String price = !Utils.isEmptyOrNull(adPrice) ? adPrice : "NA";
    rveventPropertyMap.put("price", price);
    rveventPropertyMap.put("no_of_rooms", bedroomCount);
    rveventPropertyMap.put("area", area);
    // modifiedTime stays 0 when the ad had no modified time, and that 0 is formatted as is.
    String postDate = Utils.formatListingAge(modifiedTime);
    rveventPropertyMap.put("ad_posted_date", postDate);
    String viewCount = "NA";
    rveventPropertyMap.put("ad_view_count", viewCount);
    rveventPropertyMap.put("language", UserUtils.getLanguageName(UserUtils.getLanguageCode()));
    String adType = !Utils.isEmptyOrNull(adFor) ? adFor : "NA";
    rveventPropertyMap.put("Ad_Type", adType);
    String mobileAvailable = "N";
    if (!TextUtils.isEmpty(sellerMobile)) {
      mobileAvailable = "Y";
    }
    rveventPropertyMap.put("mobile_available", mobileAvailable);
    // onCall passes "call", so call events always carry these extra flags.
    if (!TextUtils.isEmpty(source))
    {
      String hasAmitites = "N";
      if (amenitiesCount > 0) {
        hasAmitites = "Y";
      }
      rveventPropertyMap.put("amenities", hasAmitites);
      String furnitureAvailable = "N";
      if (furnishItemsCount > 0) {
        furnitureAvailable = "Y";
      }
      rveventPropertyMap.put("furnishing", furnitureAvailable);
      String userImage = "N";
      if (hasProfileImage) {
        userImage = "Y";
      }
      rveventPropertyMap.put("user_image", userImage);
      String emailAvailable = "N";
      if (!TextUtils.isEmpty(sellerEmail)) {
        emailAvailable = "Y";
      }
      rveventPropertyMap.put("email_available", emailAvailable);
      String privacyFlag = "N";
      if (mobilePrivacyEnabled) {
        privacyFlag = "Y";
      }
      rveventPropertyMap.put("privacy", privacyFlag);
      rveventPropertyMap.put("mode", source);
      rveventPropertyMap.put("language", UserUtils.getLanguageName(UserUtils.getLanguageCode()));
    }
  }

  @Override
  public final void share() {
    // Sharing happens only when a phone is known; the metacategory gid, ad id, phone, title and
    // web link are forwarded with "VAP" as the source.
    String phoneNumber = this.phone;
    if (phoneNumber != null) {
        Context context = this.getContext();
        String id = this.adHolder.getAd().getMetacategory().getGid();
        String id2 = this.adHolder.getAd().getId();
        this.adHolder.getAd().getEmail();
        Util.shareAd(context, id, id2, phoneNumber, this.adHolder.getAd().getTitle(), this.adHolder.getAd().getWebViewLink(), "VAP");
    }
}

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    Bundle extras = getArguments();
    if (extras != null)
    {
      // A missing argument leaves showHomeLoan false.
      this.showHomeLoan = extras.getBoolean("doShowHomeLoan", false);
    }
    // Makes showDialog replace the mobile field's hint with the enter-number text.
    hintEnabled = true;
    }
    
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.re_vap_cta_section, container, false);
  }
    
  @Override
  public final void setupViews() {
    // The ad holder must be a VapMain or this cast throws ClassCastException; setResponse is
    // called before any getData reads below.
    vapMain = (VapMain) this.adHolder;
    vapMain.setResponse();
    View view = this.getView();
    VAPSession vapSession = this.getSession();
    String value = KeyValue.getValue(LannovelApplication.context, "otp_id_mobverify");
    if (!TextUtils.isEmpty(value)) {
      value = KeyValue.getValue(LannovelApplication.context, "otp_id_mobverify");
    }
    loggedOutButton = (TextViewCustom)view.findViewById(R.id.blocked_ad);
    loggedOutButton.setOnClickListener(new AnimationEndListener(this));
    loggedInButton = (TextViewCustom)view.findViewById(R.id.unblocked_ad);
    loggedInButton.setOnClickListener(new AnimationEndListener(this));
    this.getActivity();
    if (UserUtils.isUserLoggedIn()) {
      // Exactly one of the two contact buttons is visible, chosen by login state, and onResume
      // repeats this choice.
      loggedOutButton.setVisibility(View.GONE);
      loggedInButton.setVisibility(View.VISIBLE);
    } else {
      loggedInButton.setVisibility(View.GONE);
      loggedOutButton.setVisibility(View.VISIBLE);
    }
    // A viewer who posted the ad sees neither contact button nor the chat button, overriding the
    // login choice above.
    if (this.adHolder.GetAdResponse.GetAd.getIsPoster()) {
      loggedInButton.setVisibility(View.GONE);
      loggedOutButton.setVisibility(View.GONE);
      view.findViewById(R.id.chat_button).setVisibility(View.GONE);
    }
    // Email prefers the app-wide value, then the "re_user_email" key that onCall stores; phone
    // follows the same order with the user profile mobile.
    if (!TextUtils.isEmpty(LannovelApplication.userEmail)) {
      userEmail = LannovelApplication.userEmail;
    }
    else if (!TextUtils.isEmpty(KeyValue.getValue(LannovelApplication.context, "re_user_email"))) {
      userEmail = KeyValue.getValue(LannovelApplication.context, "re_user_email");
    }
    if (!TextUtils.isEmpty(UserUtils.getUserMobile())) {
      userPhone = UserUtils.getUserMobile();
    }
    else if (!TextUtils.isEmpty(KeyValue.getValue(LannovelApplication.context, "re_user_phone"))) {
      userPhone = KeyValue.getValue(LannovelApplication.context, "re_user_phone");
    }
    HashMap presenceCache = ChatHelper.presenceCache;
    // With presence for this ad, the chat button is configured. Otherwise chat is hidden and a
    // listener is added to the session, which must then be a BaseVapSession for the cast to hold.
    if (presenceCache != null && !presenceCache.isEmpty() && ChatHelper.presenceCache.get(this.adHolder.GetAdResponse.GetAd.getId()) != null) {
      this.setupChatButton(view);
    }
    else {
      view.findViewById(R.id.chat_button).setVisibility(View.GONE);
      this.changeListener = new ContainerClickListener(this, view);
      ((BaseVapSession)vapSession).addChangeListener(this.changeListener);
    }
    this.getContext();
    if (UserUtils.isUserLoggedIn()) {
      this.getActivity();
      if (!UserUtils.isUserLoggedIn()) {
        KeyValue.insertKeyValue(this.getActivity(), "re_is_user_verified", "verified");
        loggedInButton.setVisibility(View.VISIBLE);
        loggedOutButton.setVisibility(View.GONE);
      }
    }
    this.data = this.vapMain.getData();
    // Counts image array entries, so the ad data must include media with a non-null image array.
    this.imageCount = this.vapMain.getData().getHorizontal().getMedia().getImages().length;
    // Only the exact string "0" turns privacy off; any other value turns it on.
    if (this.data.getHorizontal().getMobilePrivacy().equals("0")) {
      this.mobilePrivacyEnabled = false;
    }
    else {
      this.mobilePrivacyEnabled = true;
    }
    if (this.data.getHorizontal().getAdStyle() != null) {
      this.data.getHorizontal().getAdStyle().contains("B");
    }
    if (this.data.getVertical().getPropertySnippet() != null) {
      if (!TextUtils.isEmpty(this.data.getVertical().getPropertySnippet().getMetadata().getUserType())) {
        this.userType = this.data.getVertical().getPropertySnippet().getMetadata().getUserType();
      }
      // Keeps the count of the last configuration whose key is "bedroom" in any case; with entries
      // "Bedroom"=2 and "bathroom"=1 it is "2", and with no match bedroomCount stays null.
      for (int i = 0; i < this.data.getVertical().getPropertySnippet().getMetadata().getConfiguration().size(); ++i) {
        if (this.data.getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getKey().equalsIgnoreCase("bedroom")) {
          this.bedroomCount = this.data.getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
        }
      }
      this.area = this.data.getVertical().getPropertySnippet().getMetadata().getArea();
      if (!TextUtils.isEmpty(this.data.getHorizontal().getModifiedTime())) {
        // The modified time must be a numeric string, or parseLong throws NumberFormatException.
        this.modifiedTime = Long.parseLong(this.data.getHorizontal().getModifiedTime());
      }
      String price = this.data.getVertical().getPropertySnippet().getMetadata().getPrice();
      if (!TextUtils.isEmpty(price)) {
        this.adPrice = price;
      }
      // Amenities and furnishing items must be non-null here, since only their sizes are taken.
      this.amenitiesCount = this.data.getVertical().getPropertySnippet().getMetadata().getAmenities().size();
      this.furnishItemsCount = this.data.getVertical().getPropertySnippet().getMetadata().getFurnishItems().length;
      if (this.data.getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(this.data.getVertical().getSellerSnippet().getProfileImageUrl())) {
        this.hasProfileImage = true;
      }
    }
    if (this.data.getVertical().getSellerSnippet() != null) {
      if (this.data.getVertical().getSellerSnippet() != null) {
        this.sellerMobile = this.data.getVertical().getSellerSnippet().getMobileNo();
      }
      if (!TextUtils.isEmpty(this.data.getVertical().getSellerSnippet().getEmail())) {
        this.sellerEmail = this.data.getVertical().getSellerSnippet().getEmail();
      }
    }
    if (session.getExtras() != null) {
      session.getExtras().getString("keywords");
      // Reads the same "for" extra that REVapFactory uses to decide the home-loan flag.
      this.adFor = session.getExtras().getString("for");
    }
    if (!Utils.isEmptyOrNull(this.data.getHorizontal().getId())) {
      this.adId = this.data.getHorizontal().getId();
    }
    // A stored customer type other than "individual" (the default) hides chat; an individual with
    // the WhatsApp lead pack gets the WhatsApp layout instead of chat.
    if (!SharedPreferenceManager.getString(LannovelApplication.context, "re_preferences", "customer_type", "individual").equalsIgnoreCase("individual")) {
      this.getView().findViewById(R.id.chat_button).setVisibility(View.GONE);
    }
    else if (Utils.isWhatsappLeadPackEnabled(this.adHolder)) {
      this.getView().findViewById(R.id.whatsapp_layout).setVisibility(View.VISIBLE);
      this.getView().findViewById(R.id.chat_button).setVisibility(View.GONE);
    }
    ((RelativeLayout)this.getView().findViewById(R.id.whatsapp_layout)).setOnClickListener(new AnimationEndListener(this));
  }

  public final void setupChatButton(View view) {
    this.getSession();
    // WhatsApp replaces chat only when the ad's attributes are not escrow-assured and the lead
    // pack is enabled.
    if (!EscrowHelper.isAssuredAttributes(this.adHolder.getAd().getOtherAttributes()) && Utils.isWhatsappLeadPackEnabled(this.adHolder)) {
      view.findViewById(R.id.whatsapp_layout).setVisibility(View.VISIBLE);
      view.findViewById(R.id.chat_button).setVisibility(View.GONE);
      view.findViewById(R.id.whatsapp_layout).setOnClickListener(new AnimationEndListener(this));
    }
    else {
      ((BigChatButton)ViewInflater.setVisibilityAndFind(R.id.chat_button, 0, R.id.chat_button, view)).setup(buildChatBundle(this.adHolder), new IdentifierClickListener(this), null);
    }
  }
    
  @Override
  public final void onDestroyView() {
      super.onDestroyView();
      VAPSession vapSession = this.session;
      if (vapSession != null) {
          // changeListener is null when setupViews took the chat path, and it is passed as is.
          vapSession.removeChangeListener(this.changeListener);
          this.changeListener = null;
      }
  }
    
  @Override
  public final void onResume() {
      super.onResume();
      // The buttons are only assigned in setupViews, so the guard skips resumes that happen before
      // they exist; re-running the login choice picks up a login made while the fragment was
      // paused.
      if (loggedOutButton != null && loggedInButton != null) {
          this.getActivity();
          if (UserUtils.isUserLoggedIn()) {
              loggedOutButton.setVisibility(View.GONE);
              loggedInButton.setVisibility(View.VISIBLE);
          }
          else {
              loggedInButton.setVisibility(View.GONE);
              loggedOutButton.setVisibility(View.VISIBLE);
          }
      }
  }
    
  public final void showDialog() {
      // A new dialog is built on every call, and its input views are stored in shared fields for
      // the click listeners to read.
      dialog = new Dialog(this.getActivity(), R.style.AppCompatAlertDialogStyle);
      dialog.setContentView(R.layout.re_customer_details);
      waNotifOptIn = SharedPreferenceManager.getBoolean(LannovelApplication.context, "enable_wa_notif_optin", false);
      waNotifAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.context, "wa_notif_permission_autocheck", false);
      dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
      ((TextView)dialog.findViewById(R.id.title)).setText(this.getActivity().getString(R.string.user_info_call));
      ImageView backView = (ImageView)dialog.findViewById(R.id.customer_details_back);
      phoneInput = (EditText)dialog.findViewById(R.id.customer_phone);
      emailInput = (EditText)dialog.findViewById(R.id.customer_email);
      emailInput.setText(userEmail);
      phoneInput.setText(userPhone);
      // A known email locks the email field, so the user can edit only the phone number.
      if (userEmail != null && !userEmail.isEmpty()) {
          emailInput.setEnabled(false);
      }
      if (hintEnabled) {
          ((TextInputLayout)dialog.findViewById(R.id.mobileTextLayout)).setHint(LannovelApplication.context.getString(R.string.user_info_enter_number_hint));
      }
      TextViewCustom callTopButton = (TextViewCustom)dialog.findViewById(R.id.call_top_button);
      TextViewCustom chatTopButton = (TextViewCustom)dialog.findViewById(R.id.chat_top_button);
      Button submitButton = (Button)dialog.findViewById(R.id.customer_submit);
      LinearLayout tabsContainer = (LinearLayout)dialog.findViewById(R.id.call_chat_email_button_container);
      closeIcon = (ImageView)dialog.findViewById(R.id.close_btn);
      TextView titleView = (TextView)dialog.findViewById(R.id.titletxt);
      TextView subTitle = (TextView)dialog.findViewById(R.id.subtitle_customer_details);
      cancelView = (TextView)dialog.findViewById(R.id.cancel);
      TextView mobileLabel = (TextView)dialog.findViewById(R.id.customer_mobile);
      waLayout = (ConstraintLayout)dialog.findViewById(R.id.wa_consent_layout);
      // waCheckBox is looked up only when WhatsApp opt-in is enabled, and it starts checked only
      // if the auto-check preference is set.
      if (waNotifOptIn) {
          waLayout.setVisibility(View.VISIBLE);
          waCheckBox = (CheckBox)waLayout.findViewById(R.id.wa_consent_checkbox);
          waCheckBox.setChecked(waNotifAutoCheck);
      }
      else {
          waLayout.setVisibility(View.GONE);
      }
      termsView = (TextView)dialog.findViewById(R.id.terms_and_conditions);
      new PrivacyAndTermsUtility().setTermsText(this.getActivity(), termsView);
      dialog.setCanceledOnTouchOutside(true);
      Window window = dialog.getWindow();
      window.setGravity(Gravity.BOTTOM);
      // The sheet is anchored to the bottom at full width with content height, and tapping outside
      // dismisses it.
      window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      dialog.show();
      // RetryClickListener receives 0 for the back arrow and 3 for cancel; the submit handler gets
      // the submit, chat and call buttons.
      backView.setOnClickListener(new RetryClickListener(this, 0));
      cancelView.setOnClickListener(new RetryClickListener(this, 3));
      submitButton.setOnClickListener(new OfferViewHolder(this, submitButton, chatTopButton, callTopButton));
      LinearLayout homeLoanCheckboxContainer = (LinearLayout)dialog.findViewById(R.id.home_loan_checkbox_container);
      // preferredMode must be non-null whenever showHomeLoan is true; the checkbox is hidden for
      // the "whatsapp" mode.
      if (showHomeLoan && !preferredMode.equals("whatsapp")) {
          homeLoanCheckboxContainer.setVisibility(View.VISIBLE);
          ((CheckBox)dialog.findViewById(R.id.home_loan_checkbox)).setOnCheckedChangeListener(new CheckedChangeListener(this, 14));
      }
      else {
          homeLoanCheckboxContainer.setVisibility(View.GONE);
      }
  }  

}
