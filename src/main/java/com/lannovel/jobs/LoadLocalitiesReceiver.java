/*
 * Passes app-local broadcasts about loading localities on to a LocalitiesStatus callback.
 * registerReceiver subscribes this instance to the "done", "loading" and "error" actions.
 * onReceive then reports success and unregisters, or reports an error and stays registered.
 */
package com.lannovel.jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LoadLocalitiesReceiver extends BroadcastReceiver
{
    public final LocalitiesStatus status;

    public LoadLocalitiesReceiver(LocalitiesStatus status) {
        this.status = status;
    }

    public final void registerReceiver(Context context)
    {
        IntentFilter counterActionFilter = new IntentFilter();
        counterActionFilter.addAction("done");
        counterActionFilter.addAction("loading");
        counterActionFilter.addAction("error");

        LocalBroadcastManager.getInstance(context).registerReceiver(this, counterActionFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        // Actions match ignoring case. "loading" is received but takes neither branch.
        if(intent.getAction().equalsIgnoreCase("done"))
        {
            // Unregisters before notifying, so later "done" broadcasts do not reach this instance.
            // After an error it stays registered and can still receive "done".
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            status.onLocalitiesLoaded();
        }
        else if(intent.getAction().equalsIgnoreCase("error")){
            status.onLocalitiesError();
        }
    }

    public interface LocalitiesStatus
    {
        void onLocalitiesError();

        void onLocalitiesLoaded();

    }
}
