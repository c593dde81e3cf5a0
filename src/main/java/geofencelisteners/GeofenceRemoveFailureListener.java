package geofencelisteners;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Removing the app's geofences failed; they stay registered and the stored flag is kept.
 */
public class GeofenceRemoveFailureListener implements OnFailureListener {

    @Override
    public void onFailure(@NonNull Exception e) {
        Log.w("GeoFenceUtils", "removing geofences failed", e);
    }
}
