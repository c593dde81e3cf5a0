/*
 * Loads course page details for the ad at a given position in the session's ad id list.
 * onDetailsLoaded returns a model cached in the session when there is one. Otherwise it starts a
 * GET request whose body is parsed into CoursePageResponse and handed to a CardFormWatcher,
 * together with the position and the callback. fetchStatuses, keyed by ad id, stops a second
 * request for the same course from starting while one is in progress, and onStatusChanged resets
 * that state.
 */
package com.lannovel.education.studyAbroad.CoursePage;

import loaders.CardFormWatcher;

import callbacks.AdDetailsCallback;

import androidx.collection.ArrayMap;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.CoursePage.models.CoursePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;
import java.util.HashMap;

public class CoursePageDetailsLoader implements AdDetailsLoader {

    public final BaseVapSession session;
    /**
     * Raw map from ad id to FetchStatus, seeded with STATUS_INIT for every id the session holds at
     * construction.
     */
    public final HashMap fetchStatuses;
    /**
     * Raw map from list position to a flag: set to false when a request is sent for that position,
     * and set to true by onStatusChanged only if an entry already exists.
     */
    public final ArrayMap requestFlags;
    public String instituteIdString;
    public String courseId;

    public CoursePageDetailsLoader(BaseVapSession session) {
        this.session = session;
        fetchStatuses = new HashMap();
        requestFlags = new ArrayMap(0);
        float density = LannovelApplication.density;
        for (String adId : session.getAdIdList()) {
            fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
        }
    }


    @Override
    public final void onDetailsLoaded(Integer integer, AdDetailsCallback adDetailsCallback) {
        // courseId is the ad id at this position, while the institute id comes from the launching
        // intent; a missing extra gives 0, which is sent as "0".
        courseId = session.getAdIdList().get(integer);
        instituteIdString = String.valueOf(session.intent.getLongExtra("instituteId", 0));
        // While a request for this course is running, the method returns without calling the
        // callback at all.
        if (fetchStatuses.get(courseId) == FetchStatus.STATUS_INPROGRESS) {
            return;
        }
        // The session cache is looked up by institute id rather than course id, and a hit answers
        // at once with no network call.
        GetAdModel adModel = session.getAdModel(instituteIdString);
        if (adModel != null) {
            adDetailsCallback.onSuccess(adModel);
        }
        else {
            requestFlags.put(integer, false);
            HashMap<String, String> params = new HashMap<>();
            params.put("instituteId", instituteIdString + "");
            params.put("courseId", courseId.toString());
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.contentType = "application/json";
            // Utils.buildUrl appends instituteId and courseId from params to the endpoint.
            builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/education/mobile/studyabroad/getinstitutecoursedetails?", params);
            builder.primaryRequest = true;
            builder.tag = this;
            builder.appendHeaders = true;
            new LannovelRequest(builder).execute(new CardFormWatcher(
                    CoursePageDetailsLoader.this, integer, adDetailsCallback), new GsonResponseBodyConverter<>(CoursePageResponse.class));
            // Set only after execute has been called, so an exception thrown by execute leaves the
            // status unchanged.
            fetchStatuses.put(courseId, FetchStatus.STATUS_INPROGRESS);
        }
    }


    @Override
    public final void onStatusChanged(int integer) {
        // Only an in-progress course is reset to STATUS_INIT, which lets the next onDetailsLoaded
        // for this position send a new request.
        String adId = session.getAdIdList().get(integer);
        if (fetchStatuses.get(adId) == FetchStatus.STATUS_INPROGRESS) {
            fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
        }
        if (requestFlags.getOrDefault(integer, null) != null)
            requestFlags.put(integer, true);
    }
}
