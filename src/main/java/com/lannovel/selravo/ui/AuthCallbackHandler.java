package com.lannovel.selravo.ui;

import android.app.Dialog;
import android.view.Window;

import com.lannovel.R;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;

/**
 * The login states of the contact details screen (ContactInfoCollectionActivity): a wait dialog
 * while the number is checked; a number that needs an OTP is verified (a new user by OTP login, a
 * signed-in user by adding the number); once validated the number is handed back to the caller.
 */
public class AuthCallbackHandler implements AuthenticationContext.AuthenticationCallback {

    public final ContactInfoCollectionActivity activity;

    public AuthCallbackHandler(ContactInfoCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAuthStateChanged(AuthenticationContext.AUTH_STATE state) {
        if (activity.isFinishing()) {
            return;
        }
        switch (state) {
            case AUTH_IN_PROGRESS:
                if (activity.progressDialog10 == null) {
                    Dialog dialog = new Dialog(activity);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.progress_dailog_layout);
                    dialog.setCanceledOnTouchOutside(false);
                    activity.progressDialog10 = dialog;
                }
                activity.progressDialog10.show();
                break;
            case AUTH_CREATE_USER_BY_OTP:
                activity.dismissDialog();
                ContactInfoCollectionActivity.handleOtpVerification(activity, false);
                break;
            case AUTH_ADD_NUMBER_TO_EXISTING_USER_OTP:
                activity.dismissDialog();
                ContactInfoCollectionActivity.handleOtpVerification(activity, true);
                break;
            case AUTH_VALIDATION_FINISHED:
                activity.dismissDialog();
                activity.returnPhoneNumber(uihelpers.ViewInflater.getInputText(activity.mobileLayout));
                break;
            default:
                activity.dismissDialog();
                break;
        }
    }
}
