/*
 * Fetches a short list of featured projects for the user's city and shows them as a horizontally
 * scrolling list inside a caller-supplied container. fetchTopProjects reads the city, cancels any
 * earlier request, wires a fresh TopProjectsSnBRequest back to this object and posts the query.
 * The request reports through handleResponse, which stores the result in the static topProjects
 * field and then calls buildHeader before showProjects, because showProjects uses the headerView
 * and recyclerView that buildHeader creates. activity, container and the two bundles must be set
 * before fetchTopProjects runs, since every later step reads them.
 */
package com.lannovel.homes.topprojects;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.models.topprojects.Project;
import com.lannovel.homes.models.topprojects.TopProjects;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;
import java.util.List;

import listeners.ClickListener2;

public class TopProjectsSnB implements TopProjectsSnBRequest.CallBack {

    /**
     * Static, so the most recent successful result is shared by every instance and outlives this
     * one.
     */
    public static TopProjects topProjects;
    public FragmentActivity activity;
    public static TopProjectsSnB instance;
    public RelativeLayout container;
    public long cityId;
    public String cityName;
    public View headerView;
    public RecyclerView recyclerView;
    /**
     * Set only after a non-empty result has been displayed; failures never reset it.
     */
    public static boolean loaded;
    public Bundle bundleA, bundleB;
    private TopProjectsSnBRequest topProjectsRequest;

    public final void buildHeader() {
        // A new header is inflated on every successful response, replacing the previous one.
        headerView = LayoutInflater.from(activity).inflate(R.layout.item_top_projects_snb_header, null);
        TextView header = (TextView) headerView.findViewById(R.id.tp_snb_hp_header);
        // cityName is the value read in fetchTopProjects, so the title matches the city that was
        // queried.
        header.setText("Top Projects in " + cityName);

        RelativeLayout btnFullList = (RelativeLayout) headerView.findViewById(R.id.btn_full_top_projects_list);
        btnFullList.setOnClickListener(new ClickListener2(14));

        recyclerView = (RecyclerView) headerView.findViewById(R.id.tp_snb_list);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(activity);
        // The cards scroll sideways.
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(horizontalLayoutManager);
    }

    public final void showProjects() {
        // Clearing first keeps repeated responses from stacking headers, and it detaches a header
        // that is already attached so that addView does not reject it.
        container.removeAllViews();
        container.addView(headerView);

        // Reads the static result that handleResponse stored just before this call.
        List<Project> projects = topProjects.getData();
        TopProjectsSnBAdapter adapter = new TopProjectsSnBAdapter();
        adapter.activity = activity;
        adapter.projects = projects;
        adapter.bundleA = bundleA;
        adapter.bundleB = bundleB;
        recyclerView.setAdapter(adapter);

        container.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public final void fetchTopProjects() {
        cityId = UserUtils.getCityId();
        cityName = UserUtils.getCityName();

        // A request that is still in flight is cancelled before its holder is replaced.
        if (topProjectsRequest != null && topProjectsRequest.request != null) {
            topProjectsRequest.request.cancel();
        }

        topProjectsRequest = new TopProjectsSnBRequest();
        topProjectsRequest.callback = this;

        // With no city (id 0) nothing is sent and the container is left untouched; the new holder
        // keeps a null request, which the check above allows for on the next call.
        if (cityId == 0) {
            return;
        }

        HashMap<String, Object> input = new HashMap<>();
        // Asks for at most four projects.
        input.put("count", 4);
        input.put("cityId", cityId);
        input.put("context", "buy/sell");
        // Limits the response to the fields the cards and the detail launch read.
        input.put("fields", new String[] {"name", "bannerImage", "cityName", "localityName", "id", "maximumPrice", "minimumPrice", "type", "units"});

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.listings.example/realestate/v1/project/getTopPaidProject";
        requestBuilder.setBody(input, new GsonRequestBodyConverter<>());
        builder.appendBasicHeaders = true;
        builder.addHeaders(REApiManager.getDefaultHeaders());
        requestBuilder.contentType = "application/json";
        builder.appendBasicParams = true;

        topProjectsRequest.request = new LannovelRequest(builder);
        // The body is parsed by Gson into TopProjects and delivered to the holder's onSuccess or
        // onError.
        topProjectsRequest.request.execute(topProjectsRequest, new GsonResponseBodyConverter<>(TopProjects.class));
    }

    /**
     * Codes follow TopProjectsSnBRequest.CallBack: 1 is success, 0 is a network error and 2 is a
     * bad or missing body.
     */
    public final void handleResponse(int resultCode, TopProjects topProjects) {
        switch (resultCode) {
            case 1: {
                TopProjectsSnB.topProjects = topProjects;
                // A successful response with null or empty data changes nothing: the container is
                // neither filled nor hidden.
                if (TopProjectsSnB.topProjects != null && TopProjectsSnB.topProjects.getData() != null && TopProjectsSnB.topProjects.getData().size() > 0) {
                    buildHeader();
                    showProjects();
                    loaded = true;
                }
                break;
            }

            case 0:
            case 2:
            default: {
                // Any failure hides the whole module.
                container.setVisibility(View.GONE);
                break;
            }
        }
    }
}
