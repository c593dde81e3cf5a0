/*
 * Checks for a working gyroscope: run passes the license check and calls start, which resets the
 * shared result, looks up the default gyroscope and registers a ContainerClickListener for it.
 * stop unregisters that listener and hands result to the callback, so start must run first for
 * there to be a listener to remove. With no gyroscope, start schedules a WifiTimeoutTask after
 * 1500 ms instead of registering anything.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ResultTypeValue;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import tasks.WifiTimeoutTask;

public class GyroscopeTest {

    public FragmentActivity hostActivity;
     public SyncAndScanFragment callback;

    /**
     * Kept so that stop unregisters from the same manager start used; stop skips unregistering
     * while it is null.
     */
    public SensorManager sensorManager;

    /**
     * Created by start around this test and removed from the sensor manager by stop.
     */
    public ContainerClickListener listener;
    /**
     * Static, so every instance shares it. start resets it, so each run reports only its own
     * result.
     */
    public static ResultTypeValue result = ResultTypeValue.EResultUnKnown;

    public FragmentActivity activity;


    /**
     * Reports result even if unregistering throws, because the catch only logs and the report
     * follows it.
     */
    public final void stop() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(listener);
            }
        } catch (Exception e) {
            System.out.println("he exception in    " + e);
        }
        callback.onTestResult(DeviceTestType.ETestGyroscope, result);
    }

    public final void start() {
        System.out.println("Start or flip test initialize");
        result = ResultTypeValue.EResultUnKnown;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        System.out.println("Start or flip test initialized  " + sensorManager);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        System.out.println("Start or flip test gyroscope initialized " + sensor);
        if (sensor != null) {
            System.out.println("Start or flip test gyroscope re initializing");
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

            System.out.println("Start or flip test gyroscope re initialized  " + sensor);
            if (sensor != null) {
                listener = new ContainerClickListener(this);
                if (!sensorManager.registerListener( listener, sensor, SensorManager.SENSOR_DELAY_NORMAL))	{
                    // A refused registration only marks the result as failed; the callback learns
                    // of it when stop runs.
                    result = ResultTypeValue.EResultFail;
                }
            }
        }	else {
            // No gyroscope: nothing is registered on this path, and the task is given this test
            // and 0.
            TrueValueSDK.scheduleOnce(new WifiTimeoutTask(this, 0), 1500);
        }
    }

     public final void run() {
        try {
            if (TrueValueSDK.validateLicense(hostActivity, activity).equalsIgnoreCase("true")) {
                start();
            }   else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult( DeviceTestType.ETestGyroscope,ServerTypeValue.EResultUnKnown);
                return;
            }
        } catch(Exception e) {
            System.out.println("Exception in checking validation   " + e);
        }
    }
}
