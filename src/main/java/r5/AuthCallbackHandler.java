package r5;

import callbacks.AdDetailsCallback;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.homes.vapv2.REAdDetailsLoader;
import com.lannovel.ui.vapv2.AdDetailsLoader;

/**
 * Receives a real-estate ad for the ad page: the ad goes into the page session and to the page's
 * callback; a failure lets the ad be asked for again.
 */
public class AuthCallbackHandler implements Callback<VapMain> {

    public final REAdDetailsLoader loader;
    public final int position;
    public final AdDetailsCallback callback;

    public AuthCallbackHandler(REAdDetailsLoader loader, int position, AdDetailsCallback callback) {
        this.loader = loader;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response) {
        String adId = loader.session.getAdIdListCopy().get(position);
        VapMain vapMain = (VapMain) response.body;
        if (vapMain == null || vapMain.getData() == null || vapMain.getData().getHorizontal() == null) {
            loader.fetchStatuses.put(adId, AdDetailsLoader.FetchStatus.STATUS_INIT);
            callback.onFailure(response.networkResponse != null ? response.networkResponse.statusCode : 0, null);
            return;
        }
        vapMain.setResponse();
        loader.session.putAdModel(vapMain, adId);
        loader.fetchStatuses.put(adId, AdDetailsLoader.FetchStatus.STATUS_COMPLETED);
        loader.refreshFlags.remove(position);
        callback.onSuccess(vapMain);
    }

    @Override
    public void onError(NetworkException exception) {
        String adId = loader.session.getAdIdListCopy().get(position);
        loader.fetchStatuses.put(adId, AdDetailsLoader.FetchStatus.STATUS_INIT);
        int status = exception != null && exception.response != null && exception.response.networkResponse != null
                ? exception.response.networkResponse.statusCode : 0;
        callback.onFailure(status, exception != null ? exception.getMessage() : null);
    }
}
