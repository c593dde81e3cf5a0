package com.lannovel.cars.newcars.vap;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.newcars.model.NewCarsModelPage.NewCarsModelPageResponse;
import com.lannovel.cars.newcars.newcars_rest.NewCarsRestHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;

import callbacks.AdDetailsCallback;

/**
 * Loads a new-car model page: each id of the session is "brand,model" (as the Cars/model link and
 * the new-car listing give it). The answer is read as a NewCarsModelPageResponse (GetAd's own
 * fields left out) and kept in the session as the page's ad.
 */
public class NewCarsModelDetailsLoader implements AdDetailsLoader {

    public final BaseVapSession session;
    public final HashMap<String, FetchStatus> fetchStatusMap = new HashMap<>();
    public AdDetailsCallback callback;
    public String currentId;
    public LannovelRequest request;
    public String requestId;

    public NewCarsModelDetailsLoader(BaseVapSession session) {
        this.session = session;
    }

    @Override
    public void onDetailsLoaded(Integer position, final AdDetailsCallback callback) {
        final String id = session.getAdIdListCopy().get(position);
        currentId = id;
        this.callback = callback;
        GetAdModel loaded = session.getAdModel(id);
        if (loaded != null) {
            callback.onSuccess(loaded);
            return;
        }
        if (fetchStatusMap.get(id) == FetchStatus.STATUS_INPROGRESS) {
            return;
        }
        String[] brandModel = (id + ", ").split(",");
        fetchStatusMap.put(id, FetchStatus.STATUS_INPROGRESS);
        requestId = id;
        request = NewCarsRestHelper.getModelPage(brandModel[0].trim(), brandModel[1].trim(), new Callback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                request = null;
                GetAdModel model = toAdModel(id, response.body);
                if (model == null) {
                    fetchStatusMap.put(id, FetchStatus.STATUS_INIT);
                    deliverError(callbackFor(id, callback), 0, "");
                    return;
                }
                fetchStatusMap.put(id, FetchStatus.STATUS_COMPLETED);
                AdDetailsCallback current = callbackFor(id, callback);
                if (NewCarsModelDetailsLoader.this.callback == current) {
                    current.onSuccess(model);
                }
            }

            @Override
            public void onError(NetworkException e) {
                request = null;
                fetchStatusMap.put(id, FetchStatus.STATUS_INIT);
                deliverError(callbackFor(id, callback), e.response != null ? e.response.getStatusCode() : 0, e.getMessage());
            }
        }, this);
    }

    private AdDetailsCallback callbackFor(String id, AdDetailsCallback callback) {
        if (this.callback != null && id.equals(currentId)) {
            return this.callback;
        }
        return callback;
    }

    private void deliverError(AdDetailsCallback callback, int code, String message) {
        if (this.callback == callback) {
            callback.onFailure(code, message);
        }
    }

    /** The model page of an answer as an ad model (kept in the session), or null when there is none. */
    public final GetAdModel toAdModel(String id, String body) {
        try {
            NewCarsModelPageResponse page = new GsonBuilder()
                    .setExclusionStrategies(new CarsSuperclassExclusionStrategy(NewCarsModelPageResponse.class))
                    .create().fromJson(body, NewCarsModelPageResponse.class);
            if (page == null || page.getModelPageResponse() == null) {
                return null;
            }
            // the ad page's analytics read the page's category: a car (60, 71) as the new-car listing's
            Metacategory metacategory = new Metacategory();
            metacategory.gid = "60";
            page.setMetacategory(metacategory);
            Subcategory subcategory = new Subcategory();
            subcategory.gid = "71";
            page.setSubcategory(subcategory);
            GetAdModel model = new GetAdModel();
            model.GetAdResponse = new GetAdModel.GetAdResponse();
            model.GetAdResponse.GetAd = page;
            session.putAdModel(model, id);
            return model;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    @Override
    public void onStatusChanged(int position) {
        if (request != null) {
            request.cancel();
            request = null;
            fetchStatusMap.put(requestId, FetchStatus.STATUS_INIT);
        }
        callback = null;
    }
}
