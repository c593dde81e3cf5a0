/*
 * Collects a buyer's name, email and mobile before a chat starts, checks them, and hands the chat
 * details to the chat service through a Messenger. onCreate copies the chatInfoBundle intent extra
 * into fields. When that bundle already holds a buyer email and mobile, it sends at once without
 * the form; otherwise it builds the form, the opt-in row and the linked terms text. onClick
 * validates the inputs and either sends the details directly or starts VerificationActivity with
 * request code 1, which onActivityResult handles. sendChatDetails is where the activity finishes
 * itself after a successful send.
 */
package com.lannovel.chat.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.chat.ChatHelper;
import com.lannovel.chat.ChatManager;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.FormUtils;
import com.lannovel.userv2.account.EditProfileFragment;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import helpers.ViewInflater;

import spans.PolicyLinkSpan;

import strings.StringBuilders;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyPageActivity extends BaseActivity implements View.OnClickListener {
    public EditText mobileField;
    public EditText nameField;
    public EditText emailField;
    public TextInputLayout mobileLayout;
    public TextInputLayout nameLayout;
    public TextInputLayout emailLayout;
    public String mobile;
    public String email;
    public String name;
    /**
     * Filled from the launching intent in onCreate and passed whole as the Message data in
     * sendChatDetails, so every key it carries reaches the chat service.
     */
    public Bundle chatInfoBundle;
    public TextView termsText;
    public String from;
    public String brand;
    public String model;
    public String cityName;
    public String subCategory;
    /**
     * Boxed and assigned only from the bundle in onCreate, so it stays null when no chatInfoBundle
     * was supplied.
     */
    public Boolean shouldTriggerGA;
    public String categoryId;
    /**
     * Both flags come from shared preferences in onCreate: waNotifOptIn decides whether the opt-in
     * row is shown, and waNotifAutoCheck sets its initial checked state.
     */
    public boolean waNotifOptIn = false;
    public boolean waNotifAutoCheck = false;

    public CheckBox waCheckBox;
    public ConstraintLayout waLayout;

    public final void sendChatDetails(final String email, final String name,
                    final Bundle bundle, final String mobile) {

        // chat sending code is here.
        final Message message = Message.obtain();

        try {
            message.setData(bundle);
            message.what = 0;
            ChatManager.getInstance(this).messenger.send(message);

            KeyValue.insertKeyValue(this, "is_user_chat_details", "1");
            KeyValue.insertKeyValue(this, "user_chat_vcard_details_for_nca", email + ";" + name + ";" + mobile);

            finish();
        } catch (RemoteException e) {
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the VerificationActivity started from onClick, is handled; a null
        // intent or missing verification_result does nothing.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    break;
                }
                String verificationResult = data.getStringExtra("verification_result");
                String json = data.getStringExtra("response");
                if (verificationResult == null) {
                    break;
                }
                // On success the response JSON completes the mobile login and the number becomes
                // the saved chat mobile. The chat is then sent with the email, name and mobile
                // that onClick captured into fields.
                if (verificationResult.equals("success")) {

                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(json);
                    SharedPreferenceManager.putString(LannovelApplication.context, "chat_mobile", mobile);
                    if (waCheckBox != null) {
                        Utils.saveWhatsAppOptIn(null, waCheckBox.isChecked(), mobile);
                    }
                    sendChatDetails(email, name, chatInfoBundle, mobile);
                } else {
                    // Any result other than success is a failure. An unparsable response shows no
                    // toast, while a parsed response with an empty message falls back to the
                    // generic error string.
                    JSONObject errorResponse = null;
                    try {
                        errorResponse = new JSONObject(json);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (errorResponse != null) {
                        String message = errorResponse.optString("message");
                        Toast.makeText(this, TextUtils.isEmpty(message) ? getString(R.string.something_went_wrong) : message, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    @Override
    public void onClick(View v) {

        // Errors must be cleared first because the submit check below reads isErrorEnabled, which
        // setError switches on. Without this, errors left from an earlier tap would block every
        // later submit.
        nameLayout.setErrorEnabled(false);
        emailLayout.setErrorEnabled(false);
        mobileLayout.setErrorEnabled(false);
        try {
            // Email is trimmed and lowercased; if reading it throws, it becomes null and the blank
            // check below reports it.
            email = emailField.getText().toString().trim().toLowerCase();
        } catch (Exception e) {
            email = null;
        }
        // The name is stored as typed, but its validity is checked on the trimmed text, so
        // surrounding spaces pass validation and are still sent.
        name = nameField.getText().toString();
        if (TextUtils.isEmpty(name)) {

            nameLayout.setError(getResources().getString(R.string.blank_name));
        } else if (!EditProfileFragment.isValidName(nameField.getText().toString().trim())) {
            nameLayout.setError(getResources().getString(R.string.invalidname));
        }
        if (TextUtils.isEmpty(email)) {
            emailLayout.setError(getResources().getString(R.string.email_blank));
        } else if (!FieldManager.isValidEmail(email)) {
            emailLayout.setError(getResources().getString(R.string.invalid_email));
        }
        // The mobile is checked straight from the field and copied into the mobile field only
        // after all three checks pass.
        if (ViewInflater.isEmpty(mobileField)) {
            mobileLayout.setError(getResources().getString(R.string.mobile_blank));
        } else if (!FieldManager.isValidMobile(mobileField.getText().toString())) {
            mobileLayout.setError(getResources().getString(R.string.invalid_mobile));
        }

        if (!nameLayout.isErrorEnabled() && !mobileLayout.isErrorEnabled() && !emailLayout.isErrorEnabled()) {
            mobile = mobileField.getText().toString();
            // The CarsHelper instance is not stored; only its constructor is run, with the listing
            // details and the CHAT tag.
            new CarsHelper(getApplicationContext(), subCategory, mobile, brand, model, cityName, from, "CHAT");
            SharedPreferenceManager.putString(LannovelApplication.context, "chat_email", email);
            // Prefers the categoryId key and falls back to catId when it is empty, e.g. categoryId
            // "" and catId "5" gives "5"; with no bundle the result is null.
            final String categoryID = chatInfoBundle != null ? TextUtils.isEmpty(chatInfoBundle.getString("categoryId")) ? chatInfoBundle.getString("catId") : chatInfoBundle.getString("categoryId") : null;
            if (ChatHelper.isRestrictedCategory(categoryID)) {
                GATracker.trackEvent("market", "market_chat_form", "_core_submit");
            }
            if (shouldTriggerGA) {
                GATracker.trackEvent("market", "Formfillnew", "Formsuccess_" + Category.getCategoryNameByGid(getApplicationContext(), Long.valueOf(categoryId)) + "_Chat_android");
            }
            // Verification is required only when this preference flag is set and the number is not
            // among the user's verified mobiles; otherwise the chat is sent immediately.
            if (SharedPreferenceManager.getBoolean(this, "chat_mandatory_mob_verification_test", false) && !UserUtils.getVerifiedMobiles().contains(mobile)) {
                //start verification activity
                Bundle bundle = new Bundle();
                bundle.putString("from", getClass().getSimpleName());
                bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
                bundle.putString("mobile", mobile);
                String cString = getString(R.string.otp_view_title_added_for_your_ad);
                SpannableString spannable = new SpannableString(cString);
                spannable.setSpan(new StyleSpan(Typeface.ITALIC), 6, 9, 0);
                bundle.putString("title", spannable.toString());
                Intent intent = new Intent(this, VerificationActivity.class);
                intent.putExtras(bundle);
                // The outcome returns through onActivityResult under request code 1.
                startActivityForResult(intent, 1);
            } else {
                SharedPreferenceManager.putString(LannovelApplication.context, "chat_mobile", mobile);
                sendChatDetails(email, name, chatInfoBundle, mobile);

            }
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_dealer_info_layout);
        String username;
        String userMailId;
        if (chatInfoBundle != null) {
            username = (String) chatInfoBundle.get("adId");
            userMailId = (String) chatInfoBundle.get("email");
        } else {
            username = null;
            userMailId = null;
        }

        GATracker.trackScreen("chat_form");
        waNotifOptIn = SharedPreferenceManager.getBoolean(LannovelApplication.context, "enable_wa_notif_optin", false);
        waNotifAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.context, "wa_notif_permission_autocheck", false);

        // All listing and buyer data come from this extra; without it, from, brand and the other
        // listing fields stay null and nothing is auto-sent.
        chatInfoBundle = getIntent().getBundleExtra("chatInfoBundle");
        if (chatInfoBundle != null) {
            final String mobile = chatInfoBundle.getString("buyerMobile");
            final String email = chatInfoBundle.getString("buyerEmail");
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(mobile)) {
                sendChatDetails(email, email.substring(0, email.indexOf("@")), chatInfoBundle, mobile);
            }
            username = (String) chatInfoBundle.get("email");
            userMailId = (String) chatInfoBundle.get("adId");
            from = chatInfoBundle.getString("from");
            chatInfoBundle.getString("target");
            brand = chatInfoBundle.getString("brand");
            model = chatInfoBundle.getString("model");
            cityName = chatInfoBundle.getString("cityName");
            subCategory = chatInfoBundle.getString("subCategory");
            categoryId = chatInfoBundle.getString("categoryId");
            shouldTriggerGA = chatInfoBundle.getBoolean("shouldTriggerGAForCTAChanges");
        }

        final String categoryID = chatInfoBundle != null ? TextUtils.isEmpty(chatInfoBundle.getString("categoryId")) ? chatInfoBundle.getString("catId") : chatInfoBundle.getString("categoryId") : null;
        if (ChatHelper.isRestrictedCategory(categoryID)) {
            GATracker.trackEvent("market", "market_chat_form", "_core_displayed");
        }

        // Form-open is tracked only on first creation, not after recreation from saved state, and
        // only when the bundle and its from value exist. The label is formopen_online when the
        // status key is "on", otherwise formopen_offline.
        if (savedInstanceState == null && from != null && chatInfoBundle != null) {
            String gaSource = GATracker.getSuffix(2);
            // A null suffix leaves the source as plain market; otherwise the suffix is appended to
            // it.
            gaSource = "market".concat(null == gaSource ? "" : gaSource);
            GATracker.trackEvent(gaSource, ViewInflater.concat(StringBuilders.startWith(gaSource), from, "_chat"), "on".equals(chatInfoBundle.getString("status")) ? "formopen_online" : "formopen_offline");
        }

        (findViewById(R.id.button_click)).setOnClickListener(this);

        termsText = (TextView) findViewById(R.id.terms);

        nameLayout = (TextInputLayout) findViewById(R.id.name_layout);
        nameField = (EditText) findViewById(R.id.name);

        emailLayout = (TextInputLayout) findViewById(R.id.email_layout);
        emailField = (EditText) findViewById(R.id.email);

        mobileLayout = (TextInputLayout) findViewById(R.id.mobile_layout);
        mobileField = (EditText) findViewById(R.id.mobile);

        waLayout = (ConstraintLayout) findViewById(R.id.wa_layout);
        // The checkbox is looked up only when opt-in is enabled, so waCheckBox stays null
        // otherwise and onActivityResult then skips saving the opt-in.
        if (waNotifOptIn) {
            waLayout.setVisibility(View.VISIBLE);
            waCheckBox = (CheckBox) waLayout.findViewById(R.id.wa_notif_switch);
            waCheckBox.setChecked(waNotifAutoCheck);
        } else {
            waLayout.setVisibility(View.GONE);
        }
        InputFilter[] filters = new InputFilter[1];
        // Mobile input is capped at 10 characters before the field is bound for prefilling.
        filters[0] = new InputFilter.LengthFilter(10);
        mobileField.setFilters(filters);
        FormUtils.bindPrefilledField(this, mobileField, FormUtils.InputType.MOBILE, false, null);


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            SpannableString spannable = new SpannableString(getString(R.string.otp_view_title_added_for_your_ad));
            spannable.setSpan(new StyleSpan(Typeface.ITALIC), 6, 9, 0);
            String title = spannable.toString();
            // The title choice depends on the categoryId field, not on the catId fallback used for
            // the restricted-category check.
            actionBar.setTitle(EscrowHelper.isEscrowCategory(categoryId) ? getString(R.string.title_activity_escrow_reply_page) : title);
        }

        // Each link is spanned over the piece just appended: the start is the new length minus
        // that piece's length. The t_c text therefore gets PolicyLinkSpan 0, and privacy_policy
        // gets PolicyLinkSpan 1.
        SpannableStringBuilder styledString = new SpannableStringBuilder(getResources().getString(R.string.certify_by_sending));

        styledString.append(getResources().getString(R.string.t_c));
        styledString.setSpan(new PolicyLinkSpan(this, 0), styledString.length() - getResources().getString(R.string.t_c).length(),
                styledString.length(), 0);
        styledString.append(getResources().getString(R.string.accept_the));
        styledString.append(getResources().getString(R.string.privacy_policy));
        styledString.setSpan(new PolicyLinkSpan(this, 1), styledString.length() - getResources().getString(R.string.privacy_policy).length(),
                styledString.length(), 0);

        // Without LinkMovementMethod the clickable spans in the terms text would not receive taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        termsText.setText(styledString, TextView.BufferType.SPANNABLE);


    }

    /**
     * Opens WebViewForUrls with a fixed page URL and the privacy-policy title string.
     */
    public void onPrivacyPolicyClick(View v) {
        Intent intent = new Intent(this, WebViewForUrls.class);
        intent.putExtra("url", "https://dev.market.example/html/termsandconditions.php?source=android");
        intent.putExtra("title", getResources().getString(R.string.priv_policy));
        startActivity(intent);
    }

    /**
     * Same target activity as onPrivacyPolicyClick, with its own fixed URL and the terms title
     * string.
     */
    public void onTermsAndConditionClick(View v) {

        Intent intent = new Intent(this, WebViewForUrls.class);
        intent.putExtra("url", "http://www.market.example/html/termsandconditions.php?source=android");
        intent.putExtra("title", getResources().getString(R.string.t_and_c));
        startActivity(intent);
    }
}
