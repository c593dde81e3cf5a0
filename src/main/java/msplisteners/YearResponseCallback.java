package msplisteners;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;

import java.util.ArrayList;

/**
 * The answer of a year lookup of the price check (0 bikes, 1 cars): the years go to the year
 * listener; a failed lookup gives an empty list.
 */
public class YearResponseCallback implements Callback<Object> {

    public final AuthCallbackHandler listener;
    public final int kind;

    public YearResponseCallback(AuthCallbackHandler listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Response<Object> response) {
        listener.onResponse(ApplyClickListener.toValues(response.body, "attribute_Year"));
    }

    @Override
    public void onError(NetworkException exception) {
        listener.onResponse(new ArrayList());
    }
}
