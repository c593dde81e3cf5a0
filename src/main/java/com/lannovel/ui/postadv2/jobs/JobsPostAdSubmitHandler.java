/*
 * Customizes post-ad submission for jobs with a verification step and a custom thank-you screen.
 * needsMobileVerification checks config lists and the user's state to decide whether the phone
 * number must be verified. startMobileVerification opens the verification screen with request code
 * 1, and onActivityResult handles that code, resuming with fetchGeneratedDescription on success or
 * showing an error toast otherwise. On completion, createThankYouIntent opens the question-details
 * screen and adds role, contact and category extras.
 */
package com.lannovel.ui.postadv2.jobs;

import formhelpers.ViewInflater;
import bundlehelpers.BundleBuilder;

import com.google.android.gms.measurement.internal.CommonHelpers;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.jobs.ui.activities.PostAdQuestionDetails;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.models.postad.PostAdSubmitResponse;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseAnalyticsHandler;
import com.lannovel.ui.postadv2.base.BasePostAdSubmitHandler;
import com.lannovel.ui.postadv2.base.BaseValidator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobsPostAdSubmitHandler extends BasePostAdSubmitHandler {
    public JobsPostAdSubmitHandler(FormSession formSession, BaseValidator validator, BaseAnalyticsHandler analyticsHandler, AppCompatActivity activity) {
        super(formSession, validator, analyticsHandler, activity);
    }

    @Override
    public final Intent putThankYouExtras(Intent intent, PostAdSubmitResponse response, HashMap attributesMap) {
        // Extras are added in order inside one try. A failure stops at that step: for example, a
        // missing Role attribute or an empty values array throws at the role line, so mobile,
        // email and catId are also skipped. The exception is swallowed and the intent is still
        // returned.
        super.putThankYouExtras(intent, response, attributesMap);
        try {
            intent.putExtra("role_name", ((JsonElement) attributesMap.get("Role")).getAsJsonObject().get("values").getAsJsonArray().get(0).getAsJsonObject().get("serverValue").getAsString());
            intent.putExtra("mobile", ((JsonElement) attributesMap.get("Mobile")).getAsJsonObject().get("value").getAsString());
            // Email is optional, so it is only read when present. Role and Mobile are read without
            // a check and rely on the catch.
            if (attributesMap.get("Email") != null) {
                intent.putExtra("email", ((JsonElement) attributesMap.get("Email")).getAsJsonObject().get("value").getAsString());
            }
            intent.putExtra("catId", response.getPostAdApplication().getGmetacat());
        } catch (Exception e) {
        }
        return intent;
    }

    @Override
    public final Intent createThankYouIntent(PostAdSubmitResponse response, HashMap attributesMap) {
        FormSession formSession = this.formSession;
        // A null session or edit mode skips the preference flag; only a new ad sets it.
        if (formSession != null && !formSession.isEditMode()) {
            SharedPreferenceManager.putBoolean(activity, "earn_qcash_preferences", "postAdSuccess", true);
        }
        Intent intent = new Intent(activity, PostAdQuestionDetails.class);
        putThankYouExtras(intent, response, attributesMap);
        GATracker.trackEvent("lannovel", "lannovel_app", "post_job_submit");
        return intent;
    }

    @Override
    public final boolean startMobileVerification() {
        FormSession formSession = this.formSession;
        FormAttributes formAttributes = formSession.getAttributes();
        // With no attributes, a toast is shown and false is returned, so the caller continues
        // submission without verification.
        if (formAttributes == null) {
            CommonHelpers.showToast(LannovelApplication.context, 2131757035, LannovelApplication.context, 0);
            return false;
        }
        // Both lookups default to "" when the attribute or its value is missing, so the
        // verification screen may receive empty strings.
        String mobileNumber = JsonHelper.getString(formAttributes.toMapOfAttributes().get("Mobile"), "value", "");
        String email = JsonHelper.getString(formAttributes.toMapOfAttributes().get("Email"), "value", "");
        Bundle bundle = BundleBuilder.createBundle("from", "postad");
        bundle.putSerializable("type", VerificationManager.VerificationType.PostAdMandatory);
        bundle.putString("mobile", mobileNumber);
        bundle.putString("email", email);
        if (formSession.isEditMode()) {
            bundle.putString("adId", formSession.getCategoryName());
        }
        Intent intent = new Intent(activity, VerificationActivity.class);
        intent.putExtra("title", activity.getString(R.string.quikrjobsfree));
        intent.putExtras(bundle);
        // Request code 1 is the code onActivityResult checks to handle the outcome.
        activity.startActivityForResult(intent, 1);
        LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
        // True means the verification screen has taken over, and the caller should stop its submit
        // flow until onActivityResult.
        return true;
    }

    @Override
    public final boolean needsMobileVerification() {

        // The master config flag must be on; otherwise the answer is false without reading
        // anything else. It is also false when the list preference is absent.
        if (SharedPreferenceManager.getBoolean(LannovelApplication.context, "get_config_prefs", "man_ver_en", false)) {
            String value = SharedPreferenceManager.getDefaultString(LannovelApplication.context, "auto_login_enabled_for_jobs_post_ad", null);
            String value2 = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "man_ver_cat_test", null);
            boolean temp = false;
            if (value != null) {
                JsonArray jsonArray = JsonParser.parseString(value).getAsJsonArray();
                FormSession formSession = this.formSession;
                // The form session's getStartTime value is the key looked up in both id lists.
                long catIds = formSession.getStartTime();

                TypeToken<List<Long>> token = new TypeToken<List<Long>>() {
                };
                List<Long> idsList = new Gson().fromJson(jsonArray, token.getType());

                boolean isMandatory = idsList.contains(catIds);
                temp = isMandatory;
                boolean isInABCatList = false;
                // The second list is consulted only when the key is not in the first list. There,
                // both membership in the second list and the test preference are needed; if either
                // is missing, the result is false. If the second preference is absent, the first
                // list's result stands.
                if (!isMandatory && value2 != null) {
                    JsonArray jsonArray2 = JsonParser.parseString(value2).getAsJsonArray();
                    List<Long> list2 = (List<Long>) new Gson().fromJson(jsonArray2, TypeToken.get(token.getType()));
                    isInABCatList = list2.contains(catIds);
                    boolean isTest = SharedPreferenceManager.getDefaultBoolean(LannovelApplication.context, "postad_mob_verification_test", false);
                    if (isInABCatList && isTest) {
                        temp = true;
                    } else {
                        temp = false;
                    }
                }
                JsonObject mobileAttribute = (JsonObject) ViewInflater.getAttributeByIdentifier(formSession, "Mobile");
                String mobile = "";
                boolean hasMobile = false;
                if (mobileAttribute != null) {
                    mobile = JsonHelper.getString(mobileAttribute, "value", "");
                    hasMobile = !TextUtils.isEmpty(mobile);
                }

                // The check holds only for a logged-in user, because the completion flag is read
                // only when logged in. Likewise, a mobile number is recognised as the user's own
                // only when logged in.
                boolean isVerificationComplete = false;
                boolean isMyMobileNumber = false;
                AuthenticationManager authenticationManager = AuthenticationManager.INSTANCE;
                if (authenticationManager.isLoggedIn()) {
                    ArrayList myMobileNums = (ArrayList) UserUtils.getUserMobileNumbers();
                    isMyMobileNumber = myMobileNums.contains(mobile);
                }
                boolean isTrueCallerNumber = false;
                // A stored number counts only when it equals the entered mobile exactly and the
                // mobile is non-empty.
                String tcNumber = (String) formSession.getAttribute("trueCallerNumber");
                if (!TextUtils.isEmpty(tcNumber) && hasMobile) {
                    if (tcNumber.equals(mobile)) {
                        isTrueCallerNumber = true;
                    }
                }

                if (authenticationManager.isLoggedIn() && mobileAttribute != null) {
                    isVerificationComplete = JsonHelper.getBoolean(mobileAttribute, "mobile_verification_complete", false);
                }
                // All five conditions must hold. For example, with the key in the mandatory list,
                // a non-empty number that is not the user's own, no matching stored number and no
                // completion flag, the result is true. Any one failing makes it false.
                if (temp && !isVerificationComplete && !isMyMobileNumber && hasMobile && !isTrueCallerNumber) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 with data are handled here; everything else goes to the
        // base handler alone.
        if (requestCode == 1 && data != null) {
            String result = data.getStringExtra("verification_result");
            String response = data.getStringExtra("response");
            AppCompatActivity activity = this.activity;
            Bundle bundle = activity.getIntent().getExtras();
            // Reads the "from" extra of the activity's launch intent, not of the result data.
            GATracker.setCustomDimension(5, bundle.getString("from"));
            // On success the login is completed and the submit continues from the description
            // step, the same step onSubmit would reach without verification.
            if ("success".equals(result)) {
                GATracker.trackEvent("lannovel", "lannovel_login_response", "_success_OTP");
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginComplete(response);
                fetchGeneratedDescription();
            } else {
                GATracker.trackEvent("lannovel", "lannovel_login_response", "_fail");
                // A null response gets the generic message. A response equal to that specific
                // string resource is shown as-is. Anything else is parsed as JSON and its
                // "message" is used, falling back to the generic text when it is empty or the
                // parse fails.
                if (response == null) {
                    Toast.makeText(activity, activity.getString(R.string.generic_verification_error_msg), Toast.LENGTH_SHORT).show();
                } else if (!TextUtils.isEmpty(response) && response.equals(activity.getString(2131757038))) {
                    Toast.makeText(activity, response, Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (jsonObject != null) {
                        String message = jsonObject.optString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = activity.getString(R.string.generic_verification_error_msg);
                        }
                        jsonObject.optJSONArray("CTA");
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.generic_verification_error_msg), Toast.LENGTH_SHORT).show();
                    }
                }
                // The login error is reported for every non-success result, after the toast.
                LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginError();
            }
        }

    }
}
