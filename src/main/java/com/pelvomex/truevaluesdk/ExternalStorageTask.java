package com.pelvomex.truevaluesdk;

import java.util.TimerTask;

/**
 * Delivers the external (secondary) storage test's result when its delay is over.
 */
public class ExternalStorageTask extends TimerTask {
    private final StorageTest test;
    private final int result;

    public ExternalStorageTask(StorageTest test, int result) {
        this.test = test;
        this.result = result;
    }

    @Override
    public void run() {
        TrueValueSDK.postTestResult(test.resultReceiver, ValueEnumConstants.DeviceTestType.ETestStorageExternal, result);
    }
}
