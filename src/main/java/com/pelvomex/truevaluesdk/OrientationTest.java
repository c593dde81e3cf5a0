/*
 * Checks only that an orientation sensor exists: after the license check, run asks the sensor
 * service for the default TYPE_ORIENTATION sensor. It schedules an EmptyButtonListener one second
 * later, with 1 if the sensor is found and -1 if not. No listener is registered, so no readings
 * are taken. An unlicensed run reports an unknown server result through the callback.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.Timer;
import java.util.TimerTask;

public class OrientationTest  {
    /**
     * Guards the scheduling in run: once it is set, later runs of this instance schedule nothing.
     */
    public boolean running;
     public SyncAndScanFragment callback;
    public FragmentActivity hostActivity;
    public FragmentActivity activity;

    public final void run() {
        Context con;
        con = activity;
        try {
            if (TrueValueSDK.validateLicense(hostActivity, con).equalsIgnoreCase("true")) {
                SensorManager sensorManager = (SensorManager) con.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null) {
                    // Both branches schedule on a new Timer with a 1000 ms delay and differ only
                    // in the value, which is 1 here.
                    if (!running) {
                        running = true;
                        Timer timer = new Timer();
                        TimerTask t = new EmptyButtonListener(this, 1);
                        timer.schedule(t, 1000);
                    }
                } else {
                    if (!running) {
                        running = true;
                        Timer timer = new Timer();
                        TimerTask t = new EmptyButtonListener(this, -1);
                        timer.schedule(t, 1000);
                    }
                }
            }   else {
                    System.out.println("error in validating license   ");
                    callback.onServerTestResult(DeviceTestType.ETestOrientation, ServerTypeValue.EResultUnKnown);
                    return;
                }
            } catch(Exception e) {
                // An exception from the license check or the sensor lookup is only logged, and
                // nothing is reported then.
                System.out.println("Exception in checking validation   " + e);
            }
        }
    public OrientationTest() {
    }
}
