package countrypagecallbacks;

import callbacks.AdDetailsCallback;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.education.studyAbroad.CountryPage.CountryPageDetailsLoader;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.education.vap.EducationPageResponses;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.AdDetailsLoader;

/**
 * Receives a study-abroad country for its page: the country goes into the page session as the
 * page's ad and on to the page; a failure lets the country be asked for again.
 */
public class CountryDataCallback implements Callback<CountryPageResponse> {

    public final CountryPageDetailsLoader loader;
    public final int position;
    public final AdDetailsCallback callback;

    public CountryDataCallback(CountryPageDetailsLoader loader, int position, AdDetailsCallback callback) {
        this.loader = loader;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<CountryPageResponse> response) {
        String countryId = loader.vapSession.getAdIdListCopy().get(position);
        CountryPageResponse country = response.body;
        if (country == null || country.countryName == null) {
            loader.fetchStatusMap.put(countryId, AdDetailsLoader.FetchStatus.STATUS_INIT);
            callback.onFailure(response.networkResponse != null ? response.networkResponse.statusCode : 0, null);
            return;
        }
        GetAdModel model = EducationPageResponses.wrap(country, "194002");
        loader.vapSession.putAdModel(model, countryId);
        loader.fetchStatusMap.put(countryId, AdDetailsLoader.FetchStatus.STATUS_COMPLETED);
        loader.requestStates.remove(position);
        callback.onSuccess(model);
    }

    @Override
    public void onError(NetworkException exception) {
        String countryId = loader.vapSession.getAdIdListCopy().get(position);
        loader.fetchStatusMap.put(countryId, AdDetailsLoader.FetchStatus.STATUS_INIT);
        callback.onFailure(EducationPageResponses.statusOf(exception), EducationPageResponses.messageOf(exception));
    }
}
