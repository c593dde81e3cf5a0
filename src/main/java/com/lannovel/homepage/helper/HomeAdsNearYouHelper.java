/*
 * Drives the home page's "ads near you" card. onStart registers with the LocationFetcherFragment,
 * and each non-null location update posts a JSON search whose parsed response goes to
 * NearbyAdsResponseCallback. Location errors, a denied permission and a settings prompt all end in
 * showNoAds, while showLoading, showEmptyState and showNoAds each put the shimmer, placeholder,
 * default and container views into one screen state. onViewCreated must run before any of these,
 * since it looks up every view they touch. The last location is kept for openNearbyAds, and
 * requestTag lets onDestroy cancel this helper's requests.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;
import com.lannovel.ui.snbv2.view.MultiViewProvider;
import com.lannovel.utils.HomeAdUtils;
import com.lannovel.utils.LocationFetcherFragment;

import java.util.List;

import actions.ActionClickListener;
import checks.CheckedChangeListener;
import tasks.CacheLoadRunnable;

public class HomeAdsNearYouHelper implements HomePageModule, LocationFetcherFragment.LocationConsumerCallback {
    public boolean loaded = false;
    public boolean started;
    public final View rootView;
    /**
     * While this is null or empty, a location update switches to the loading shimmer; once it
     * holds ads, later updates refetch without hiding them.
     */
    public List ads;
    public ActionClickListener adCallback;

    public ShimmerFrameLayout shimmerLayout;
    public View placeholderView;
    public View defaultView;
    public RecyclerView recyclerView;
    public View loadingView;
    public Switch toggle;
    public ConstraintLayout adsContainer;
    public final FragmentActivity activity;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Last non-null location received. It stays null until the first update, and openNearbyAds
     * does nothing while it is null.
     */
    public Location location;

    /**
     * Every request from this helper carries this one object as its tag, so cancelAll(requestTag)
     * in onDestroy cancels only this helper's requests.
     */
    public final Object requestTag = new Object();

    public HomeAdsNearYouHelper(View rootView, FragmentActivity activity) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onViewCreated() {
        // The same callback object is passed to the placeholder card bound below.
        adCallback = new ActionClickListener(this, 17);
        final View rootView = this.rootView;
        shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.ads_shimmer);

        placeholderView = rootView.findViewById(R.id.not_enabled);
        defaultView = rootView.findViewById(R.id.normal_view);
        TextView headerTxt = (TextView) rootView.findViewById(R.id.title);

        Typeface boldTypeface = UserUtils.getBoldTypeface(LannovelApplication.context);
        headerTxt.setTypeface(boldTypeface);

        // Both views start hidden, and one of the show methods later picks what is visible.
        defaultView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.GONE);

        // The placeholder card is bound with the text asking for location access.
        HomeAdUtils.bindAdCard(placeholderView, LannovelApplication.context.getString(R.string.access_location_to_view_truly_local_ads_around_you),
                adCallback);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.ads_recyclerView);
        loadingView = rootView.findViewById(R.id.loading_view);

        toggle = (Switch) rootView.findViewById(R.id.near_you_toggle);
        toggle.setOnCheckedChangeListener(new CheckedChangeListener(this, 7));
        titleView = (TextView) rootView.findViewById(R.id.title_text);
        subtitleView = (TextView) rootView.findViewById(R.id.desc);
        adsContainer = (ConstraintLayout) rootView.findViewById(R.id.ads_container);
        TextView seeAll = rootView.findViewById(R.id.see_all);
        seeAll.setOnClickListener(new HomeBroadcastReceiver(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRefresh(long sessionId) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        // Posted through the UI-thread handler with a 50 ms delay, so the runnable runs after the
        // current resume work rather than inside it.
        LannovelThreadPools.INSTANCE.UiThreadExecutor.handler.postDelayed(new CacheLoadRunnable(this, 6), 50);
    }

    @Override
    public void onStart() {
        // Registers as a location consumer on every start; the matching removeCallback is in
        // onDestroy, not onStop.
        LocationFetcherFragment.findOrCreate(activity).addCallback(this);
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDestroy() {
        stopShimmer();

        // Volley's cancelAll with a tag cancels every queued or running request carrying that tag.
        VolleyManager.getInstance(LannovelApplication.context).getRequestQueue().cancelAll(requestTag);

        LocationFetcherFragment.findOrCreate(activity).removeCallback(this);
    }

    public void stopShimmer() {
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
    }

    @Override
    public void onPermissionDenied() {
        showNoAds();
    }

    @Override
    public void onSettingsRequired() {
        showNoAds();
    }

    @Override
    public void onLocationUpdate(Location location, boolean isCacheValue) {
        // A null location is handled the same way as a location error.
        if (location == null) {
            showNoAds();

            return;
        }

        if (ads == null || ads.isEmpty()) {
            showLoading();
        }
        this.location = location;

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.contentType = "application/json";
        requestBuilder.url = "https://api.classifieds.example/mqdp/v1/search";

        JsonObject object = new JsonObject();
        // Every field, including the numbers and flags, is sent as a JSON string. For example,
        // latitude 12.5 goes out as "12.5".
        object.add("latitude", new JsonPrimitive(String.valueOf(location.getLatitude())));
        object.add("longitude", new JsonPrimitive(String.valueOf(location.getLongitude())));
        object.add("fromHomePage", new JsonPrimitive("true"));
        object.add("per_page_items", new JsonPrimitive("10"));
        object.add("filter", new JsonPrimitive("true"));
        object.add("sortField", new JsonPrimitive("image_count"));
        // olderThan is the current time in whole seconds, dropping the milliseconds: 1234567 ms
        // becomes "1234".
        object.add("olderThan", new JsonPrimitive("" + (System.currentTimeMillis() / 1000)));

        object.addProperty("fromPage", "nba");
        // Stored personalization JSON is attached as a nested object only when present; the empty
        // default skips the block.
        String userPreference = SharedPreferenceManager.getString(activity, "subcat_personalization_result", "");
        if (!TextUtils.isEmpty(userPreference)) {
            object.addProperty("nearByPersonalizationDataProvided", Boolean.TRUE);
            object.add("nearByPersonalizationData", new Gson().fromJson(userPreference, JsonObject.class));
        }

        JsonObject cat = new JsonObject();
        cat.add("gSubCatId", new JsonPrimitive(""));
        float density = LannovelApplication.density;
        long cityId = UserUtils.getCityId();
        // A positive city id is sent as a number, while 0 or a negative id is sent as an empty
        // string.
        if (cityId > 0) {
            cat.add("cityId", new JsonPrimitive(cityId));
        } else {
            cat.add("cityId", new JsonPrimitive(""));
        }

        object.add("catid", cat);

        byte[] body = object.toString().getBytes();
        builder.requestBuilder.body = body;
        builder.shouldCache = true;

        builder.isPriority = true;
        // Tagging with requestTag ties this request to the cancelAll in onDestroy.
        builder.tag = requestTag;

        LannovelRequest request = new LannovelRequest(builder);
        // The body is parsed into a SearchResponse by the Gson converter before it reaches the
        // callback.
        request.execute(new NearbyAdsResponseCallback(this), new GsonResponseBodyConverter<>(SearchResponse.class));
    }

    @Override
    public void onLocationFound(Location location) {

    }

    @Override
    public void onError(Exception e) {
        showNoAds();
    }

    /**
     * Shows the placeholder inside the default view. The ads container appears only when the
     * "ads_near_by" preference is exactly "A"; any other value, including the unset "", hides it.
     */
    public void showEmptyState() {
        shimmerLayout.setVisibility(View.GONE);
        defaultView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        String pref = SharedPreferenceManager.getString(LannovelApplication.context, "ads_near_by", "");
        switch (pref) {
            case "A":
                adsContainer.setVisibility(View.VISIBLE);
                break;
            default:
                adsContainer.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Loading state: only the shimmer is visible and animating, and every other view is hidden.
     */
    public void showLoading() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        loadingView.setVisibility(View.GONE);

        placeholderView.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
        adsContainer.setVisibility(View.GONE);
    }

    /**
     * The view called loadingView is made visible in this no-ads state and hidden in showLoading,
     * so it is the no-ads view here.
     */
    public void showNoAds() {
        shimmerLayout.setVisibility(View.GONE);

        stopShimmer();

        loadingView.setVisibility(View.VISIBLE);
        // Switching the toggle off fires its CheckedChangeListener when the state actually
        // changes.
        toggle.setChecked(false);

        placeholderView.setVisibility(View.GONE);
        defaultView.setVisibility(View.GONE);
        adsContainer.setVisibility(View.GONE);
    }

    /**
     * Opens search-and-browse around the last known location, and returns without doing anything
     * until a location has arrived.
     */
    public void openNearbyAds(Context context, MultiViewProvider.ViewState state) {
        Location loc = location;
        if (loc == null) {
            return;
        }

        Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
        Bundle params = StaticHelper.getSearchBundle(LannovelApplication.context, "browse", null);
        params.putString("nofacets", "1");

        params.putString("latitude", String.valueOf(loc.getLatitude()));
        params.putString("longitude", String.valueOf(loc.getLongitude()));
        params.putString("photo", "1");
        // The category id joins "0-" with the session city id, so city 5 gives "0-5".
        params.putString("catid", "0-" + LannovelApplication.session._lCityId);

        intent.putExtra("params", params);
        String from_ads_near_by = SharedPreferenceManager.getString(LannovelApplication.context, "ads_near_by", "");
        boolean from_ads_near_by_flag = false;
        // The flag is true only when the preference equals "A"; the empty default gives false.
        if (from_ads_near_by.equals("A")) {
            from_ads_near_by_flag = true;
        }
        intent.putExtra("from_ads_near_you", from_ads_near_by_flag);
        intent.putExtra("from", "nearbyads");
        intent.putExtra("launchTime", System.currentTimeMillis());
        intent.putExtra("from_detailed", "nearby");
        // SINGLE_TOP reuses the search activity when it is already at the top of the stack rather
        // than stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("key_initial_state", state);

        context.startActivity(intent);
    }
}
