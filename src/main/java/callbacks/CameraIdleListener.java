package callbacks;

import com.google.android.gms.maps.GoogleMap;
import com.lannovel.ui.snbv2.adsnearyou.MapViewHelper;

/** 12 - the map of the ads-near-you listing came to rest: the helper keeps the area it shows. */
public class CameraIdleListener implements GoogleMap.OnCameraIdleListener {

    public final int type;
    public final MapViewHelper helper;
    public final GoogleMap map;

    public CameraIdleListener(int type, MapViewHelper helper, GoogleMap map) {
        this.type = type;
        this.helper = helper;
        this.map = map;
    }

    @Override
    public void onCameraIdle() {
        if (type == 12) {
            helper.visibleRegion = map.getProjection().getVisibleRegion();
        }
    }
}
