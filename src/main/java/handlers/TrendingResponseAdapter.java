package handlers;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.popularads.CNBPopularAdsResponse;

import java.util.ArrayList;

/**
 * Hands the trending attributes of a sub-category to the listener: "Success" with the list, or
 * "Error" with an empty list. Type 0 is the popular (last 30 days) fetch, 1 the assured one.
 */
public class TrendingResponseAdapter implements Callback<CNBPopularAdsResponse> {

    public final CarsTrendingResponseListener listener;
    public final int type;

    public TrendingResponseAdapter(CarsTrendingResponseListener listener, int type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<CNBPopularAdsResponse> response) {
        CNBPopularAdsResponse body = response.getBody();
        ArrayList items = new ArrayList();
        if (body != null && body.getTrendingAttributesResponse() != null
                && body.getTrendingAttributesResponse().getTrendingAttributes() != null
                && body.getTrendingAttributesResponse().getTrendingAttributes().getTrendingAttribute() != null) {
            items.addAll(body.getTrendingAttributesResponse().getTrendingAttributes().getTrendingAttribute());
        }
        listener.onTrendingResponse("Success", items);
    }

    @Override
    public void onError(NetworkException exception) {
        listener.onTrendingResponse("Error", new ArrayList());
    }
}
