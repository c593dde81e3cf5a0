package com.lannovel.selravo.instaconnect.callerid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

/**
 * The caller id of an InstaConnect call: while the service runs, the user is told that the call
 * comes from a provider of their search. Started when a provider's call connects, stopped when
 * it ends.
 */
public class HUD extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Toast.makeText(this, "Call from a service provider of your InstaConnect search", Toast.LENGTH_LONG).show();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
