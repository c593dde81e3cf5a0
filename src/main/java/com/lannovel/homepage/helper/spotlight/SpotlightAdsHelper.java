/*
 * A home-page module that fetches spotlight ads for the user's city and an optional category,
 * groups them by category id and shows the selected group in a carousel. onViewCreated must run
 * first: it creates the fetcher, finds the shimmer and then calls loadAds, which dereferences
 * both. loadAds issues a GET whose body is converted to a list of JSON objects, with this helper
 * as the Callback through onSuccess and onError. onSuccess fills adsByCategory, builds either a
 * single title or a tab strip when loadCount is 0, and calls showAds for selectedId. onRefresh and
 * onDestroy cancel the stored request. Views are found through the activity when one was given,
 * else through the root view.
 */
package com.lannovel.homepage.helper.spotlight;

import actions.ActionClickListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.AttributeResponseConverter;
import com.lannovel.homepage.helper.HomePageModule;
import com.lannovel.old.models.Category;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.utils.HomeAdUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Display spotlight Ads in recyclerview carousel.
 */
public class SpotlightAdsHelper
implements HomePageModule, Callback<List<JsonObject>>
{
    /**
     * 0 means selectedId is a top-level category: it is sent as categoryId and results are keyed
     * by each element's catId. Any other value sends subCategoryId and stores every result under
     * selectedId.
     */
    public final int categoryLevel;
    public SpotlightAdsFetcher fetcher;
    public String selectedId;
    public FragmentActivity activity;
    public long cityId;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Compared with 0 to decide whether onSuccess builds the header and whether onError hides the
     * whole section.
     */
    public int loadCount;
    public View rootView;
    /**
     * Insertion order is kept, so tabs follow the response order and tab 0 is the first category
     * returned.
     */
    public final LinkedHashMap adsByCategory = new LinkedHashMap();
    /**
     * Passed to every HomeAdUtils.setupSpotlightCarousel call that showAds makes.
     */
    public final Object lock = new Object();

    public SpotlightAdsHelper(FragmentActivity activity, int categoryLevel, String categoryId)
    {
        this.activity = activity;
        this.categoryLevel = categoryLevel;
        this.selectedId = categoryId;
    }

    /**
     * For hosting inside a view: activity stays null so findView uses rootView. The empty
     * selection means no category parameter is sent.
     */
    public SpotlightAdsHelper(View view) {
        this.rootView = view;
        this.categoryLevel = 0;
        this.selectedId = "";
    }

    @Override
    public final void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }


    public final void loadAds()
    {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();
        Type jsonArrayType = new TypeToken<List<JsonObject>>() {}.getType();

        // The query always carries cityId. A category is added only for a non-empty selection; for
        // example, level 0 with "5" gives cityId plus categoryId=5, and level 1 gives
        // subCategoryId=5.
        HashMap params = new HashMap();
        params.put("cityId", String.valueOf(cityId));

        if (!TextUtils.isEmpty(this.selectedId))
        {
            if (this.categoryLevel == 0)
            {
                params.put("categoryId", this.selectedId);
            }
            else
            {
                params.put("subCategoryId", this.selectedId);
            }
        }

        SpotlightAdsFetcher adsFetcher = this.fetcher;
        // skip the request while the same category is still being fetched
        if (adsFetcher.cityId != -1L && adsFetcher.loadedAds.get(SpotlightAdsFetcher.getCategoryKey(params))
                != AdDetailsLoader.FetchStatus.STATUS_INPROGRESS)
        {
            String url = Utils.buildUrl("https://api.marketplace.example/mqdp/v1/spotlightAds", params);
            LannovelRequest.Builder builder = new LannovelRequest.Builder();
            Method method = Method.GET;
            Request.Builder requestBuilder = builder.requestBuilder;
            requestBuilder.method = method;
            requestBuilder.url = url;
            builder.withDefaultHeaders = true;
            builder.withDefaultParams = true;
            (adsFetcher.request = new LannovelRequest(builder))
                    .execute(new SpotlightAdsCallback(adsFetcher, params, this),
                            new AttributeResponseConverter<>(jsonArrayType, "spotLightAds"));
        }
    }

    @Override
    public final void onViewCreated()
    {
        // get cityId from user utils.
        float screenWidth = LannovelApplication.screenWidth;
        // The helper and its fetcher both take the user's city.
        long userCityId = cityId = UserUtils.getUserCityId();
        SpotlightAdsFetcher adsFetcher = new SpotlightAdsFetcher();
        adsFetcher.cityId = -1L;
        adsFetcher.loadedAds = new HashMap();
        adsFetcher.cityId = userCityId;
        this.fetcher = adsFetcher;
        this.loadCount = 0;

        // The show-more label is optional and is only wired when the layout contains it.
        View showMoreLabel = findView(2131296872);
        if (showMoreLabel != null)
        {
            showMoreLabel.setOnClickListener(new ActionClickListener(this, 19));
        }

        // Must be found before loadAds, which shows and starts this shimmer.
        shimmerLayout = (ShimmerFrameLayout) findView(2131298667);
        loadAds();
    }

    @Override
    public final void onSuccess(Response<List<JsonObject>> response)
    {
        // The section is shown on any success and hidden again below when the map ends up empty.
        this.findView(2131301260).setVisibility(View.VISIBLE);
        // Each element is one category group, and its spotLightAds array is parsed with Gson into
        // SNBAdModel objects. Below level 0, every element goes under selectedId, so a later
        // element replaces an earlier one.
        for (JsonObject jsonObject : response.body)
        {
            Type snbModelType = new TypeToken<List<SNBAdModel>>() {}.getType();
            List snbModels = (List) new Gson().fromJson(jsonObject.get("spotLightAds"),
                    snbModelType);
            if (this.categoryLevel == 0)
            {
                this.adsByCategory.put(
                        jsonObject.get("catId").getAsString(), snbModels);
            }
            else
            {
                this.adsByCategory.put(this.selectedId, snbModels);
            }
        }
        LinkedHashMap currentAds = this.adsByCategory;
        currentAds.entrySet();
        // The map is checked rather than the response, so groups kept from earlier loads also
        // count.
        if (!currentAds.entrySet().isEmpty())
        {

            if (loadCount == 0)
            {
                TabLayout layout;
                // With one category the tab strip is hidden and the title names that category. The
                // key becomes the selection and must parse as a long for the name lookup.
                if (currentAds.entrySet().size() == 1)
                {
                    findView(2131301382).setVisibility(View.GONE);
                    TextView spotLightTTile = (TextView) findView(2131301539);
                    this.selectedId =
                            (String) ((Map.Entry) currentAds.entrySet().iterator().next()).getKey();
                    spotLightTTile.setText(LannovelApplication.context.getResources().getString(2131758501,
                            Category.getCategoryNameByGid(LannovelApplication.context,
                                    Long.valueOf(this.selectedId).longValue())));
                    this.findView(2131300648).setVisibility(View.GONE);
                }
                else
                {
                    // Tabs are cleared first so a rebuild does not duplicate them. Then one tab
                    // per key is added in map order, tagged with the key, and the first tab's key
                    // becomes the selection.
                    layout = (TabLayout) this.findView(2131301382);
                    layout.setVisibility(View.VISIBLE);
                    layout.removeAllTabs();

                    Iterator header = currentAds.entrySet().iterator();
                    while (header.hasNext())
                    {
                        Map.Entry entry = (Map.Entry) header.next();
                        TabLayout.Tab tab = layout.newTab();
                        tab.setText(Category.getCategoryNameByGid(LannovelApplication.context, Long.valueOf((String) entry.getKey())));
                        tab.setTag(entry.getKey());
                        layout.addTab(tab);
                    }
                    this.selectedId = String.valueOf(layout.getTabAt(0).getTag());
                    layout.addOnTabSelectedListener(new TabSelectedListener(this));
                }
            }

            showAds();
        }
        else
        {
            this.findView(2131301260).setVisibility(View.GONE);
        }
        // The shimmer is stopped on both branches, whether or not any ads were found.
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        return;
    }

    @Override
    public final void onError(NetworkException exception)
    {
        shimmerLayout.setVisibility(View.GONE);
        shimmerLayout.stopShimmer();
        // On the first load a failure hides the section. Otherwise the carousel already shown
        // stays in place.
        if (loadCount == 0)
        {
            findView(2131301260).setVisibility(View.GONE);
        }
        return;
    }

    @Override
    public final void onRefresh(long newCityId)
    {
        // All cached ads are cleared, the selection too unless it is the sub-category filter, and
        // the old city's request is cancelled, before the fetcher gets the new city and a fresh
        // load starts.
        this.cityId = newCityId;
        this.adsByCategory.clear();
        if (this.categoryLevel == 0)
        {
            this.selectedId = "";
        }
        SpotlightAdsFetcher adsFetcher = this.fetcher;
        adsFetcher.loadedAds.clear();
        LannovelRequest request = adsFetcher.request;
        if (request != null)
        {
            request.cancel();
        }
        this.fetcher.cityId = newCityId;
        this.loadCount = 0;
        this.loadAds();
    }

    /**
     * The activity takes priority. The view constructor leaves activity null, and the activity
     * constructor leaves rootView null.
     */
    public final View findView(int resourceId)
    {
        View view;
        if (this.activity != null)
        {
            view = this.activity.findViewById(resourceId);
        }
        else
        {
            view = this.rootView.findViewById(resourceId);
        }
        return view;
    }

    /**
     * Does nothing when the selected key has no list. Otherwise the carousel source tag depends on
     * selectedId: JOBS gives "spotlight_job", "71" or CNB gives "spotlight_cnb", and anything else
     * gives "spotlight".
     */
    public final void showAds()
    {
        Object ads = this.adsByCategory.get(this.selectedId);
        if (ads != null)
        {
            RecyclerView adsCarousal = (RecyclerView) findView(2131301259);

            if (this.selectedId.equals(CategoryUtils.IdText.JOBS))
            {
                HomeAdUtils.setupSpotlightCarousel(adsCarousal, lock, (List)
                        this.adsByCategory.get(this
                                .selectedId),
                        "spotlight_job", false, null);
            }
            else if (selectedId.equals(String.valueOf(71)) || selectedId.equals(CategoryUtils
                            .IdText.CNB))
            {
                HomeAdUtils.setupSpotlightCarousel(adsCarousal, lock, (List) adsByCategory.get
                                (selectedId), "spotlight_cnb",
                        false,null);
            }
            else
            {
                HomeAdUtils.setupSpotlightCarousel(adsCarousal, lock, (List) adsByCategory.get(this
                        .selectedId), "spotlight", false, null);

            }
        }
    }

    @Override
    public final void onDestroy()
    {
        // Clears the status map and cancels any stored request. The cached ads and the selection
        // are left untouched.
        SpotlightAdsFetcher adsFetcher = this.fetcher;
        adsFetcher.loadedAds.clear();
        LannovelRequest request = adsFetcher.request;
        if (request != null)
        {
            request.cancel();
        }
    }
}
