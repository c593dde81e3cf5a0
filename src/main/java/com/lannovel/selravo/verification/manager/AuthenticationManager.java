/*
 * Drives a consumer through mobile login and then obtains a JWT or a consumer record from the
 * server, reporting each stage to an AuthenticationCallback as an AUTH_STATE. Login starts an
 * intent for the verification screen, or the add-mobile account screen when a session exists. The
 * result comes back through onVerificationResult, which on success notifies the auth provider and
 * moves into startValidation. startValidation decides between requesting a JWT, creating a
 * consumer, or asking the caller to run an OTP flow, based on the mobile's verified status, any
 * stored JWT, the validation type and the user session. The create and verify requests are kept in
 * fields so that a repeat call cancels the earlier one. stop cancels both, clears queued handler
 * messages and drops the callback.
 */
package com.lannovel.selravo.verification.manager;

import managercallbacks.AuthCallbackHandler;
import managercallbacks.CardFormWatcher;
import managercallbacks.ContainerClickListener;
import managercallbacks.IdentifierClickListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.android.selravo.base.manager.ConsumerDetailsContext;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.instaconnect.models.GeneralInstaResponse;
import com.lannovel.selravo.instaconnect.models.VerifyConsumerResponse;
import com.lannovel.selravo.model.JWTResponse;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.userv2.AccountHelper;
import com.lannovel.utils.LogUtils;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuthenticationManager implements AuthenticationContext {

    public final String logTag = LogUtils.buildTag("AuthenticationManager");
    public AuthenticationContext.AuthenticationCallback callback;
    public LannovelRequest createConsumerRequest;
    public LannovelRequest verifyRequest;
    public int retryLimit = 5;
    public final Context context;
    /**
     * Handler messages go to a CardFormWatcher built on this manager; stop removes any that are
     * still queued.
     */
    public final Handler handler = new Handler(new CardFormWatcher(this, 0));

    public AuthenticationManager(Context context, AuthenticationContext.AuthenticationCallback callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void startMobileLogin(AppCompatActivity activity, String mobile, String reason) {
        LannovelAuthenticationProviderv2 v2 = LannovelAuthenticationProviderv2.INSTANCE;
        // The provider is told that login has begun before the screen opens, and the result
        // returns to the activity under request code 6000.
        v2.onMobileLoginInitiated();
        Intent intent = buildVerificationIntent(activity, mobile, reason);
        activity.startActivityForResult(intent, 6000);
    }

    @Override
    public void startMobileLoginFromFragment(Fragment fragment, String mobile, String reason, int request) {
        LannovelAuthenticationProviderv2 v2 = LannovelAuthenticationProviderv2.INSTANCE;
        v2.onMobileLoginInitiated();
        Intent intent = buildVerificationIntent(fragment.getActivity(), mobile, reason);
        // Unlike startMobileLogin, the request code comes from the caller and the fragment
        // receives the result.
        fragment.startActivityForResult(intent, request);
    }

    @Override
    public void startAddMobile(AppCompatActivity activity) {
        // Opens the account screen in its add_mobile mode under request code 1004.
        Intent intent = AccountHelper.createMyAccountIntent(activity.getApplicationContext(), "add_mobile");
        activity.startActivityForResult(intent, 1004);
    }

    @Override
    public void startAddMobileFromFragment(Fragment fragment, int addMobileReq) {
        Intent intent = AccountHelper.createMyAccountIntent(fragment.getActivity().getApplicationContext(), "add_mobile");
        fragment.startActivityForResult(intent, addMobileReq);
    }

    @Override
    public void onVerificationResult(Intent data, ConsumerDetailsContext callback) {
        // Either extra may be absent: verifyResult is compared null-safely, and a missing response
        // counts as a cancellation.
        String verifyResult = data.getStringExtra("verification_result");
        String response = data.getStringExtra("response");

        if (verifyResult != null && verifyResult.equals("success")) {

            GATracker.trackEvent("listings", "listings_login_response", "_success_OTP");

            LannovelAuthenticationProviderv2 v2 = LannovelAuthenticationProviderv2.INSTANCE;
            v2.onMobileLoginComplete(response);
            // On success the provider receives the raw response string first, and validation then
            // runs with the OTP type.
            startOtpValidation(callback);
        } else {
            // Only a null response or the text Verification Cancelled, ignoring case, counts as a
            // cancel. Any other failure text is a validation error and is tracked as a fail event.
            // In both cases the provider is told that login failed.
            if (response == null || response.equalsIgnoreCase("Verification Cancelled"))
                this.callback.onAuthStateChanged(AUTH_STATE.AUTH_CANCELLED);
            else {
                this.callback.onAuthStateChanged(AUTH_STATE.AUTH_VALIDATION_ERROR);
                GATracker.trackEvent("listings", "listings_login_response", "_fail");
            }
            LannovelAuthenticationProviderv2 v2 = LannovelAuthenticationProviderv2.INSTANCE;
            v2.onMobileLoginError();
        }
    }

    @Override
    public void startOtpValidation(ConsumerDetailsContext callback) {
        startValidation(callback, VALIDATION_TYPE.VALIDATION_OTP);
    }

    @Override
    public void validateVerifiedMobile(ConsumerDetailsContext ctx) {

        String mobile = String.valueOf(ctx.getMobileNumber());

        // Only a mobile already known as verified goes on to OTP validation; any other mobile is
        // reported as cancelled rather than as an error.
        if (ServicesHelper.isMobileVerified(context, mobile)) {
            // Here we call the method for OTP verification.
            startOtpValidation(ctx);
        } else {
            LogUtils.debug(logTag);
            callback.onAuthStateChanged(AUTH_STATE.AUTH_CANCELLED);
        }
    }

    @Override
    public void stop() {
        // Queued handler work is dropped and the callback is nulled, so a later startValidation
        // returns at its callback check.
        handler.removeCallbacksAndMessages(null);
        callback = null;

        if (createConsumerRequest != null)
            createConsumerRequest.cancel();

        if (verifyRequest != null)
            verifyRequest.cancel();
    }

    /**
     * With no user session it builds a mobile-login VerificationActivity intent carrying the
     * mobile and the title. With a session it returns the add_mobile account intent, and the
     * mobile and title go unused.
     */
    public Intent buildVerificationIntent(FragmentActivity activity, String mobile, String title) {
        Bundle bundle = new Bundle();

        if (TextUtils.isEmpty(UserUtils.getUserSession())) {
            bundle.putSerializable("type", VerificationManager.VerificationType.MobileLogin);
            bundle.putString("mobile", mobile);

            Intent intent = new Intent(activity, VerificationActivity.class);
            intent.putExtra("title", title);
            intent.putExtras(bundle);

            return intent;
        } else
            return AccountHelper.createMyAccountIntent(activity.getApplicationContext(), "add_mobile");
    }

    /**
     * Posts the user id, consumer name, client tag android, demail, user session, any stored JWT
     * and the verified mobiles to create a JWT. The body looks like {userId, name, client, demail,
     * userSession, jwt, mobile: {verified: [...]}}, and the jwt key appears only when a token is
     * stored.
     */
    public void requestJwt(ConsumerDetailsContext ctx) {
        Context context = this.context;

        String name = ctx.getConsumerName();
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        JSONObject jsonObject = new JSONObject();
        // Any error while building the body reports a validation error, and the request is not
        // sent.
        try {
            jsonObject.put("userId", UserUtils.getUserId());
            UserUtils.getUserId();
            jsonObject.put("name", name);
            jsonObject.put("client", "android");
            jsonObject.put("demail", UserUtils.getDemail());
            jsonObject.put("userSession", UserUtils.getUserSession());

            String jwt = ServicePreference.getInstance(context).getJwtToken();
            if (!TextUtils.isEmpty(jwt))
                jsonObject.put("jwt", jwt);

            UserUtils.getUserSession();
            // A null list, or a List of another class, throws here or in the loop, ends in the
            // catch below as a validation error, and nothing is sent.
            ArrayList<String> arrayList = (ArrayList<String>) UserUtils.getVerifiedMobiles();

            JSONArray jsonArray = new JSONArray();
            for (String s : arrayList) {
                jsonArray.put(s);
            }
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("verified", jsonArray);
            jsonObject.put("mobile", jsonObject1);
        } catch (Exception e) {
            callback.onAuthStateChanged(AUTH_STATE.AUTH_VALIDATION_ERROR);
            return;
        }

        requestBuilder.requestBuilder.contentType = "application/json";
        requestBuilder.appendDefaultHeaders = true;
        requestBuilder.requestBuilder.method = Method.POST;
        requestBuilder.requestBuilder.url = "https://api.listings.example".concat("/services/v1/createJwt");
        // The JSON goes out as its string form through ToStringRequestBodyConverter.
        requestBuilder.setBody(jsonObject.toString(), new ToStringRequestBodyConverter<>());
        LannovelRequest request = new LannovelRequest(requestBuilder);

        // In-progress is reported only after the body was built without error; the reply goes to
        // AuthCallbackHandler, parsed as JWTResponse.
        callback.onAuthStateChanged(AUTH_STATE.AUTH_IN_PROGRESS);
        request.execute(new AuthCallbackHandler(this), new GsonResponseBodyConverter<>(JWTResponse.class));
    }

    public void startValidation(ConsumerDetailsContext ctx, VALIDATION_TYPE type) {

        // With no callback, as after stop, or no consumer context, the call does nothing.
        if (callback == null || ctx == null) {
            return;
        }

        ctx.toString();

        String mobile = String.valueOf(ctx.getMobileNumber());

        // A mobile shorter than 10 characters returns here silently with no state reported; a
        // 9-digit number, for example, stops at this check.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 10) {
            return;
        }

        Context context = this.context;
        String jwt = ServicePreference.getInstance(context).getJwtToken();

        // For a verified mobile, a stored JWT finishes at once; without one, the miss-call type
        // creates a consumer and any other type requests a JWT. For an unverified mobile,
        // miss-call creates a consumer. Otherwise no session asks for OTP user creation, a session
        // whose verified list holds the mobile requests a JWT, and any other case asks to add the
        // number to the existing user.
        if (ServicesHelper.isMobileVerified(context, mobile)) {

            if (TextUtils.isEmpty(jwt)) {

                if (type == VALIDATION_TYPE.VALIDATION_MISS_CALL)
                    createConsumer(ctx);
                else
                    requestJwt(ctx);
            } else {
                callback.onAuthStateChanged(AUTH_STATE.AUTH_VALIDATION_FINISHED);
            }
        } else {
            if (type == VALIDATION_TYPE.VALIDATION_MISS_CALL) {
                createConsumer(ctx);
            } else {
                String session = UserUtils.getUserSession();

                if (TextUtils.isEmpty(session))
                    callback.onAuthStateChanged(AUTH_STATE.AUTH_CREATE_USER_BY_OTP);
                else {
                    ArrayList<String> list = (ArrayList<String>) UserUtils.getVerifiedMobiles();
                    if (list != null && list.contains(mobile)) {
                        // Start JWT http request and initiate token verification.
                        requestJwt(ctx);
                    } else {
                        // Add current mobile number to existing user in server.
                        callback.onAuthStateChanged(AUTH_STATE.AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP);
                    }
                }
            }
        }
    }

    /**
     * Creates a consumer from the mobile, the context's name and the stored demail, with
     * createMode sent as the string 0, while ICMobileOTPVerification sends the integer 1.
     */
    public void createConsumer(ConsumerDetailsContext ctx) {

        String mobile = String.valueOf(ctx.getMobileNumber());
        String name = ctx.getConsumerName();
        String email = UserUtils.getDemail();

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        params.put("name", name);
        params.put("dEmailId", email);
        params.put("createMode", String.valueOf(0));

        AUTH_STATE state = AUTH_STATE.AUTH_IN_PROGRESS;
        // In-progress is reported before the request is built.
        this.callback.onAuthStateChanged(state);

        // Any earlier create request is cancelled before the field is replaced.
        if (createConsumerRequest != null) {
            createConsumerRequest.cancel();
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.listings.example/services/v1/consumers";
        // Headers from APIHelper are sent in addition to the default headers.
        builder.addHeaders(APIHelper.getHeaders());
        builder.appendDefaultParams = true;
        builder.appendDefaultHeaders = true;
        builder.requestBuilder.contentType = "application/json";
        String jsonString = Utils.toJson(params);
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        Request.Builder requestBuilder = builder.requestBuilder;
        // buildWithBody attaches the JSON string through the converter and returns the built
        // request; the reply goes to IdentifierClickListener, parsed as GeneralInstaResponse.
        LannovelRequest lannovelRequest = com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(requestBuilder, jsonString, converter, builder);
        createConsumerRequest = lannovelRequest;
        lannovelRequest.execute(new IdentifierClickListener(this), new GsonResponseBodyConverter<>(GeneralInstaResponse.class));
    }

    /**
     * The parameter named callback is the consumer context, not the field. Only the phone number
     * is posted, and the reply, parsed as VerifyConsumerResponse, goes to ContainerClickListener
     * together with that context.
     */
    public void verifyConsumerPhone(ConsumerDetailsContext callback) {

        String mobile = String.valueOf(callback.getMobileNumber());

        HashMap params = new HashMap<>();
        params.put("phoneNumber", mobile);
        LannovelRequest lannovelRequest = verifyRequest;
        // Any earlier verify request is cancelled before verifyRequest is replaced.
        if (lannovelRequest != null) {
            lannovelRequest.cancel();
        }

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.POST;
        builder.requestBuilder.url = "https://api.listings.example/services/v1/instaConnect/consumer/phoneNumber/verify";
        builder.appendDefaultParams = true;
        builder.appendDefaultHeaders = true;
        builder.addHeaders(APIHelper.getHeaders());
        builder.requestBuilder.contentType = "application/json";
        String jsonString = Utils.toJson(params);
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter<>();
        Request.Builder requestBuilder = builder.requestBuilder;

        LannovelRequest lannovelRequest2 = com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(requestBuilder, jsonString, converter, builder);
        verifyRequest = lannovelRequest2;
        lannovelRequest2.execute(new ContainerClickListener(this, callback), new GsonResponseBodyConverter<>(VerifyConsumerResponse.class));
    }
}
