package leads;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/**
 * The answer to a lead posted for the cars team (0 - from the listing, 14 - from the ad page's
 * call): the lead is recorded on the server; the screen waits for nothing, so the answer only
 * ends the request.
 */
public class CampaignCallback implements Callback<Object> {

    public final int source;

    public CampaignCallback(int source) {
        this.source = source;
    }

    @Override
    public void onSuccess(Response<Object> response) {
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
