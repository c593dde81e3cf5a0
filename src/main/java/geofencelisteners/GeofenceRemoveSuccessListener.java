package geofencelisteners;

import com.google.android.gms.tasks.OnSuccessListener;
import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;

/**
 * The app's geofences were removed: they are no longer registered.
 */
public class GeofenceRemoveSuccessListener implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void unused) {
        SharedPreferenceManager.putBoolean(LannovelApplication.context, "geofence", "isGeoFenceRegestered", false);
    }
}
