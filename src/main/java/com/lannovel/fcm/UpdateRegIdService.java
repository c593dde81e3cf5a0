/*
 * Sends the stored push registration id to the server and, whenever that does not end in a
 * verified result, schedules itself to run again one day later. Each start enqueues one PUT
 * request, and the service stops itself from whichever callback fires; it offers no binding. Every
 * retry uses the same service intent and request code 0, which FcmListenerService looks up to
 * cancel a pending retry when a message arrives.
 */
package com.lannovel.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.SharedPreferenceManager;

import java.util.Calendar;

public class UpdateRegIdService extends Service {

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        // Null when no id has been saved; the request is still sent, with a null regId in the
        // body.
        String regId = SharedPreferenceManager.getString
                (LannovelApplication.context, "reg_id", null);

        JsonObject dataObject = new JsonObject();
        dataObject.addProperty("regId", regId);

        LannovelRequest.Builder builder = new LannovelRequest.Builder().setMethod(Method.PUT).
                setUrl("https://api.marketplace.example/mqdp/v1/updateRegId").setBody(dataObject.toString().getBytes()).
                setContentType("application/json");
        builder.addAuthHeaders = true;
        builder.addDefaultHeaders = true;
        LannovelRequest request = builder.build();

        request.enqueue(new Callback<JsonObject>() {
            @Override
            public void onSuccess(final Response<JsonObject> response) {
                JsonObject responseObject;
                try {
                    // Walks UpdateRegIdApplicationResponse, then UpdateRegIdApplication, then
                    // verified; a null body, a missing key or a non-boolean throws, and the catch
                    // retries the same way as an unverified answer.
                    responseObject = response.body;
                    boolean registered = responseObject.get
                            ("UpdateRegIdApplicationResponse").getAsJsonObject().get("UpdateRegIdApplication")
                            .getAsJsonObject().get("verified").getAsBoolean();
                    if (!registered) {
                        // The retry time is now plus one calendar day, so 10:00 today becomes
                        // 10:00 tomorrow.
                        Calendar c = Calendar.getInstance();
                        c.add(Calendar.DATE, 1);
                        Intent intent = new Intent(LannovelApplication.context, UpdateRegIdService.class);
                        // FLAG_ONE_SHOT lets this intent fire only once; the next run schedules a
                        // fresh one if still needed.
                        PendingIntent pendingIntent = PendingIntent.
                                getService(LannovelApplication.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                        AlarmManager am = (AlarmManager) LannovelApplication.context.getSystemService(ALARM_SERVICE);
                        // RTC uses wall-clock time and does not wake the device, so the alarm
                        // fires when the device is next awake.
                        am.set(AlarmManager.RTC, c.getTimeInMillis(), pendingIntent);
                    }
                } catch (Exception e) {
                    Calendar c = Calendar.getInstance();
                    c.add(Calendar.DATE, 1);
                    Intent intent = new Intent(LannovelApplication.context, UpdateRegIdService.class);
                    PendingIntent pendingIntent = PendingIntent.
                            getService(LannovelApplication.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                    AlarmManager am = (AlarmManager) LannovelApplication.context.getSystemService(ALARM_SERVICE);
                    am.set(AlarmManager.RTC, c.getTimeInMillis(), pendingIntent);
                }
                // Stopped after either outcome, so the service does not linger once the answer is
                // handled.
                UpdateRegIdService.this.stopSelf();
            }

            @Override
            public void onError(NetworkException exception) {
                // Network failures retry on the same one-day schedule.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 1);
                Intent intent = new Intent(LannovelApplication.context, UpdateRegIdService.class);
                PendingIntent pendingIntent = PendingIntent.
                        getService(LannovelApplication.context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                AlarmManager am = (AlarmManager) LannovelApplication.context.getSystemService(ALARM_SERVICE);
                am.set(AlarmManager.RTC, c.getTimeInMillis(), pendingIntent);
                UpdateRegIdService.this.stopSelf();
            }
        }, new GsonResponseBodyConverter<>(JsonObject.class));
        // Not sticky: if the process is killed, the system does not restart the service, and the
        // daily alarm is what brings it back.
        return START_NOT_STICKY;
    }
}
