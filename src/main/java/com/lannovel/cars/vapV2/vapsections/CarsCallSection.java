/*
 * Handles the call flow for an ad: a bottom dialog with name, email and phone inputs, a call lead
 * posted to the server, the result of mobile verification, and dialing the seller. showCallDialog
 * builds the dialog and gives the phone field and call button to listeners that hold this section.
 * sendCallLead closes the dialog and posts a CALL lead, and its response goes to a
 * CallLeadCallback. onActivityResult with request 7111 completes mobile login and then sends the
 * lead. initiateCall trims the number, starts the dial intent and logs contact events. The
 * fragment creates no view of its own, so adModel, activity and session must be set before these
 * methods run.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.cars.Utils;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.cars.helper.CarsAnalyticsHelper;
import com.lannovel.cars.helper.CarsHelper;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.FormUtils;
import com.lannovel.ui.snbv3.catchooser.BackClickListener;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.helper.CarsVapCtaHelper;
import com.lannovel.ui.vapv2.sections.BaseCTASection;
import com.lannovel.utils.VAPEventUtils;

import java.util.HashMap;
import java.util.Map;

import listeners.CallButtonClickListener;
import listeners.CallLeadCallback;
import listeners.PhoneInputClickListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CarsCallSection extends Fragment{
    public String subcategoryGid;
    /**
     * Sent with the lead, while phoneNumber is the one dialed; the no-argument constructor starts
     * both as empty strings rather than null.
     */
    public String mobileNumber;
    public GetAdModel adModel;
    public String title;
    public VAPActivity activity;
    public CarsInputLayout nameInput;
    public CarsInputLayout emailInput;
    public CarsInputLayout phoneInput;
    /**
     * Supplies the event source and the analytics helper used by initiateCall.
     */
    public BaseVapSession session;
    public ImageView callerImage;
    public String phoneNumber;
    public Dialog callDialog;
    public boolean isVerified;

    public CarsCallSection() {
        mobileNumber = "";
        phoneNumber = "";
        isVerified = false;
    }

    /**
     * Leaves mobileNumber and phoneNumber null, so phoneNumber must be set before initiateCall,
     * which calls length() on it.
     */
    public CarsCallSection(int i) {}

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Returns no view; this section works only through its dialog and its public methods.
        return null;
    }

    public void initiateCall() {
        // Logged before the number is trimmed or the dialer starts, using a bundle built from the
        // ad.
        CarsAnalyticsHelper.trackEvent(CarsAnalyticsHelper.buildAdBundle(adModel.getAd()), "call_success");
        // keep only the last 10 digits of the number
        if (phoneNumber.length() > 10) {
            // Counts characters, not digits: a 13-character value loses its first 3 characters,
            // and a value of 10 or fewer passes unchanged.
            phoneNumber = phoneNumber.substring(phoneNumber.length() - 10);
        }
        Intent dialIntent = CarsVapCtaHelper.getCallIntent(adModel.getAd(), phoneNumber);
        activity.startActivity(dialIntent);
        String source = session.getSource();
        VAPEventUtils.trackCallEvent(adModel.getAd(), source);
        Bundle contactedBundle = new Bundle();
        BaseCTASection.fillEventBundle(contactedBundle, adModel, session);
        contactedBundle.putString("localytics_event_code", "vap_contacted");
        // Initial capacity 0; the map grows to hold the single mode entry.
        Map<String, String> contactedAttributes = new ArrayMap<>(0);
        contactedAttributes.put("mode", "call");
        session.analyticsHelper.trackEvent(LannovelApplication.context, contactedBundle, contactedAttributes);
        // The same bundle is reused, and clearing it drops the filled event fields, so the second
        // event carries only fb_event_code and no attributes.
        contactedBundle.clear();
        contactedBundle.putString("fb_event_code", "call_initiate");
        session.analyticsHelper.trackEvent(LannovelApplication.context, contactedBundle, null);
    }

    public void sendCallLead() {
        // Closes the dialog only if it exists and is showing, so this method can also run from the
        // verification result with no dialog open.
        if ((callDialog != null) && (callDialog.isShowing())) {
            callDialog.dismiss();
        }
        String brandName = "";
        String modelName = "";
        String subCatId = adModel.getAd().getSubcategory().getGid();
        float density = LannovelApplication.density;
        String userId = UserUtils.getUserId();
        // Brand and model are read only for subcategory gids "71" and "72"; all others send empty
        // strings.
        if((adModel.getAd().getSubcategory().getGid().equals("71")) || (adModel.getAd().getSubcategory().getGid().equals("72"))) {
            Gson gson = new Gson();
            gson.toJsonTree(adModel.getAd().getAttributes());

            try {
                // Parses the attributes' toString() output as JSON. A missing key gives an empty
                // string, and a parse failure prints the stack trace and leaves both values empty.
                JSONObject jsonObject= new JSONObject(adModel.getAd().getAttributes().toString());
                brandName = jsonObject.optString("Brand Name", "");
                modelName = jsonObject.optString("Model", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        CarsHelper carsHelper = new CarsHelper(
                LannovelApplication.context,
                subCatId,
                mobileNumber,
                brandName,
                modelName,
                userId,
                "_vap",
                "CALL");


        HashMap<String, Object> params = new HashMap<>();

        // User details go in first, so the four fixed keys below replace any entry with the same
        // name.
        CNBRestHelper.putUserDetails(params);
        params.put("adId", adModel.getAd().getId());
        params.put("campaignName", "RESPONSE_CALL");
        params.put("leadType", "CALL");
        params.put("captureSource", "VAP");

        JSONObject extrasJsonObject = new JSONObject();
        try {
            // Records whether the SnbV3 flag is on; the extras are sent as a JSON string, not as a
            // nested object.
            extrasJsonObject.put("carsSnbV3Variant", Utils.isCarsSnbv3Enabled());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("extrasJson", extrasJsonObject.toString());

        CNBRestHelper.addMasterLead(params, new CallLeadCallback(this));
    }

    /**
     * The phoneNumber parameter hides the field of the same name: it only prefills the phone input
     * and leaves the field unchanged.
     */
    public void showCallDialog(String phoneNumber) {
        callDialog = new Dialog(activity, 2131821093);
        callDialog.setContentView(2131493299);
        callDialog.getWindow().getAttributes().windowAnimations = 2131820781;
        TextView textViewTitle = (TextView) callDialog.findViewById(R.id.tv_title);
        textViewTitle.setText(activity.getString(2131755783));
        ImageView imageViewClose = (ImageView) callDialog.findViewById(R.id.iv_close);
        TextViewCustom buttonGoBack = (TextViewCustom) callDialog.findViewById(R.id.bt_go_back);
        TextViewCustom buttonCall = (TextViewCustom) callDialog.findViewById(R.id.bt_call);
        Button callBtn = (Button) callDialog.findViewById(R.id.bt_call_with_otp);
        LinearLayout ll = callDialog.findViewById(R.id.ll_otp_inputs);
        callerImage = callDialog.findViewById(R.id.iv_caller_image);
        TextView nameText = callDialog.findViewById(R.id.tv_name);
        TextView priceText = callDialog.findViewById(R.id.tv_price);
        TextView titleText = callDialog.findViewById(R.id.tv_title_name);
        phoneInput = callDialog.findViewById(R.id.phone_input);

        emailInput = callDialog.findViewById(R.id.email_input);
        nameInput = callDialog.findViewById(R.id.name_input);
        TextView termsText = callDialog.findViewById(R.id.tv_terms_conditions_link);
        TextView disclaimerText = callDialog.findViewById(R.id.tv_disclaimer_user);
        // Tapping outside closes the dialog, and its window is placed at the bottom, full width
        // and as tall as its content.
        callDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = callDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        callDialog.show();
        termsText.setText(Utils.buildTermsSpannable(), TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the links in the terms text clickable.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // The close icon goes to BackClickListener with this section and the argument 25.
        imageViewClose.setOnClickListener(new BackClickListener(this, 25));
        phoneInput.setOnClickListener(new PhoneInputClickListener(this));
        // A null or empty prefill leaves the input untouched; the same rule applies to the user
        // name below.
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneInput.setText(phoneNumber);
        }
        if (!TextUtils.isEmpty(UserUtils.getUserName()))
            nameInput.setText(UserUtils.getUserName());
        // The email field is prefilled through FormUtils as an EMAIL input.
        FormUtils.bindPrefilledField(activity, emailInput.editText, FormUtils.InputType.EMAIL, true, null);

        // CallButtonClickListener gets both this section and the button itself.
        callBtn.setOnClickListener(new CallButtonClickListener(this, callBtn));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reads "verification_result" from the intent, if any. On "success" it completes
        // mobile login and sends the lead. Otherwise it reports a login error, showing a toast
        // only if the response parses as JSON: the server message, or a fallback string when it is
        // empty.
        if (requestCode == 7111) {
            // A null intent gives null for both values, which leads to the error path.
            String verificationResult = intent != null ? intent.getStringExtra("verification_result") : null;
            String verificationResponse = intent != null ? intent.getStringExtra("response") : null;

            // Putting the literal first keeps a null result from throwing.
            if("success".equals(verificationResult)) {
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(verificationResponse);
                sendCallLead();
            } else {
                JSONObject resObj = null;
                try {
                    if (verificationResponse != null) {
                        resObj = new JSONObject(verificationResponse);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if(resObj != null) {
                    String verificationMessage = resObj.optString("message");
                    Toast.makeText(activity, TextUtils.isEmpty(verificationMessage)?
                                                    activity.getString(2131756297) :
                                                    verificationMessage, Toast.LENGTH_SHORT).show();
                }

                // The login error is reported whether or not a toast was shown.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        }
    }
}
