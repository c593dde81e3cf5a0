package com.lannovel.selravo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.selravo.instaconnect.activity.FeedbackActivity;
import com.lannovel.selravo.instaconnect.activity.NotificationsActivity;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackProviderFragment;
import com.lannovel.selravo.instaconnect.fragment.feedback.FeedbackSubmitFragment;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The feedback of a finished InstaConnect search (was the job done, by whom, how well) and the
 * InstaConnect notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesFeedbackTest {

    private static final String SAVE = "/services/v1/sme/feedback/save";
    private static final String FINISH = "/services/v1/instaConnect/search/finish";

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        // the services login's token: the feedback needs a services profile
        ServicePreference.instance = null;
        ServicePreference.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putString("key_jwt_token", "jwt-1").commit();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static FeedbackActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("searchId", 31L).putExtra("serviceName", "Plumber").putExtra("status", 2);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static JsonObject body(RecordedRequest request) {
        return JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
    }

    @Test
    public void jobDoneLeadsToRatingTheProviderAndFinishesTheSearch() throws Exception {
        FeedbackActivity activity = open();
        assertEquals("Did you get your Plumber job done?",
                ((TextView) activity.findViewById(R.id.feedback_question)).getText().toString());

        server.reply(SAVE, "{\"success\":true,\"data\":{\"smeList\":["
                + "{\"smeId\":5,\"companyName\":\"ABC Plumbers\"},{\"smeId\":6,\"ownerName\":\"Ravi\"}]}}");
        activity.findViewById(R.id.feedback_yes).performClick();
        RecordedRequest jobDone = server.take(SAVE);
        assertNotNull(jobDone);
        assertEquals("1", body(jobDone).get("jobDone").getAsString());
        assertEquals("31", body(jobDone).get("searchId").getAsString());

        LocalTestServer.idleUntil(() -> activity.findViewById(R.id.feedback_provider_list) != null);
        ListView providers = activity.findViewById(R.id.feedback_provider_list);
        assertNotNull(providers);
        assertEquals("Ravi", providers.getAdapter().getItem(1));
        providers.setItemChecked(0, true);
        activity.findViewById(R.id.feedback_provider_next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("ABC Plumbers", ((TextView) activity.findViewById(R.id.feedback_provider_name)).getText().toString());
        ((RatingBar) activity.findViewById(R.id.feedback_rating)).setRating(4);
        server.reply(SAVE, "{\"success\":\"true\"}");
        server.reply(FINISH, "{\"success\":\"true\"}");
        activity.findViewById(R.id.feedback_submit).performClick();

        RecordedRequest rating = server.take(SAVE);
        assertNotNull(rating);
        assertEquals("5", body(rating).get("smeId").getAsString());
        assertEquals(4.0, body(rating).get("rating").getAsDouble(), 0.01);

        // the rating's answer (on the main looper) finishes the search
        assertNotNull(server.take(FINISH));
        LocalTestServer.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFinish", false));
    }

    @Test
    public void jobNotDoneShowsTheThanksScreen() throws Exception {
        FeedbackActivity activity = open();
        server.reply(SAVE, "{\"success\":true,\"data\":{\"smeList\":[]}}");
        activity.findViewById(R.id.feedback_no).performClick();
        assertEquals("0", body(server.take(SAVE)).get("jobDone").getAsString());

        LocalTestServer.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("FeedbackSubmitFragment") != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FeedbackSubmitFragment") instanceof FeedbackSubmitFragment);
    }

    @Test
    public void providersAreNotRatedWithoutPickingOne() throws Exception {
        FeedbackActivity activity = open();
        server.reply(SAVE, "{\"success\":true,\"data\":{\"smeList\":[{\"smeId\":5,\"companyName\":\"ABC Plumbers\"}]}}");
        activity.findViewById(R.id.feedback_yes).performClick();
        assertNotNull(server.take(SAVE));
        LocalTestServer.idleUntil(() -> activity.findViewById(R.id.feedback_provider_next) != null);

        activity.findViewById(R.id.feedback_provider_next).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("FeedbackProviderFragment") instanceof FeedbackProviderFragment);
        assertEquals(null, activity.findViewById(R.id.feedback_rating));
    }

    @Test
    public void notificationsAreListedWithTheirCount() {
        NotificationsActivity activity = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals("2", ((TextView) activity.findViewById(R.id.header_text)).getText().toString());
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }
}
