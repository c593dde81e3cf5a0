/*
 * Submits a post-ad form and handles everything around it. onSubmit checks connectivity, runs the
 * prepareSubmit hook and the validator, and may divert to mobile verification. It may then ask a
 * description service for generated text, or call submitAd directly. submitAd turns the
 * FormSession attributes into a JSON POST body and hands the reply to a ScrollListener that holds
 * this handler. That reply flows back through handleSubmitErrors, the CTA dialogs, the thank-you
 * intent builders and the shared progress dialog. Subclasses steer the flow through the
 * overridable hooks (canSubmit, filterAttributes, addExtraAttributes, addFromExtra,
 * createThankYouIntent, putThankYouExtras).
 */
package com.lannovel.ui.postadv2.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.collection.ArrayMap;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.chat.activities.ChatGenieAPIManager;
import com.lannovel.homes.Utils;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.models.postad.PostAdSubmitResponse;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.ThankYouActivity;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.paymentrevamp.GuestPaymentDialogDismissListener;
import com.lannovel.ui.PostAdGAHelper;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.SubmitHandler;
import com.lannovel.ui.postadv2.base.view.AdPlanContentAndPriceResponseListener;
import com.lannovel.ui.postadv2.base.view.OnAdPlanSelectedListener;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import utils.ViewInflater;
import listeners.ConditionIconClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Handles the submission of post ad forms
 */
public class BasePostAdSubmitHandler implements SubmitHandler,
        CTAUtil.CTACallback,
        OnAdPlanSelectedListener,
        AdPlanContentAndPriceResponseListener,
        GuestPaymentDialogDismissListener {

    public BasePostAdFormDraftHandler draftHandler;

    public final FormSession formSession;
    public final BaseValidator validator;
    public final BaseAnalyticsHandler analyticsHandler;
    /**
     * Must be assigned before fetchGeneratedDescription or the field-clearing branch of
     * onCtaSelected runs, because both read its attributeViews map without a null check.
     */
    public BaseViewManager viewManager;

    /**
     * Server reply that onActivityResult and onGuestDialogDismissed pass to the thank-you screen;
     * onActivityResult skips the screen while it is null.
     */
    public PostAdSubmitResponse submitResponse;

    /**
     * Created lazily by showProgressDialog and reused afterwards, so repeated submits never stack
     * dialogs.
     */
    public ProgressDialog progressDialog;

    public final AppCompatActivity activity;

    /**
     * Plan chosen in the plan picker; submitAd reads its price to decide whether to request a
     * premium ad.
     */
    public AdPlanDetails adPlanDetails;
    /**
     * Filled by onSuccess2 and cleared by onError2, so a failed plan fetch never leaves stale
     * content behind.
     */
    public JsonObject adPlanContent;
    public JsonObject adPlanPrice;

    public BasePostAdSubmitHandler(FormSession formSession,
                                   BaseValidator validator,
                                   BaseAnalyticsHandler analyticsHandler,
                                   AppCompatActivity activity) {
        this.formSession = formSession;
        this.validator = validator;
        this.analyticsHandler = analyticsHandler;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2737 ends the screen on either OK or CANCELED; only CANCELED also opens the
        // thank-you screen, and only when a submit response is held. Any other result code leaves
        // the activity open.
        if (requestCode == 2737) {
            if (resultCode == Activity.RESULT_OK) {
                dismissProgressDialog();
                activity.finish();

            } else if (resultCode == Activity.RESULT_CANCELED) {
                dismissProgressDialog();
                activity.finish();

                if (submitResponse != null) {
                    launchThankYou(activity, formSession, submitResponse);
                }
            }
        } else if (requestCode == 1) {
            // Request code 1 reruns the whole submit flow, including validation and the
            // verification check, rather than jumping straight to submitAd.
            onSubmit();
        }
    }

    @Override
    public void onSubmit() {
        if (!Utils.isNetworkConnected(LannovelApplication.context)) {
            CommonHelpers.showToast(LannovelApplication.context, 2131757035, LannovelApplication.context, 0);
            return;
        }

        prepareSubmit();

        boolean isValid = validator.isValid();

        if (!isValid) {
            return;
        }

        // The && short-circuits, so startMobileVerification only runs when verification is needed.
        // It also returns false when the attributes are null, and submission then goes on.
        boolean verificationStarted = needsMobileVerification() && startMobileVerification();

        // Check additional conditions before proceeding with submission
        if (!verificationStarted && canSubmit()) {
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_submit_click");
            fetchGeneratedDescription();
        }
    }

    /**
     * Requests a generated description from the chat genie service when the entered
     * description is short, otherwise submits the ad directly
     */
    public void fetchGeneratedDescription() {
        // Looks up the on-screen Description field. Without one, or with a trimmed text of 150
        // characters or more, the ad is submitted at once; for example, 149 characters sends a
        // generation request instead.
        View view = viewManager.attributeViews.get("Description");
        if(view != null){
            EditText detail = view.findViewById(R.id.value);
            String enteredDescription = detail.getText().toString().trim();
            if(enteredDescription.length() < 150){
                JSONObject object = new JSONObject();
                try {
                    // The value from getStartTime() is sent as categoryId, the same value
                    // needsMobileVerification matches against the configured category lists.
                    object.put("categoryId",formSession.getStartTime());
                    JSONObject attribute = new JSONObject();
                    // Personal and contact fields are left out of the prompt. Attributes with an
                    // empty display value are skipped too, so only filled, non-personal fields
                    // reach the service.
                    List<String> notAllowedParams = Arrays.asList("Name",
                            "Pincode",
                            "City",
                            "Locality",
                            "Email",
                            "Mobile",
                            "Privacy");
                    for (JsonElement item : formSession.getAttributes().getAttributesList()) {
                        String attributeValue = JsonHelper.getString(item.getAsJsonObject(), "identifier", "");
                        JsonElement itemKey = JsonHelper.extractSelection(item.getAsJsonObject());
                        String displayValue = JsonHelper.getDisplayValue(item.getAsJsonObject());
                        if (!notAllowedParams.contains(attributeValue) && !TextUtils.isEmpty(displayValue)) {
                            attribute.put(attributeValue,displayValue);
                            itemKey.toString();
                        }
                    }
                    object.put("attributes",attribute);
                    object.toString();
                } catch(Exception e){
                    // A failure while building the JSON is only printed; the request below is
                    // still sent with whatever was put before the failure.
                    e.printStackTrace();
                }
                // submitAd is not called on this branch; the ItemScrollListener holding this
                // handler receives the service response.
                ItemScrollListener successListener = new ItemScrollListener(this);
                String url = ChatGenieAPIManager.getUrl("/ad/v1/generate-description");
                ChatGenieAPIManager.sendRequest(url,
                        1,
                        object,
                        successListener,activity);
            } else {
                submitAd();
            }
        } else {
            submitAd();
        }
    }

    /**
     * Override this method to impose additional restrictions on submission
     *
     * @return true if submission possible
     */
    public boolean canSubmit() {
        return true;
    }

    /**
     * Hook invoked before the form is validated on submit
     */
    public void prepareSubmit(){
    }

    /**
     * Starts mobile number verification for categories which require it
     *
     * @return false if the form attributes are missing, true once verification is started
     */
    public boolean startMobileVerification() {
        // Sends the user to VerificationActivity with the typed mobile and email. In edit mode the
        // value of getCategoryName() is also passed as adId.
        FormSession formSession = this.formSession;
        FormAttributes formAttributes = formSession.getAttributes();
        if (formAttributes == null) {
            LannovelApplication app = LannovelApplication.instance;
            // Without form attributes there is no number to verify, so it shows the resource-ID
            // toast and reports that verification did not start.
            CommonHelpers.showToast(app, 2131757035, app, 0);
            return false;
        }
        // The Mobile attribute is read without a null check, while Email falls back to an empty
        // string when the attribute is absent.
        String mobile = JsonHelper.getString(formAttributes.toMapOfAttributes().get("Mobile"), "value", "");
        JsonObject jsonObject = formAttributes.toMapOfAttributes().get("Email");
        String email = jsonObject != null ? JsonHelper.getString(jsonObject, "value", "") : "";
        Bundle bundle = new Bundle();
        // addFromExtra runs before the fixed keys are put, so a subclass cannot overwrite type,
        // mobile or email through it.
        addFromExtra(bundle);
        bundle.putSerializable("type", VerificationManager.VerificationType.PostAdMandatory);
        bundle.putString("mobile", mobile);
        bundle.putString("email", email);
        if (formSession.isEditMode()) {
            bundle.putString("adId", formSession.getCategoryName());
        }

        Intent intent = new Intent(this.activity, VerificationActivity.class);
        intent.putExtra("title", this.activity.getString(R.string.string_enter_mobile));
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 341);
        // Verification is launched under request code 341, which onActivityResult does not handle.
        LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
        return true;
    }

    /**
     * @param bundle bundle passed to verification activity
     */
    public void addFromExtra(Bundle bundle) {
        // Subclasses override this to tag the verification bundle with their own source value.
        bundle.putString("from", "postad");
    }

    /**
     * @return true if mobile number verification required prior to posting ad
     */
    public boolean needsMobileVerification() {
        FormSession formSession = this.formSession;
        // Verification needs three things: the man_ver_en config flag, the current category in the
        // configured lists, and a fresh mobile number.
        if (!SharedPreferenceManager.getBoolean(LannovelApplication.context, "get_config_prefs", "man_ver_en", false)) {
            return false;
        }
        String stringExtra = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "man_ver_cat", null);
        String stringExtra2 = SharedPreferenceManager.getString(LannovelApplication.context, "get_config_prefs", "man_ver_cat_test", null);
        // Without the man_ver_cat list no category is covered, even if a test list exists.
        if (stringExtra == null) {
            return false;
        }

        JsonArray jsonArray = JsonParser.parseString(stringExtra).getAsJsonArray();
        long currentSubCategory = formSession.getStartTime();
        Type listType = new TypeToken<List<Long>>() {}.getType();
        // Both config strings are parsed as JSON arrays of Long, so the boxed Long from
        // getStartTime() matches by value. For example, "[12,15]" with a value of 15 gives
        // contains = true.
        List list = (List) new Gson().fromJson(jsonArray, listType);
        boolean contains = list.contains(Long.valueOf(currentSubCategory));
        // The test list is only consulted when the main list misses. A test hit counts only when
        // the postad_mob_verification_test default preference is also true.
        if (!contains && stringExtra2 != null) {
            JsonArray jsonArray2 = JsonParser.parseString(stringExtra2).getAsJsonArray();
            List list2 = (List) new Gson().fromJson(jsonArray2, TypeToken.get(listType));
            boolean contains2 = list2.contains(Long.valueOf(currentSubCategory));
            boolean testStatus = SharedPreferenceManager.getDefaultBoolean(LannovelApplication.context, "postad_mob_verification_test", false);
            if (!contains2 || !testStatus) {
                contains = false;
            } else {
                contains = true;
            }
        }

        // A number is treated as already trusted when any of these hold: the attribute carries
        // mobile_verification_complete, it is one of the logged-in user's mobiles, or it equals
        // the stored trueCallerNumber.
        JsonObject jsonObject = (JsonObject) ViewInflater.getAttribute(formSession, "Mobile");
        boolean passHasMobile = jsonObject != null;
        String passMobile = passHasMobile ? JsonHelper.getString(jsonObject, "value", "") : "";
        boolean hasMobile = passHasMobile && !TextUtils.isEmpty(passMobile);
        boolean isPassMobileInAccount = AuthenticationManager.INSTANCE.isLoggedIn() ? UserUtils.getUserMobiles().contains(passMobile) : false;
        String passMobileinTrueCaller = (String) formSession.getAttribute("trueCallerNumber");
        boolean isTrueCallerVerified = !TextUtils.isEmpty(passMobileinTrueCaller) && hasMobile && passMobileinTrueCaller.equals(passMobile);
        boolean alreadyVerified = jsonObject != null ? JsonHelper.getBoolean(jsonObject, "mobile_verification_complete", false) : false;

        // Example: category 15 listed, mobile filled, not flagged, not in the account and
        // different from the trueCallerNumber gives true. An empty mobile always gives false.
        return contains && !alreadyVerified && !isPassMobileInAccount && hasMobile && !isTrueCallerVerified;
    }

    @Override
    public final void onError2() {
        adPlanContent = null;
        adPlanPrice = null;
    }

    /**
     * Empty hook for subclasses; it is not called anywhere in this class.
     */
    public void onPreSubmit() {}

    /**
     * Builds and posts the ad request. It first starts the analytics timer, tracks the premium
     * click for the selected plan, and creates and shows the progress dialog.
     */
    public final void submitAd() {
        analyticsHandler.startTime = System.currentTimeMillis();

        //Track premium_click
        BaseAnalyticsHandler.trackAdPlanCarousel(formSession, adPlanDetails, "%s_postad_premium_%s_click");
        showProgressDialog();
        showProgress();

        FormSession formSession = this.formSession;
        FormAttributes formAttributes = formSession.getAttributes();
        // When the attributes are null it returns after the toast and tracking event.
        if (formAttributes == null) {
            CommonHelpers.showToast(LannovelApplication.context, 2131757035, LannovelApplication.context, 0);
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_attrs_null");
            return;
        }
        JsonObject imageAttribute = formAttributes.toMapOfAttributes().get("Image");
        boolean uploadPending = imageAttribute != null ? JsonHelper.getBoolean(imageAttribute, "upload_pending", false) : false;
        // If there are images which are yet to be uploaded, wait for that operation
        // to complete before proceeding with submitting the form
        if (uploadPending) {
           // The ErrorRetryListener is registered on the session and receives its property
           // changes, with the Image attribute, while the image upload is pending.
           formSession.addPropertyChangeListener(new ErrorRetryListener(this, imageAttribute));
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_submit_waitingforimageupload");
            return;
        }

        JsonObject adRequestData = new JsonObject();
        final JsonArray attributes = new JsonArray();
        adRequestData.add("attributes", attributes);

        boolean edit = formSession.isEditMode();
        if (edit) {

            adRequestData.add("adId", new JsonPrimitive(formSession.getCategoryName()));

            // Edit mode sends the value of getCategoryName() as adId, plus the seed extra from the
            // launching intent when it is non-empty.
            String seed = formSession.getIntent().getStringExtra("seed");
            if (!TextUtils.isEmpty(seed)) {
                adRequestData.add("seed", new JsonPrimitive(seed));
            }
        }

        // filterAttributes replaces the session's own attribute list, so whatever a subclass drops
        // is gone from the session too, not only from this request.
        formSession.getAttributes().setAttributesList(filterAttributes(formSession.getAttributes().getAttributesList()));

        final HashMap<String, JsonObject> attributesMap = new HashMap<>();
        // Each attribute's selection goes into the body array and into attributesMap by
        // identifier. With duplicate identifiers both stay in the array, but the map keeps only
        // the last.
        for (JsonElement item : formSession.getAttributes().getAttributesList()) {
            String attributeValue = JsonHelper.getString(item.getAsJsonObject(), "identifier", "");
            JsonObject itemKey = JsonHelper.extractSelection(item.getAsJsonObject());
            attributes.add(itemKey);
            attributesMap.put(attributeValue, itemKey);
        }
        // Called after the attributes array is filled, so a subclass can add or replace top-level
        // fields in the body.
        addExtraAttributes(adRequestData);
        JsonObject jsonObject3 = formSession.getAttributes().toMapOfAttributes().get("Locality");
        if (jsonObject3 != null) {
            // Only the first Locality value's serverValue is stored under recent_locations.
            JsonArray jsonArray3 = JsonHelper.getJsonArray(jsonObject3, "values");
            if (jsonArray3.size() > 0) {
                String serverValue = ViewInflater.getStringAt(jsonArray3, 0, "serverValue", "");
                KeyValue.insertKeyValue(LannovelApplication.context, "recent_locations", serverValue);
            }
        }
        JsonObject mobileAttr = formAttributes.toMapOfAttributes().get("Mobile");
        String mobile = "";
        if (mobileAttr != null) {
            mobile = JsonHelper.getString(mobileAttr, "value", "");
        }

        String passMobileinTrueCaller = (String) formSession.getAttribute("trueCallerNumber");
        // True only when a stored trueCallerNumber exists and equals the typed mobile; it is sent
        // as the string "true" or "false".
        boolean replaceAdForTrueCallerPopConfirm =
                !TextUtils.isEmpty(passMobileinTrueCaller) &&
                        !TextUtils.isEmpty(mobile) &&
                        passMobileinTrueCaller.equals(mobile);

        //Pass as "true" when replaceAdForTrueCallerPopConfirm is "True"
        adRequestData.add("isTrueCallerRequest", new JsonPrimitive(String.valueOf(replaceAdForTrueCallerPopConfirm)));
        if(!edit) {
            // Only new ads send premiumPendingAllowed.
            adRequestData.add("premiumPendingAllowed", new JsonPrimitive(String.valueOf(true)));
        }
        boolean isPremiumAd = false;
        AdPlanDetails adPlanDetails = this.adPlanDetails;
        if (!edit && adPlanDetails != null && !TextUtils.isEmpty(adPlanDetails.price)) {
            try {
                // A price of "0" gives a free ad and "99.5" a premium one; a price that does not
                // parse is caught and leaves the ad non-premium.
                isPremiumAd = Float.parseFloat(adPlanDetails.price) > 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isPremiumAd) {
            adRequestData.add("wantToPostPremiumAd", new JsonPrimitive(String.valueOf(true)));
        }
        adRequestData.toString();
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_submit_apicall");

        String hostAndContextPath = "https://api.classifieds.example/mqdp/v1";

        ArrayMap<String, String> headers = new ArrayMap<>(0);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        // POST to /editad in edit mode and to /ad otherwise, with authorization and a JSON body of
        // the request built above.
        requestBuilder.method = Method.POST;
        requestBuilder.url = hostAndContextPath.concat(edit ? "/editad" : "/ad");
        builder.authorizationRequired = true;
        builder.setHeaders(headers);
        requestBuilder.body = adRequestData.toString().getBytes();
        requestBuilder.contentType = "application/json";
        builder.hasBody = true;
        // The ScrollListener receives the edit flag, the premium decision and attributesMap, and
        // the body is converted to PostAdSubmitResponse.
        new LannovelRequest(builder).execute(new ScrollListener(this, edit, isPremiumAd, attributesMap), new GsonResponseBodyConverter<>(PostAdSubmitResponse.class));
    }

    /**
     * Hook that returns the list unchanged; overrides must return the list to keep, because
     * submitAd stores the result back into the session.
     */
    public JsonArray filterAttributes(JsonArray jsonArray) {
        return jsonArray;
    }

    /**
     * Hook for adding fields to the top-level request body.
     */
    public void addExtraAttributes(JsonObject adRequestData) {}

    /**
     * @param submitResponse The {@link PostAdSubmitResponse} response sent by server
     * @return True if the PostAd submission was failed
     */
    public final boolean handleSubmitErrors(PostAdSubmitResponse submitResponse) {
        final AppCompatActivity activity = this.activity;
        // A null response shows an error alert built from the resource-ID string and counts as
        // failed.
        if (submitResponse == null) {
            String message = activity.getResources().getString(2131757035);
            DialogRepo.showAlertDialog(this.activity, "Error", message, "OK", false, null);
            return true;
        } else if (submitResponse.getErrors().size() > 0) {
            StringBuilder errorMessage = new StringBuilder();
            for (PostAdSubmitResponse.Error error : submitResponse.getErrors()) {
                // Errors carrying CTAs each get their own dialog, whose choice returns to
                // onCtaSelected. The rest are joined with no separator, so errors "A" and "B" show
                // as "AB" in one OK-only dialog.
                if (error.getCTA() != null && !error.getCTA().isEmpty()) {
                    CTAUtil.showCtaDialog(activity, error.message, error.getCTA(), this);
                } else {
                    errorMessage.append(error.message);
                }
            }
            if (!TextUtils.isEmpty(errorMessage)) {
                ArrayList<String> list = new ArrayList<>();
                list.add("OK");
                if (activity != null && !activity.isFinishing()) {
                    // For other generic server errors, only an OK button is shown
                    CTAUtil.showCtaDialog(activity, errorMessage.toString(), list, null);
                }
            }

            // Any error counts as failure, even when only CTA dialogs were shown. Only an empty
            // error list returns false.
            return true;
        }

        return false;
    }

    public final void launchThankYou(Activity activity, FormSession formSession,
                                PostAdSubmitResponse submitResponse) {
        // Rebuilds the identifier-to-selection map from the current session attributes, the same
        // way submitAd does, and starts the intent from the activity argument rather than the
        // field.
        final JsonArray thankyouAttributes = new JsonArray();
        final HashMap<String, JsonObject> attributesMap = new HashMap<>();
        for (JsonElement item : formSession.getAttributes().getAttributesList()) {
            String attributeValue = JsonHelper.getString(item.getAsJsonObject(), "identifier", "");
            JsonObject itemKey = JsonHelper.extractSelection(item.getAsJsonObject());
            thankyouAttributes.add(itemKey);
            attributesMap.put(attributeValue, itemKey);
        }
        Intent intent = createThankYouIntent(submitResponse, attributesMap);
        activity.startActivity(intent);
    }

    /**
     * Subclasses override this to target another screen while keeping the extras from
     * putThankYouExtras.
     */
    public Intent createThankYouIntent(PostAdSubmitResponse submitResponse,
                                       HashMap<String, JsonObject> attributesMap) {
        Intent intent = new Intent(activity, ThankYouActivity.class);
        putThankYouExtras(intent, submitResponse, attributesMap);
        return intent;
    }

    public Intent putThankYouExtras(Intent intent, PostAdSubmitResponse submitResponse,
                                    HashMap<String, JsonObject> attributesMap) {
        FormSession formSession = this.formSession;
        JsonObject emailJson = (JsonObject) ViewInflater.getAttribute(formSession, "Email");
        // Email is null, not an empty string, when the form has no Email attribute.
        String email = emailJson != null ? JsonHelper.getFirstValueOrEmpty(emailJson) : null;
        // The response must carry a PostAdApplication, as every extra below is read from it.
        PostAdSubmitResponse.PostAdApplication postAdApplication = submitResponse.getPostAdApplication();
        // adParams carries attributesMap serialized by Gson as a JSON string.
        intent.putExtra("from", "postad")
                .putExtra("adid", postAdApplication.getAdid())
                .putExtra("seed", postAdApplication.getSeed())
                .putExtra("catId", postAdApplication.getGmetacat())
                .putExtra("title", postAdApplication.getTitle())
                .putExtra("desc", postAdApplication.getDesc())
                .putExtra("isPostAd", true)
                .putExtra("mobile", postAdApplication.getMobile())
                .putExtra("trueCallerNumber", (String) formSession.getAttribute("trueCallerNumber"))
                .putExtra("otpsent", postAdApplication.getOtpsent())
                .putExtra("otpid", postAdApplication.getOtpid())
                .putExtra("clientId", postAdApplication.getOtpTransactionId())
                .putExtra("vnum", postAdApplication.getVnum())
                .putExtra("is_paid", postAdApplication.isPaidAd())
                .putExtra("isMobileVerified", postAdApplication.isMobileVerified())
                .putExtra("display_msg", postAdApplication.getMessage())
                .putExtra("status_title", postAdApplication.getMessageTitle())
                .putExtra("image_url", postAdApplication.getMessageIconUrl())
                .putExtra("subCat", postAdApplication.getSubCat())
                .putExtra("gsubCat", postAdApplication.getGsubcat())
                .putExtra("isEdit", formSession.isEditMode())
                .putExtra("adParams", new Gson().toJson(attributesMap));
        JsonObject imgAttr = (JsonObject) ViewInflater.getAttribute(formSession, "Image");
        int numImages = 0;
        if (imgAttr != null) {
            // numImages counts the entries in the Image attribute's urls array and stays 0 when
            // the attribute or the array is missing.
            JsonArray imageJsonArray =  imgAttr.getAsJsonArray("urls");
            if(imageJsonArray != null) {
                numImages = imageJsonArray.size();
            }
        }
        intent.putExtra("numImages", numImages).putExtra("email", email);

        if (PostAdGAHelper.isInteractivePapCategory(formSession.getStartTime())) {
            intent.putExtra("interactive_pap_enabled", true);
        }
        // The city and category ids are also grouped in a Bundle under the params extra.
        Bundle bundle = new Bundle();
        bundle.putString("cityId", postAdApplication.getCityId());
        bundle.putString("gmetacat", postAdApplication.getGmetacat());
        bundle.putString("gsubcat", postAdApplication.getGsubcat());
        intent.putExtra("params", bundle);

        postAdApplication.getAdid();
        postAdApplication.getGmetacat();
        postAdApplication.getSubCat();
        postAdApplication.getCityId();
        return intent;
    }

    /**
     * Static helper that shows a dialog for editing a field's text. The user must leave through
     * one of its buttons, since outside touches and back are disabled.
     */
    public static void showEditDialog(BasePostAdSubmitHandler handler, final EditText originalEditText, String oldEditTextValue) {
        AppCompatActivity activity = handler.activity;
        final AppCompatDialog dialog = new AppCompatDialog(activity, 0);
        // The feature must be requested before setContentView.
        dialog.getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.my_ads_edit_detail_dialog, null);
        dialog.setContentView(dialogView);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        // The DismissListener gets this handler, so dismissing the dialog reports back to it.
        dialog.setOnDismissListener(new DismissListener(handler, 0));
        final EditText newEditText = (EditText) dialogView.findViewById(R.id.ed_Value);
        newEditText.setText(oldEditTextValue);

        ImageView close = (ImageView) dialogView.findViewById(R.id.iv_close);
        close.setOnClickListener(new DialogClickListener(dialog, 0));
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DialogClickListener(dialog, 1));
        Button btnSave = (Button) dialogView.findViewById(R.id.btn_save);
        // Close and cancel both get a DialogClickListener on the same dialog, with codes 0 and 1.
        // Save hands the original field, the new field and the dialog to a
        // ConditionIconClickListener with code 4.
        btnSave.setOnClickListener(new ConditionIconClickListener(originalEditText, newEditText, dialog, 4));
    }

    /**
     * Called when the guest payment dialog is dismissed; when not handled,
     * the thank you screen is launched before finishing
     */
    @Override
    public final void onGuestDialogDismissed(boolean value) {
        final Activity activity = this.activity;
        // A true value only dismisses the progress dialog and finishes. Otherwise the thank-you
        // screen is started first, which needs a non-null submitResponse.
        if (value) {
            dismissProgressDialog();
            activity.finish();
            return;
        }
        launchThankYou(activity, formSession, submitResponse);
        dismissProgressDialog();
        activity.finish();
    }

    public void trackPremiumSuccess(){
        // Tracks success for the same plan and event pattern that submitAd uses for the click.
        BaseAnalyticsHandler.trackAdPlanCarousel(formSession, adPlanDetails, "%s_postad_premium_%s_success");
    }


    @Override
    public final void onCtaSelected(String s) {
        // The CTA text is lowercased first. The literal matches below therefore need lowercase
        // forms, and the equalsIgnoreCase matches still work on the lowered text.
        String ctaActionType = s.toLowerCase();
        final FormSession formSession = this.formSession;
        final AppCompatActivity activity = this.activity;
        if (ctaActionType.equals("login_mobile")) {

            if (!UserUtils.isNetworkAvailable(LannovelApplication.context)) {
                Toast.makeText(activity, LannovelApplication.context.getString(2131757035), Toast.LENGTH_SHORT).show();
                return;
            }
            String mobile = JsonHelper.getString((JsonObject) ViewInflater.getAttribute(formSession, "Mobile"), "value", "");
            // The typed mobile must be non-empty and pass FieldManager's check before a mobile
            // login with a conflict flag starts under request code 201.
            if (TextUtils.isEmpty(mobile) || !FieldManager.isValidMobile(mobile)) {
                CommonHelpers.showToast(LannovelApplication.context, 2131755039, LannovelApplication.context, 0);
                return;
            }
            LannovelAuthenticationProviderv2.INSTANCE.onMobileLoginInitiated();
            Bundle bundle = new Bundle();
            bundle.putString("from", formSession.isEditMode() ? "editad" : "postad");
            bundle.putString("conflict", "mobile_conflict");
            bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
            bundle.putString("mobile", mobile);
            Intent intent = new Intent(activity, VerificationActivity.class);
            intent.putExtra("title", activity.getString(R.string.login));
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 201);
        } else if (ctaActionType.equals("login_email")) {
            AccountHelper.showLoginScreenDefault(activity, null, formSession.isEditMode() ? "editad" : "postad", null);
        } else if (ctaActionType.equalsIgnoreCase("add email")) {
            AccountHelper.startMyAccount(activity, "add_email");
        } else if (ctaActionType.equalsIgnoreCase("add mobile")) {
            AccountHelper.startMyAccount(activity, "add_mobile");
        } else {
            HashMap<String, View> views = this.viewManager.attributeViews;
            // Change Email and Change Mobile clear the matching field so the user can retype it.
            // Any other text maps to an empty key, which usually finds no view and returns.
            String bottom = "Change Email".equalsIgnoreCase(ctaActionType) ? "Email" : "Change Mobile".equalsIgnoreCase(ctaActionType) ? "Mobile" : "";
            View view = views.get(bottom);
            if(view == null) {
                return;
            }
            EditText editText = view.findViewById(R.id.value);
            editText.setText("");
        }
    }

    @Override
    public final void onPlanSelected(int position, AdPlanDetails adPlanDetails) {
        // Stores the chosen plan for submitAd's premium check; the position is ignored.
        this.adPlanDetails = adPlanDetails;
    }

    @Override
    public final void onSuccess2(JsonObject jsonObject, JsonObject jsonObject1) {
        // Caches the plan content and price objects received together, replacing any earlier pair.
        adPlanContent = jsonObject;
        adPlanPrice = jsonObject1;
    }

    /**
     * Creates the progress dialog if it does not exist yet
     */
    public final void showProgressDialog() {
        final Context context = this.activity;
        // Creation is skipped when a dialog already exists, so the settings are applied only once;
        // showProgress does the actual showing.
        if (context != null && this.progressDialog == null) {
            (this.progressDialog = new ProgressDialog(context)).setIndeterminate(true);
            this.progressDialog.setCancelable(false);
            this.progressDialog.setMessage(context.getString(R.string.progress_dialog_text));
        }
    }

    public final void showProgress() {
        Dialog progressDialog = this.progressDialog;
        // Shows only when not already showing and the activity is still alive; showing a dialog
        // over a finishing activity can fail.
        if (progressDialog != null && !progressDialog.isShowing()) {
            final Activity activity = this.activity;
            if (activity != null && !activity.isFinishing()) {
                this.progressDialog.show();
            }
        }
    }

    public final void dismissProgressDialog() {
        final Activity activity = this.activity;
        // Unlike the other two methods it assumes a non-null activity, and it leaves the dialog
        // alone once the activity is finishing.
        if (!activity.isFinishing()) {
            Dialog progressDialog = this.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

}
