package com.lannovel.ui.vapv2.sections;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lannovel.models.GetAdModel;
import com.lannovel.old.ui.TextViewCustom;

/**
 * A call bar that asks the user for a verified contact (email and mobile) before the seller's
 * number is given: the logged-out button opens the contact form (dialNumber), the logged-in one
 * calls. Subclasses lay out their own bar in setupViews and fill the form in showDialog.
 */
public class VerifyCTASection extends BaseCTASection {

    /**
     * The contact form, while it is shown.
     */
    public Dialog dialog;
    public TextViewCustom loggedOutButton;
    public TextViewCustom loggedInButton;
    /**
     * The user's contact as entered or known.
     */
    public String userEmail;
    public String userPhone;
    public EditText emailInput;
    public EditText phoneInput;
    public ConstraintLayout waLayout;
    public CheckBox waCheckBox;
    public boolean waNotifOptIn;
    public boolean waNotifAutoCheck;
    /**
     * Makes the form show the hint of the mobile field.
     */
    public boolean hintEnabled;
    public ImageView closeIcon;
    public TextView cancelView;
    public TextView termsView;
    /**
     * What the user asked for when the form opened: "call", "chat" or "whatsapp".
     */
    public String preferredMode = "call";
    /**
     * The seller's number, once the user may call it; null before.
     */
    public String phone;
    /**
     * Where the call was asked for, as the call events report it.
     */
    public String callSource = "vap";

    @Override
    public void bindData() {
        if (adHolder == null || getView() == null) {
            return;
        }
        rootView = getView();
        setupViews();
    }

    /**
     * Binds the bar's buttons; the plain bar has a call and a chat button.
     */
    public void setupViews() {
        if (adHolder.getAd() == null) {
            return;
        }
        setupButtons();
        setupChatButton();
    }

    /**
     * What the chat screen needs to know; null when chat is not possible.
     */
    public Bundle buildChatBundle(GetAdModel adModel) {
        return createBundle(adModel);
    }

    /**
     * Calls the seller, or asks for the user's contact first when no number is known yet.
     */
    public void onCall() {
        if (phone == null) {
            dialNumber(callSource);
            return;
        }
        trackContact("call");
        GetAdModel.GetAd ad = adHolder.getAd();
        String categoryId = ad.getMetacategory() == null ? "" : ad.getMetacategory().getGid();
        com.lannovel.ui.vapv2.Util.contactSeller(getActivity(), categoryId, ad.getId(), phone, ad.getTitle(), ad.getWebViewLink(), "VAP");
    }

    /**
     * Shares the ad.
     */
    public void share() {
        GetAdModel.GetAd ad = adHolder == null ? null : adHolder.getAd();
        if (ad == null || TextUtils.isEmpty(phone)) {
            return;
        }
        String categoryId = ad.getMetacategory() == null ? "" : ad.getMetacategory().getGid();
        com.lannovel.ui.vapv2.Util.shareAd(getContext(), categoryId, ad.getId(), phone, ad.getTitle(), ad.getWebViewLink(), "VAP");
    }

    /**
     * Opens the contact form for a call asked for from source.
     */
    public void dialNumber(String source) {
        callSource = source;
        preferredMode = "call";
        showDialog();
    }

    /**
     * Shows the contact form.
     */
    public void showDialog() {
    }
}
