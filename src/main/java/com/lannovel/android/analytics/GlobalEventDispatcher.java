/*
 * Schedules dispatches as a one-shot AlarmManager alarm that fires a broadcast with the dispatch
 * action. A dispatch counts as pending while a matching PendingIntent exists. Each method builds
 * the intent from the same action and request code, so all of them address one alarm.
 */
package com.lannovel.android.analytics;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

class GlobalEventDispatcher extends EventsDispatcher {

    private static final String ACTION_DISPATCH_EVENTS = "com.lannovel.android.analytics.intent.action.DISPATCH_EVENTS";
    private static final int REQUEST_CODE_ALARM = 277;

    private Context mContext;
    private DispatchPolicy mDispatchPolicy;

    public GlobalEventDispatcher(Context context, ProviderManager providerManager, DispatchPolicy policy) {
        super(context, providerManager);
        mContext = context;
        mDispatchPolicy = policy;
    }

    @Override
    protected void cancelNextDispatch() {
        AlarmManager alarmManager = (AlarmManager) AnalyticsManager.getAppContext().getSystemService(
                Context.ALARM_SERVICE);

        PendingIntent alarmPendingIntent = getAlarmPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(alarmPendingIntent);
        // Cancelling the PendingIntent itself, not just the alarm, is what makes the
        // FLAG_NO_CREATE lookup in isDispatchPending return null afterwards.
        alarmPendingIntent.cancel();
    }

    @Override
    protected void scheduleNextDispatch() {
        // Skipping when an alarm exists keeps an earlier alarm from being pushed later by each new
        // call.
        if (!isDispatchPending()) {
            AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC,
                    System.currentTimeMillis() + mDispatchPolicy.getNextDispatchInterval(),
                    getAlarmPendingIntent(PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    @Override
    protected boolean isDispatchPending() {
        // FLAG_NO_CREATE returns null instead of creating an intent, so this check has no side
        // effect.
        return getAlarmPendingIntent(PendingIntent.FLAG_NO_CREATE) != null;
    }

    private PendingIntent getAlarmPendingIntent(int flags) {
        Intent analyticsIntent = new Intent(ACTION_DISPATCH_EVENTS);
        return PendingIntent.getBroadcast(mContext, REQUEST_CODE_ALARM, analyticsIntent, flags);
    }
}
