package otp;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lannovel.verification.VerificationService;
import com.lannovel.verification.mobile.BackgroundMobileVerification;
import com.lannovel.verification.models.generate.GenerateOtpResponse;

import java.util.HashMap;

/**
 * Connection of a background mobile verification to VerificationService: once bound, the
 * verification becomes the service's callback and the OTP is generated for its number.
 */
public class MobileVerificationListener implements ServiceConnection {

    private final BackgroundMobileVerification verification;

    public MobileVerificationListener(BackgroundMobileVerification verification) {
        this.verification = verification;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        verification.binder = (VerificationService.VerificationBinder) service;
        verification.binder.getService().callback = verification;
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", verification.email == null ? "" : verification.email);
        params.put("mobile", verification.mobile);
        verification.apiManager.getWithMap(params, GenerateOtpResponse.class, verification);
        verification.bindVerificationService.resetOtp();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
