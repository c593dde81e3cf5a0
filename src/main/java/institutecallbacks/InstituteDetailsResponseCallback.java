package institutecallbacks;

import callbacks.AdDetailsCallback;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.ui.vapv2.AdDetailsLoader.FetchStatus;
import com.lannovel.education.studyAbroad.InstitutePage.InstitutePageDetailsLoader;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.education.vap.EducationPageResponses;
import com.lannovel.models.GetAdModel;

/**
 * Receives a study-abroad institute for its page: the institute goes into the page session as the
 * page's ad and on to the page; a failure lets the institute be asked for again.
 */
public class InstituteDetailsResponseCallback implements Callback<InstitutePageResponse> {

    public final InstitutePageDetailsLoader loader;
    public final int position;
    public final AdDetailsCallback callback;

    public InstituteDetailsResponseCallback(InstitutePageDetailsLoader loader, int position, AdDetailsCallback callback) {
        this.loader = loader;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<InstitutePageResponse> response) {
        String adId = loader.session.getAdIdListCopy().get(position);
        InstitutePageResponse institute = response.body;
        if (institute == null || institute.getInstituteName() == null) {
            loader.fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
            callback.onFailure(response.networkResponse != null ? response.networkResponse.statusCode : 0, null);
            return;
        }
        GetAdModel model = EducationPageResponses.wrap(institute, "194002");
        loader.session.putAdModel(model, adId);
        loader.fetchStatuses.put(adId, FetchStatus.STATUS_COMPLETED);
        callback.onSuccess(model);
    }

    @Override
    public void onError(NetworkException exception) {
        String adId = loader.session.getAdIdListCopy().get(position);
        loader.fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
        callback.onFailure(EducationPageResponses.statusOf(exception), EducationPageResponses.messageOf(exception));
    }
}
