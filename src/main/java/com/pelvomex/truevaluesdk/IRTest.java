/*
 * Checks the infrared emitter: run passes the license check, then transmits a fixed pattern at the
 * lowest and highest frequency of every carrier range the device reports. It reports through
 * scheduleResult: 1 when all transmissions finish, 0 when any of them throws, and -1 when there is
 * no IR service or no emitter. An unlicensed run goes straight to the callback as an unknown
 * server result.
 */
package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import androidx.fragment.app.FragmentActivity;

import com.pelvomex.truevaluesdk.ValueEnumConstants.DeviceTestType;
import com.pelvomex.truevaluesdk.ValueEnumConstants.ServerTypeValue;
import com.lannovel.ui.postadv2.escrow.SyncAndScanFragment;

public class IRTest {

    public FragmentActivity activity;
     public FragmentActivity hostActivity;
     public SyncAndScanFragment callback;

    /**
     * Set by the first scheduleResult call; every later call on this instance is ignored while it
     * stays true.
     */
    public boolean running;

    /**
     * Delivers the value through an IdentifierClickListener that is scheduled once, 1000 ms later.
     */
    public final void scheduleResult( int value) {
        if (!running) {
            running = true;
            TrueValueSDK.scheduleOnce(new IdentifierClickListener(this, value), 1000);
        }
    }

    public final void run() {
        Context con;
        con = activity;
        try {
            if (TrueValueSDK.validateLicense(hostActivity, con).equalsIgnoreCase("true")) {
                ConsumerIrManager mCIR = (ConsumerIrManager) con.getSystemService(Context.CONSUMER_IR_SERVICE);
                if (mCIR != null && mCIR.hasIrEmitter()) {
                    try {
                        ConsumerIrManager.CarrierFrequencyRange[] freqs=
                                mCIR.getCarrierFrequencies();

                        int[] pattern =
                                {1901,4453,625,1614,625,1588,625,1614,625,442,625,442,
                                        625,468,625,442,625,494,572,1614,625,1588,625,1614,625,494,572,442,651,442,625,442,625,442,625,
                                        1614,625,1588,651,1588,625,442,625,494,598,442,625,442,625,520,572,442,625,442,625,442,651,1588,625,1614,625,1588,625,1614,625,1588,625,48958};
                        // An empty range array skips the loop, so the test still reports 1 without
                        // transmitting; a null array makes the loop throw, and the catch below
                        // turns that into 0.
                        for (ConsumerIrManager.CarrierFrequencyRange r : freqs) {
                            int minf = r.getMinFrequency();
                            int maxf = r.getMaxFrequency();
                            // Each range sends the same pattern twice, once at each bound.
                            mCIR.transmit(minf,pattern);
                            mCIR.transmit(maxf,pattern);
                        }
                    } catch (Exception e)	{
                        e.printStackTrace();
                        scheduleResult(0);
                        // Only the first of these two calls schedules a result, because the first
                        // one sets running.
                        scheduleResult(0);
                        return;
                    }
                    scheduleResult(1);
                }   else {
                    scheduleResult(-1);
                }
            }   else {
                System.out.println("error in validating license   ");
                callback.onServerTestResult( DeviceTestType.ETestIRTest,ServerTypeValue.EResultUnKnown);
                return;
            }
        } catch(Exception e) {
            System.out.println("Exception in checking validation   " + e);
        }
    }
}
