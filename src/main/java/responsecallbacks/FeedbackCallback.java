package responsecallbacks;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.models.onroadpricevalue.NewCarsOnRoadPriceValueResponseListener;
import com.lannovel.cars.newcars.models.onroadpricevalue.OnRoadPriceValueResponse;
import com.lannovel.geo_fence.GeoFenceManager;
import com.lannovel.geo_fence.GeoFenceUtils;
import com.lannovel.geo_fence.model.Action;
import com.lannovel.geo_fence.model.GeoFenceNotificationModel;
import com.lannovel.geo_fence.model.GeofenceData;
import com.lannovel.geo_fence.model.GeofencesResponse;
import com.lannovel.geo_fence.model.NotificationPayload;
import com.lannovel.geo_fence.model.RegisterGeoFenceResponse;
import com.lannovel.geo_fence.model.Transitions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 22 - the geofences fetched by GeoFenceUtils.fetchGeoFences: each action of each fence is
 * registered with the geofencing client as one geofence whose request id is "name,usecase" (as
 * GeofenceBroadcastReceiver splits it), and its notification is kept in GeoFenceManager, which
 * stores the notifications once the registration succeeds.
 * 8 - the on-road price of a new car, handed to its listener ("failure" and null when it failed).
 */
public class FeedbackCallback implements Callback<RegisterGeoFenceResponse> {

    private static final String TAG = "FeedbackCallback";

    public final int type;
    public final WeakReference<Context> contextReference;

    /** 8: the on-road price of a new car (an OnRoadPriceValueResponse), handed to this listener. */
    public final NewCarsOnRoadPriceValueResponseListener onRoadPriceListener;

    public FeedbackCallback(WeakReference<Context> contextReference, int type) {
        this.contextReference = contextReference;
        this.type = type;
        this.onRoadPriceListener = null;
    }

    public FeedbackCallback(NewCarsOnRoadPriceValueResponseListener onRoadPriceListener, int type) {
        this.contextReference = new WeakReference<>(null);
        this.type = type;
        this.onRoadPriceListener = onRoadPriceListener;
    }

    @Override
    public void onSuccess(Response<RegisterGeoFenceResponse> response) {
        if (onRoadPriceListener != null) {
            Object body = ((Response) response).body;
            onRoadPriceListener.onNewCarsOnRoadPriceResponseListener("success",
                    body instanceof OnRoadPriceValueResponse ? (OnRoadPriceValueResponse) body : null);
            return;
        }
        Context context = contextReference.get();
        RegisterGeoFenceResponse body = response.body;
        if (context == null || body == null || body.getGeofencesResponse() == null) {
            return;
        }
        GeofencesResponse geofencesResponse = body.getGeofencesResponse();
        if (geofencesResponse.getGeofences() == null || geofencesResponse.getGeofences().isEmpty()) {
            return;
        }
        GeoFenceManager manager = new GeoFenceManager(context);
        List<Geofence> geofences = new ArrayList<>();
        for (GeofenceData data : geofencesResponse.getGeofences()) {
            if (data.getActions() == null || data.getLatitude() == null || data.getLongitude() == null
                    || data.getRadius() == null) {
                continue;
            }
            for (Action action : data.getActions()) {
                Transitions transitions = action.getTransitions();
                int transitionTypes = 0;
                if (transitions != null) {
                    if (transitions.isEnter()) transitionTypes |= Geofence.GEOFENCE_TRANSITION_ENTER;
                    if (transitions.isExit()) transitionTypes |= Geofence.GEOFENCE_TRANSITION_EXIT;
                    if (transitions.isDwell()) transitionTypes |= Geofence.GEOFENCE_TRANSITION_DWELL;
                }
                if (transitionTypes == 0) {
                    continue;
                }
                String requestId = data.getName() + "," + action.getUsecase();
                Geofence.Builder builder = new Geofence.Builder()
                        .setRequestId(requestId)
                        .setCircularRegion(data.getLatitude(), data.getLongitude(), data.getRadius())
                        .setExpirationDuration(data.getExpiry() != null ? data.getExpiry() : Geofence.NEVER_EXPIRE)
                        .setTransitionTypes(transitionTypes);
                if ((transitionTypes & Geofence.GEOFENCE_TRANSITION_DWELL) != 0) {
                    builder.setLoiteringDelay(transitions.getLoiteringDelay() != null ? transitions.getLoiteringDelay() : 0);
                }
                geofences.add(builder.build());
                NotificationPayload payload = action.getNotificationPayload();
                if (payload != null) {
                    manager.pendingFences.add(toNotification(payload, data.getName(), action.getUsecase(), requestId));
                }
            }
        }
        if (geofences.isEmpty()) {
            return;
        }
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofences(geofences)
                .build();
        try {
            manager.geofencingClient.addGeofences(request, GeoFenceUtils.getGeofencePendingIntent(context))
                    .addOnCompleteListener(manager);
        } catch (SecurityException e) {
            // No location permission: nothing is registered and the flag stays as it was.
            Log.w(TAG, "geofences not registered", e);
        }
    }

    private static GeoFenceNotificationModel toNotification(NotificationPayload payload, String fenceName, String useCase, String requestId) {
        GeoFenceNotificationModel model = new GeoFenceNotificationModel();
        model.setTitle(payload.getTitle());
        model.setMessage(payload.getMessage());
        model.setCta1Deeplink(payload.getCta1Deeplink());
        model.setCta1Title(payload.getCta1Title());
        model.setCta2Deeplink(payload.getCta2Deeplink());
        model.setCta2Title(payload.getCta2Title());
        model.setAlarmSet(payload.isAlarmSet());
        model.setEpoch(payload.getEpoch());
        model.setDelay(payload.getDelay());
        model.setGeofenceName(fenceName);
        model.setUseCase(useCase);
        model.setUniqueId(requestId.hashCode());
        return model;
    }

    @Override
    public void onError(NetworkException exception) {
        if (onRoadPriceListener != null) {
            onRoadPriceListener.onNewCarsOnRoadPriceResponseListener("failure", null);
            return;
        }
        Log.w(TAG, "geofences not fetched", exception);
    }
}
