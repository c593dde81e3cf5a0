package splashcallbacks;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.lannovel.android.selravo.base.manager.AuthenticationContext;
import com.lannovel.selravo.instaconnect.fragment.splash.VerifyNumberFragment;

/**
 * The phone's call state while the number is verified by a missed call: once a call made from
 * the screen ends, the number is checked again.
 */
public class CallStateListener extends PhoneStateListener {

    public final VerifyNumberFragment fragment;
    public boolean callStarted;

    public CallStateListener(VerifyNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            callStarted = true;
        } else if (state == TelephonyManager.CALL_STATE_IDLE && callStarted) {
            callStarted = false;
            if (fragment.isAdded()) {
                fragment.authManager.startValidation(fragment.buildConsumerDetails(), AuthenticationContext.VALIDATION_TYPE.VALIDATION_MISS_CALL);
            }
        }
    }
}
