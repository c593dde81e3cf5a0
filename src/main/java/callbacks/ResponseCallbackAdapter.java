package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.network.LannovelNetworkRequest;

/**
 * Hands a request's answer to a screen's LannovelNetworkRequest.Callback: the converted body, or
 * the HTTP status and the error body's text. requestCode tells the screen's requests apart.
 */
public class ResponseCallbackAdapter implements Callback {

    public final LannovelNetworkRequest.Callback callback;
    public final int requestCode;

    public ResponseCallbackAdapter(LannovelNetworkRequest.Callback callback, int requestCode) {
        this.callback = callback;
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(Response response) {
        callback.onSuccess(response.body);
    }

    @Override
    public void onError(NetworkException exception) {
        Response response = exception.response;
        callback.onError(response != null ? response.getStatusCode() : 0,
                response != null && response.body != null ? response.body.toString() : null);
    }
}
