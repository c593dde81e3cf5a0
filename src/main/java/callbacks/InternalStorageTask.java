package callbacks;

import android.os.AsyncTask;

import com.lannovel.cars.homepage.homepagewidgets.CNBHomepageWidgetController;
import com.lannovel.cars.homepage.listeners.CarsRecentAdsResponseListener;
import com.lannovel.cars.homepage.listeners.CarsTrendingResponseListener;
import com.lannovel.cars.homepage.models.recentads.CNBRecentAd;
import com.lannovel.cars.newcars.models.popularads.AttributeValue;
import com.lannovel.cars.newcars.models.popularads.NewCarsPopularResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers and background work, by the host that made the task.
 * CNBHomepageWidgetController: 0 the new-car makes, 1 the popular used-car attributes, 2 the
 * assured ones, 3 the recently posted ads (handed to the used-cars listings callback).
 * Other hosts (the bill payment of homes, the chat offer status) add their case here.
 */
@SuppressWarnings("rawtypes")
public class InternalStorageTask extends AsyncTask<Object, Void, Object>
        implements NewCarsPopularResponseListener, CarsTrendingResponseListener, CarsRecentAdsResponseListener {

    public final Object host;
    public final int type;

    public InternalStorageTask(Object host) {
        this(host, 0);
    }

    public InternalStorageTask(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return null;
    }

    @Override
    public void onNewCarsPopularResponse(String status, List<AttributeValue> values) {
        if (host instanceof CNBHomepageWidgetController) {
            ((CNBHomepageWidgetController) host).onCarMakesLoaded(status, values);
        }
    }

    @Override
    public void onTrendingResponse(String status, ArrayList items) {
        if (host instanceof CNBHomepageWidgetController) {
            ((CNBHomepageWidgetController) host).onTrendingLoaded(type, status, items);
        }
    }

    @Override
    public void onRecentAdsResponse(String status, List<CNBRecentAd> recentAds) {
        if (host instanceof CNBHomepageWidgetController) {
            CNBHomepageWidgetController controller = (CNBHomepageWidgetController) host;
            if (controller.usedCarsHelper.carListingsCallback != null) {
                controller.usedCarsHelper.carListingsCallback.onRecentAdsResponse(status, recentAds);
            }
        }
    }
}
