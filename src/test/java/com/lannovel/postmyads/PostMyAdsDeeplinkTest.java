package com.lannovel.postmyads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.authentication.authproviderv2.LannovelAuthenticationProviderv2;
import com.lannovel.old.models.KeyValue;
import com.lannovel.old.utils.ReferShareIntentChooser;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.testsupport.LocalTestServer;
import com.lannovel.ui.activity.DeeplinkRedirectionActivity;
import com.lannovel.ui.activity.ReferActivity;
import com.lannovel.ui.myads.MyAdsActivity;
import com.lannovel.ui.myalerts.MatchingAdsActivity;
import com.lannovel.ui.myalerts.MyAlertsActivity;
import com.lannovel.ui.postadv2.GenericFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

	@Test
	public void upscLinkOpensItsListingOnceUnderItsOwnTitle()
	{
		Intent upsc = route("classifieds://www.classifieds.example/app/education/exam_coaching/upsc");
		assertEquals("UPSC", upsc.getStringExtra("subcat"));
		assertNull("the listing opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void intentLinkOpensWhatAWebLinkMayOpenAndNoInnerScreen()
	{
		Intent link = route("classifieds://www.classifieds.example/app/intent?action=android.intent.action.VIEW"
				+ "&data=classifieds%3A%2F%2Fwww.classifieds.example%2Fapp%2Fmy-ads");
		assertEquals(Uri.parse("classifieds://www.classifieds.example/app/my-ads"), link.getData());

		Robolectric.buildActivity(DeeplinkRedirectionActivity.class, new Intent(Intent.ACTION_VIEW,
				Uri.parse("classifieds://www.classifieds.example/app/intent?action=com.lannovel.ui.NoNetwork"))).setup();
		assertNull("the no-network screen is the app's own", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void webviewLinkOfALoggedInUser_givesTheSessionToTheAppsOwnPagesOnly()
	{
		Application app = RuntimeEnvironment.getApplication();
		UserUtils.setUserEmail(app, "asha@classifieds.example");
		SharedPreferenceManager.putString(app, "user_preferences", "sess", "sess-1");
		KeyValue.insertKeyValue(app, LannovelAuthenticationProviderv2.KEY_IS_LOGGED_IN, "true");
		LannovelAuthenticationProviderv2.INSTANCE.init(app);
		AuthenticationManager.INSTANCE.setCurrentAuthenticationProvider(LannovelAuthenticationProviderv2.INSTANCE);
		try
		{
			String own = route("https://www.classifieds.example/app/webview?url=https%3A%2F%2Fsecure.classifieds.example%2Foffers").getStringExtra("URL");
			assertTrue(own, own.contains("userSession=sess-1"));
			String other = route("https://www.classifieds.example/app/webview?url=https%3A%2F%2Fnews.example%2Foffers").getStringExtra("URL");
			assertTrue(other, other.startsWith("https://news.example/offers"));
			assertFalse(other, other.contains("sess-1"));
		}
		finally
		{
			AuthenticationManager.INSTANCE.logOut();
		}
	}

	@Test
	public void referLinkOfALoggedInUser_earnsTheRewardAndOffersToShareTheReferralCode() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		LocalTestServer server = new LocalTestServer(app);
		try
		{
			server.reply("/wallet/v1/transactional/earn", "{\"status\":\"SUCCESS\",\"payload\":{\"productContexts\":["
					+ "{\"productContext\":\"UserRegistration\",\"categoryId\":9999,\"earnAmount\":100},"
					+ "{\"productContext\":\"Referral\",\"categoryId\":9999,\"earnAmount\":50}]}}");
			server.reply("/mqdp/v1/refferal", "{\"GetOrValidateReferralCodeApplicationResponse\":{\"GetOrValidateReferralCodeApplication\":"
					+ "{\"referralCode\":\"RAVI2500\",\"validReferralCode\":true}}}");
			SharedPreferenceManager.putString(app, "user_preferences", "sess", "sess-1");
			Intent refer = route("classifieds://www.classifieds.example/app/refer?from=notification");
			assertEquals(ReferActivity.class.getName(), refer.getComponent().getClassName());
			Robolectric.buildActivity(ReferActivity.class, refer).setup();

			assertNotNull("the reward is asked for", server.take("/wallet/v1/transactional/earn"));
			assertNotNull("the referral code is asked for", server.take("/mqdp/v1/refferal"));
			LocalTestServer.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ReferShareIntentChooser);
			ReferShareIntentChooser chooser = (ReferShareIntentChooser) ShadowDialog.getLatestDialog();
			assertTrue(chooser.isShowing());
			String message = ((TextView) chooser.findViewById(R.id.referhelptxtinshare)).getText().toString();
			assertEquals("Download the Lannovel app now and use my referral code RAVI2500 to get ₹100 QCash", message);
		}
		finally
		{
			server.close();
		}
	}
}
