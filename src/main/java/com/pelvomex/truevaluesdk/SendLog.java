package com.pelvomex.truevaluesdk;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.pelvomex.truevaluesdk.server.LicenseServer;

/**
 * Sends a usage log line (app package and device) for the stored client key to the licence
 * server, after a licensed run.
 */
public class SendLog extends AsyncTask<Void, Void, Boolean> {
    private final Context context;

    public SendLog(Context context) {
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String log = context.getPackageName() + ";" + Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.SDK_INT;
        return LicenseServer.sendLog(LicenseCheck.storedKey, log);
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        System.out.println("usage log sent " + sent);
    }
}
