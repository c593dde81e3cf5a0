package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;
import com.pelvomex.truevaluesdk.WifiTest;

/**
 * Receiver of a device test. kind 2: the Wi-Fi test's scan answered, so the radio works; the test
 * stops waiting and listening, restores Wi-Fi and passes.
 */
public class CityChangeReceiver extends BroadcastReceiver {
    private final Object test;
    private final int kind;

    public CityChangeReceiver(Object test, int kind) {
        this.test = test;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2) {
            WifiTest wifiTest = (WifiTest) test;
            if (wifiTest.scanTimer != null) {
                wifiTest.scanTimer.cancel();
            }
            wifiTest.context.unregisterReceiver(this);
            if (!wifiTest.wifiWasEnabled) {
                wifiTest.wifiManager.setWifiEnabled(false);
            }
            wifiTest.reportResult(ResultTypeValue.EResultPass.getResultValue());
        }
    }
}
