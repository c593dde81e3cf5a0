/*
 * Loads the city's property collections for the home page and shows them in a RecyclerView.
 * loadCollections creates one RECollectionsRequest, on first use, that reports to
 * onCollectionsLoaded. On each call it cancels any call still pending on that request and then
 * sends a JSON POST with the city id, source and size. onCollectionsLoaded installs an
 * RECollectionsAdapter on success and hides the module on failure. freshLoad cancels a pending
 * call, and resume reloads only while no adapter is attached, so collections already shown are not
 * fetched again.
 */
package com.lannovel.homes.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.constant.AppUrls;
import com.lannovel.homes.adapters.RECollectionsAdapter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.collection.Collection;
import com.lannovel.homes.models.collection.RECollections;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.homes.requests.RECollectionsRequest;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;
import java.util.List;
import com.lannovel.R;

public class RECollectionsModuleHelper implements RealEstateHomePageModule, RECollectionsRequest.CallBack {

    public Context context;
    public View rootView;
    public REHomePageFragment homePageFragment;
    public ProgressBar progressBar;
    public RelativeLayout errorLayout;
    public RecyclerView recyclerView;
    /**
     * A value of 0 means no request is sent and the views are left as they are.
     */
    public long cityId;
    public RECollectionsRequest collectionsRequest;

    public RECollectionsModuleHelper(View rootView, Context context, long cityId, REHomePageFragment homePageFragment) {
        this.rootView = rootView;
        this.context = context;
        this.cityId = cityId;
        this.homePageFragment = homePageFragment;
        progressBar = rootView.findViewById(R.id.re_collections_progress);
        errorLayout = rootView.findViewById(R.id.re_collections_error);
        recyclerView = rootView.findViewById(R.id.re_collections_list);
    }

    /**
     * Stops a load in flight while the page is paused.
     */
    public final void freshLoad() {
        // Cancels only the inner network call; the request object is kept and reused by the next
        // load.
        if (collectionsRequest != null && collectionsRequest.lannovelRequest != null) {
            collectionsRequest.lannovelRequest.cancel();
        }
    }

    /**
     * Loads the collections again unless they are shown.
     */
    public final void resume() {
        if (recyclerView.getAdapter() == null) {
            loadCollections();
        }
    }

    public final void hideViews() {
        errorLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public final void loadCollections() {
        if (UserUtils.isNetworkAvailable(context)) {
            // The request object is created once per helper and routes its results back to this
            // helper.
            if (collectionsRequest == null) {
                RECollectionsRequest newRequest = new RECollectionsRequest();
                newRequest.callBack = this;
                collectionsRequest = newRequest;
            }

            RECollectionsRequest request = collectionsRequest;
            long cityId = this.cityId;
            // Cancels a call that is still pending so that only the latest response reaches the
            // callback.
            LannovelRequest pendingRequest = request.lannovelRequest;
            if (pendingRequest != null) {
                pendingRequest.cancel();
            }
            if (cityId != 0L) {
                // Request body, serialized to JSON by the Gson converter, with the city id, source
                // 0 and size 12.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("cityId", cityId);
                hashMap.put("source", 0);
                hashMap.put("size", 12);
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = builder.requestBuilder;
                requestBuilder.method = Method.POST;
                String baseUrl = AppUrls.baseUrl;
                requestBuilder.url = "https://api.classifieds.example/realestate/v1/collection/getAllCollectionsByCity";
                builder.requestBuilder.setBody(hashMap, new GsonRequestBodyConverter());
                // Adds the library's basic params and headers along with the module's default
                // headers.
                builder.appendBasicParams = true;
                builder.addHeaders(REApiManager.getDefaultHeaders());
                builder.requestBuilder.contentType = "application/json";
                builder.appendBasicHeaders = true;
                request.lannovelRequest = new LannovelRequest(builder);
                // The response is parsed into RECollections, and the request object itself is
                // handed in as the target for the result.
                request.lannovelRequest.execute(request, new GsonResponseBodyConverter(RECollections.class));
            }
        } else {
            hideViews();
        }
    }

    public final void onCollectionsLoaded(int status, RECollections collections) {
        // Status 1 is success and needs getData() to be non-null; statuses 0 and 2 hide the
        // module, and any other status leaves the views unchanged.
        if (status == 1) {
            List<Collection> subCollectionList = collections.getData().getCollections();
            RECollectionsAdapter collectionsAdapter = new RECollectionsAdapter();
            collectionsAdapter.filtersJson = null;
            collectionsAdapter.homePageFragment = homePageFragment;
            // The cast requires the context given to the constructor to be an Activity.
            collectionsAdapter.activity = (Activity)context;
            collectionsAdapter.collections = subCollectionList;
            recyclerView.setAdapter(collectionsAdapter);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (status == 2) {
                hideViews();
            } else if (status == 0) {
                hideViews();
            }
        }
    }
}
