package com.pelvomex.truevaluesdk;

import java.util.TimerTask;

/**
 * Delivers the Wi-Fi test's result when its delay is over.
 */
public class ViewHandler extends TimerTask {
    private final WifiTest test;
    private final int result;

    public ViewHandler(WifiTest test, int result) {
        this.test = test;
        this.result = result;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.resultReceiver, ValueEnumConstants.DeviceTestType.ETestWifi, result);
    }
}
