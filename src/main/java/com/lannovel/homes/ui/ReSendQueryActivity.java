/*
 * Collects a name, mobile number and email for a real-estate enquiry, posts it once as unverified,
 * then sends the user through OTP mobile verification and posts it again as verified if that
 * succeeds. The static launch method packs the enquiry's context into intent extras, and onCreate
 * copies them into public fields. onClick makes the first post and starts VerificationActivity
 * with request code 2020; onActivityResult handles that result, reposts, and may record the
 * WhatsApp opt-in. The showMessages flag stays false from the first post until the verified
 * repost, so onRequirementPosted shows no dialog in that window.
 */
package com.lannovel.homes.ui;

import tasks.IdentifierClickListener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.homes.models.RESendQueryModel;
import com.lannovel.homes.requests.PostRequirementRequest;
import com.lannovel.homes.requests.REPostRequirementRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.utils.LogUtils;
import com.lannovel.utils.PrivacyAndTermsUtility;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the submit button, the REPostRequirementRequest.CallBack that
 * receives onRequirementPosted, and the network callback that receives RESendQueryModel responses
 * in onSuccess and onError.
 */
public class ReSendQueryActivity extends Activity
        implements View.OnClickListener, REPostRequirementRequest.CallBack, Callback<RESendQueryModel> {

    // tag name
    public static final String TAG = LogUtils.buildTag("ReSendQueryActivity");
    //OTP
    public static final String NOT_VERIFIED = "NOT_VERIFIED";
    /**
     * NOT_VERIFIED goes with the post made on submit, and OTP_VERIFIED goes with the repost made
     * after verification succeeds.
     */
    public static final String OTP_VERIFIED = "OTP_VERIFIED";
    /**
     * The status posted with a logged-in user's requirement: logging in verified their mobile.
     */
    public static final String otpVerifiedStatus = OTP_VERIFIED;

    /**
     * Assigned in showResultDialog before the dialog is shown, because the OK button's lambda
     * dismisses the dialog through this field.
     */
    public AlertDialog alertDialog;
    public EditText nameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public TextView submitButton;
    /**
     * Stays null until a submit passes the mobile check; it is then dismissed in onSuccess,
     * onError, the offline branch and the failed-verification branch.
     */
    public ProgressDialog progressDialog;
    /**
     * Read by onRequirementPosted; onClick clears it before the unverified post and
     * onActivityResult sets it again before the verified post.
     */
    public boolean showMessages = true;

    // intent values passed by the launcher
    public String categoryName, localityId, source, goalType, campaignId, projectId, unitId, listingId, builderId,
            propertyType;
    public LinearLayout homeLoanLayout;
    /**
     * Read from the extras; it decides whether the home-loan layout shows and is sent with both
     * posts.
     */
    public boolean showHomeLoan = false;
    /**
     * Follows the home-loan checkbox, which only gets a listener when that layout is shown;
     * otherwise it stays false.
     */
    public boolean optInFlag = false;
    /**
     * From the "enable_wa_notif_optin" preference; it decides whether the WhatsApp layout and its
     * checkbox are set up.
     */
    public boolean waNotifOptin = false;
    public boolean waNotifAutoCheck = false;
    public ConstraintLayout waLayout;
    /**
     * Null unless the WhatsApp layout was enabled, and onActivityResult uses that null check to
     * decide whether to update the opt-in.
     */
    public CheckBox waOptinCheckBox;
    public String pendingQuery;
    public String pendingSource;
    public String pendingStatus;

    // launch this activity method
    public static void launch(
            FragmentActivity activity,
            String categoryName,
            String localityId,
            String source,
            String goalType,
            String campaignId,
            String projectId,
            String unitId,
            String listingId,
            String builderId,
            String propertyType,
            boolean showHomeLoan) {
        // Logs the page-load event for this category before the activity is started.
        trackGaEvent(categoryName, false);

        Intent i = new Intent(activity, ReSendQueryActivity.class);
        i.putExtra("categoryName", categoryName);
        i.putExtra("localityId", localityId);
        i.putExtra("source", source);
        i.putExtra("goalType", goalType);
        i.putExtra("campaignId", campaignId);
        i.putExtra("projectId", projectId);
        i.putExtra("unitId", unitId);
        i.putExtra("listingId", listingId);
        i.putExtra("builderId", builderId);
        // Stored under the key "type" rather than the field name, and onCreate reads it back from
        // the same key.
        i.putExtra("type", propertyType);
        i.putExtra("showHomeLoan", showHomeLoan);
        activity.startActivity(i);
    }

    /**
     * Picks the event case-insensitively: Residential, Commercial and Agriculture use the snb
     * action with the variant added to the label, "project" uses the project label, and any other
     * value uses the builder label. isSubmit chooses the "_enquire_submit_" or the "_page_load_"
     * prefix. For example, ("commercial", true) logs "_enquire_submit_commercial", and ("", false)
     * logs "_page_load_builder". variant must not be null because equalsIgnoreCase is called on
     * it.
     */
    public static void trackGaEvent(String variant, boolean isSubmit) {

        if (isSubmit) {
            if (variant.equalsIgnoreCase("Residential")
                    || variant.equalsIgnoreCase("Commercial")
                    || variant.equalsIgnoreCase("Agriculture")) {
                GATracker.trackEvent("lannovel", "real_estate_snb_enquire", "_enquire_submit_" + variant);
            } else if (variant.equalsIgnoreCase("project")) {
                GATracker.trackEvent("lannovel", "real_estate_project_enquire", "_enquire_submit_project");
            } else {
                GATracker.trackEvent("lannovel", "real_estate_project_enquire", "_enquire_submit_builder");
            }
        } else {
            if (variant.equalsIgnoreCase("Residential")
                    || variant.equalsIgnoreCase("Commercial")
                    || variant.equalsIgnoreCase("Agriculture")) {
                GATracker.trackEvent("lannovel", "real_estate_snb_enquire", "_page_load_" + variant);
            } else if (variant.equalsIgnoreCase("project")) {
                GATracker.trackEvent("lannovel", "real_estate_project_enquire", "_page_load_project");
            } else {
                GATracker.trackEvent("lannovel", "real_estate_project_enquire", "_page_load_builder");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.renquiry_form);

        // The preferences are read before the views are looked up, so the WhatsApp layout's
        // visibility can be set in this same pass.
        waNotifOptin = SharedPreferenceManager.getBoolean(LannovelApplication.context, "enable_wa_notif_optin", false);
        waNotifAutoCheck = SharedPreferenceManager.getBoolean(LannovelApplication.context, "wa_notif_permission_autocheck", false);

        // Retrieve input parameters
        Bundle bundle = getIntent().getExtras();

         // Each string extra falls back to "" when it is absent or empty, so these fields are
         // never null afterwards. getExtras is used without a null check, so the extras must be
         // present, as launch supplies them.
         categoryName = !TextUtils.isEmpty(bundle.getString("categoryName")) ? bundle.getString("categoryName") : "";
         localityId = !TextUtils.isEmpty(bundle.getString("localityId")) ? bundle.getString("localityId") : "";
         source = !TextUtils.isEmpty(bundle.getString("source")) ? bundle.getString("source") : "";
         goalType = !TextUtils.isEmpty(bundle.getString("goalType")) ? bundle.getString("goalType") : "";
         campaignId = !TextUtils.isEmpty(bundle.getString("campaignId")) ? bundle.getString("campaignId") : "";
         projectId = !TextUtils.isEmpty(bundle.getString("projectId")) ? bundle.getString("projectId") : "";
         unitId = !TextUtils.isEmpty(bundle.getString("unitId")) ? bundle.getString("unitId") : "";
         listingId = !TextUtils.isEmpty(bundle.getString("listingId")) ? bundle.getString("listingId") : "";
         builderId = !TextUtils.isEmpty(bundle.getString("builderId")) ? bundle.getString("builderId") : "";
         propertyType = !TextUtils.isEmpty(bundle.getString("type")) ? bundle.getString("type") : "";
         showHomeLoan = bundle.getBoolean("showHomeLoan", false);

        nameInput = findViewById(R.id.new_req_name_text);
        mobileInput = findViewById(R.id.new_req_phone);
        emailInput = findViewById(R.id.new_req_email);
        submitButton = findViewById(R.id.btn_send);
        homeLoanLayout = findViewById(R.id.lerenquiryform_home_loan);
        waLayout = findViewById(R.id.wa_layout);
        if (waNotifOptin) {
            waLayout.setVisibility(View.VISIBLE);
            waOptinCheckBox = waLayout.findViewById(R.id.wa_optin_checkbox);
            // The checkbox starts in the state given by the "wa_notif_permission_autocheck"
            // preference.
            waOptinCheckBox.setChecked(waNotifAutoCheck);
        } else {
            waLayout.setVisibility(View.GONE);
        }

        if (showHomeLoan) {
            homeLoanLayout.setVisibility(View.VISIBLE);
            AppCompatCheckBox homeLoan = findViewById(R.id.re_request_home_loan);
            // The checkbox only updates optInFlag, which is read when either post is built.
            homeLoan.setOnCheckedChangeListener((buttonView, isChecked) -> optInFlag = isChecked);
            TextView showHomeLoanDepartment = findViewById(R.id.re_home_loan_department);
        } else {
            homeLoanLayout.setVisibility(View.GONE);
        }
        submitButton.setOnClickListener(this);

        TextView termView = findViewById(R.id.ipf_term_cl);
        PrivacyAndTermsUtility privacyAndTermsUtility = new PrivacyAndTermsUtility();
        // Fills the terms text view using PrivacyAndTermsUtility.
        privacyAndTermsUtility.setTermsText(this, termView);

        new IdentifierClickListener(this, 5).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * <p>Description: Calling http api to post the requirement of the customer
     * and starting the mobile verification.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send) {

            // Only the mobile field is checked: if the helper reports a length of zero, an error
            // is shown on it and nothing is posted. Name and email are sent as they are.
            if (helpers.AddressTextSetter.trimmedLength(mobileInput) == 0) {
                mobileInput.setError(getString(R.string.invalid_mobile));
            } else {
                progressDialog = new ProgressDialog(this);
                // The dialog cannot be cancelled by the user, so it stays up until one of the
                // result paths dismisses it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.progressbar_message));
                progressDialog.show();

                trackGaEvent(categoryName, true);
                // Cleared before the unverified post, so that its onRequirementPosted result shows
                // no dialog.
                showMessages = false;
                // Makes the first post with status NOT_VERIFIED, using the session's city id and
                // every field read from the extras.
                new PostRequirementRequest().postRequirement(
                        this, emailInput.getText().toString(), LannovelApplication.session._lCityId, nameInput.getText().toString(),
                        mobileInput.getText().toString(), categoryName, propertyType, NOT_VERIFIED, projectId,
                        localityId, goalType, campaignId, source,
                        listingId, unitId, builderId, showHomeLoan, optInFlag);

                // The connectivity check runs after the post has already been issued; when offline
                // it only dismisses the dialog and shows a toast, and verification is not started.
                if (!UserUtils.isNetworkAvailable(this)) {
                    progressDialog.dismiss();
                    Toast.makeText(this, getString(R.string.postad__internet_error), Toast.LENGTH_SHORT).show();
                } else {
                    // Marks the mobile login as started before VerificationActivity opens; its
                    // outcome arrives in onActivityResult.
                    LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
                    Bundle bundle = new Bundle();
                    bundle.putString("from", TAG);
                    bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);

                    // The mobile number is trimmed for verification, but both posts send the
                    // untrimmed text.
                    bundle.putString("mobile", mobileInput.getText().toString().trim());
                    Intent serviceIntent = new Intent(this, VerificationActivity.class);
                    serviceIntent.putExtra("title", getString(R.string.verify));
                    serviceIntent.putExtras(bundle);
                    // Request code 2020 is the value that onActivityResult matches to handle the
                    // verification result.
                    startActivityForResult(serviceIntent, 2020);
                }
            }
        }
    }

    @Override
    public void onSuccess(Response<RESendQueryModel> response) {
        progressDialog.dismiss();
        RESendQueryModel sendQueryModel = response.body;
        // Only a status code of 200 gets the success text. Any other code, for example 500, gets
        // the server-error text, and the activity finishes either way.
        String message =
                (sendQueryModel.getStatusCode() == 200)
                        ? getString(R.string.request_success)
                        : getString(R.string.server_error);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
        sendQueryModel.toString();
    }

    @Override
    public void onError(NetworkException error) {
        progressDialog.dismiss();
        // A response with status 1001 gets the same internet-error text that the offline check in
        // onClick shows. A null response or any other code gets the unresponsive-server text, and
        // both branches finish the activity. A non-null response must carry a networkResponse.
        if (null != error.response && error.response.networkResponse.statusCode == 1001) {
            Toast.makeText(getApplicationContext(), getString(R.string.postad__internet_error), Toast.LENGTH_SHORT)
                        .show();
            finish();
        } else {
            Toast.makeText(
                            getApplicationContext(),
                            getString(R.string.sever_unresponsive),
                            Toast.LENGTH_SHORT)
                    .show();
            if (error.response != null) {
                int statusCode = error.response.networkResponse.statusCode;
            }
            finish();
        }
    }

    @Override
    public void onRequirementPosted(int status) {
        // Status 1 opens a success dialog that finishes the activity on OK. Any other value opens
        // an error dialog that leaves the form open for another try. Both dialogs appear only
        // while showMessages is true.
        if (1 == status) {
            if (showMessages) {
                showResultDialog("Your requirement is posted " + "successfully", false);
            }
        } else {
            if (showMessages) {
                showResultDialog("Error! Some thing went wrong, please try again.", true);
            }
        }
    }

    /**
     * <p>Description: Creating the alert dialog, after the posting
     * the requirement</p>
     */
    public void showResultDialog(String message, boolean error) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        // The error dialog stays cancellable, while the success dialog can only be closed with OK,
        // which also finishes the activity.
        if (error) {
            alertBuilder.setTitle("Error!!!");
        } else {
            alertBuilder.setTitle("Success...");
            alertBuilder.setCancelable(false);
        }
        alertBuilder.setMessage(message);
        alertBuilder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
            alertDialog.dismiss();
            if (!error) {
                finish();
            }
        });
        // Assigned before show() so that the button lambda can reach the dialog through the field.
        alertDialog = alertBuilder.create();
        alertDialog.show();

        // The message view is looked up after show(), once the dialog's views exist.
        TextView _tv1_message = alertDialog.findViewById(android.R.id.message);
        float dp = 18;
        _tv1_message.setTextSize(dp);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        float marginDp = 10;
        float density = this.getResources().getDisplayMetrics().densityDpi;
        // The margin is 10 divided by the density ratio. At 480 dpi the ratio is 480/160 = 3, so
        // the margin is (int) 3.33 = 3 px; at 160 dpi it is 10 px.
        params.topMargin = (int) (marginDp / (density / DisplayMetrics.DENSITY_DEFAULT));
        _tv1_message.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to AuthenticationManager first, before this activity checks the
        // request code.
        AuthenticationManager.INSTANCE.onActivityResult(requestCode, resultCode, data);

        // Request code 1 with result code 1 only dismisses the progress dialog.
        if (requestCode == 1 && resultCode == 1) {
            progressDialog.dismiss();
        } else if (requestCode == 2020) {
            // result of the mobile verification; a result without its intent counts as no success
            String status = data != null ? data.getStringExtra("verification_result") : null;
            String response = data != null ? data.getStringExtra("response") : null;
            // Custom dimension 5 is set to this activity's tag before either the success event or
            // the failure event is logged.
            GATracker.setCustomDimension(5, TAG);
            if ("success".equals(status)) {
                GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_OTP");
                // The raw response string is passed on to complete the mobile login.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
                // Turned back on so that the verified post's onRequirementPosted result shows its
                // dialog.
                showMessages = true;
                // Makes the repost with status OTP_VERIFIED; every other argument is read again
                // from the same fields and inputs as the first post.
                new PostRequirementRequest().postRequirement(
                        this, emailInput.getText().toString(), LannovelApplication.session._lCityId, nameInput.getText().toString(),
                        mobileInput.getText().toString(), categoryName, propertyType, OTP_VERIFIED, projectId,
                        localityId, goalType, campaignId, source,
                        listingId, unitId, builderId, showHomeLoan, optInFlag);
                // The opt-in is recorded only when the WhatsApp checkbox was created, using its
                // current state and the untrimmed mobile text.
                if (waOptinCheckBox != null) {
                    String mobile = mobileInput.getText().toString();
                    Utils.updateWhatsAppOptIn(null, waOptinCheckBox.isChecked(), mobile);
                }
            } else {
                GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail");
                progressDialog.dismiss();
                String message = "";
                JSONObject jsonObject = null;
                // If the response is missing or cannot be parsed, no toast is shown and only the
                // login-error callback runs.
                try {
                    jsonObject = response != null ? new JSONObject(response) : null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // optString returns "" when the key is missing, so {"message":"Invalid OTP"}
                    // is shown as a toast, while {} falls back to the something_going_wrong text.
                    message = jsonObject.optString("message");
                    int resource = R.string.something_going_wrong;
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getString(resource), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reported on every failed verification, whether or not a toast was shown.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        }
    }
}
