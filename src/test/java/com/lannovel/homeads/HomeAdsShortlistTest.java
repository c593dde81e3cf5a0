package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.chatpush.ChatPushStore;
import com.lannovel.old.models.AdModel;
import com.lannovel.shortlist.ShortListUtil;
import com.lannovel.shortlist.ShortListedCatFragment;
import com.lannovel.testsupport.LocalTestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shortlist an ad: the ad is stored on the device and sent to the account's shortlist, the
 * shortlist tab lists it, and a second tap takes it off again.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsShortlistTest {

    private LocalTestServer server;

    @Before
    public void setUp() throws Exception {
        ChatPushStore.fresh();
        server = new LocalTestServer(RuntimeEnvironment.getApplication());
        server.reply("/mqdp/v1/shortlist", 200, "{\"status\":\"ok\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static ShortListedCatFragment showShortlist(FragmentActivity activity) {
        ShortListedCatFragment fragment = ShortListedCatFragment.newInstance("All");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void aShortlistedAdIsSentAndListedAndASecondTapRemovesIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdModel ad = new AdModel();
        ad.adId = 987L;
        ad.title = "Red bicycle";
        ad.price = "2500";
        ad.loc = "Indiranagar";
        ad.received = 1700000000000L;
        ShortListUtil util = new ShortListUtil();
        util.populateFromAd(ad);
        final AtomicReference<Boolean> status = new AtomicReference<>();

        util.toggleShortlist(activity, status::set);

        LocalTestServer.idleUntil(() -> status.get() != null);
        assertEquals(Boolean.TRUE, status.get());
        assertTrue(ad.isShortlisted);
        RecordedRequest added = server.take("/mqdp/v1/shortlist");
        assertNotNull(added);
        JsonObject body = JsonParser.parseString(added.getBody().readUtf8()).getAsJsonObject();
        assertEquals("add", body.get("action").getAsString());
        assertEquals("987", body.get("adId").getAsString());

        ShortListedCatFragment list = showShortlist(activity);
        assertEquals(1, list.ads.size());
        assertEquals("Red bicycle", list.ads.get(0).title);
        assertEquals("Indiranagar", list.ads.get(0).location);

        status.set(null);
        util.toggleShortlist(activity, status::set);
        LocalTestServer.idleUntil(() -> status.get() != null);
        assertEquals(Boolean.FALSE, status.get());
        assertFalse(ad.isShortlisted);
        RecordedRequest removed = server.take("/mqdp/v1/shortlist");
        assertEquals("remove", JsonParser.parseString(removed.getBody().readUtf8()).getAsJsonObject().get("action").getAsString());
        list.refreshList();
        assertTrue(list.ads.isEmpty());
    }
}
