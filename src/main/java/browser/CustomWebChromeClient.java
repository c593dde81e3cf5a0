package browser;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/**
 * The web pages the services open in the app (case 1, WebViewActivity) may read the location
 * they ask for, as the page's own geolocation setting allows; the answer is not remembered.
 */
public class CustomWebChromeClient extends WebChromeClient {

    public final int type;

    public CustomWebChromeClient(int type) {
        this.type = type;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, type == 1, false);
    }
}
