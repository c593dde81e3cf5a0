package com.pelvomex.truevaluesdk;

import receiver.CityChangeReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

import java.util.Timer;

import tasks.WifiTimeoutTask;

/**
 * Switches Wi-Fi on if needed, starts a scan, and reports through a receiver or a ten-second
 * timeout task.
 */
public class WifiTest {
    public Timer scanTimer;
    public FragmentActivity context = null;
    public SyncAndScanFragment resultReceiver = null;
    public WifiManager wifiManager;
    public boolean wifiWasEnabled = false;
    public FragmentActivity activity = null;

    public final CityChangeReceiver scanReceiver = new CityChangeReceiver(this, 2);
    public boolean timeoutScheduled=false;

    public WifiTest(FragmentActivity context1, SyncAndScanFragment resultNetwork, FragmentActivity activity1) {
        this.context = context1;
        this.resultReceiver = resultNetwork;
        this.activity = activity1;
    }

    /**
     * Only the first call schedules the delayed result. Later calls on the same object are
     * ignored.
     */
    public final void reportResult(int value) {
        if (!timeoutScheduled) {
            timeoutScheduled = true;
            final Timer timer = new Timer();
            timer.schedule(new ViewHandler(this, value), 1000);
        }

    }


    /**
     * Validates the license and performs the WiFi test. Wifi is switched on if it was off,
     * a receiver for the scan results is registered and a scan is started. A timer task
     * is scheduled to run after ten seconds.
     */
    public final void runWifiTest() {
        // Get the context in a local variable
        final Context context = this.context;
        try{
            // A rejection is reported as an unknown result for ETestWifi.
            if(TrueValueSDK.validateLicense(activity,context).equalsIgnoreCase("true")){

                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if(wifiManager != null) {
                    if (! wifiManager.isWifiEnabled()) {
                        // Records whether Wi-Fi was already on before this test switched it on.
                        wifiWasEnabled = false;
                        wifiManager.setWifiEnabled(true);
                    }
                    else {
                        wifiWasEnabled = true;
                    }
                    // The receiver is registered before startScan so that the broadcast for this
                    // scan cannot arrive before a receiver exists.
                    context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
                    wifiManager.startScan();

                    // Create the object here to be available in the timer task object

                    scanTimer = new Timer();
                    // The timeout runs after 10000 ms (10 s), whether or not scan results have
                    // arrived.
                    scanTimer.schedule(new WifiTimeoutTask(this, 2), 10000);
                }
                else {
                    // Report a failure
                    reportResult(0);
                }
            }
            else{
                System.out.println("error in validating license   ");
                resultReceiver.onServerTestResult(ValueEnumConstants.DeviceTestType.ETestWifi, ValueEnumConstants.ServerTypeValue.EResultUnKnown);
            }
        }
        catch(Exception e){
            System.out.println("Exception in checking validation   "+e);
            // Report a failure
            reportResult(0);
        }

    }


}
