/*
 * Started service that turns an ApiActionModel passed in the intent into a GET request. The
 * request is built from the model's url, params, headers and isQDP flag. Its response goes to a
 * CardFormWatcher, which is given this service, the action and the start id.
 */
package com.lannovel.services;

import watchers.CardFormWatcher;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.models.ApiActionModel;
import com.lannovel.old.utils.Utils;

public class ApiService extends Service
{
    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId)
    {
        // A restart after the process was killed brings a null intent and no action to run.
        if (intent == null)
        {
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        final ApiActionModel action = intent.getParcelableExtra("com.lannovel.intent.extra.API_ACTION");

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.buildUrl(action.url, action.params);
        builder.addHeaders(action.headers);
        builder.retryEnabled = true;
        builder.isQDP = action.isQDP;
        final LannovelRequest prePingRequest = new LannovelRequest(builder);
        prePingRequest.execute(new CardFormWatcher(this, action, startId), new ToStringResponseBodyConverter());
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // is the case the null-intent check above handles.
        return Service.START_STICKY;
    }
}
