package com.lannovel.google.now;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/**
 * The Google Now token flow: asking for a new auth code always ends in a report to the response
 * handler, with no code when the account gives none (here: no Play services).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsGoogleNowTest {

    @Test
    public void authCodeRequestReportsBackWithoutACodeWhenNoneIsGiven() {
        Application app = RuntimeEnvironment.getApplication();
        Intent request = new Intent(app, GetAuthCodeService.class);
        request.putExtra("method", "GetAuthCode");
        request.putExtra("user", "someone@example.com");
        GetAuthCodeService service = Robolectric.buildService(GetAuthCodeService.class, request).create().get();
        service.onHandleIntent(request);

        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        Intent result = broadcasts.get(broadcasts.size() - 1);
        assertEquals("com.lannovel.google.now.BROADCAST", result.getAction());
        assertEquals("GetAuthCode", result.getStringExtra("method"));
        assertEquals("someone@example.com", result.getStringExtra("user"));
        assertEquals(app.getPackageName(), result.getPackage());
        assertNull(result.getStringExtra("authCode"));
    }

    @Test
    public void otherRequestsAreIgnored() {
        Application app = RuntimeEnvironment.getApplication();
        int before = Shadows.shadowOf(app).getBroadcastIntents().size();
        Intent request = new Intent(app, GetAuthCodeService.class);
        request.putExtra("method", "isValidToken");
        Robolectric.buildService(GetAuthCodeService.class, request).create().get().onHandleIntent(request);
        assertEquals(before, Shadows.shadowOf(app).getBroadcastIntents().size());
    }
}
