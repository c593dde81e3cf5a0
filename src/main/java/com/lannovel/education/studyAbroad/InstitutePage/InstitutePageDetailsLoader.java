/*
 * Loads institute details, one entry per position in the session's ad-id list. A model already in
 * the session is returned at once. Otherwise it starts one asynchronous GET per id and records
 * that id as in progress in fetchStatuses, so repeat calls are ignored. The response goes to an
 * InstituteDetailsResponseCallback holding this loader, the position and the caller's callback.
 * onStatusChanged lets an id be fetched again and marks the position's pending flag.
 */
package com.lannovel.education.studyAbroad.InstitutePage;

import institutecallbacks.InstituteDetailsResponseCallback;

import callbacks.AdDetailsCallback;

import androidx.collection.ArrayMap;

import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.models.GetInstituteById.InstitutePageResponse;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;
import java.util.Map;

public class InstitutePageDetailsLoader implements AdDetailsLoader {

    public final BaseVapSession session;
    /**
     * Keyed by position: false once a fetch starts for it, switched to true by onStatusChanged
     * only when already present.
     */
    public final ArrayMap<Integer, Boolean> pendingFlags;
    /**
     * Keyed by ad id. Only ids in the session list at construction are seeded; a later id reads as
     * null, which is not in progress, so it can still be fetched.
     */
    public final HashMap<String, FetchStatus> fetchStatuses;
    /**
     * Overwritten by every onDetailsLoaded call, so it holds the most recently requested id.
     */
    public String currentAdId;

    public InstitutePageDetailsLoader(BaseVapSession session) {
        this.session = session;
        this.fetchStatuses = new HashMap<>();
        this.pendingFlags = new ArrayMap<>(0);
        float appvalue = LannovelApplication.density;
        for (String adId : session.getAdIdListCopy()) {
            fetchStatuses.put(adId, FetchStatus.STATUS_INIT);
        }
    }

    @Override
    public final void onDetailsLoaded(Integer position,AdDetailsCallback callback) {
        currentAdId = session.getAdIdListCopy().get(position);
        FetchStatus fetchStatus = fetchStatuses.get(currentAdId);
        if(fetchStatus == FetchStatus.STATUS_INPROGRESS) return;
        GetAdModel adModel = session.getAdModel(currentAdId);

        if (adModel != null) {
            callback.onSuccess(adModel);
        } else {
            pendingFlags.put(position, false);

            // Final copy of the position for the callback built below.
            final int currentPosition = position;

            Map<String, String> queryParams = new HashMap<>();
            queryParams.put("instituteId",currentAdId+"");

            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = Method.GET;
            requestBuilder.contentType = "application/json";
            builder.addHeaders = true;
            builder.requestBuilder.url = Utils.appendQueryParams("https://api.classifieds.example/education/mobile/studyabroad/getinstitutedetailsbyid?", queryParams);
            builder.isAsync = true;
            // The loader is the request tag, which is what tag-based cancellation matches on.
            builder.tag = this;
            LannovelRequest request = new LannovelRequest(builder);

            request.execute(new InstituteDetailsResponseCallback(InstitutePageDetailsLoader.this, currentPosition,callback),
                    new GsonResponseBodyConverter<>(InstitutePageResponse.class));

            // The status is set after execute returns, which relies on the request being
            // asynchronous.
            fetchStatuses.put(currentAdId, FetchStatus.STATUS_INPROGRESS);
        }
    }

    /**
     * Resets the id at position, so that a later onDetailsLoaded can fetch it again. A null id
     * becomes "null", which has no entry.
     */
    @Override
    public final void onStatusChanged(int position) {
        String currentAdId = String.valueOf(session.getAdIdListCopy().get(position));
        FetchStatus status =  fetchStatuses.get(currentAdId);

        // Only an in-progress id is reset; other statuses are left unchanged.
        if (status == FetchStatus.STATUS_INPROGRESS) {
            fetchStatuses.put(String.valueOf(currentAdId), FetchStatus.STATUS_INIT);
        }

        if (pendingFlags.getOrDefault(position, null) != null) {
            pendingFlags.put(position, true);
        }
    }
}
