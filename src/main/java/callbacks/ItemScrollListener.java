package callbacks;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.homepage.CarsHomescreenNew;

/**
 * Ad and request outcomes, by the host that made the listener.
 * CarsHomescreenNew (5): the home page's banner ad shows its container once loaded, and hides it
 * when no ad came.
 * Other hosts (the ad page's sticky ad, the personalised home page, the services booking and
 * feedback screens) add their case here.
 */
@SuppressWarnings("rawtypes")
public class ItemScrollListener extends AdListener implements Callback {

    public final Object host;
    public final int type;

    public ItemScrollListener(Object host) {
        this(host, 0);
    }

    public ItemScrollListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        if (host instanceof CarsHomescreenNew && ((CarsHomescreenNew) host).getAdContainerView() != null) {
            ((CarsHomescreenNew) host).getAdContainerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        if (host instanceof CarsHomescreenNew && ((CarsHomescreenNew) host).getAdContainerView() != null) {
            ((CarsHomescreenNew) host).getAdContainerView().setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Response response) {
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
