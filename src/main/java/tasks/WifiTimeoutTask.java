package tasks;

import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.pelvomex.truevaluesdk.GyroscopeTest;
import com.pelvomex.truevaluesdk.MicTest;
import com.pelvomex.truevaluesdk.TrueValueSDK;
import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;
import com.pelvomex.truevaluesdk.WifiTest;

import java.util.TimerTask;

/**
 * Ends a device test when its time is up. kind 0: the gyroscope test (no sensor to wait for)
 * reports its result. kind 1: the microphone test stops recording; it passes when the recorder
 * stops cleanly, which it does only after it received audio. kind 2: the Wi-Fi scan got no answer
 * in time; the test stops listening, restores Wi-Fi, and passes only if scan results exist.
 */
public class WifiTimeoutTask extends TimerTask {
    private final Object test;
    private final int kind;

    public WifiTimeoutTask(Object test, int kind) {
        this.test = test;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                final GyroscopeTest gyroscopeTest = (GyroscopeTest) test;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        gyroscopeTest.stop();
                    }
                });
                break;
            case 1:
                MicTest micTest = (MicTest) test;
                int micResult = ResultTypeValue.EResultFail.getResultValue();
                try {
                    micTest.recorder.stop();
                    if (micTest.recording) {
                        micResult = ResultTypeValue.EResultPass.getResultValue();
                    }
                } catch (RuntimeException e) {
                    System.out.println("mic recorder stop failed  " + e);
                } finally {
                    micTest.recorder.release();
                    micTest.recording = false;
                }
                TrueValueSDK.postTestResult(micTest.callback, DeviceTestType.ETestMicRecorded, micResult);
                break;
            case 2:
                WifiTest wifiTest = (WifiTest) test;
                try {
                    wifiTest.context.unregisterReceiver(wifiTest.scanReceiver);
                } catch (IllegalArgumentException e) {
                    // already unregistered when the scan answered
                }
                WifiManager wifiManager = wifiTest.wifiManager;
                boolean found = wifiManager.getScanResults() != null && !wifiManager.getScanResults().isEmpty();
                if (!wifiTest.wifiWasEnabled) {
                    wifiManager.setWifiEnabled(false);
                }
                wifiTest.reportResult(found ? ResultTypeValue.EResultPass.getResultValue() : ResultTypeValue.EResultFail.getResultValue());
                break;
        }
    }
}
