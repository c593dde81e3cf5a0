package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.blog.blogmodels.BlogSearchApiResponse;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;

/**
 * The used-car reviews blogs of the cars home page arrive (or fail) and fill their part.
 */
public class ReviewsCallback implements Callback<BlogSearchApiResponse> {

    public final CNBHomepageWidgetController controller;

    public ReviewsCallback(CNBHomepageWidgetController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Response<BlogSearchApiResponse> response) {
        controller.onBlogsLoaded(controller.usedCarsHelper.reviewsSection, controller.usedCarsHelper.reviewsShimmer, response.getBody());
    }

    @Override
    public void onError(NetworkException exception) {
        controller.onBlogsLoaded(controller.usedCarsHelper.reviewsSection, controller.usedCarsHelper.reviewsShimmer, null);
    }
}
