package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.lannovel.R;
import com.lannovel.ui.NoNetworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The no-network screen that a screen opens with the action "com.lannovel.ui.NoNetwork" when a
 * load fails: retry returns OK only once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsNoNetworkTest
{
	private static final String ACTION = "com.lannovel.ui.NoNetwork";

	private void setConnected(boolean connected)
	{
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(manager).setActiveNetworkInfo(info);
	}

	@Test
	public void actionOpensTheScreenAndRetryReturnsOkOnlyOnceOnline()
	{
		Context context = RuntimeEnvironment.getApplication();
		ResolveInfo handler = context.getPackageManager().resolveActivity(new Intent(ACTION), 0);
		assertNotNull("the manifest registers a handler of " + ACTION, handler);
		assertEquals(NoNetworkActivity.class.getName(), handler.activityInfo.name);

		setConnected(false);
		ActivityController<NoNetworkActivity> controller = Robolectric.buildActivity(NoNetworkActivity.class, new Intent(ACTION)).setup();
		NoNetworkActivity activity = controller.get();
		View retry = activity.findViewById(R.id.empty_button);
		assertEquals(View.VISIBLE, retry.getVisibility());

		retry.performClick();
		assertFalse("still offline: the screen stays", activity.isFinishing());
		assertEquals(context.getString(R.string.network_unavailable), ShadowToast.getTextOfLatestToast());

		setConnected(true);
		retry.performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void leavingWithoutRetryCancels()
	{
		setConnected(false);
		NoNetworkActivity activity = Robolectric.buildActivity(NoNetworkActivity.class, new Intent(ACTION)).setup().get();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}
}
