package com.lannovel.selravo.instaconnect.controller;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the calls of an InstaConnect search for its results screen. The search's call events
 * arrive as local broadcasts (SME_ACTION); each is turned into an event for the screen: the
 * provider picked up, rejected the call, or the next provider can be tried. A search with no
 * answer within 30 seconds offers the next provider.
 */
public class InstaConnectController {

    public enum EVENT_TYPE {
        EVENT_LAUNCH_HOME_DASHBOARD("launch_home_dashboard"),
        EVENT_PAUSE_INSTACONNECT("pause_instaconnect"),
        EVENT_CONTINUE_INSTACONNECT("continue_instaconnect"),
        EVENT_SHOW_TRY_NEXT("show_try_next"),
        EVENT_SME_PICKED("sme_picked"),
        EVENT_SME_REJECTED("sme_rejected"),
        EVENT_REJECTED_CALL("rejected_call");

        private final String event;

        EVENT_TYPE(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }
    }

    public final Context context;
    public final InstaConnectSession session;
    public final EventUpdate eventUpdate;
    public boolean isRegistered;
    public boolean isInBackground;
    public ComponentName phoneStateComponent;
    public ComponentName notificationComponent;

    /** Message 1: no answer in time, so the next provider is offered. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 1) {
            notifyEvent(EVENT_TYPE.EVENT_SHOW_TRY_NEXT, null);
            return true;
        }
        return false;
    });

    /** The call events of the search, sent on by the notification receiver. */
    public final BroadcastReceiver smeActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getBooleanExtra("updateSme", false)) {
                return;
            }
            handler.removeMessages(1);
            Bundle data = intent.getExtras();
            if ("true".equalsIgnoreCase(intent.getStringExtra("callStatus"))) {
                notifyEvent(EVENT_TYPE.EVENT_SME_PICKED, data);
            } else if (intent.getBooleanExtra("tryNextSme", false)) {
                session.currentIndex++;
                notifyEvent(EVENT_TYPE.EVENT_SHOW_TRY_NEXT, data);
            } else {
                notifyEvent(EVENT_TYPE.EVENT_SME_REJECTED, data);
            }
        }
    };

    /** A chat server message while the search runs: the search is resumed on the screen. */
    public final BroadcastReceiver silentMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            notifyEvent(EVENT_TYPE.EVENT_CONTINUE_INSTACONNECT, intent.getExtras());
        }
    };

    public InstaConnectController(Context context, InstaConnectSession session, EventUpdate eventUpdate) {
        this.context = context;
        this.session = session;
        this.eventUpdate = eventUpdate;
    }

    public void notifyEvent(EVENT_TYPE type, Bundle data) {
        if (eventUpdate != null) {
            eventUpdate.handleEvent(type, data);
        }
    }
}
