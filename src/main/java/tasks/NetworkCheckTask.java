package tasks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.pelvomex.truevaluesdk.NetworkTest;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

/**
 * The mobile network test: passes when a ready SIM is registered with an operator, fails when it
 * is not, and is unknown (-1) on a device without telephony.
 */
public class NetworkCheckTask extends AsyncTask<Void, Void, Integer> {
    private final NetworkTest test;

    /**
     * kind 0, the mobile network check, is the only one.
     */
    public NetworkCheckTask(NetworkTest test, int kind) {
        this.test = test;
    }

    @Override
    protected void onPreExecute() {
        test.running = true;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        Context context = test.activity;
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return -1;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY
                && !TextUtils.isEmpty(tm.getNetworkOperatorName())) {
            return 1;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        test.running = false;
        test.networkOk = result == 1;
        test.callback.onTestResult(DeviceTestType.ETestNetwork, ResultTypeValue.forValue(result));
    }
}
