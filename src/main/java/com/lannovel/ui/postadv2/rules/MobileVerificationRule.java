/*
 * Handles the result of a mobile verification started from the ad form, and the follow-up actions
 * offered when it fails. validateResult consumes only request code 341 with RESULT_OK and data. On
 * success it marks the Mobile attribute verified and submits through the SubmitHandler; on failure
 * it reports to the auth provider and shows a toast or a CTA dialog. onCtaSelected handles the
 * chosen CTA using the activity remembered by validateResult. isValid and reset do nothing here,
 * so this rule never flags the field on its own.
 */
package com.lannovel.ui.postadv2.rules;

import helpers.ViewInflater;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.GenericFormActivity;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.Validator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MobileVerificationRule extends BaseAttributeValidationRule implements CTAUtil.CTACallback
{
    public final SubmitHandler submitHandler;
    /**
     * Held weakly so the rule does not keep a finished activity alive; onCtaSelected reads it.
     */
    public WeakReference<Activity> activityRef;

    public MobileVerificationRule(final FormSession session, final Validator validator,
                                  final SubmitHandler submitHandler)
    {
        super(session, validator);
        this.submitHandler = submitHandler;
    }

    @Override
    public final void reset()
    {

    }

    @Override
    public final boolean isValid()
    {
        return false;
    }

    @Override
    public final boolean validateResult(final GenericFormActivity activity, final int requestCode,
                                  final int resultCode, final Intent data)
    {
        // The activity is stored only when none is held or the old one was collected, so a live
        // earlier activity is kept.
        if (null == activityRef || null == activityRef.get())
        {
            activityRef = new WeakReference<>(activity);
        }
        // Any other request code, a cancelled result or missing data returns false without
        // touching the form.
        if (requestCode == 341 && resultCode == Activity.RESULT_OK && data != null)
        {
            // Two extras drive the outcome: verification_result chooses success or failure, and
            // response carries the login payload or error details.
            String verificationResult = data.getStringExtra("verification_result");
            String verificationResponse = data.getStringExtra("response");
            // A missing verification_result counts as a failure.
            if ("success".equals(verificationResult))
            {
                GATracker.sendEvent("lannovel", "lannovel_pap_verify",
                        "_success");

                // A plain success response needs no login update and verifies silently; any other
                // response is passed to onMobileLoginComplete, and verification is then marked
                // with a toast.
                if (!TextUtils.isEmpty(verificationResponse) && verificationResponse
                        .equalsIgnoreCase("success"))
                {
                    markVerified(activity, false);
                }
                else
                {
                    LannovelAuthenticationProviderv2.INSTANCE
                            .onMobileLoginComplete(verificationResponse);
                    markVerified(activity, true);
                }
            }
            else
            {
                GATracker.sendEvent("lannovel", "lannovel_pap_verify",
                        "_failure");

                // Every failure is reported to the auth provider before any message is shown.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();

                // A response equal to the known failure message is shown as is. Any other
                // non-empty response is parsed as JSON, and if parsing fails nothing is shown.
                if (!TextUtils.isEmpty(verificationResponse) && verificationResponse
                        .equals(activity.getString(R.string.mobile_verification_failed_error_msg)))
                {
                    Toast.makeText(activity, verificationResponse, Toast.LENGTH_SHORT).show();
                }
                else if (!TextUtils.isEmpty(verificationResponse))
                {
                    JSONObject jsonObject = null;
                    try
                    {
                        jsonObject = new JSONObject(verificationResponse);
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

                    if (null != jsonObject)
                    {
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message))
                        {
                            message = activity.getString(R.string.default_error_msg);
                        }

                        // The upper-case CTA array is preferred; the lower-case key is read only
                        // when CTA is absent or is not an array.
                        final JSONArray cta =
                                jsonObject.optJSONArray(null == jsonObject.optJSONArray("CTA") ?
                                        "cta" :
                                        "CTA");

                        if (null != cta && cta.length() > 0)
                        {
                            CTAUtil.showCtaDialog(activity, message, cta, this);
                        }
                        else
                        {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // Handled results return true whether verification succeeded or failed.
            return true;
        }
        return false;
    }

    /**
     * Sets mobile_verification_complete on the Mobile attribute before submitting, so the submit
     * sees the flag; showMessage only controls the toast.
     */
    public final void markVerified(final GenericFormActivity activity, boolean showMessage)
    {
        if (showMessage)
        {
            Toast.makeText(activity,
                    activity.getString(2131756785),
                    Toast.LENGTH_SHORT).show();
        }
        JsonObject mobileJson = (JsonObject) ViewInflater.getAttributeObject(session, "Mobile");
        mobileJson.addProperty("mobile_verification_complete", true);
        submitHandler.onSubmit();
    }

    @Override
    public final void onCtaSelected(final String text)
    {
        // Relies on validateResult having stored the activity; if that activity has been
        // collected, the selection is ignored.
        Activity context = activityRef.get();
        if (null == context)
        {
            return;
        }
        // CTA text is matched in lower case, and unmatched text does nothing. The source tag is
        // editad in edit mode and postad otherwise.
        switch (text.toLowerCase())
        {
        case "login_email":
        case "login":
            AccountHelper.showLoginScreenDefault(context, null,
                    session.isEditMode() ? "editad" :
                            "postad", null);
            break;
        case "login_mobile":
            // Mobile login requires a signed-in user and a valid Mobile value; if either check
            // fails, a toast is shown and nothing starts.
            LannovelApplication context1 = LannovelApplication.instance;
            if (!UserUtils.isLoggedIn(context1))
            {
                Toast.makeText(context,
                        LannovelApplication.getAppContext().getString(R.string.mobile_verification_login_error_msg),
                        Toast.LENGTH_SHORT).show();
                return;
            }

            final JsonObject elem = (JsonObject) ViewInflater.getAttributeObject(session, "Mobile");
            String mobile = JsonHelper.getString(elem, "value", "");
            if (TextUtils.isEmpty(mobile) || !FieldManager.isValidMobile(mobile))
            {
                LannovelApplication context2 = LannovelApplication.instance;
                Toast.makeText(context2, context2.getString(R.string.u_mobno_mandatory), Toast.LENGTH_SHORT).show();
                return;
            }

            // The auth provider is told that a mobile login started before VerificationActivity
            // opens with request code 201 and the mobile_conflict marker.
            LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
            final Bundle bundle = new Bundle();
            bundle.putString("from", session.isEditMode() ? "editad" : "postad");
            bundle.putString("conflict", "mobile_conflict");
            bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
            bundle.putString("mobile", mobile);
            final Intent intent = new Intent(context, VerificationActivity.class);
            intent.putExtra("title", context.getString(R.string.check_mobile_message));
            intent.putExtras(bundle);
            context.startActivityForResult(intent, 201);
            break;

        case "add mobile":
            LannovelApplication context3 = LannovelApplication.instance;
            if (!UserUtils.isLoggedIn(context3))
            {
                LannovelApplication context4 = LannovelApplication.instance;
                Toast.makeText(context4, context4.getString(R.string.mobile_verification_login_error_msg), Toast.LENGTH_SHORT).show();
                return;
            }

            JsonObject elem2 = (JsonObject) ViewInflater.getAttributeObject(session, "Mobile");
            // Adding a mobile trims the stored value before validating it, unlike the login path,
            // and starts verification with request code 1.
            String mobile2 = JsonHelper.getString(elem2, "value", "").trim();
            if (TextUtils.isEmpty(mobile2) || !FieldManager.isValidMobile(mobile2))
            {
                LannovelApplication context5 = LannovelApplication.instance;
                Toast.makeText(context5, context5.getString(R.string.mobileno_invalid), Toast.LENGTH_SHORT).show();
                return;
            }

            final Bundle bundle2 = new Bundle();
            bundle2.putSerializable("type", VerificationManager.VerificationType.AddMobile);
            bundle2.putString("mobile", mobile2);
            bundle2.putBoolean("isAdd", true);
            final Intent intent2 = new Intent(LannovelApplication.getAppContext(), VerificationActivity.class);
            // The intent is built on the application context but started from the remembered
            // activity, so the result returns to that activity.
            intent2.putExtra("title", LannovelApplication.getAppContext().getString(R.string.generatingOTP));
            intent2.putExtras(bundle2);
            context.startActivityForResult(intent2, 1);
            break;
        }
    }
}
