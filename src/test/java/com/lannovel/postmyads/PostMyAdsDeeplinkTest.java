package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.myalerts.MatchingAdsActivity;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Deep links: the manifest hands the app's links to DeeplinkRedirectionActivity, which opens the
 * screen of the link's path.
 */
@RunWith(RobolectricTestRunner.class)
public class PostMyAdsDeeplinkTest
{
	private Intent route(String link)
	{
		Application app = RuntimeEnvironment.getApplication();
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		ResolveInfo handler = app.getPackageManager().resolveActivity(view, 0);
		assertNotNull("the manifest handles " + link, handler);
		assertEquals(DeeplinkRedirectionActivity.class.getName(), handler.activityInfo.name);
		Robolectric.buildActivity(DeeplinkRedirectionActivity.class, view).setup();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertNotNull("a screen is opened for " + link, started);
		return started;
	}

	@Test
	public void eachPathOpensItsScreen()
	{
		Intent postAd = route("classifieds://www.classifieds.example/app/post-classifieds-ads");
		assertEquals(GenericFormActivity.class.getName(), postAd.getComponent().getClassName());
		assertEquals(GenericFormActivity.FORM_POST_AD, postAd.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));

		Intent createAlert = route("https://www.classifieds.example/app/icp");
		assertEquals(GenericFormActivity.FORM_ALERT, createAlert.getIntExtra(GenericFormActivity.EXTRA_FORM_PROVIDER, -1));

		assertEquals(MyAdsActivity.class.getName(), route("classifieds://www.classifieds.example/app/my-ads").getComponent().getClassName());
		assertEquals(MyAlertsActivity.class.getName(), route("classifieds://www.classifieds.example/app/deletealert").getComponent().getClassName());
		assertEquals(MatchingAdsActivity.class.getName(), route("classifieds://www.classifieds.example/app/matchingads").getComponent().getClassName());
	}
}
