package com.lannovel.legacycore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lannovel.R;
import com.lannovel.old.RateUsActivity;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Rate us (an old.* screen): the stars and the text are sent as app feedback, or the user is sent
 * to the store page; either way the prompt is not shown again.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyCoreRateUsTest {

    private Application app;
    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new LocalTestServer(app);
        server.answerer = s -> "{}";
        SharedPreferenceManager.putBoolean(app, "rate_us_status", true);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private RateUsActivity open() {
        Intent intent = new Intent(app, RateUsActivity.class).putExtra("from", "ThankYouActivity");
        return Robolectric.buildActivity(RateUsActivity.class, intent).setup().get();
    }

    @Test
    public void theRatingIsSentAsFeedback() throws Exception {
        RateUsActivity rateUs = open();
        ((RatingBar) rateUs.findViewById(R.id.ratingStars)).setRating(4f);
        ((EditText) rateUs.findViewById(R.id.feedback_text)).setText(" Easy to post ");

        rateUs.findViewById(R.id.rateSubmit).performClick();

        String sent = server.take("/mqdp/v1/submitUserFeedback").getBody().readUtf8();
        assertNotNull(sent);
        assertTrue(sent, sent.contains("\"rating\":\"4\""));
        assertTrue(sent.contains("\"feedback\":\"Easy to post\""));
        assertTrue(rateUs.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(rateUs).getResultCode());
        assertFalse("not asked again", SharedPreferenceManager.getBoolean(app, "rate_us_status", true));
    }

    @Test
    public void noStarsSendNothing() {
        RateUsActivity rateUs = open();

        rateUs.findViewById(R.id.rateSubmit).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(app.getString(R.string.rate_us_pick_stars), ShadowToast.getTextOfLatestToast());
        assertFalse(rateUs.isFinishing());
        assertEquals(0, server.server.getRequestCount());
    }

    @Test
    public void rateOnTheStoreOpensTheStorePage() {
        RateUsActivity rateUs = open();

        rateUs.findViewById(R.id.rate_on_playstore).performClick();

        Intent store = shadowOf(rateUs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.lannovel"), store.getData());
        assertTrue(rateUs.isFinishing());
        assertFalse(SharedPreferenceManager.getBoolean(app, "rate_us_status", true));
    }
}
