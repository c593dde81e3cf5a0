package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.lannovel.R;
import com.lannovel.homepage.helper.ReportAd;
import com.lannovel.testsupport.LocalTestServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Report an ad: a reason and a description are posted for the ad; without them the form shows
 * what is missing and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsReportAdTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static ReportAd open() {
        Intent intent = new Intent();
        intent.putExtra("adId", "4242");
        intent.putExtra("catId", "6");
        intent.putExtra("from", "vap");
        return Robolectric.buildActivity(ReportAd.class, intent).setup().get();
    }

    @Test
    public void reasonAndDescriptionArePostedForTheAdAndTheScreenCloses() throws Exception {
        server.reply("/reportEntity", 200, "{\"status\":\"ok\"}");
        final ReportAd activity = open();
        ((RadioButton) activity.findViewById(R.id.reason_fraud)).setChecked(true);
        ((EditText) activity.findViewById(R.id.description)).setText("Asks for money in advance");

        activity.onSubmit(activity.findViewById(R.id.report_submit));

        RecordedRequest request = server.take("/reportEntity");
        assertEquals("POST", request.getMethod());
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("4242", body.getString("entityId"));
        assertEquals("AD", body.getString("entityType"));
        assertEquals("FRAUD", body.getString("reportReason"));
        assertEquals("Asks for money in advance", body.getString("reportDescription"));
        LocalTestServer.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedReportKeepsTheFormOpen() throws Exception {
        server.reply("/reportEntity", 500, "{}");
        final ReportAd activity = open();
        ((RadioButton) activity.findViewById(R.id.reason_abuse)).setChecked(true);
        ((EditText) activity.findViewById(R.id.description)).setText("Offensive pictures");

        activity.onSubmit(activity.findViewById(R.id.report_submit));

        server.take("/reportEntity");
        View progress = activity.findViewById(R.id.progress_container);
        LocalTestServer.idleUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(View.GONE, progress.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutReasonOrDescriptionBothErrorsShowAndNothingIsSent() throws Exception {
        ReportAd activity = open();

        activity.onSubmit(activity.findViewById(R.id.report_submit));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.report_add_error).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.describe_problem_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_container).getVisibility());
        assertNull(server.server.takeRequest(200, java.util.concurrent.TimeUnit.MILLISECONDS));
    }
}
