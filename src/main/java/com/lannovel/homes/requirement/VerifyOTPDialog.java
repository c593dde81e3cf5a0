package com.lannovel.homes.requirement;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.requests.REProjectAndLocalitySuggestionRequest;
import com.lannovel.homes.widget.RESuggestLocalityAndProjectDialog;
import com.lannovel.old.ui.TextViewCustom;

import java.util.HashMap;

/**
 * The OTP step of the "add a new project or locality" form: the bottom dialog that
 * RESuggestLocalityAndProjectDialog fills (OTP input, submit button, resend link). The OTP is
 * resent or checked here; once the number is verified the suggestion is sent.
 */
public class VerifyOTPDialog
{
	/** The client id of the real-estate suggestion form on the OTP service. */
	public static final String OTP_CLIENT_ID = "6";
	public static final String OTP_URL = "https://api.marketplace.example/otp/";

	public final Context context;
	public final RESuggestLocalityAndProjectDialog form;
	public Dialog dialog;
	public ImageView statusImage;
	public TextViewCustom linkText;
	public Button submitButton;
	public EditText otpInput;
	/** The id the OTP service gave the last OTP sent; the code is checked against it. */
	public String otpId;

	public VerifyOTPDialog(Context context, RESuggestLocalityAndProjectDialog form)
	{
		this.context = context;
		this.form = form;
	}

	public final String getMobile()
	{
		return form.mobileInput.getText().toString().trim();
	}

	/** Sends the OTP again to the number of the form (action "resend"). */
	public final void resendOtp()
	{
		HashMap<String, String> params = new HashMap<>();
		params.put("otpClientId", OTP_CLIENT_ID);
		params.put("mobile", getMobile());
		if (otpId != null)
		{
			params.put("otpId", otpId);
		}
		post("resend", params, new otp.OtpGenerateCallback(this, 1));
	}

	/** Checks the OTP typed; an empty one is not sent. */
	public final void verifyOtp()
	{
		String otp = otpInput.getText().toString().trim();
		if (otp.isEmpty())
		{
			otpInput.setError(context.getString(com.lannovel.R.string.re_enter_otp));
			return;
		}
		HashMap<String, String> params = new HashMap<>();
		params.put("otpClientId", OTP_CLIENT_ID);
		params.put("mobile", getMobile());
		params.put("otp", otp);
		if (otpId != null)
		{
			params.put("otpId", otpId);
		}
		submitButton.setEnabled(false);
		post("verify", params, new otp.OtpGenerateCallback(this, 2));
	}

	/**
	 * The number is verified: the OTP dialog closes and the new project or locality is sent with
	 * it; the form hears the outcome (onSuggestionResult).
	 */
	public final void onVerified()
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
		}
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", form.projectMode ? "project" : "locality");
		params.put("cityId", form.selectedCityId);
		params.put("mobile", getMobile());
		params.put("localityName", form.localityInput.getText().toString().trim());
		if (form.locationDetail.localityId != null)
		{
			params.put("localityId", form.locationDetail.localityId);
		}
		if (form.projectMode)
		{
			params.put("projectName", form.projectInput.getText().toString().trim());
		}
		form.progressBar.setVisibility(View.VISIBLE);
		new REProjectAndLocalitySuggestionRequest(form).execute(params);
	}

	private void post(String action, HashMap<String, String> params, Callback<Object> callback)
	{
		HashMap<String, String> headers = new HashMap<>();
		headers.put("X-Lannovel-Client", "AndroidApp");
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		builder.requestBuilder.method = Method.POST;
		builder.requestBuilder.url = OTP_URL + action;
		builder.addHeaders(headers);
		builder.requestBuilder.setBody(params, new GsonRequestBodyConverter<>());
		builder.requestBuilder.contentType = "application/json";
		builder.addDefaultHeaders = true;
		builder.addDefaultParams = true;
		new LannovelRequest(builder).execute(callback, new GsonResponseBodyConverter<>(Object.class));
	}
}
