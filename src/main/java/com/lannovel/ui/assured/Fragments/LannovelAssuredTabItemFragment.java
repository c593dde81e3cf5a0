/*
 * Loads and shows one tab's list. onCreateView reads the tab description, a JSON string passed
 * under "TAB_DATA", into tabData with Gson, and may override apiTabType from the arguments.
 * onActivityCreated wires the retry button and calls fetchItems. fetchItems shows the progress
 * bar, builds a GET or POST request from the tab's method, endpoint and body, and runs it. The
 * request is kept in a field so that onDestroy can cancel it. A nested scroll listener sends an
 * analytics event on forward horizontal scrolls.
 */
package com.lannovel.ui.assured.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.adapter.LannovelAssuredRecyclerViewAdapter;
import com.lannovel.ui.assured.TabComponent.API_TAB_TYPE;
import com.lannovel.ui.assured.models.LannovelAssuredItemTabData;

import java.util.HashMap;

import callbacks.FeedbackCallback;
import util.AddressTextSetter;

public class LannovelAssuredTabItemFragment extends Fragment implements View.OnClickListener
{
    public RecyclerView                       recyclerView;
    public ProgressBar                        progressBar;
    public Button                             retryButton;
    public LannovelAssuredItemTabData            tabData;
    public LannovelAssuredRecyclerViewAdapter    adapter;
    public LannovelRequest                       request;
    public API_TAB_TYPE apiTabType = API_TAB_TYPE.NATIVE_API_TAB;
    public static String adsSectionName = "ads";

    public LannovelAssuredTabItemFragment()
    {
    }

    public final void fetchItems()
    {
        recyclerView.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The method name is matched case-insensitively, so "Get" or "POST" both work. Any other
        // value leaves method null, which hides the progress bar and sends nothing.
        Method method = null;
        if (tabData.getApiMethod().equalsIgnoreCase("get"))
        {
            method = Method.GET;
        }
        else
        {
            if (tabData.getApiMethod().equalsIgnoreCase("post"))
            {
                method = Method.POST;
            }
        }
        if (method == null)
        {
            progressBar.setVisibility(View.GONE);
            return;
        }
        // If the tab has no endpoint, an empty URL is used instead.
        String defaultEndPoint = "";
        switch (method)
        {
            case GET:
                // A GET request carries no body. Its other options are the same as the POST
                // branch: server-time check, user in the response, JSON content type and auth.
                LannovelRequest.Builder builder = new LannovelRequest.Builder().method(Method.GET);
                builder.url((tabData!=null && !TextUtils.isEmpty(tabData.getApiEndPoint()))?
                        tabData.getApiEndPoint():defaultEndPoint).checkServerTime().showUserInResponse(true).contentType("application/json").auth(true);
                request = builder.build();
                break;
            case POST:
                LannovelRequest.Builder builder1 = new LannovelRequest.Builder().method(Method.POST);
                builder1.url((tabData!=null && !TextUtils.isEmpty(tabData.getApiEndPoint()))?
                        tabData.getApiEndPoint():defaultEndPoint).checkServerTime();
                // The POST body is the tab's body map, or an empty map when it is null.
                // GsonRequestBodyConverter serializes it.
                final HashMap objectMap = (tabData.getApiBody()!=null)?tabData.getApiBody():new HashMap<>();
                builder1.data(objectMap, new GsonRequestBodyConverter()).showUserInResponse(true).contentType("application/json").auth(true);
                request = builder1.build();
                break;
        }

        // The result goes to a FeedbackCallback built with this fragment and the id 7. The
        // response body is parsed into a JsonObject.
        request.execute(new FeedbackCallback(this, 7), new GsonResponseBodyConverter<JsonObject>(JsonObject.class));
    }

    /**
     * Only positive dx, meaning forward horizontal scrolling, is considered. The cast below
     * requires the list to use a LinearLayoutManager. For example, with 10 items, first visible
     * position 8 gives 2 and no event; first visible position 5 gives 5 and tracks an event.
     */
    public class ListOnScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);

            if (dx > 0)
            {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int lastItem = recyclerView.getLayoutManager().getChildCount();

                if(totalItemCount - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() >= 3 && !TextUtils.isEmpty(tabData.getOwner()) && !TextUtils.isEmpty(tabData.getTitle()))
                {
                    // The event label comes from "_", owner, "_", title and "_scroll". It is sent
                    // only when owner and title are both non-empty.
                    String title = AddressTextSetter.concat("_", tabData.getOwner(), "_", tabData.getTitle(),"_scroll");
                    GATracker.trackEvent("lannovel", "lannovel_assured_page_category_product", title);

                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Returns null, with no view, when there are no arguments, the data string is empty, or
        // Gson parsing fails.
        View view = inflater.inflate(R.layout.fragment_lannovel_assured_item, container, false);
        Bundle bundle = getArguments();
        if (bundle == null) return null;
        final String data = (String) bundle.getSerializable("TAB_DATA");
        if(TextUtils.isEmpty(data))return null;
        try{
            tabData = new Gson().fromJson(data, LannovelAssuredItemTabData.class);
            // The tab type is replaced only when the argument is an API_TAB_TYPE. Otherwise it
            // stays NATIVE_API_TAB.
            if(bundle.getSerializable("lannovel_assured_item_tab_type")!=null && bundle.getSerializable("lannovel_assured_item_tab_type") instanceof API_TAB_TYPE)
            {
                apiTabType = (API_TAB_TYPE) bundle.getSerializable("lannovel_assured_item_tab_type");
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        retryButton = (Button)view.findViewById(R.id.retryButton);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null view means onCreateView bailed out, so the view fields were never bound.
        // Returning here keeps fetchItems from touching them.
        if(getView() == null)return;

        retryButton.setOnClickListener(this);
        fetchItems();
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        switch (id)
        {
            case R.id.retryButton:
                fetchItems();
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // request is null if fetchItems never built one, such as for an unknown method, so nothing
        // is cancelled in that case.
        if(request!=null)request.cancel();
    }
}
