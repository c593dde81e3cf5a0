package otp;

import android.os.CountDownTimer;
import android.view.View;

import com.lannovel.verification.mobile.MobileViewManager;

/**
 * The resend countdown of the OTP screen: it shows the seconds left, then offers the resend button.
 */
public class AuthCallbackHandler extends CountDownTimer {

    public static final long RESEND_AFTER_MS = 30_000L;

    private final MobileViewManager viewManager;

    public AuthCallbackHandler(MobileViewManager viewManager) {
        super(RESEND_AFTER_MS, 1000L);
        this.viewManager = viewManager;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (viewManager.hideResendTimer != null) {
            viewManager.hideResendTimer.setText(String.format(java.util.Locale.US, "00:%02d", millisUntilFinished / 1000));
        }
    }

    @Override
    public void onFinish() {
        if (viewManager.hideResendTimer != null) {
            viewManager.hideResendTimer.setVisibility(View.INVISIBLE);
        }
        if (viewManager.resendButton != null) {
            viewManager.resendButton.setEnabled(true);
        }
    }
}
