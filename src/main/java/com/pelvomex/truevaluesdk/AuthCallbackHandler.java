package com.pelvomex.truevaluesdk;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;

import java.util.TimerTask;

/**
 * Delivers a camera or flash test's result, for the test type it was scheduled with.
 */
public class AuthCallbackHandler extends TimerTask {
    private final CameraTest test;
    private final int result;
    private final DeviceTestType type;

    public AuthCallbackHandler(CameraTest test, int result, DeviceTestType type) {
        this.test = test;
        this.result = result;
        this.type = type;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.callback, type, result);
    }
}
