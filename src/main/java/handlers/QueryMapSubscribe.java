package handlers;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.Utils;

import java.util.HashMap;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * On subscription, fetches the bike points (vehicle stores) matching the query params (a city id,
 * or a sub-category and city name) and emits the parsed answer once, or the failure.
 */
public class QueryMapSubscribe implements ObservableOnSubscribe<com.lannovel.cars.vapV2.vapmodels.bikePoint.Response> {

    public final HashMap<String, String> params;

    public QueryMapSubscribe(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void subscribe(final ObservableEmitter<com.lannovel.cars.vapV2.vapmodels.bikePoint.Response> emitter) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-LANNOVEL-CLIENT", "cars");
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.url = Utils.appendQueryParams("https://api.marketplace.example/cnb/bikePoint/getBikePoints", params);
        builder.isQDP = true;
        builder.addHeaders(headers);
        builder.appendBasicHeaders = true;
        new LannovelRequest(builder).execute(new Callback<com.lannovel.cars.vapV2.vapmodels.bikePoint.Response>() {
            @Override
            public void onSuccess(Response<com.lannovel.cars.vapV2.vapmodels.bikePoint.Response> response) {
                if (emitter.isDisposed()) {
                    return;
                }
                if (response.getBody() != null) {
                    emitter.onNext(response.getBody());
                    emitter.onComplete();
                } else {
                    emitter.onError(new IllegalStateException("empty bike point response"));
                }
            }

            @Override
            public void onError(NetworkException exception) {
                if (!emitter.isDisposed()) {
                    emitter.onError(exception);
                }
            }
        }, new GsonResponseBodyConverter<>(com.lannovel.cars.vapV2.vapmodels.bikePoint.Response.class));
    }
}
