package callbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.homepage.homepagewidgets.offers.OffersResponse;
import com.lannovel.cars.newcars.snb.model.NewCarsSnbResponse;

/**
 * Answers, by the host that sent the request.
 * CNBHomepageWidgetController: 0 the new-car offers of the city, 1 the upcoming cars; a failure
 * hides the part.
 * Other hosts (the bill details of homes) add their case here.
 */
@SuppressWarnings("rawtypes")
public class DialogHost implements Callback {

    public final Object host;
    public final Object extra;
    public final int type;

    public DialogHost(Object host, int type) {
        this.host = host;
        this.type = type;
        this.extra = null;
    }

    public DialogHost(Object host, Object extra) {
        this.host = host;
        this.extra = extra;
        this.type = -1;
    }

    @Override
    public void onSuccess(Response response) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (type == 0) {
                controller.onOffersLoaded((OffersResponse) response.getBody());
            } else if (type == 1) {
                controller.onUpcomingCarsLoaded((NewCarsSnbResponse) response.getBody());
            }
        }
    }

    @Override
    public void onError(NetworkException exception) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (type == 0) {
                controller.onOffersLoaded(null);
            } else if (type == 1) {
                controller.onUpcomingCarsLoaded(null);
            }
        }
    }
}
