package com.pelvomex.truevaluesdk;

import java.util.TimerTask;

/**
 * Delivers the IR test's result when its delay is over.
 */
public class IdentifierClickListener extends TimerTask {
    private final IRTest test;
    private final int result;

    public IdentifierClickListener(IRTest test, int result) {
        this.test = test;
        this.result = result;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.callback, ValueEnumConstants.DeviceTestType.ETestIRTest, result);
    }
}
