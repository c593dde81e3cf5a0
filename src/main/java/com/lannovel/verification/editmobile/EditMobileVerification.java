/*
 * Reuses the add-mobile OTP flow to replace a number. start posts the number to remove and, when
 * given, the new one. The reply's OTP id and client id then feed the inherited verifyOtp. Edit
 * replies parsed as EditMobileModel are handled here, and other bodies fall through to
 * AddMobileVerification.
 */
package com.lannovel.verification.editmobile;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.userv2.CTAUtil;
import com.lannovel.verification.VerificationCallback;
import com.lannovel.verification.ViewManager;
import com.lannovel.verification.addmobile.AddMobileVerification;
import com.lannovel.verification.editmobile.model.EditMobileModel;

import java.util.List;

public class EditMobileVerification extends AddMobileVerification {

    /**
     * Both are read from the bundle in init: mobile2 is the number to add and deleteMobile is the
     * one to remove.
     */
    public String mobile2, deleteMobile;

    @Override
    public final void start() {
        showProgress(activity.getString(R.string.send_otp));
        ArrayMap<String, Object> param = new ArrayMap<>(0);
        // A null or empty mobile2 leaves addMobileNo out, so the request only removes a number.
        // deleteMobile is put in the map in every case, even when it is null.
        if (!TextUtils.isEmpty(mobile2)) {
            param.put("addMobileNo", mobile2);
        }
        param.put("deleteMobileNo", deleteMobile);

        apiManager.getWithMap(param, EditMobileModel.class, this);

        requestOtp.resetOtp();
    }

    @Override
    public final void init(AppCompatActivity activity, Bundle bundle) {
        // super.init sets the adding flag and an AddMobileApiManager. That manager is then
        // replaced so start goes to the edit endpoint.
        super.init(activity, bundle);
        mobile2 = bundle.getString("mobile");
        deleteMobile = bundle.getString("deleteMobile");
        apiManager = new EditMobileApiManager();
    }

    @Override
    public final void onError(final NetworkException e) {
        dismissProgress();

        if (e.response != null && e.response.body != null) {
            String response = e.response.body.toString();
            // Edit error bodies show the first error, as a CTA dialog when it has actions. Any
            // other body goes to the parent's onError.
            if (response.contains("EditMobileNoResponse")) {
                dismissProgress();
                EditMobileModel editMobileModel = new Gson().fromJson(response, EditMobileModel.class);

                if (editMobileModel != null && editMobileModel.EditMobileNoResponse != null) {

                    List<EditMobileModel.Error> errors = editMobileModel.EditMobileNoResponse.errors;
                    if (errors != null && !errors.isEmpty()) {
                        List<String> CTA = errors.get(0).CTA;
                        if (CTA != null && !CTA.isEmpty()) {
                            CTAUtil.showCtaDialog(activity, errors.get(0).message, CTA, this);
                        } else {
                            if (callbackActivity != null)
                                ((VerificationCallback) callbackActivity).onError(errors.get(0).message);
                        }
                    } else {
                        if (callbackActivity != null)
                            ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                    }
                } else {
                    if (callbackActivity != null)
                        ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
                }
            } else {
                super.onError(e);
            }
        } else {
            if (callbackActivity != null)
                ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
        }
    }

    @Override
    public final void onSuccess(Response response) {
        // Only replies parsed into EditMobileModel are handled here. String and JsonObject bodies,
        // such as the verify call's reply, go to AddMobileVerification.onSuccess.
        if (response.body instanceof EditMobileModel) {
            dismissProgress();
            EditMobileModel editMobileModel = (EditMobileModel) response.body;
            if (editMobileModel.EditMobileNoResponse != null && editMobileModel.EditMobileNoResponse.EditMobileNo != null) {
                otpId = editMobileModel.EditMobileNoResponse.EditMobileNo.getOtpResponse();
                clientId = editMobileModel.EditMobileNoResponse.EditMobileNo.getOtpClient();
            } else {
                if (callbackActivity != null)
                    ((VerificationCallback) callbackActivity).onError(activity.getString(R.string.something_went_wrong));
            }
        } else {
            super.onSuccess(response);
        }
    }

    @Override
    public final void onCtaSelected(String s) {
        s = s.toLowerCase();
        switch (s) {
            case "verify":
                // the verify action is ignored in the edit flow
                break;
            default:
                // The action passes on already lowercased. In the parent, change mobile is
                // reported to the callback and any other action is ignored.
                super.onCtaSelected(s);
        }
    }
}
