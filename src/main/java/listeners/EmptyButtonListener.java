package listeners;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.lannovel.ui.snbv2.adsnearyou.MapViewHelper;

/**
 * The map of the ads-near-you listing (MapViewHelper): once loaded it shows the pins; moving it by
 * hand offers to search the new area; a tapped pin shows its ads under the map.
 */
public class EmptyButtonListener implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnMarkerClickListener {

    public final MapViewHelper helper;

    public EmptyButtonListener(MapViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE && helper.button != null) {
            helper.button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMapLoaded() {
        helper.addGeoPinMarkers();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        helper.onPinSelected(marker);
        return true;
    }
}
