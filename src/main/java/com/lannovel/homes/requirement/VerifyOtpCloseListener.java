package com.lannovel.homes.requirement;

import android.view.View;

/**
 * The close icon of the OTP dialog of the suggestion form: the OTP dialog closes and the form
 * stays open to change the number.
 */
public class VerifyOtpCloseListener implements View.OnClickListener
{
	public final VerifyOTPDialog otpDialog;

	public VerifyOtpCloseListener(VerifyOTPDialog otpDialog)
	{
		this.otpDialog = otpDialog;
	}

	@Override
	public void onClick(View v)
	{
		if (otpDialog.dialog != null)
		{
			otpDialog.dialog.dismiss();
		}
	}
}
