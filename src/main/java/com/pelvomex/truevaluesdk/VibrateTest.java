/*
 * Checks the license, then vibrates the device for 500 ms if it has a vibrator. After 1.5 seconds
 * it hands 1 (pass) or 0 (fail, no vibrator) to an ItemScrollListener task built with this
 * instance. The result depends only on hasVibrator(), not on whether the vibration took place.
 * vibrationScheduled limits this to one scheduled task per instance, and context, activity and
 * resultReceiver must be assigned before runVibrateTest is called.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.Timer;

public class VibrateTest {
    public Vibrator vibrator;
    public FragmentActivity context = null;
    public SyncAndScanFragment resultReceiver= null;
    public boolean vibrationScheduled = false;
    public FragmentActivity activity=null;




    public final void runVibrateTest() {
        // Get the context in a local variable
        final Context context = this.context;
        try{
            // Only the string "true", in any letter case, lets the test run.
            if(TrueValueSDK.validateLicense(activity,context).equalsIgnoreCase("true")){
                vibrator   = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                final boolean hasVibrator = vibrator.hasVibrator();
        /* 500ms constant vibration is tested */
                if (hasVibrator) {
                    vibrator.vibrate(500);
                }
                // Report the result with a timerTask after a short delay
                if(hasVibrator) {
                    if(!vibrationScheduled){
                        vibrationScheduled=true;
                        final Timer timer = new Timer();
                        // The 1500 ms delay is longer than the 500 ms vibration, so the result is
                        // handed on after the vibration ends.
                        timer.schedule(new ItemScrollListener(this, ValueEnumConstants.ResultTypeValue.EResultPass.getResultValue()), 1500);
                    }
                }
                else {
                    if(!vibrationScheduled){
                        vibrationScheduled=true;
                        final Timer timer = new Timer();
                        timer.schedule(new ItemScrollListener(this, ValueEnumConstants.ResultTypeValue.EResultFail.getResultValue()), 1500);
                    }
                }
            }
            else{
                System.out.println("error in validating license   ");
                // A failed license check reports the vibrator test with the unknown server value
                // and schedules no task.
                resultReceiver.onServerTestResult(ValueEnumConstants.DeviceTestType.ETestVibrator, ValueEnumConstants.ServerTypeValue.EResultUnKnown);
            }
        }
        catch(Exception e){
            System.out.println("Exception in checking validation   "+e);
        }

    }
}
