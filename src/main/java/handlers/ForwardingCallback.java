package handlers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

/** Hands a response on to the callback of whoever asked for it. */
public class ForwardingCallback implements Callback<String> {
    private final Callback callback;
    private final int kind;

    public ForwardingCallback(Callback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<String> response) {
        if (callback != null) {
            callback.onSuccess(response);
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (callback != null) {
            callback.onError(exception);
        }
    }
}
