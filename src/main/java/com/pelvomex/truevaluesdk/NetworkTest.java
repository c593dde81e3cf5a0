/*
 * Starts the network check: after the license check returns "true", it runs a NetworkCheckTask
 * built with this test and 0; otherwise it reports an unknown server result through the callback.
 */
package com.pelvomex.truevaluesdk;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import tasks.NetworkCheckTask;

public class NetworkTest {


    public boolean networkOk;
    public boolean running;
     public SyncAndScanFragment callback;
     public FragmentActivity hostActivity;
    public FragmentActivity activity;


    public final void run() {
        try {
            if (TrueValueSDK.validateLicense(hostActivity, activity).equalsIgnoreCase("true"))	{
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new NetworkCheckTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }   else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult( DeviceTestType.ETestNetwork,ServerTypeValue.EResultUnKnown);
                return;
            }
        } catch(Exception e) {
            System.out.println("Exception in checking validation   " + e);
        }
    }


}
