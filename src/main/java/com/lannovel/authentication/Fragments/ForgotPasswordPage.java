package com.lannovel.authentication.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.old.utils.FieldManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.userv2.login.LoginActivityNavigationManager;
import com.lannovel.verification.VerificationActivity;
import com.lannovel.verification.VerificationManager;

import org.json.JSONObject;

/**
 * Forgot password, opened from the login page with the id typed there ("userId"): a mobile number
 * is verified by OTP (ForgotPasswordVerification), then ResetPasswordPage sets the new password in
 * the session the verification returned.
 */
public class ForgotPasswordPage extends Fragment implements View.OnClickListener {

    public static final int REQUEST_FORGOT_PASSWORD_OTP = 3;

    public EditText userIdInput;
    public TextInputLayout userIdLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        userIdInput = view.findViewById(R.id.forgot_password_input);
        userIdLayout = view.findViewById(R.id.forgot_password_layout);
        view.findViewById(R.id.forgot_password_submit).setOnClickListener(this);
        if (getArguments() != null && getArguments().getString("userId") != null) {
            userIdInput.setText(getArguments().getString("userId"));
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof LoginActivityNavigationManager) {
            LoginActivityNavigationManager navigationManager = (LoginActivityNavigationManager) getActivity();
            navigationManager.setSupportActionBar((Toolbar) getView().findViewById(R.id.toolbar));
            navigationManager.setTitle(getString(R.string.reset_password));
            navigationManager.setupToolbar();
        }
    }

    @Override
    public void onClick(View v) {
        if (!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
            Toast.makeText(getActivity(), getString(R.string.check_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = userIdInput.getText() == null ? "" : userIdInput.getText().toString().trim();
        userIdLayout.setErrorEnabled(false);
        if (!FieldManager.isValidMobile(userId)) {
            userIdLayout.setErrorEnabled(true);
            userIdLayout.setError(getString(R.string.validationErrorKey) + " valid mobile number");
            return;
        }
        Intent intent = new Intent(getActivity(), VerificationActivity.class);
        intent.putExtra("from", "forgotpassword");
        intent.putExtra("type", VerificationManager.VerificationType.ForgotPassword);
        intent.putExtra("mobile", userId);
        intent.putExtra("title", getString(R.string.reset_password));
        startActivityForResult(intent, REQUEST_FORGOT_PASSWORD_OTP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_FORGOT_PASSWORD_OTP || data == null) {
            return;
        }
        String response = data.getStringExtra("response");
        if ("success".equals(data.getStringExtra("verification_result"))) {
            ResetPasswordPage resetPasswordPage = new ResetPasswordPage();
            Bundle args = new Bundle();
            args.putString("response", response);
            resetPasswordPage.setArguments(args);
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.containerFrame, resetPasswordPage, "ResetPasswordPage")
                    .addToBackStack("ResetPasswordPage")
                    .commit();
        } else {
            String message = response;
            try {
                message = new JSONObject(response).optString("message", response);
            } catch (Exception e) {
                // a plain message
            }
            if (!TextUtils.isEmpty(message)) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
