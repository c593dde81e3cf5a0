/*
 * Runs a multi-step job application screen. onCreate reads the intent extras, shows the step-one
 * form fragment and starts the VIP-pack and pack-info lookups. updateSelection, the IApplyProfile
 * hook, captures email and mobile from step-one answers and hands each step to submitApplication,
 * whose server replies come back to handleApplyResponse and proceedAfterApply. showStep2 fetches
 * step-two questions, posts the user's mobile and swaps in the second fragment. The static fields
 * currentStep, stepAnswers, applyLimitLeft and fromSource are shared by every instance; onCreate
 * resets applyLimitLeft and stepAnswers, and onDestroy clears fromSource.
 */
package com.lannovel.jobs.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.education.util.StringUtil;
import com.lannovel.jobs.IApplyProfile;
import com.lannovel.jobs.extras.ApplyStep2ResponseProducer;
import com.lannovel.jobs.extras.ApplyUserInfoCallback;
import com.lannovel.jobs.extras.JobsHelper;
import com.lannovel.jobs.extras.PreferenceManager;
import com.lannovel.jobs.rest.models.JobsApplyData;
import com.lannovel.jobs.rest.models.JobsQuestionResponse;
import com.lannovel.jobs.rest.models.JobsUserInfo;
import com.lannovel.jobs.rest.models.Question;
import com.lannovel.jobs.rest.models.WhatsappIntentData;
import com.lannovel.jobs.rest.models.applications.PackInfo;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;
import com.lannovel.jobs.rest.models.jobapply.JobsApplyResponse;
import com.lannovel.jobs.rest.models.payment.VIPPackInfoV2;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.jobs.ui.fragments.ApplyProfileFragmentB1;
import com.lannovel.jobs.ui.fragments.ApplyProfileFragmentB2;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.utils.CryptoUtils;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.Util;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.userv2.account.AccountUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import dialogs.DismissDialogListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import callbacks.InspectionResponseCallback;

public class ActivityNewApplyDetails extends BaseActivity implements IApplyProfile, CTAUtil.CTACallback, JobsHelper.CheckValidity, Callback<PackInfo> {
    /**
     * Supplies step-two questions. It is created lazily in onCreate or showStep2 and bound to this
     * activity and jobsApplyData.
     */
    public ApplyStep2ResponseProducer applyStep2ResponseProducer;
    public final LannovelGAPropertiesModel gaPropertiesModel = new LannovelGAPropertiesModel();
    /**
     * Copied from packInfo.endDate in applyPackInfo and passed to the step-two fragment as
     * "vipPlanEndDate".
     */
    public long vipPlanEndDate;
    /**
     * Remaining application credits, shared statically. onCreate resets it to 0 and applyPackInfo
     * adds to it; a value of 0 or less sends the user to the VIP dashboard after a step-two back
     * press or a successful apply.
     */
    public static int applyLimitLeft;
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Read from the "jobs_apply_no_of_steps" extra; the 8016 branch of handleApplyResponse behaves
     * differently when it equals 1.
     */
    public int totalSteps;
    public String displayTitle;
    public String email;
    public String mobile;
    /**
     * Starts as "FREE" in onCreate and becomes "PREMIUM" once applyLimitLeft is positive; only
     * step-one submissions send it.
     */
    public String applyType;
    public JobsApplyData jobsApplyData;
    /**
     * Must stay non-null, because proceedAfterApply unboxes it in an if test.
     */
    public Boolean mobileVerificationRequired = Boolean.TRUE;
    /**
     * Static, so it outlives a single activity; onCreate clears it and onBackPressed marks the
     * abandoned step with "No".
     */
    public static final HashMap stepAnswers = new HashMap<>();
    public VIPPackInfoV2 vipPackInfo;
    /**
     * This class only reads it, in onBackPressed, to decide what a back press does.
     */
    public static int currentStep = 1;
    /**
     * Set from the "From" extra in onCreate and reset to null in onDestroy.
     */
    public static String fromSource = null;

    /**
     * Starts step two in three independent parts. It queues the question request if the producer's
     * activity is still alive, posts the user's encrypted mobile to the user endpoint, then
     * replaces the form container with ApplyProfileFragmentB2.
     */
    public static void showStep2(ActivityNewApplyDetails activityNewApplyDetails, String userId) {
        ApplyStep2ResponseProducer applyStep2ResponseProducer = activityNewApplyDetails.applyStep2ResponseProducer;
        // The producer is built only when none exists, so one created in onCreate keeps its state.
        if (applyStep2ResponseProducer == null && applyStep2ResponseProducer == null) {
            activityNewApplyDetails.applyStep2ResponseProducer = new ApplyStep2ResponseProducer(activityNewApplyDetails, activityNewApplyDetails.jobsApplyData);
        }
        ApplyStep2ResponseProducer applyStep2ResponseProducer2 = activityNewApplyDetails.applyStep2ResponseProducer;
        // activityRef.get() can return null; in that case no question request is sent and the
        // no-questions toast is shown instead.
        Activity activity = (Activity) applyStep2ResponseProducer2.activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            HashMap headers = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("X-Lannovel-Client", "jobs", "Content-Type", "Application/json");
            String url = "https://api.classifieds.example/jobs/v1/question/rotation?id=" + applyStep2ResponseProducer2.applyData.getAdId() + "&userId=" + userId;
            // The request is tagged "apply_step_2" and its reply goes to an
            // InspectionResponseCallback wrapping the producer.
            VolleyHelper.sendRequest(Method.GET, url, JobsQuestionResponse.class, headers, new HashMap<>(), new InspectionResponseCallback(applyStep2ResponseProducer2, 6), "apply_step_2");
            // The producer is marked in progress only after the request has been queued.
            applyStep2ResponseProducer2.status = ApplyStep2ResponseProducer.Status2.STATUS_IN_PROGRESS;
        } else {
            Toast.makeText(activityNewApplyDetails, R.string.no_questions_data_msg, Toast.LENGTH_LONG).show();
        }
        String mobileNumber = activityNewApplyDetails.mobile;
        HashMap helperParams = JobsHelper.paramsCache;
        // The mobile captured in step one is encrypted before sending, and the verification flag
        // is always sent as the string "true".
        HashMap params = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("mobile", CryptoUtils.encrypt(mobileNumber), "isMobileVerificatonRequired", "true");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Method method = Method.POST;
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.url = "https://api.classifieds.example/mqdp/v1/jobs/v1/user";
        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
        builder.requestBuilder.setBody(params, converter);
        builder.requestBuilder.contentType = "application/json";
        // Default headers and params are added on top of the explicit JSON body.
        builder.useDefaultHeaders = true;
        builder.useDefaultParams = true;
        new LannovelRequest(builder).execute(new ApplyUserInfoCallback(activityNewApplyDetails), new GsonResponseBodyConverter<>(JobsUserInfo.class));
        // getExtras can return null; then the step-two fragment gets null arguments and no VIP
        // values.
        Bundle extras = activityNewApplyDetails.getIntent().getExtras();
        if (extras != null) {
            extras.putLong("vipPlanEndDate", activityNewApplyDetails.vipPlanEndDate);
            VIPPackInfoV2 vIPPackInfoV2 = activityNewApplyDetails.vipPackInfo;
            // The price falls back to 0 while no VIP pack info has arrived.
            extras.putLong("vipPlanPrice", vIPPackInfoV2 != null ? vIPPackInfoV2.price : 0L);
        }
        activityNewApplyDetails.currentFragment = new ApplyProfileFragmentB2();
        activityNewApplyDetails.currentFragment.setArguments(extras);
        FragmentManager supportFragmentManager = activityNewApplyDetails.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.resumeFormContainer, activityNewApplyDetails.currentFragment, null);
        // commitAllowingStateLoss lets the swap run even after the activity's state has been
        // saved, where commit would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Maps a server result code to a UI reaction. Codes not listed return silently, and any
     * exception thrown along the way is turned into a generic toast by the catch.
     */
    public static void handleApplyResponse(ActivityNewApplyDetails activityNewApplyDetails, JobsApplyResponse jobsApplyResponse) {
        try {
            int code = jobsApplyResponse.getCode();
            jobsApplyResponse.getDescription();
            // Code 1001 is handled before the switch and only shows a connectivity toast.
            if (code == 1001) {
                Toast.makeText(activityNewApplyDetails, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (code) {
                case 3169:
                    // Code 3169 means the free apply limit is used up: the event is logged, the
                    // VIP dashboard opens with freelimitReached set, and this screen closes.
                    GATracker.trackEvent("lannovel", "_VIP_start", "_limitReached");
                    Toast.makeText(activityNewApplyDetails, "You have reached monthly free apply limit.", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(activityNewApplyDetails, VipDashBoardActivity.class);
                    intent.putExtra("vipCredits", 0);
                    intent.putExtra("freelimitReached", true);
                    activityNewApplyDetails.startActivity(intent);
                    activityNewApplyDetails.finish();
                    return;
                case 8016:
                    // For 8016 with totalSteps 1 and a "whatsapp_intent_data" extra, the WhatsApp
                    // share runs and the activity finishes.
                    if (activityNewApplyDetails.getIntent().hasExtra("whatsapp_intent_data") && activityNewApplyDetails.totalSteps == 1) {
                        activityNewApplyDetails.shareViaWhatsapp();
                        return;
                    }
                    // A multi-step flow answering 8016 only gets the already-applied toast and
                    // stays open.
                    if (activityNewApplyDetails.totalSteps != 1) {
                        Toast.makeText(activityNewApplyDetails, activityNewApplyDetails.getResources().getString(R.string.already_applied_lbl), Toast.LENGTH_LONG).show();
                        return;
                    }
                    HashMap hashMap = new HashMap<>();
                    if (activityNewApplyDetails.jobsApplyData != null) {
                        hashMap.put("Role", "" + activityNewApplyDetails.jobsApplyData.getmRole());
                    }
                    hashMap.put("City", "" + UserUtils.getCityName());
                    GATracker.CODE gaCode = GATracker.CODE.TUTORIAL_SEARCH;
                    HashMap eventProperties = GATracker.eventProperties;
                    // A single-step flow without WhatsApp data opens job search, dials the ad's
                    // mobile and finishes. If jobsApplyData is null these calls throw, and the
                    // catch shows the generic toast.
                    JobsHelper.openJobsSearch(activityNewApplyDetails, activityNewApplyDetails.jobsApplyData.getmRole(), activityNewApplyDetails.displayTitle);
                    JobsHelper.dialPhone(activityNewApplyDetails, activityNewApplyDetails.jobsApplyData.getMobile());
                    activityNewApplyDetails.finish();
                    return;
                case 8089:
                case 8095:
                    // Each pair of codes shares one message string, shown through showErrorDialog.
                    activityNewApplyDetails.showErrorDialog(LannovelApplication.instance.getString(2131758011));
                    return;
                case 8090:
                case 8094:
                    activityNewApplyDetails.showErrorDialog(LannovelApplication.instance.getString(2131758012));
                    return;
                case 8091:
                    // Code 8091 reports the contact as already unlocked.
                    activityNewApplyDetails.showErrorDialog(LannovelApplication.instance.getString(R.string.already_unlocked_lbl));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            Toast.makeText(activityNewApplyDetails, "Unfortunate error, please try again", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns the producer, which is non-null once onCreate has run.
     */
    @Override
    public final ApplyStep2ResponseProducer getApplyStep2Response() {
        return this.applyStep2ResponseProducer;
    }

    /**
     * Request code 1 comes from the "add mobile" CTA's verification screen. Request code 2016, and
     * code 1 with a null intent, both fall through to the logged-in refresh block, while every
     * other code returns.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 1) {
            if (requestCode != 2016) {
                return;
            }
        } else if (intent != null) {
            boolean equals = "success".equals(intent.getStringExtra("verification_result"));
            // Assumes a result intent always carries extras, since getExtras() is dereferenced
            // directly.
            String string = intent.getExtras().getString("mobile");
            if (equals) {
                // After a successful verification, the step-one fragment is rebuilt from the
                // original intent extras, repeating the same steps onCreate uses.
                if (this.currentFragment instanceof ApplyProfileFragmentB1) {
                    FragmentManager fragmentManager = this.fragmentManager;
                    this.fragmentTransaction = fragmentManager.beginTransaction();
                    this.currentFragment = new ApplyProfileFragmentB1();
                    this.totalSteps = getIntent().getExtras().getInt("jobs_apply_no_of_steps");
                    Bundle bundle = new Bundle(getIntent().getExtras());
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setTitle(bundle.getString("jobs_apply_title"));
                    }
                    this.currentFragment.setArguments(bundle);
                    this.jobsApplyData = (JobsApplyData) bundle.get("JobsApplyData");
                    this.displayTitle = bundle.getString("display_title");
                    this.fragmentTransaction.replace(R.id.resumeFormContainer, this.currentFragment);
                    this.fragmentTransaction.commit();
                } else {
                    // A successful verification while another fragment is showing only reports a
                    // technical problem.
                    Toast.makeText(this, getString(R.string.technical_problem), Toast.LENGTH_SHORT).show();
                }
                // Runs only on success, so the verified flag passed is always true.
                AccountUtils.updateVerifiedContacts(null, string, equals);
            }
            return;
        }
        // After returning from login, a step-one form is reset: its view is shown again, both
        // fields are cleared, the question views are emptied, and step one is requested again.
        if (AuthenticationManager.INSTANCE.isLoggedIn() && this.currentFragment instanceof ApplyProfileFragmentB1) {
            findViewById(2131299912).setVisibility(View.VISIBLE);
            ((ApplyProfileFragmentB1) this.currentFragment).clearEditText(0);
            ((ApplyProfileFragmentB1) this.currentFragment).clearEditText(1);
            ApplyProfileFragmentB1 applyProfileFragmentB1 = (ApplyProfileFragmentB1) this.currentFragment;
            applyProfileFragmentB1.locationContainer.setVisibility(View.VISIBLE);
            applyProfileFragmentB1.container.removeAllViews();
            applyProfileFragmentB1.viewList.clear();
            applyProfileFragmentB1.step1Producer = null;
            // requestStep1 must recreate step1Producer, because it was just set to null and
            // addCallback is called on it next.
            applyProfileFragmentB1.requestStep1();
            applyProfileFragmentB1.step1Producer.addCallback(applyProfileFragmentB1);
        }
    }

    /**
     * Reads the static currentStep. Step 1 records "Step1Submit" as "No" and finishes. Step 2
     * records "Step2Submit" as "No", opens the VIP dashboard if no credits remain, and finishes.
     * Any other step opens job search. super.onBackPressed runs afterwards in every case.
     */
    @Override
    public final void onBackPressed() {
        int step = currentStep;
        HashMap hashMap = stepAnswers;
        if (step != 1) {
            if (step != 2) {
                JobsHelper.openJobsSearch(this, this.jobsApplyData.getmRole(), this.displayTitle);
            } else {
                hashMap.put("Step2Submit", "No");
                if (applyLimitLeft <= 0) {
                    GATracker.trackEvent("lannovel", "_VIP_start", "_JobApplyBackPress");
                    Intent intent = new Intent(this, VipDashBoardActivity.class);
                    intent.putExtra("vipCredits", 0);
                    intent.putExtra("Vip-Apply", true);
                    startActivity(intent);
                }
                finish();
            }
        } else {
            hashMap.put("Step1Submit", "No");
            int steps = this.totalSteps;
            finish();
        }
        super.onBackPressed();
    }

    /**
     * Needs intent extras containing a "JobsApplyData" parcelable and "jobs_apply_no_of_steps",
     * because getExtras() is dereferenced without a null check.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Static state is reset here so values from an earlier apply session do not carry over.
        applyLimitLeft = 0;
        this.applyType = "FREE";
        setContentView(R.layout.xml_activity_new_apply_details);
        GATracker.trackScreen("lannovelJobs", "lannovelJobs_apply1", "apply_initiate_step1");
        stepAnswers.clear();
        if (getIntent().getExtras().containsKey("From")) {
            fromSource = getIntent().getExtras().getString("From");
        }
        if (LannovelApplication.cityData._lCityId == 0L) {
            // Localities are loaded only when no city is known yet. The ad's city id must be
            // numeric, or Long.parseLong throws NumberFormatException.
            JobsHelper.loadLocalities(Long.parseLong(((JobsApplyData) getIntent().getParcelableExtra("JobsApplyData")).getCityId()), this);
        }
        JobsHelper.fetchVipPacks(new ApplyDetailsCallback(this, 0));
        PreferenceManager.getInstance(this);
        if (UserUtils.isLoggedIn()) {
            // Pack info is fetched only for logged-in users; the replies arrive at this activity's
            // onSuccess or onError.
            JobsHelper.fetchPackInfo(this, this, "apply");
        }
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.fragmentManager = supportFragmentManager;
        this.fragmentTransaction = supportFragmentManager.beginTransaction();
        this.currentFragment = new ApplyProfileFragmentB1();
        this.totalSteps = getIntent().getExtras().getInt("jobs_apply_no_of_steps");
        // The fragment receives a copy of the extras, so its arguments are built separately from
        // the intent's extras.
        Bundle bundle2 = new Bundle(getIntent().getExtras());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(bundle2.getString("jobs_apply_title"));
        }
        this.currentFragment.setArguments(bundle2);
        this.jobsApplyData = (JobsApplyData) bundle2.get("JobsApplyData");
        this.displayTitle = bundle2.getString("display_title");
        this.fragmentTransaction.replace(R.id.resumeFormContainer, this.currentFragment);
        this.fragmentTransaction.commitAllowingStateLoss();
        // The producer is created after jobsApplyData is assigned, so it is built with the parsed
        // apply data.
        if (this.applyStep2ResponseProducer == null) {
            this.applyStep2ResponseProducer = new ApplyStep2ResponseProducer(this, this.jobsApplyData);
        }
    }

    @Override
    public final void onDestroy() {
        fromSource = null;
        // Cancels requests queued under the "apply" tag, which submitApplication and the pack-info
        // fetch both use.
        VolleyManager.getInstance(LannovelApplication.instance).cancelPendingRequests("apply");
        super.onDestroy();
    }

    @Override
    public final void onError(NetworkException networkException) {
        // When the pack-info request fails, it is retried through the variant that takes the user,
        // and the step-one header is refreshed meanwhile.
        JobsHelper.fetchPackInfoWithUser(this, new ApplyDetailsCallback(this, 1), "apply");
        Fragment fragment = this.currentFragment;
        if (fragment instanceof ApplyProfileFragmentB1) {
            ((ApplyProfileFragmentB1) fragment).updateHeader();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar Up button is routed through onBackPressed, so it gets the same per-step
        // bookkeeping.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        GATracker.trackResume(2, "jobs");
    }

    @Override
    public final void onSuccess(Response<PackInfo> response) {
        // A null body is allowed, because applyPackInfo returns early when it gets null.
        applyPackInfo(response.body);
    }

    /**
     * Builds one apply payload for either step. Step 1 adds applyType and appVersion and replies
     * to AuthCallbackHandler; step 2 replies to ContainerClickListener. Any other stepId sends
     * nothing.
     */
    public final void submitApplication(ArrayList arrayList, ArrayList arrayList2, int stepId) {
        HashMap hashMap = new HashMap<>();
        hashMap.put("adId", "" + this.jobsApplyData.getAdId());
        hashMap.put("emailId", this.email);
        hashMap.put("stepId", "" + stepId);
        hashMap.put("mobile", this.mobile);
        // Only logged-in users send a userId; every request carries the loggedIn flag.
        if (UserUtils.isLoggedIn()) {
            hashMap.put("userId", UserUtils.getUserId());
            hashMap.put("loggedIn", Boolean.TRUE);
        } else {
            hashMap.put("loggedIn", Boolean.FALSE);
        }
        hashMap.put("ipAddress", "127.0.0.1");
        hashMap.put("source", "ANDROID");
        hashMap.put("alertEnabled", Boolean.TRUE);
        hashMap.put("replyReferrer", "app_consumer_android");
        hashMap.put("replierDemail", UserUtils.getEmail());
        HashMap hashMap2 = new HashMap<>();
        hashMap2.put("X-Lannovel-Client", "jobs");
        hashMap2.put("Content-Type", "Application/json");
        HashMap defaultParams = LannovelNetwork.networkConfig.getDefaultParams();
        if (defaultParams != null) {
            // keys like "first_second" are sent as "firstSecond"
            for (String key : (Set<String>) defaultParams.keySet()) {
                // Only the first two underscore parts are used, so "a_b_c" is sent as "aB". Every
                // key must contain an underscore, because split[1] is read.
                String[] split = key.split("_");
                hashMap.put(split[0] + StringUtil.capitalize(split[1]), defaultParams.get(key));
            }
        }
        if (stepId != 1) {
            if (stepId == 2) {
                // Step two puts the first list under "profileQuestions" and the second under
                // "questions", which is the reverse of step one.
                hashMap.put("profileQuestions", arrayList);
                hashMap.put("questions", arrayList2);
                VolleyHelper.sendRequest(Method.POST, "https://api.classifieds.example/jobs/v2/job/apply", JobsApplyResponse.class, new HashMap<>(), hashMap, new ContainerClickListener(this), "apply");
            }
            return;
        }
        hashMap.put("applyType", this.applyType);
        hashMap.put("questions", arrayList);
        hashMap.put("profileQuestions", arrayList2);
        hashMap.put("appVersion", String.valueOf(LannovelApplication.versionCode));
        VolleyHelper.sendRequest(Method.POST, "https://api.classifieds.example/jobs/v2/job/apply", JobsApplyResponse.class, new HashMap<>(), hashMap, new AuthCallbackHandler(this), "apply");
    }

    /**
     * Spends a contact-unlock product on this ad. It exits early with a toast when there is no
     * network.
     */
    public final void unlockContactNumber(String contactMobile, String candidateId) {
        if (!Utils.isNetworkAvailable(LannovelApplication.instance)) {
            Toast.makeText(this, LannovelApplication.instance.getResources().getString(R.string.nonetwork), Toast.LENGTH_LONG).show();
            return;
        }
        HashMap mapOf = com.google.android.gms.measurement.internal.CommonHelpers.mapOf("productType", "UNLOCK_CONTACT_NUMBER", "productVariant", "GOLD");
        // The ad owner is the purchaser, and the ad id is sent as a one-element array of ids.
        mapOf.put("purchaserId", this.jobsApplyData.getAdOwnerId());
        mapOf.put("usageType", "UNLOCK_CONTACT");
        mapOf.put("ids", new String[]{"" + this.jobsApplyData.getAdId()});
        mapOf.put("candidateId", candidateId);
        HashMap hashMap = new HashMap<>();
        hashMap.put("X-Lannovel-Client", "jobs");
        hashMap.put("Content-Type", "Application/json");
        // The PUT reply goes to EmptyButtonListener, which is given the contact mobile to use
        // after the unlock.
        VolleyHelper.sendRequest(Method.PUT, "https://api.classifieds.example/jobs/v1/product/pack/usage", JobsResponce.class, hashMap, mapOf, new EmptyButtonListener(this, contactMobile), this);
    }

    /**
     * When mobile verification is required, the user is handed to JobsVerifyMobile with the apply
     * data and this screen finishes. Otherwise the success toast and job search are shown, plus
     * the VIP dashboard when no credits remain, without finishing here.
     */
    public final void proceedAfterApply() {
        if (this.mobileVerificationRequired) {
            Intent intent = new Intent(this, JobsVerifyMobile.class);
            intent.putExtra("JobsApplyData", this.jobsApplyData);
            intent.putExtra("displayTitle", this.displayTitle);
            intent.putExtra("email", this.email);
            intent.putExtra("mobile", this.mobile);
            // Logged-in users verify by adding a mobile (isAdd false); guests verify by logging in
            // with the mobile (isAdd true).
            if (AuthenticationManager.INSTANCE.isLoggedIn()) {
                intent.putExtra("isAdd", false);
                intent.putExtra("verificationType", VerificationManager.VerificationType.AddMobile);
            } else {
                intent.putExtra("isAdd", true);
                intent.putExtra("verificationType", VerificationManager.VerificationType.MobileLogin);
            }
            Toast.makeText(this, R.string.successAppliedMsg, Toast.LENGTH_LONG).show();
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, R.string.successAppliedMsg, Toast.LENGTH_LONG).show();
            JobsHelper.openJobsSearch(this, this.jobsApplyData.getmRole(), this.displayTitle);
            if (applyLimitLeft <= 0) {
                GATracker.trackEvent("lannovel", "_VIP_start", "_ApplySuccessful");
                Intent intent2 = new Intent(this, VipDashBoardActivity.class);
                intent2.putExtra("vipCredits", 0);
                intent2.putExtra("Vip-Apply", true);
                startActivity(intent2);
            }
        }
    }

    /**
     * Refreshes the UI first, then handles the step. Step 1 captures contact details before
     * submitting; step 2 submits directly, using the email and mobile captured in step one.
     */
    @Override
    public final void updateSelection(ArrayList arrayList, ArrayList arrayList2, int step) {
        refreshUiNow();
        if (step != 1) {
            if (step == 2) {
                submitApplication(arrayList, arrayList2, step);
            }
            return;
        }
        int size = arrayList.size();
        for (int index = 0; index < size; index++) {
            Question question = (Question) arrayList.get(index);
            // Question id 3 holds the email and id 2 the mobile. If an id repeats, the later
            // answer wins; for example, two id-2 answers leave the second as mobile.
            if (question.getQuestionId().intValue() == 3) {
                this.email = question.getAnswer();
            }
            if (question.getQuestionId().intValue() == 2) {
                this.mobile = question.getAnswer();
            }
        }
        submitApplication(arrayList, arrayList2, step);
    }

    /**
     * Needs the "whatsapp_intent_data" extra. It opens job search, sends the share with this
     * replier's email and mobile, then finishes.
     */
    public final void shareViaWhatsapp() {
        WhatsappIntentData whatsappIntentData = (WhatsappIntentData) getIntent().getExtras().get("whatsapp_intent_data");
        JobsHelper.openJobsSearch(this, this.jobsApplyData.getmRole(), this.displayTitle);
        String replierEmail = this.email;
        String replierMobile = this.mobile;
        HashMap createShareParams = Util.createShareParams(this, whatsappIntentData.getAdId(), whatsappIntentData.getCatId(), replierEmail, replierMobile);
        Util.sendWhatsappShare(this, com.google.android.gms.measurement.internal.CommonHelpers.mapOf("Content-Type", "application/json", "X-Lannovel-Client", "AndroidApp"), createShareParams, whatsappIntentData.getMobile(), whatsappIntentData.getMessage(), whatsappIntentData.getWebViewLink(), whatsappIntentData.getCatId(), "VAP");
        finish();
    }

    /**
     * Adds the unused application credits from pack info to the static total. For example,
     * APPLICATION limits of 10 with 4 used and 5 with 5 used add 6+0=6, which switches applyType
     * to PREMIUM.
     */
    public final void applyPackInfo(PackInfo packInfo) {
        // Missing pack or limits leaves every field untouched, including vipPlanEndDate.
        if (packInfo == null || packInfo.pack == null || packInfo.limits == null) {
            return;
        }
        for (int index = 0; index < packInfo.limits.size(); index++) {
            if (packInfo.limits.get(index).limitType.equals("APPLICATION")) {
                // applyLimitLeft is only reset in onCreate, so a second call within the same
                // session adds on top of the first.
                applyLimitLeft += packInfo.limits.get(index).limitMax - packInfo.limits.get(index).limitUsed;
            }
        }
        if (applyLimitLeft > 0) {
            this.applyType = "PREMIUM";
        }
        // The header is refreshed only while the step-one fragment is visible.
        if (this.currentFragment instanceof ApplyProfileFragmentB1 && this.currentFragment.isVisible()) {
            ((ApplyProfileFragmentB1) this.currentFragment).updateHeader();
        }
        this.vipPlanEndDate = packInfo.endDate;
    }

    /**
     * Does nothing while the activity is finishing, since showing a dialog on a closing window can
     * throw.
     */
    public final void showErrorDialog(String message) {
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String title = getString(2131755174);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getString(R.string.ok), new DialogButtonListener(this, 0));
        builder.setNegativeButton(getString(android.R.string.cancel), new DismissDialogListener(18));
        builder.show();
    }

    /**
     * The action is lowercased first, so "Add Email" matches "add email"; unknown actions are
     * ignored.
     */
    @Override
    public final void onCtaSelected(String action) {
        String lowerCase = action.toLowerCase();
        switch (lowerCase) {
            case "change email": {
                Fragment fragment = this.currentFragment;
                // "change email" clears field 0 of the step-one form, and "change mobile" clears
                // field 1.
                if (fragment instanceof ApplyProfileFragmentB1) {
                    ((ApplyProfileFragmentB1) fragment).clearEditText(0);
                }
                break;
            }
            case "add email": {
                if (!UserUtils.isConnected(LannovelApplication.instance)) {
                    LannovelApplication lannovelApplication = LannovelApplication.instance;
                    com.google.android.gms.measurement.internal.CommonHelpers.showToast(lannovelApplication, R.string.nonetwork, lannovelApplication, 0);
                    break;
                }
                // The captured email must be non-empty and match the standard email pattern.
                // Otherwise any progress dialog is dismissed and a toast asks for a valid email.
                if (!TextUtils.isEmpty(this.email) && Patterns.EMAIL_ADDRESS.matcher(this.email).matches()) {
                    AccountUtils.addEmail(this, this.email, false, new CallbackResponseParser(this));
                    break;
                }
                AccountUtils.dismissProgressDialog();
                LannovelApplication lannovelApplication2 = LannovelApplication.instance;
                com.google.android.gms.measurement.internal.CommonHelpers.showToast(lannovelApplication2, R.string.plzentervalidemail, lannovelApplication2, 0);
                break;
            }
            case "change mobile": {
                Fragment fragment = this.currentFragment;
                if (fragment instanceof ApplyProfileFragmentB1) {
                    ((ApplyProfileFragmentB1) fragment).clearEditText(1);
                }
                break;
            }
            case "login":
                // The apply screen closes before the login screen opens.
                finish();
                AccountHelper.showLoginScreenDefault(this, null, null, null);
                break;
            case "add mobile": {
                if (!UserUtils.isConnected(LannovelApplication.instance)) {
                    LannovelApplication lannovelApplication = LannovelApplication.instance;
                    com.google.android.gms.measurement.internal.CommonHelpers.showToast(lannovelApplication, R.string.nonetwork, lannovelApplication, 0);
                    break;
                }
                // A null mobile becomes an empty string and fails the validity check.
                String trim = this.mobile != null ? this.mobile.toString().trim() : "";
                if (!TextUtils.isEmpty(trim) && FieldManager.isValidMobile(trim)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("type", VerificationManager.VerificationType.AddMobile);
                    bundle.putString("mobile", trim);
                    bundle.putBoolean("isAdd", true);
                    Intent intent = new Intent(LannovelApplication.instance, VerificationActivity.class);
                    intent.putExtra("title", LannovelApplication.instance.getString(R.string.addMobile));
                    intent.putExtras(bundle);
                    // Request code 1 sends the verification result back to onActivityResult, which
                    // rebuilds step one on success.
                    startActivityForResult(intent, 1);
                    break;
                }
                LannovelApplication lannovelApplication2 = LannovelApplication.instance;
                com.google.android.gms.measurement.internal.CommonHelpers.showToast(lannovelApplication2, R.string.plzentervalidnum, lannovelApplication2, 0);
                break;
            }
            default:
                break;
        }
    }
}
