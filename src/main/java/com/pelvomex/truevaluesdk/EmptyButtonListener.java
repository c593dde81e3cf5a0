package com.pelvomex.truevaluesdk;

import java.util.TimerTask;

/**
 * Delivers the orientation sensor test's result when its delay is over.
 */
public class EmptyButtonListener extends TimerTask {
    private final OrientationTest test;
    private final int result;

    public EmptyButtonListener(OrientationTest test, int result) {
        this.test = test;
        this.result = result;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.callback, ValueEnumConstants.DeviceTestType.ETestOrientation, result);
    }
}
