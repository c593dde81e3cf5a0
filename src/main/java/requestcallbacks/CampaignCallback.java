package requestcallbacks;

import android.util.Log;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer to a request whose result the app does not act on (2: the read status of feed
 * items; 8: the registration of geo fences); only failures are logged.
 */
public class CampaignCallback implements Callback {

    public static final String TAG = "CampaignCallback";

    public final int request;

    public CampaignCallback(int request) {
        this.request = request;
    }

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void onError(NetworkException exception) {
        Log.w(TAG, "request " + request + " failed", exception);
    }
}
