package otp;

import android.widget.Toast;

import com.lannovel.R;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.requirement.VerifyOTPDialog;

import java.util.Map;

/**
 * Answers of the OTP service for the real-estate suggestion form: 0 the OTP generated, 1 the OTP
 * resent (both keep the OTP id, GenerateOTPApplicationResponse.GenerateOTPApplication.otpId),
 * 2 the OTP checked (VerifyAndDeleteOTPApplicationResponse.VerifyAndDeleteOTPApplication: success,
 * or a wrong or expired code).
 */
public class OtpGenerateCallback implements Callback<Object>
{
	public final VerifyOTPDialog otpDialog;
	public final int action;

	public OtpGenerateCallback(VerifyOTPDialog otpDialog, int action)
	{
		this.otpDialog = otpDialog;
		this.action = action;
	}

	@Override
	public void onSuccess(Response<Object> response)
	{
		Object body = response.body;
		if (action == 2)
		{
			otpDialog.submitButton.setEnabled(true);
			Map result = child(child(body, "VerifyAndDeleteOTPApplicationResponse"), "VerifyAndDeleteOTPApplication");
			if (result != null && Boolean.TRUE.equals(result.get("success")))
			{
				otpDialog.onVerified();
			}
			else
			{
				boolean expired = result != null && Boolean.TRUE.equals(result.get("expired"));
				otpDialog.otpInput.setError(otpDialog.context.getString(expired ? R.string.re_otp_expired : R.string.re_otp_mismatch));
			}
			return;
		}
		Map application = child(child(body, "GenerateOTPApplicationResponse"), "GenerateOTPApplication");
		if (application != null && application.get("otpId") != null)
		{
			otpDialog.otpId = String.valueOf(application.get("otpId"));
		}
		else
		{
			onError(null);
		}
	}

	@Override
	public void onError(NetworkException exception)
	{
		if (action == 2)
		{
			otpDialog.submitButton.setEnabled(true);
		}
		Toast.makeText(otpDialog.context, R.string.re_otp_failed, Toast.LENGTH_SHORT).show();
	}

	private static Map child(Object map, String key)
	{
		if (map instanceof Map)
		{
			Object value = ((Map) map).get(key);
			if (value instanceof Map)
			{
				return (Map) value;
			}
		}
		return null;
	}
}
