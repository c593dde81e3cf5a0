package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.pelvomex.truevaluesdk.BatteryTest;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

/**
 * The app's receivers, one per kind, each for the object that registers it.
 * kind 1: the TrueValue battery test (BatteryTest), on the battery-changed broadcast.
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
}
