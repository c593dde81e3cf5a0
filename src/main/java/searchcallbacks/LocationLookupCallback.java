package searchcallbacks;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.selravo.instaconnect.activity.search.SearchInputActivity;
import com.lannovel.selravo.instaconnect.helpers.GsonHelper;
import com.lannovel.selravo.instaconnect.models.GeoLocation;
import com.lannovel.selravo.instaconnect.models.LocalityItem;

/**
 * The locality found for the device's location: it becomes the search's locality (and the one
 * kept for later searches) unless the user picked one meanwhile. No further lookups are sent.
 */
public class LocationLookupCallback implements Callback<GeoLocation> {

    public final SearchInputActivity activity;

    public LocationLookupCallback(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<GeoLocation> response) {
        activity.geoLookupDone = true;
        GeoLocation body = response.body;
        if (body == null || body.data == null || body.data.locationName == null || !activity.shouldFetchLocation()) {
            return;
        }
        LocalityItem locality = new LocalityItem();
        locality.location = body.data.locationName;
        locality.id = body.data.locationId;
        activity.myData.setLocation(GsonHelper.gson.toJson(locality));
        activity.searchSession.searchLocality = locality.location;
        activity.searchSession.localityId = locality.id;
        activity.cityText.setText(locality.location);
    }

    @Override
    public void onError(NetworkException exception) {
        activity.geoLookupDone = true;
    }
}
