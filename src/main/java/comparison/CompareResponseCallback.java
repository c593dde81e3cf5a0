package comparison;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.newcars.models.carsPopularComparison.NewCarsCompResponse;
import com.lannovel.cars.newcars.newcars_rest.CarsCompareHelper;

/**
 * The popular new-car comparisons of the cars home page: each pair becomes a compare card; a
 * failure hides the part.
 */
public class CompareResponseCallback implements Callback<NewCarsCompResponse> {

    public final CarsCompareHelper helper;
    public final int type;

    public CompareResponseCallback(CarsCompareHelper helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<NewCarsCompResponse> response) {
        CNBHomepageWidgetController.onComparisonsLoaded(helper, response.getBody());
    }

    @Override
    public void onError(NetworkException exception) {
        CNBHomepageWidgetController.onComparisonsLoaded(helper, null);
    }
}
