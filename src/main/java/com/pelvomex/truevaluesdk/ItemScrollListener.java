package com.pelvomex.truevaluesdk;

import java.util.TimerTask;

/**
 * Delivers the vibrator test's result once the vibration has ended.
 */
public class ItemScrollListener extends TimerTask {
    private final VibrateTest test;
    private final int result;

    public ItemScrollListener(VibrateTest test, int result) {
        this.test = test;
        this.result = result;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.resultReceiver, ValueEnumConstants.DeviceTestType.ETestVibrator, result);
    }
}
