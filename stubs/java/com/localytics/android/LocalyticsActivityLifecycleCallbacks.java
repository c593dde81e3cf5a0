/*
 * Stand-in for the Localytics SDK's lifecycle callbacks (com.localytics.android), which no
 * registry serves: opens the session when an activity resumes and closes it when it pauses.
 */
package com.localytics.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class LocalyticsActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final LocalyticsAmpSession session;

    public LocalyticsActivityLifecycleCallbacks(LocalyticsAmpSession session) {
        this.session = session;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        session.open();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        session.close();
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
