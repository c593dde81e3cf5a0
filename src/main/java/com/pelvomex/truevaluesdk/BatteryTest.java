/*
 * Listens for battery status: start runs the license check and, when it returns "true" ignoring
 * case, registers receiver on the activity context for battery-changed broadcasts; otherwise it
 * reports an unknown battery result through the callback. The class declares no constructor, so
 * the caller must assign the public fields before calling start.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import receivers.CityChangeReceiver;

public class BatteryTest {
    public FragmentActivity activity;
    public FragmentActivity hostActivity;

     public SyncAndScanFragment callback;
    public boolean registered;
    public boolean running;
    public CityChangeReceiver receiver;

    public final void start() {
        Context con;
        con = activity;
        registered = false;
        try {
            if (TrueValueSDK.validateLicense(hostActivity, activity).equalsIgnoreCase("true")) {
                IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                con.registerReceiver(receiver, filter);
            }   else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult( DeviceTestType.ETestBattery,ServerTypeValue.EResultUnKnown);
                return;
            }
        } catch(Exception e) {
            // An exception from the license check or the registration is only logged, and no
            // result reaches the callback then.
            System.out.println("Exception in checking validation   " + e);
        }
    }
}
