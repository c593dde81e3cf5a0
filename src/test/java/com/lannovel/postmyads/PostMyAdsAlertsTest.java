package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lannovel.R;
import com.lannovel.models.myalerts.MyAlertsResponse;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.AdListRequest;
import com.lannovel.ui.myads.BaseAdListFetcher;
import com.lannovel.ui.myads.BaseAdListViewManager;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/**
 * My alerts: with no alerts the list's empty state offers to create one, which opens the alert
 * form.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsAlertsTest
{
	@Test
	public void noAlertsOffersTheCreateAlertForm()
	{
		MyAlertsActivity activity = Robolectric.buildActivity(MyAlertsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyAlertsActivity.class)).setup().get();
		AdListFragment alerts = (AdListFragment) activity.getSupportFragmentManager().findFragmentByTag("MyAlertsActivity");
		BaseAdListViewManager list = (BaseAdListViewManager) alerts.factory.getAdListViewManager();

		((BaseAdListFetcher) alerts.factory.getAdListFetcher()).onPageLoaded(
				new ArrayList<MyAlertsResponse.AlertData>(), false, new AdListRequest(list, true));
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());

		list.emptyLayout.findViewById(R.id.empty_button).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GenericFormActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(GenericFormActivity.FORM_ALERT, started.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));
	}
}
