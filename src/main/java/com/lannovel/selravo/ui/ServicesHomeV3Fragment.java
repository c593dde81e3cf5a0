/*
 * Builds the services home from a layout fetched from the server. With no stored city id, the
 * content area holds a full-height city chooser; otherwise it shows a centered spinner while an
 * authenticated, cached GET asks for the city's layout components, and the response is parsed with
 * Gson into APIGetLayoutComponents and handed to an ErrorRetryListener. A city pick (request code
 * 101) or an OK return from the no-network screen (102) runs loadLayoutComponents again.
 * onCreateView registers the home_city_changed receiver, and onDestroyView releases it along with
 * any request still held.
 */
package com.lannovel.selravo.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.homePage.ClickActionHandler;
import com.lannovel.homepage.helper.HomePageTabs;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.selravo.instaconnect.helpers.APIHelper;
import com.lannovel.selravo.model.components.APIGetLayoutComponents;
import com.lannovel.selravo.ui.widgets.ChooseCityWidget;
import com.lannovel.ui.NoNetworkActivity;
import com.lannovel.utils.AppIndexingHelper;

import java.util.HashMap;
import java.util.Objects;

import requests.ViewInflater;

@SuppressWarnings("unchecked")
public class ServicesHomeV3Fragment extends Fragment {

    public final String tag = "ServicesHomeV3Fragment";
    public LinearLayout contentContainer;
    public LannovelRequest layoutRequest;
    /**
     * The parent's measured height at creation. Both the city chooser and the spinner holder use
     * it as their height so they fill the content area.
     */
    public int containerHeight;
    public receivers.IndexedBroadcastReceiver cityReceiver;
    public LayoutInflater layoutInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Objects.toString(savedInstanceState);
        final View view = inflater.inflate(R.layout.fragment_services_home_v3, container, false);
        contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
        this.layoutInflater = inflater;
        containerHeight = container.getMeasuredHeight();
        cityReceiver = new receivers.IndexedBroadcastReceiver(this, 28);
        ContextCompat.registerReceiver(requireActivity(), cityReceiver, new
                        IntentFilter("home_city_changed"),
                "com.lannovel.permission.CUSTOM_BROADCAST", null,
                ContextCompat.RECEIVER_NOT_EXPORTED);
        loadLayoutComponents();
        // onCreateOptionsMenu then removes the services search item from the menu while this
        // fragment is shown.
        this.setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.removeItem(R.id.menu_search_services);
    }

    @Override
    public void onDestroyView() {
        if (cityReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(cityReceiver);
        }
        if (layoutRequest != null) {
            layoutRequest.cancel();
        }
        super.onDestroyView();
    }

    public void loadLayoutComponents() {
        // Every call starts by clearing the container, so a reload after a city pick or a network
        // return replaces the content instead of stacking on it.
        contentContainer.removeAllViews();

        getContext();
        // A city id of 0 counts as no city chosen, which shows the chooser instead of fetching a
        // layout.
        if (UserUtils.getCityId() == 0) {
            final ChooseCityWidget cityWidget = new ChooseCityWidget(getContext());
            cityWidget.rootView = LayoutInflater.from(cityWidget.getContext())
                    .inflate(R.layout.choose_city_widget, cityWidget, true);
            cityWidget.rootView.findViewById(R.id.choose_city_button).setOnClickListener(cityWidget);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);
            contentContainer.addView(cityWidget, layoutParams);
            cityWidget.setCityClickListener(new ClickActionHandler(this, 20));
        } else {
            RelativeLayout progressBarContainer = new RelativeLayout(getContext());
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, containerHeight);
            ProgressBar p = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleLarge);
            p.setIndeterminate(true);
            p.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams progressBarLayoutParams = new RelativeLayout
                    .LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressBarLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBarContainer.addView(p, progressBarLayoutParams);
            contentContainer.addView(progressBarContainer, layoutParams);

            // When offline, the spinner stays in place and NoNetworkActivity opens with code 102;
            // only an OK result from it retries the load.
            if (!Utils.isNetworkAvailable(getContext())) {
                startActivityForResult(new Intent(getContext(), NoNetworkActivity.class), 102);
            } else {
                // Any earlier request still held is cancelled before being replaced, so
                // layoutRequest tracks at most one request.
                if (layoutRequest != null) {
                    layoutRequest.cancel();
                }
                getContext();
                // categoryId and geoType are sent as 0 and the city comes from the user session;
                // the map is appended to the URL as query parameters for the GET.
                HashMap<String, String> params = new HashMap<>();
                params.put("categoryId", String.valueOf(0));
                params.put("geoType", String.valueOf(0));
                params.put("geoBabelDetails", String.valueOf(LannovelApplication.userSession._lCityId));
                LannovelRequest.Builder builder = ViewInflater.putParamAndCreateBuilder("loadType",
                        String.valueOf(0), params);
                Method method = Method.GET;
                builder.requestBuilder.method = method;
                String url = Utils.appendParams("https://api.marketplace.example"
                        .concat("/services/v1/homePage/getLayoutComponents"), params);
                builder.requestBuilder.url = url;
                // The response may be cached, the request needs authentication, and it carries
                // APIHelper's headers.
                builder.cacheResponse = true;
                builder.addHeaders(APIHelper.getHeaders());
                builder.authRequired = true;
                layoutRequest = new LannovelRequest(builder);
                layoutRequest.execute(new ErrorRetryListener(this), new GsonResponseBodyConverter<>
                        (APIGetLayoutComponents.class));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            // Saves and broadcasts the chosen city, then reloads right away, which swaps the
            // chooser for the spinner and the request.
            case 101:
                if (Activity.RESULT_OK == resultCode) {

                    Long cityID = data.getLongExtra("selected_city_id", 0);
                    String cityName = data.getStringExtra("selected_item");
                    UserUtils.setCityId(cityID, getActivity());
                    getActivity();
                    UserUtils.setCityName(cityName);
                    Intent i = new Intent("home_city_changed");
                    i.putExtra("cityId", cityID);
                    i.putExtra("cityName", cityName);
                    getActivity().sendBroadcast(i, "com.lannovel.permission.CUSTOM_BROADCAST");
                    loadLayoutComponents();
                }
                break;

            case 102:
                if (Activity.RESULT_OK == resultCode) {
                    loadLayoutComponents();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AppIndexingHelper.INSTANCE.onHPStart(HomePageTabs.SERVICES);
    }

    @Override
    public void onStop() {
        AppIndexingHelper.INSTANCE.onHPStop(HomePageTabs.SERVICES);
        super.onStop();
    }
}
