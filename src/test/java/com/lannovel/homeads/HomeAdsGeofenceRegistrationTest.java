package com.lannovel.homeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.google.android.gms.tasks.Tasks;
import com.lannovel.database.DataProvider;
import com.lannovel.geo_fence.GeoFenceManager;
import com.lannovel.geo_fence.model.GeoFenceNotificationModel;
import com.lannovel.old.utils.SharedPreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Registering the fetched geofences: once the geofencing client accepts them, each fence's
 * notification is stored and the registration is remembered; a refused registration is not.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAdsGeofenceRegistrationTest {

    private static GeoFenceNotificationModel notification() {
        GeoFenceNotificationModel model = new GeoFenceNotificationModel();
        model.setTitle("Deals near you");
        model.setMessage("Phones at half price");
        model.setGeofenceName("mall");
        model.setUseCase("offers");
        model.setUniqueId(7);
        return model;
    }

    /** The database stays open across the tests of this class, so each test counts its own rows. */
    private static int storedNotifications(Application app) {
        Cursor cursor = app.getContentResolver().query(DataProvider.GEOFENCE_NOTIFICATIONS_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void acceptedRegistrationStoresTheFencesNotifications() {
        Application app = RuntimeEnvironment.getApplication();
        GeoFenceManager manager = new GeoFenceManager(app);
        manager.pendingFences.add(notification());

        manager.onComplete(Tasks.<Void>forResult(null));

        Cursor cursor = app.getContentResolver().query(DataProvider.GEOFENCE_NOTIFICATIONS_URI,
                new String[]{"title", "geofence_name", "use_case"}, "unique_id = ?", new String[]{"7"}, null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Deals near you", cursor.getString(0));
        assertEquals("mall", cursor.getString(1));
        assertEquals("offers", cursor.getString(2));
        cursor.close();
        assertTrue(SharedPreferenceManager.getBooleanFromFile(app, "geofence", "isGeoFenceRegestered", false));
    }

    @Test
    public void refusedRegistrationStoresNothing() {
        Application app = RuntimeEnvironment.getApplication();
        GeoFenceManager manager = new GeoFenceManager(app);
        manager.pendingFences.add(notification());

        int before = storedNotifications(app);

        manager.onComplete(Tasks.<Void>forException(new SecurityException("no location permission")));

        assertEquals(before, storedNotifications(app));
        assertFalse(SharedPreferenceManager.getBooleanFromFile(app, "geofence", "isGeoFenceRegestered", true));
    }
}
