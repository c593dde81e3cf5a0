package A7;

import android.util.Log;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer to the campaign data that a services lead sends along (17: the InstaConnect
 * search); the app does not act on it, only a failure is logged.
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
