/*
 * Reacts to call-connection broadcasts. When the action extra is CALL_CONNECTION, it reads from
 * string extras the call status, the comma-separated contact lists and the timestamp. A true
 * status starts the HUD service and schedules an ExpandCollapseRunnable ten seconds later; a false
 * status stops that service. For every CALL_CONNECTION intent, the parsed values are then
 * forwarded as a local broadcast aimed at InstaConnectController.
 */
package com.lannovel.selravo.instaconnect.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannovel.selravo.instaconnect.callerid.HUD;
import com.lannovel.selravo.instaconnect.controller.InstaConnectController;

import java.util.ArrayList;
import java.util.Arrays;

import runnables.ExpandCollapseRunnable;

/*
Handles call connection updates from the server.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without extras are ignored.
        if (intent.getExtras() != null) {
            intent.getExtras().getString("t");
            String smeHangUp;
            for (String key : intent.getExtras().keySet()) {

                Object object = intent.getExtras().get(key);
                if (object != null) {
                    object.toString();
                }
            }

            // Stays false for any status other than "true" or "false".
            boolean tryNextSme = false;
            String action = intent.getExtras().getString("action");

            // Case-insensitive match; any other action, or none, does nothing.
            if (action != null && action.equalsIgnoreCase("CALL_CONNECTION")) {

                String status = intent.getExtras().getString("callStatus");


                String toBeContactedListString = intent.getExtras().getString("toBeContactedList");
                ArrayList<String> smeToBeContactedList = null;

                if (toBeContactedListString != null) {
                    // Splits on commas without trimming: "a, b" gives ["a", " b"]; a missing extra
                    // forwards a null list.
                    smeToBeContactedList = new ArrayList(Arrays.asList(toBeContactedListString.split(",")));
                }

                String retriedListString = intent.getExtras().getString("retriedSmeList");
                ArrayList<String> smeToBeRetriedList = null;
                if (retriedListString != null) {
                    smeToBeRetriedList = new ArrayList(Arrays.asList(retriedListString.split(",")));
                }

                smeHangUp = intent.getExtras().getString("smeHangup", "");
                // Long.parseLong throws NumberFormatException when the timestamp extra is missing
                // or not numeric, ending the receive before anything is sent.
                long timestamp = Long.parseLong(intent.getExtras().getString("timestamp"));

                if (status != null && status.equalsIgnoreCase("true")) {
                    tryNextSme = false;
                    Intent hudService = new Intent(context, HUD.class);
                    context.startService(hudService);

                    // The Handler binds to the calling thread's looper; the runnable runs after
                    // 10000 ms.
                    new Handler().postDelayed(new ExpandCollapseRunnable(context, 20),10000);
                } else if (status != null && status.equalsIgnoreCase("false")) {
                    // Exact, case-sensitive match, so the default "" or "FALSE" leaves tryNextSme
                    // false.
                    tryNextSme = smeHangUp.equals("false");
                    //hang up caller id.

                    Intent hudService = new Intent(context, HUD.class);
                    context.stopService(hudService);
                }

                Intent intent1 = new Intent("com.lannovel.instaconnect.consumer.activity.search.SME_ACTION");
                intent1.setClass(context, InstaConnectController.class);
                intent1.putExtra("updateSme", true);
                intent1.putExtra("tryNextSme", tryNextSme);
                intent1.putStringArrayListExtra("toBeContactedList", smeToBeContactedList);
                intent1.putStringArrayListExtra("retriedSmeList", smeToBeRetriedList);
                intent1.putExtra("timestamp", timestamp);
                // Forwards the raw status string rather than the parsed outcome.
                intent1.putExtra("callStatus", intent.getExtras().getString("callStatus"));
                intent1.putExtra("smeHangup", smeHangUp);

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
            }
        }
    }


}
