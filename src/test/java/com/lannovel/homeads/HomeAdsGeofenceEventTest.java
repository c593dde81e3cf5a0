package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.geo_fence.GeofenceBroadcastReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * A geofence event: entering a fence named "name,usecase" schedules the event work, which posts
 * the fence, its use case and where it was entered to the event endpoint.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsGeofenceEventTest {

    private HomeAdsTestServer server;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system starts the app's providers with its process; the startup one sets up WorkManager.
        app.getContentResolver().acquireContentProviderClient("com.lannovel.androidx-startup").close();
        server = new HomeAdsTestServer(app);
        server.reply("/mqdp/v1/event", 200, "{}");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** The intent the location service sends for a fence transition. */
    private static Intent transition(Application app, String requestId, Location where) {
        Geofence fence = new Geofence.Builder()
                .setRequestId(requestId)
                .setCircularRegion(12.9716, 77.5946, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .build();
        Parcel parcel = Parcel.obtain();
        ((Parcelable) fence).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        parcel.recycle();
        return new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", where);
    }

    /**
     * The event work waits for a network: once WorkManager listens for one, the system reports a
     * connected network, as a device would.
     */
    private static void announceNetwork(Application app) throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = Shadows.shadowOf(connectivity);
        HomeAdsTestServer.idleUntil(() -> !shadow.getNetworkCallbacks().isEmpty());
        Network network = ShadowNetwork.newInstance(1);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadow.getNetworkCallbacks())) {
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Test
    public void enteringAFencePostsItsEvent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Location where = new Location("gps");
        where.setLatitude(12.9716);
        where.setLongitude(77.5946);

        new GeofenceBroadcastReceiver().onReceive(app, transition(app, "mall,offers", where));

        announceNetwork(app);
        RecordedRequest event = server.take("/mqdp/v1/event");
        assertNotNull(event);
        JsonObject body = JsonParser.parseString(event.getBody().readUtf8()).getAsJsonObject();
        assertEquals("mall", body.get("fenceName").getAsString());
        assertEquals("offers", body.get("usecase").getAsString());
        assertEquals("12.9716", body.get("latitude").getAsString());
    }
}
