package com.pelvomex.truevaluesdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;

/**
 * Gyroscope listener: the first reading shows the sensor works, so it marks the test passed and
 * stops it, which delivers the result.
 */
public class ContainerClickListener implements SensorEventListener {
    private final GyroscopeTest test;
    private boolean done;

    public ContainerClickListener(GyroscopeTest test) {
        this.test = test;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (done) {
            return;
        }
        done = true;
        GyroscopeTest.result = ResultTypeValue.EResultPass;
        test.stop();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
