/*
 * Base activity that ties a Localytics session to the activity lifecycle: the session is opened
 * and uploaded on resume, detached, closed and uploaded on pause, and subclasses tag events
 * through it.
 */
package com.lannovel.old;

import android.os.Bundle;

import com.localytics.android.LocalyticsActivityLifecycleCallbacks;
import com.localytics.android.LocalyticsAmpSession;

import java.util.Map;

public class LocalyticsTracker  extends BaseJsonActivity{

	private static final String TAG = "LocalyticsTracker";
	protected LocalyticsAmpSession mLocalyticsSession;
	private LocalyticsActivityLifecycleCallbacks mLocalyticsCallbacks;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built in onCreate, so onResume, onPause and tagLocalyticsEvent can rely on it being
		// non-null.
		mLocalyticsSession = new LocalyticsAmpSession(getApplicationContext()); // Context used to access device resources

		// Automatically call open(), close(), and upload() in the parent activity's activity lifecycle callbacks
		mLocalyticsCallbacks = new LocalyticsActivityLifecycleCallbacks(mLocalyticsSession);
		// Registered on the Application, so it must be removed in onDestroy or it would keep
		// receiving callbacks for every activity.
		getApplication().registerActivityLifecycleCallbacks(mLocalyticsCallbacks);
	}

	@Override
	protected void onDestroy() {
		getApplication().unregisterActivityLifecycleCallbacks(mLocalyticsCallbacks);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mLocalyticsSession.open();
		mLocalyticsSession.upload();

	}

	@Override
	protected void onPause() {
		// The session is ended and flushed before super.onPause; the next onResume reopens it.
		mLocalyticsSession.detach();
		mLocalyticsSession.close();
		mLocalyticsSession.upload();
		super.onPause();
	}

	public void tagLocalyticsEvent(String categoryFromBundle, Map<String,String> unifiedEventMap) {
		try {
			// A null map skips tagging, and any exception from the session is swallowed so
			// tracking cannot crash the caller.
			if (null != unifiedEventMap) {
				mLocalyticsSession.tagEvent(categoryFromBundle, unifiedEventMap);

			}
		} catch (Exception e) {

		}
	}

}
