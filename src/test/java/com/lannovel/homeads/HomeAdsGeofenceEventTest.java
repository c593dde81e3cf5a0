package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.location.Geofence;
import com.lannovel.geo_fence.GeoFenceEventWorker;
import com.lannovel.geo_fence.GeofenceBroadcastReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * A geofence event: entering a fence named "name,usecase" schedules the event work (run once a
 * network is there) with the fence, its use case and where it was entered; a fence without a use
 * case schedules nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsGeofenceEventTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The system starts the app's providers with its process; the startup one sets up WorkManager.
        if (!WorkManager.isInitialized()) {
            app.getContentResolver().acquireContentProviderClient("com.lannovel.androidx-startup").close();
        }
        // WorkManager outlives a test: each starts without the fence work of an earlier one.
        WorkManager.getInstance(app).cancelUniqueWork("workRequest").getResult().get();
        WorkManager.getInstance(app).pruneWork().getResult().get();
    }

    /** The intent the location service sends when the device enters fences. */
    private Intent entered(Location where, String... requestIds) {
        ArrayList<byte[]> fences = new ArrayList<>();
        for (String requestId : requestIds) {
            Geofence fence = new Geofence.Builder()
                    .setRequestId(requestId)
                    .setCircularRegion(12.9716, 77.5946, 200)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build();
            Parcel parcel = Parcel.obtain();
            ((Parcelable) fence).writeToParcel(parcel, 0);
            fences.add(parcel.marshall());
            parcel.recycle();
        }
        return new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences)
                .putExtra("com.google.android.location.intent.extra.triggering_location", where);
    }

    private static List<WorkInfo> scheduled() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("workRequest").get();
    }

    @Test
    public void enteringAFenceSchedulesItsEventAndAFenceWithoutUseCaseDoesNot() throws Exception {
        Location where = new Location("gps");
        where.setLatitude(12.9716);
        where.setLongitude(77.5946);

        new GeofenceBroadcastReceiver().onReceive(app, entered(where, "mall,offers"));

        List<WorkInfo> work = scheduled();
        assertEquals(1, work.size());
        final String id = work.get(0).getId().toString();
        // WorkManager's database refuses reads on the main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor()
                .submit(() -> WorkManagerImpl.getInstance(app).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
        assertEquals(GeoFenceEventWorker.class.getName(), spec.workerClassName);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());
        assertEquals("mall", spec.input.getString("fenceName"));
        assertEquals("offers", spec.input.getString("usecase"));
        assertEquals(12.9716, spec.input.getDouble("latitude", 0), 1e-9);
        assertEquals(77.5946, spec.input.getDouble("longitude", 0), 1e-9);

        new GeofenceBroadcastReceiver().onReceive(app, entered(where, "mall"));

        List<WorkInfo> after = scheduled();
        assertEquals(1, after.size());
        assertEquals(work.get(0).getId(), after.get(0).getId());
    }

    @Test
    public void fencesEnteredTogetherAreAllScheduled() throws Exception {
        new GeofenceBroadcastReceiver().onReceive(app, entered(new Location("gps"), "mall,offers", "park,offers"));

        List<WorkInfo> work = scheduled();
        assertEquals(2, work.size());
        assertNotEquals(WorkInfo.State.CANCELLED, work.get(0).getState());
        assertNotEquals(WorkInfo.State.CANCELLED, work.get(1).getState());
    }
}
