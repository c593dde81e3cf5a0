/*
 * A password reset screen checks a new password and its confirmation, then POSTs the new password
 * as JSON to the update-password endpoint. The fragment arguments pick how the user is identified:
 * a "uri" argument supplies a ticket, and otherwise a "response" argument holding the OTP
 * verification JSON supplies a user session. A blocking progress dialog is handed with the uri to
 * SelectionChangeListener, which handles the parsed UpdatePasswordModel result. The
 * "is_from_change_password" flag changes the toolbar title and the otpChangePassword parameter.
 */
package com.lannovel.authentication.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.authentication.model.UpdatePasswordModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.ShowHidePasswordUtility;
import com.lannovel.verification.forgotpassword.model.ForgotPasswordVerificationResponse;

import builders.BundleBuilder;

import callbacks.SelectionChangeListener;

import java.util.HashMap;

public class ResetPasswordPage extends Fragment implements View.OnClickListener
{
	public EditText newPasswordInput;
	public EditText confirmPasswordInput;
	public TextInputLayout newPasswordLayout, confirmPasswordLayout;
	/**
	 * Read once in onCreateView; it is false when there are no arguments.
	 */
	public boolean isFromChangePassword;

	/**
	 * Checks the network, then validates, stopping at the first failing rule so at most one error
	 * shows per tap, and sends the request only when every rule passes.
	 */
	@Override
	public void onClick(View v) {
		if(!UserUtils.isNetworkAvailable(getActivity().getApplicationContext())) {
			Toast.makeText(getActivity(), getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
			return;
		}

		String newPassword = "", confirmPassword = "";
		if(newPasswordInput.getText() != null) {
			newPassword = CommonHelpers.trimmedText(newPasswordInput);
		}
		if(confirmPasswordInput.getText() != null) {
			confirmPassword = CommonHelpers.trimmedText(confirmPasswordInput);
		}

		// Clears errors from the previous tap before the new check.
		newPasswordLayout.setErrorEnabled(false);
		confirmPasswordLayout.setErrorEnabled(false);


		if(newPassword.isEmpty())
		{
			newPasswordLayout.setError(getString(R.string.enterButton) + " password");
		}
		else if(newPassword.length() < 6)
		{
			newPasswordLayout.setError(getString(R.string.password_error));
		}
		else if(confirmPassword.isEmpty())
		{
			confirmPasswordLayout.setError(getString(R.string.enterButton) + " password again");
		}
		else if(confirmPassword.length() < 6)
		{
			confirmPasswordLayout.setError(getString(R.string.password_error));
		}
		else if(!(newPassword.isEmpty() || confirmPassword.isEmpty()) && !newPassword.equals(confirmPassword))
		{
			confirmPasswordLayout.setError(getString(R.string.password_doesnot_match));
		}
		else
		{
			// The dialog cannot be cancelled. It is dismissed here only when neither
			// identification source exists; otherwise it passes to the response listener.
			final ProgressDialog progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(getString(R.string.changing_password));
			progressDialog.setCancelable(false);
			progressDialog.show();
			ForgotPasswordVerificationResponse mVerifyOtpResponse = null;

			// If parsing fails, the error is logged and the response stays null, so the code falls
			// back to the uri argument alone.
			String verifyOtpResponse = getArguments().getString("response");

			if(verifyOtpResponse != null)
				try {
					mVerifyOtpResponse = new Gson().fromJson(verifyOtpResponse, ForgotPasswordVerificationResponse.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			String uri = getArguments().getString("uri");

			// The uri takes precedence, and the OTP session is used only when no uri was given.
			if(mVerifyOtpResponse != null || uri != null)
			{
				HashMap<String, String> requestParams = BundleBuilder.mapOf("newPassword", newPassword);
				if(uri != null){
					// the reset link carries the ticket after '='
					requestParams.put("ticket", uri.substring(uri.indexOf("=") + 1));
				}else{
					requestParams.put("userSession", mVerifyOtpResponse.VerifyForgotPasswordOtpResponse.VerifyForgotPasswordOtp.userSession);
					requestParams.put("otpChangePassword", isFromChangePassword ? "true" : "false");
				}
				// Builds a JSON POST whose body is the params map serialized by the Gson
				// converter, with the builder's basic headers and parameters added.
				LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
				Request.Builder request = requestBuilder.request;
				request.method = Method.POST;
				request.contentType = "application/json";
				request.url = "https://api.classifieds.example/mqdp/v1/updatePassword";
				GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
				requestBuilder.request.setBody(requestParams, converter);
				requestBuilder.addBasicHeaders = true;
				requestBuilder.addBasicParams = true;

				LannovelRequest lannovelRequest = new LannovelRequest(requestBuilder);
				// The response body is converted to UpdatePasswordModel before it reaches the
				// listener.
				lannovelRequest.execute(new SelectionChangeListener(this, progressDialog, uri), new GsonResponseBodyConverter<UpdatePasswordModel>(UpdatePasswordModel.class));
			}
			else
				progressDialog.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_reset_password, null);

		isFromChangePassword = getArguments() != null && getArguments().getBoolean("is_from_change_password");

		newPasswordInput = (EditText)view.findViewById(R.id.password);
		confirmPasswordInput = (EditText)view.findViewById(R.id.confirm_password);

		newPasswordLayout = (TextInputLayout) view.findViewById(R.id.reset_password_label);
		confirmPasswordLayout = (TextInputLayout) view.findViewById(R.id.confirm_password_layout);

		Button button = (Button)view.findViewById(R.id.reset_button);
		button.setOnClickListener(this);

		// Calls getArguments() without a null check, so this screen requires arguments. The screen
		// event depends on whether the reset came from an email link (uri) or from mobile OTP.
		if(getArguments().getString("uri") != null)
		{
			GATracker.trackScreenView("resetpassword_email");
		}
		else
		{
			GATracker.trackScreenView("resetpassword_mobile");
		}
		// The show/hide toggle is attached only to the new password field.
		new ShowHidePasswordUtility((TextView)view.findViewById(R.id.password_toggle), newPasswordInput).setupToggle();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The toolbar is set up here, not in onCreateView, because getView() is available only
		// after the view has been created.
		AppCompatActivity activity =(AppCompatActivity)getActivity();
		Toolbar toolbar = (Toolbar) getView().findViewById(R.id.lannovel_holo_toolbar);
		activity.setSupportActionBar(toolbar);
		ActionBar ab = activity.getSupportActionBar();
		if (ab != null)
		{
			ab.setTitle(isFromChangePassword ? R.string.change_password : R.string.reset_password);
			ab.setDisplayHomeAsUpEnabled(true);
		}

		newPasswordInput.requestFocus();
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(newPasswordInput, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onStop() {
		// Hides the keyboard when the screen leaves view, using the content view's window token.
		super.onStop();
		((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().findViewById(android.R.id.content).getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
