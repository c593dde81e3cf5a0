/*
 * Tracks which activity classes are resumed in order to switch the app between foreground and
 * background. A resume adds the class name and registers a connectivity receiver once. When the
 * app was in background, a resume also restarts the app session and turns signal-strength
 * listening back on. A pause removes the name, and once none remain a single-thread scheduler runs
 * a task 5 seconds later. If the set is still empty at that point, the task marks the app as
 * background, stops signal listening, unregisters the receiver and sends session metrics. The two
 * callbacks and the locked part of the task synchronize on this object, so the set and the state
 * change together.
 */
package com.evtenia.speed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class LifecycleCallback implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "libpz";
    /**
     * Application state enumeration
     */
    public enum AppState {
        background, foreground
    }
    /**
     * Stores class names rather than instances, so two live instances of one activity class count
     * once, and pausing either of them removes the entry.
     */
    private Set<String> activeScreens;
    /**
     * Starts as foreground, so the first resume neither restarts the session nor re-registers
     * signal listening.
     */
    private AppState state;
    /**
     * The pending background task. It is replaced each time a pause empties the set.
     */
    private ScheduledFuture<?> scheduledFuture;
    private ScheduledThreadPoolExecutor scheduledExecutorService = new ScheduledThreadPoolExecutor(1);

    private TelephonyManager telephonyManager;
    private PZPhoneStateListener psListener;

    private NetworkReceiver networkReceiver;

    public LifecycleCallback(Context context) {
        activeScreens = new HashSet<String>();
        this.state = AppState.foreground;

        listenNetworkStrength(context);
    }

    private void listenNetworkStrength(Context context) {
        try {
            // The listener and manager are created only on the first call. Later calls register
            // the same listener again.
            if (this.telephonyManager == null) {
                this.psListener = new PZPhoneStateListener();
                this.telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            }

            if (this.telephonyManager != null && this.psListener != null) {
                this.telephonyManager.listen(psListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        } catch (Exception ex) { }
    }

    private void registerBroadcastReceiver(Activity activity) {
        // The null check keeps registration to one receiver across repeated resumes. Unregistering
        // sets the field back to null, so the next resume registers again.
        if (networkReceiver == null) {
            PZLog.d(TAG, "registerBroadcastReceiver");
            networkReceiver = new NetworkReceiver();
            // Registered on the application context, which is the same object whichever activity
            // later unregisters it.
            activity.getApplicationContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void unlistenNetworkStrength() {
        if (this.telephonyManager != null && this.psListener != null) {
            this.telephonyManager.listen(psListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private void unregisterBroadcastReceiver(Activity activity) {
        if (networkReceiver != null) {
            PZLog.d(TAG, "unregisterBroadcastReceiver");
            activity.getApplicationContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public synchronized void onActivityPaused(final Activity activity) {
        if (activeScreens.contains(activity.getClass().getName())) {
            activeScreens.remove(activity.getClass().getName());
        }
        if (activeScreens.size() == 0) {
            PZLog.d(TAG, "no visible activities: starting bg timer");
            // No active activities
            if (scheduledFuture != null) {
                // Cancels a countdown that is still pending, so only the most recent emptying of
                // the set leads to background.
                scheduledFuture.cancel(true);
            }
            scheduledFuture = scheduledExecutorService.schedule(new Runnable() {
                public void run() {
                    synchronized (LifecycleCallback.this) {
                        // Re-checked under the lock because a resume does not cancel the timer. An
                        // activity resumed within the 5 seconds leaves the set non-empty, and the
                        // app stays in foreground.
                        if (activeScreens.size() != 0) {
                            return;
                        }
                        PZLog.d(TAG, "app background state");
                        state = AppState.background;
                        unlistenNetworkStrength();
                        // The activity captured at pause time is used here only to reach the
                        // application context.
                        unregisterBroadcastReceiver(activity);
                    }
                    // Sent outside the lock, so a resume on the main thread doesn't wait for the network.
                    if (EvteNiaClient.instance != null && EvteNiaClient.session != null) {
                        EvteNiaClient.session.sendAppSessionMetrics();
                    }
                }
            }, 5, TimeUnit.SECONDS);
        }
        PZLog.d(TAG, "onActivityPaused: " + activity.getClass().getName() + " count:" + activeScreens.size());
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        activeScreens.add(activity.getClass().getName());
        registerBroadcastReceiver(activity);
        // Only a switch from background to foreground restarts the session. Resumes while already
        // in foreground just add to the set.
        if (state == AppState.background) {
            PZLog.d(TAG, "app foreground state");
            state = AppState.foreground;
            if (EvteNiaClient.instance != null && EvteNiaClient.session != null) {
                EvteNiaClient.session.restartAppSession();
            }
            // Turns back on the signal listening that the background task switched off.
            listenNetworkStrength(activity);
        }
        PZLog.d(TAG, "onActivityResumed: " + activity.getClass().getName() + " count:" + activeScreens.size());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
