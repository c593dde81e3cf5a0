package callbacks;

import com.lannovel.LannovelApplication;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.model.LocalitiesResponse;
import com.lannovel.old.models.Location;

import java.util.ArrayList;

/**
 * The localities of the user's city, asked by the assured screen when its city changed: they are
 * stored for that city (read back by Location.getLocations). A failure leaves the store as it was.
 */
public class LocalitiesCallback implements Callback<LocalitiesResponse> {

    /** The city the localities were asked for: the user's city when the request was sent. */
    public final long cityId;

    public LocalitiesCallback() {
        this.cityId = LannovelApplication.user != null ? LannovelApplication.user._lCityId : 0;
    }

    @Override
    public void onSuccess(Response<LocalitiesResponse> response) {
        LocalitiesResponse body = response.body;
        if (cityId != 0 && body != null && body.LocalitiesApplicationResponse != null
                && body.LocalitiesApplicationResponse.LocalitiesApplication != null) {
            Location.insertLocations(LannovelApplication.context,
                    new ArrayList<>(body.LocalitiesApplicationResponse.LocalitiesApplication), cityId);
        }
    }

    @Override
    public void onError(NetworkException exception) {
    }
}
