package webchrome;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * Chrome client of the app's web pages, by the page that made it (type):
 * 0 the managed rentals page (LannovelManagedPropsActivity), which has geolocation switched on:
 * a page's request for the location is granted for this visit (not remembered).
 * Other pages add their case here.
 */
public class CardFormWatcher extends WebChromeClient {

    public final int type;

    public CardFormWatcher(int type) {
        this.type = type;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        switch (type) {
            case 0:
                callback.invoke(origin, true, false);
                break;
            default:
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                break;
        }
    }
}
