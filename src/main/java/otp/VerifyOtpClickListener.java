package otp;

import android.view.View;

import com.lannovel.homes.requirement.VerifyOTPDialog;

/**
 * Taps on the OTP dialog of the real-estate suggestion form: 0 the resend link sends the OTP
 * again, 1 the submit button checks the OTP typed.
 */
public class VerifyOtpClickListener implements View.OnClickListener
{
	public final VerifyOTPDialog otpDialog;
	public final int action;

	public VerifyOtpClickListener(VerifyOTPDialog otpDialog, int action)
	{
		this.otpDialog = otpDialog;
		this.action = action;
	}

	@Override
	public void onClick(View v)
	{
		if (action == 0)
		{
			otpDialog.resendOtp();
		}
		else if (action == 1)
		{
			otpDialog.verifyOtp();
		}
	}
}
