package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.lannovel.R;
import com.lannovel.chat.ChatManager;
import com.lannovel.escrow.homepage.LannovelXPhoneFragment;
import com.lannovel.escrow.homepage.MobileHomePageFragment;
import com.lannovel.escrow.homepage.PopularPhoneFragment;
import com.lannovel.homepage.helper.HomePageActivity_new;
import com.lannovel.homepage.helper.HomePageFragment;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.selravo.ui.ServicesSearchFragment;
import com.lannovel.ui.activity.AssuredActivity;
import com.lannovel.ui.assured.Fragments.AssuredFragment;
import com.lannovel.ui.widget.NetworkViewFlipper;
import com.lannovel.verification.VerificationHelper;
import com.lannovel.verification.mobile.MobileVerification;
import com.pelvomex.truevaluesdk.BatteryTest;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

/**
 * The app's receivers, one per kind, each for the object that registers it.
 * kind 1: the TrueValue battery test (BatteryTest), on the battery-changed broadcast.
 * kind 7: NetworkViewFlipper, screen off / user present: flipping pauses while the screen is off.
 * kind 9, 10, 23, 29: "home_city_changed": the host shows or reloads what depends on the city
 * (9: the assured page's top bar shows the new city and its page loads again for it;
 * 23: the home's city spinner shows the new city and a shown home page reloads for it).
 * kind 11, 12: "popular_phone_broadcast": the phone list fragments load their phones.
 * kind 17: MobileVerification, an SMS arrived through the SMS retriever: its OTP is verified.
 * kind 20: ChatManager, connectivity changed: the chat connection is brought back up.
 */
public class CityChangeReceiver extends BroadcastReceiver {
    private final Object host;
    private final int kind;

    public CityChangeReceiver(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                onBatteryChanged((BatteryTest) host, intent);
                break;
            case 7: {
                NetworkViewFlipper flipper = (NetworkViewFlipper) host;
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    flipper.enabled = false;
                    flipper.updateFlipState();
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    flipper.enabled = true;
                    flipper.updateFlipState();
                }
                break;
            }
            case 9: {
                AssuredActivity assured = (AssuredActivity) host;
                assured.updateCityUi();
                Fragment page = assured.getSupportFragmentManager().findFragmentByTag("AssuredFragment");
                if (page instanceof AssuredFragment && page.isAdded()) {
                    ((AssuredFragment) page).refresh(true);
                }
                break;
            }
            case 10:
                ((MobileHomePageFragment) host).loadPopularProducts();
                break;
            case 11:
                ((PopularPhoneFragment) host).loadPhones();
                break;
            case 12:
                ((LannovelXPhoneFragment) host).loadPhoneList();
                break;
            case 17:
                onSmsRetrieved((MobileVerification) host, intent);
                break;
            case 20:
                ((ChatManager) host).ensureConnected();
                break;
            case 23: {
                HomePageActivity_new activity = (HomePageActivity_new) host;
                if (activity.citySpinner != null) {
                    activity.citySpinner.setCity(activity, UserUtils.getCityId());
                }
                Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
                if (shown instanceof HomePageFragment) {
                    ((HomePageFragment) shown).refresh(UserUtils.getCityId());
                }
                break;
            }
            case 29: {
                ServicesSearchFragment fragment = (ServicesSearchFragment) host;
                if (fragment.isAdded()) {
                    fragment.getLoaderManager().restartLoader(5, null, fragment);
                }
                break;
            }
        }
    }

    /**
     * The battery passes when it reports good health, fails on any other known health, and is
     * unknown when it reports none. The first broadcast decides; the receiver is then dropped.
     */
    private void onBatteryChanged(BatteryTest test, Intent intent) {
        if (test.running) {
            return;
        }
        test.running = true;
        test.activity.unregisterReceiver(this);
        int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        ResultTypeValue result;
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            result = ResultTypeValue.EResultPass;
        } else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            result = ResultTypeValue.EResultUnKnown;
        } else {
            result = ResultTypeValue.EResultFail;
        }
        test.callback.onTestResult(DeviceTestType.ETestBattery, result);
    }

    /** A retrieved SMS whose text holds a four-digit code is verified as read from the SMS. */
    private void onSmsRetrieved(MobileVerification verification, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Object status = extras.get(SmsRetriever.EXTRA_STATUS);
        if (status instanceof Status && ((Status) status).getStatusCode() != CommonStatusCodes.SUCCESS) {
            return;
        }
        String otp = VerificationHelper.extractFourDigits(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
        if (otp != null) {
            verification.verifyOtp(otp, true);
        }
    }
}
