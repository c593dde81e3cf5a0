package com.lannovel.education.vap;

import androidx.collection.ArrayMap;

import callbacks.AdDetailsCallback;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.models.coursePage.CoursePageResponse;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;

/**
 * Loads the page of an Indian institute (college), or of one of its courses, for a pager position:
 * the session's model when it has one, else the institute (or course) from the education api,
 * with at most one request in flight per id.
 */
public class EducationInstituteDetailsLoader implements AdDetailsLoader {

    public static final String INSTITUTE_URL = "https://api.classifieds.example/education/institute/getinstitutedetails?";
    public static final String COURSE_URL = "https://api.classifieds.example/education/institute/getcoursedetails?";

    public final BaseVapSession session;
    /** Course pages: the ad ids are course ids of the institute the page was opened for. */
    public final boolean coursePage;
    public final ArrayMap<String, FetchStatus> fetchStatuses = new ArrayMap<>(0);
    public String currentAdId;

    public EducationInstituteDetailsLoader(BaseVapSession session) {
        this(session, false);
    }

    public EducationInstituteDetailsLoader(BaseVapSession session, boolean coursePage) {
        this.session = session;
        this.coursePage = coursePage;
    }

    /** The institute of a course page, as its launchers give it ("instituteID" or "instituteId"). */
    public long getInstituteId() {
        if (session.intent == null) {
            return 0;
        }
        long id = session.intent.getLongExtra("instituteID", 0);
        return id != 0 ? id : session.intent.getLongExtra("instituteId", 0);
    }

    public String buildUrl(String adId) {
        HashMap<String, String> params = new HashMap<>();
        if (coursePage) {
            params.put("instituteId", String.valueOf(getInstituteId()));
            params.put("courseId", adId);
            return Utils.appendQueryParams(COURSE_URL, params);
        }
        params.put("instituteId", adId);
        return Utils.appendQueryParams(INSTITUTE_URL, params);
    }

    @Override
    public void onDetailsLoaded(Integer position, AdDetailsCallback callback) {
        currentAdId = session.getAdIdListCopy().get(position);
        if (fetchStatuses.get(currentAdId) == FetchStatus.STATUS_INPROGRESS) {
            return;
        }
        GetAdModel adModel = session.getAdModel(currentAdId);
        if (adModel != null) {
            callback.onSuccess(adModel);
            return;
        }
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.method = Method.GET;
        builder.requestBuilder.contentType = "application/json";
        builder.requestBuilder.url = buildUrl(currentAdId);
        builder.addBasicHeaders = true;
        builder.tag = this;
        new LannovelRequest(builder).execute(new PageCallback(this, currentAdId, callback),
                new GsonResponseBodyConverter<Object>(coursePage ? CoursePageResponse.class : InstitutePageResponse.class));
        fetchStatuses.put(currentAdId, FetchStatus.STATUS_INPROGRESS);
    }

    @Override
    public void onStatusChanged(int position) {
        if (currentAdId != null && fetchStatuses.get(currentAdId) == FetchStatus.STATUS_INPROGRESS) {
            fetchStatuses.put(currentAdId, FetchStatus.STATUS_INIT);
        }
    }

    /**
     * The institute (or course) arrives: it goes into the session as the page's ad and on to the
     * page; a failure lets it be asked for again and shows the page's error.
     */
    public static class PageCallback implements Callback<Object> {

        public final EducationInstituteDetailsLoader loader;
        public final String adId;
        public final AdDetailsCallback callback;

        public PageCallback(EducationInstituteDetailsLoader loader, String adId, AdDetailsCallback callback) {
            this.loader = loader;
            this.adId = adId;
            this.callback = callback;
        }

        @Override
        public void onSuccess(Response<Object> response) {
            Object body = response.body;
            if (!(body instanceof InstitutePageResponse) || ((InstitutePageResponse) body).getInstituteName() == null) {
                loader.fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
                callback.onFailure(response.networkResponse != null ? response.networkResponse.statusCode : 0, null);
                return;
            }
            GetAdModel model = EducationPageResponses.wrap((InstitutePageResponse) body, "194001");
            loader.session.putAdModel(model, adId);
            loader.fetchStatuses.put(adId, FetchStatus.STATUS_COMPLETED);
            callback.onSuccess(model);
        }

        @Override
        public void onError(NetworkException exception) {
            loader.fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
            callback.onFailure(EducationPageResponses.statusOf(exception), EducationPageResponses.messageOf(exception));
        }
    }
}
