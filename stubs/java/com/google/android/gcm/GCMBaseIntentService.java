package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the base service of the legacy Google Cloud Messaging client library
 * (com.google.android.gcm, which no registry serves). It hands each GCM broadcast that reaches
 * the service to the subclass: a registration result ("registration_id", "unregistered" or
 * "error" extras) and a received message.
 */
public abstract class GCMBaseIntentService extends IntentService
{
    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    protected GCMBaseIntentService(String... senderIds)
    {
        super("GCMIntentService");
    }

    protected String[] getSenderIds(Context context)
    {
        return new String[0];
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    /**
     * A registration error that may be retried; true lets the retry happen.
     */
    protected boolean onRecoverableError(Context context, String errorId)
    {
        return true;
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        if (intent == null)
        {
            return;
        }
        Context context = getApplicationContext();
        if (ACTION_RECEIVE.equals(intent.getAction()))
        {
            onMessage(context, intent);
        }
        else if (ACTION_REGISTRATION.equals(intent.getAction()))
        {
            if (intent.getStringExtra("error") != null)
            {
                onError(context, intent.getStringExtra("error"));
            }
            else if (intent.getStringExtra("unregistered") != null)
            {
                onUnregistered(context, intent.getStringExtra("unregistered"));
            }
            else
            {
                onRegistered(context, intent.getStringExtra("registration_id"));
            }
        }
    }
}
