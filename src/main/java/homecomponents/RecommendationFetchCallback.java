package homecomponents;

import com.google.gson.JsonObject;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.personalizedhp.components.CrossCategoryRecommendationComponent;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatHelper;
import com.lannovel.homepage.personalizedhp.components.models.response.CrossCategoryApiResponse;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;

import java.util.List;

/**
 * The cross-category recommendations for the request that was sent: they are shown (and their
 * clicks tracked against that request); nothing to show hides the component's shimmer only.
 */
public class RecommendationFetchCallback implements Callback<CrossCategoryApiResponse> {
    public final CrossCategoryRecommendationComponent component;
    public final JsonObject request;

    public RecommendationFetchCallback(CrossCategoryRecommendationComponent component, JsonObject request) {
        this.component = component;
        this.request = request;
    }

    @Override
    public void onSuccess(Response<CrossCategoryApiResponse> response) {
        component.hideShimmer();
        if (!CrossCatHelper.isValidResponse(response)) {
            return;
        }
        List<Payload> items = response.body.getCrossCategoryProductsResponse().getCrossCategoryProducts().getPayload();
        if (!items.isEmpty()) {
            component.showRecommendations(items, request, component.new OnListItemClickListener());
        }
    }

    @Override
    public void onError(NetworkException exception) {
        component.hideShimmer();
    }
}
