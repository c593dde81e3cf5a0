/*
 * Collects a name and a 10-digit mobile number and verifies the number either by OTP or by missed
 * call, through an AuthenticationManager that reports back to AuthCallback. onCreateView binds the
 * views and creates the manager, onActivityCreated prefills the fields from stored consumer
 * details and user data, and text changes re-check whether the number is already verified. The
 * verification flows leave the fragment with request codes 6000 and 1004 and return through
 * onActivityResult. The missed-call path first needs CALL_PHONE, requested with code 1005. Once
 * the number is verified, tapping the proceed layout hands it to SplashScreenActivity, and onStop
 * stores a well-formed number in shared preferences.
 */
package com.lannovel.selravo.instaconnect.fragment.splash;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ServicesHelper;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.widget.ServicesInputLayout;
import com.lannovel.selravo.instaconnect.activity.SplashScreenActivity;
import com.lannovel.selravo.instaconnect.helpers.MyData;
import com.lannovel.selravo.instaconnect.helpers.ToastSingleton;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.selravo.verification.manager.AuthenticationManager;

import splashcallbacks.CallStateListener;
import splashcallbacks.AuthCallback;

/**
 * Verify the number received or entered by user
 */
public class VerifyNumberFragment extends Fragment implements View.OnClickListener, ServicesInputLayout.InputLayoutTextWatcher {

    public ImageButton callButton;

    public Button       otpButton;
    public ServicesInputLayout nameInput, mobileInput, secondaryInput;
    public LinearLayout verifiedLayout;
    public RelativeLayout formLayout;
    public ProgressBar progressBar;
    public LinearLayout progressLayout;
    public Dialog dialog;
    public final String tag = "VerifyNumberFragment";

    // Handler for main thread
    public Handler handler;
    public AuthenticationManager authManager;

    /**
     * Built with this fragment at field initialisation; onDestroyView unregisters it from the
     * TelephonyManager.
     */
    public final CallStateListener phoneStateListener = new CallStateListener(this);

    /**
     * Passed to the AuthenticationManager in onCreateView, so the manager's results reach the
     * fragment through it.
     */
    public final AuthCallback authCallback = new AuthCallback(this);

    /**
     * Takes the fragment explicitly. The missed-call path starts the add-mobile flow with request
     * code 1004, and the other path starts a mobile login for the trimmed typed number with
     * request code 6000; onActivityResult matches those codes. Both paths track the same event.
     */
    public static void requestOtp(VerifyNumberFragment verifyNumberFragment, boolean isMissedCall) {
        if (isMissedCall) {
            verifyNumberFragment.authManager.startAddMobileFromFragment(verifyNumberFragment, 1004);
            GATracker.trackEvent("booknow_enterotp");
        } else {
            verifyNumberFragment.authManager.startMobileLoginFromFragment(verifyNumberFragment, verifyNumberFragment.mobileInput.getText().toString()
                            .trim(), verifyNumberFragment.getString(R.string.sending_otp_shr),
                    6000);
            GATracker.trackEvent("booknow_enterotp");
        }
    }

    /**
     * The mobile number is set only when the trimmed text is non-empty, and Long.valueOf throws
     * NumberFormatException on non-numeric text. The trimmed name is always set.
     */
    public ConsumerDetails buildConsumerDetails() {
        ConsumerDetails consumerDetails = new ConsumerDetails();
        if (!TextUtils.isEmpty(mobileInput.getText().toString().trim())) {
            consumerDetails.setMobileNumber(Long.valueOf(mobileInput.getText().toString().trim()));
        }
        consumerDetails.setConsumerName(nameInput.getText().toString().trim());
        return consumerDetails;
    }

    public void submitNumber() {
        progressLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // The fragment may be detached by the time this runs, so the activity is used only while
        // attached; the cast assumes the host is SplashScreenActivity.
        if (isAdded() && getActivity() != null) {
            ((SplashScreenActivity) getActivity()).finishWithPhoneNumber(mobileInput
                    .getText().toString().trim());
        }
    }

    public void updateVerifiedState() {
        boolean verified = false;

        if (mobileInput.getText() != null) {
            // Verified needs both conditions: the helper reports this number as verified and a JWT
            // token is stored. If either is missing, the form is shown instead.
            verified = ServicesHelper.isMobileVerified(getActivity().getApplicationContext(), mobileInput.getText().toString()) && !TextUtils
                    .isEmpty(ServicePreference.getInstance(getActivity().getApplicationContext())
                            .getJwtToken());
        }

        if (verified) {
            // The verified layout is the proceed target handled in onClick, so proceeding is
            // offered only while the number counts as verified.
            verifiedLayout.setVisibility(View.VISIBLE);
            formLayout.setVisibility(View.GONE);
            nameInput.setVisibility(View.INVISIBLE);
            // Moves the cursor to the end of the prefilled number.
            mobileInput.setSelection(mobileInput.getText().length());
        } else {
            verifiedLayout.setVisibility(View.INVISIBLE);
            formLayout.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.VISIBLE);
        }
    }

    public void validateAndVerify(AuthenticationContext.VALIDATION_TYPE validationType) {
        // Checks run in order and stop at the first failure: an empty name, then a trimmed mobile
        // that is not exactly 10 characters (which flags both mobile fields), then a leading zero.
        // Example: "0987654321" passes the length check but is rejected with a toast.
        if (nameInput.getText().toString().trim().length() == 0) {
            nameInput.setErrorEnabled(true);
            nameInput.requestFocus();
        } else if (mobileInput.getText().toString().trim().length() == 0 || (mobileInput
                .getText().toString().trim()
                .length() != 10)) {
            mobileInput.setErrorEnabled(true);
            secondaryInput.setErrorEnabled(true);
            mobileInput.requestFocus();
        } else {
            mobileInput.setErrorEnabled(false);
            nameInput.setErrorEnabled(false);
            secondaryInput.setErrorEnabled(false);

            if (mobileInput.getText().toString().trim().startsWith("0")) {
                ToastSingleton.getInstance().showMessage("Invalid Mobile Number");
                return;
            }
            // OTP goes through startOtpValidation, and missed call goes through startValidation
            // with its type; both get freshly built consumer details.
            if (validationType == AuthenticationContext.VALIDATION_TYPE.VALIDATION_OTP) {
                authManager.startOtpValidation(buildConsumerDetails());

            } else if (validationType == AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL) {
                AuthenticationContext.VALIDATION_TYPE type = AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL;
                authManager.startValidation(buildConsumerDetails(), type);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ConsumerDetails consumerDetails = Utils.getConsumerDetails(getActivity());

        // Stored consumer details fill the fields first, and only non-empty names and positive
        // numbers are applied.
        if (consumerDetails != null) {
            if (!TextUtils.isEmpty(consumerDetails.getConsumerName())) {
                nameInput.setText(consumerDetails.getConsumerName());
                nameInput.setSelection(consumerDetails.getConsumerName().length());
                nameInput.setErrorEnabled(false);
            }

            if (consumerDetails.getMobileNumber() > 0) {
                mobileInput.setText(String.valueOf(consumerDetails.getMobileNumber()));
                mobileInput.setErrorEnabled(false);
            }
        }

        // Values from UserUtils are applied after the stored details, so they win when both exist.
        String name = UserUtils.getUserName();
        if (!TextUtils.isEmpty(name)) {
            nameInput.setText(name);
            nameInput.setSelection(name.length());
            nameInput.setErrorEnabled(false);
        }

        String phone = UserUtils.getUserMobileNumber();
        if (!TextUtils.isEmpty(phone)) {
            mobileInput.setText(phone);
            mobileInput.setErrorEnabled(false);
        }
        // Watchers are attached only after prefilling, and updateVerifiedState is then called once
        // directly for the prefilled number.
        nameInput.setTextWatcher(this);
        mobileInput.setTextWatcher(this);
        secondaryInput.setTextWatcher(this);

        updateVerifiedState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 6000 is the mobile login started in requestOtp and is handled only on RESULT_OK.
        // Code 1004 is the add-mobile flow and revalidates whatever the result code.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            ConsumerDetails consumerDetails = buildConsumerDetails();
            authManager.onVerificationResult(data, consumerDetails);
        } else if (requestCode == 1004) {
            authManager.validateVerifiedMobile(buildConsumerDetails());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        if (v == callButton) {
            // The missed-call path needs CALL_PHONE. If it is not granted, the request goes out
            // with code 1005 and onRequestPermissionsResult resumes validation.
            final int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
            if (permission == PackageManager.PERMISSION_GRANTED) {
                validateAndVerify(AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL);
            } else {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1005);
            }

        } else if (v == otpButton) {

            validateAndVerify(AuthenticationContext.VALIDATION_TYPE.VALIDATION_OTP);

        } else if (v.getId() == R.id.proceed_container_layout) {
            submitNumber();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_splash_new, container, false);

        nameInput = (ServicesInputLayout) rootView.findViewById(R.id.nameEditText);
        mobileInput = (ServicesInputLayout) rootView.findViewById(R.id.mobileEditText);
        secondaryInput = (ServicesInputLayout) rootView.findViewById(R.id.secondaryMobEditText);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        // Tints the indeterminate spinner with the app's blue color.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(getResources().getColor(R.color.main_blue_color), PorterDuff.Mode.SRC_IN);

        progressLayout = (LinearLayout) rootView.findViewById(R.id.progressLayout);

        callButton = (ImageButton) rootView.findViewById(R.id.callButton);
        callButton.setOnClickListener(this);

        otpButton = (Button) rootView.findViewById(R.id.OtpBtn);

        formLayout = (RelativeLayout) rootView.findViewById(R.id.page_content);

        otpButton.setOnClickListener(this);

        verifiedLayout = (LinearLayout) rootView.findViewById(R.id.proceed_container_layout);
        verifiedLayout.setOnClickListener(this);

        handler = new Handler();

        // Created with the fragment's callback and stopped in onDestroyView, so it lives as long
        // as the view.
        authManager = new AuthenticationManager(getContext(), authCallback);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the manager, drops pending handler messages and unregisters the phone state
        // listener before the views go away, so none of them act on a destroyed view.
        authManager.stop();
        handler.removeCallbacksAndMessages(null);
        ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE))
                .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroyView();
    }

    public void dismissDialog() {
        if (this.dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1005: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    validateAndVerify(AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL);
                } else {
                    // A denied or cancelled request shows a short toast and does not start
                    // verification.
                    Toast.makeText(getContext(), R.string.permission_failed_shr, Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    @Override
    public void onStop() {
        // Applies the same rule as validateAndVerify: only a trimmed 10-character number without a
        // leading zero is saved.
        if (!mobileInput.getText().toString().trim().startsWith("0") && mobileInput.getText().toString().trim()
                .length() == 10) {
            MyData myData = MyData.getInstance(LannovelApplication.context);
            String phoneNumber = mobileInput.getText().toString().trim();
            SharedPreferences.Editor editor = myData.context.getSharedPreferences("CreDentials", Context.MODE_PRIVATE).edit();
            editor.putString("phoneNumber", phoneNumber);
            // commit writes synchronously, so the value is stored before the fragment finishes
            // stopping.
            editor.commit();
        }
        super.onStop();
    }

    @Override
    public void onTextChanged(int viewId, Editable s) {
        // Errors are only cleared here and never set; validateAndVerify is what sets them.
        if (viewId == R.id.nameEditText) {
            if (nameInput.getText().toString().trim().length() > 0) {
                nameInput.setErrorEnabled(false);
            }
        } else if (viewId == R.id.mobileEditText) {
            if (mobileInput.getText().toString().length() > 0) {
                mobileInput.setErrorEnabled(false);
                secondaryInput.setErrorEnabled(false);
            }
            // Any edit to the mobile field re-checks verification, so changing a verified number
            // brings the form back.
            updateVerifiedState();
        }
    }

}
