/*
 * Shows real estate ads one per page in a ViewPager and grows the list as the user swipes toward
 * its end. The ids come either from a deep link, taking the text after the last '-' or '/', or
 * from intent extras that also give the start page and a bundle of saved fetch state.
 * onPageSelected builds a paged POST request from that bundle when the user is within three pages
 * of the end. onFetchAdsResult appends the returned ids and notifies the adapter. A loader reads
 * favourites rows into the static removedAdIds set, and the back and up actions send a deep-linked
 * visit on to the home screen.
 */
package com.lannovel.homes.ui;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.viewpager.widget.ViewPager;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.helper.HomeHelper;
import com.lannovel.homes.adapters.REVapAdapter;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.homes.requests.REFetchAdsRequest;
import com.lannovel.monetize.externalads.VapInterstitialAdUtility;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.LogUtils;

import helpers.BundleBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class REVapActivity extends BaseJsonActivity
    implements REFetchAdsRequest.CallBack<REFetchAdsModel>, ViewPager.OnPageChangeListener, LoaderManager.LoaderCallbacks<Cursor>
{
    static
    {
        LogUtils.buildTag("REVapActivity");
    }

    public ViewPager viewPager;
    public REVapAdapter adapter;
    /**
     * Passed to the adapter at construction and extended by onFetchAdsResult; onPageSelected
     * compares positions with its size.
     */
    public ArrayList<String> propertyIds;
    public boolean fromDeepLink;
    public String deepLinkUrl;
    public int startPosition;
    /**
     * Saved fetch state from the list screen; it stays null on deep links, which turns off loading
     * more pages.
     */
    public Bundle bundle;

    public REFetchAdsRequest fetchAdsRequest;

    /**
     * Rebuilt on each loader result with the _id values of favourites rows whose is_ad_removed
     * column is 0; null until the first result.
     */
    public static HashSet removedAdIds = null;

    public VapInterstitialAdUtility interstitialAd = null;

    /**
     * Counts page selections; onDestroy resets it to 0.
     */
    public int pageChangeCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_vap);

        // Double-checked locking creates the shared interstitial utility once; the class lock
        // stops two activities from each creating one.
        if (VapInterstitialAdUtility.instance == null)
        {
            synchronized (VapInterstitialAdUtility.class)
            {
                if (VapInterstitialAdUtility.instance == null)
                {
                    VapInterstitialAdUtility utility = new VapInterstitialAdUtility();
                    utility.adQueue = new ArrayDeque<>(1);
                    VapInterstitialAdUtility.instance = utility;
                }
            }
        }
        interstitialAd = VapInterstitialAdUtility.instance;

        if (getIntent() != null && getIntent().getData() != null)
        {
            // deepLinkUrl is assigned inside the test; fromDeepLink is true only for a non-empty
            // data URI.
            fromDeepLink = !TextUtils.isEmpty(deepLinkUrl = getIntent().getData().toString());
        }

        if (fromDeepLink)
        {
            propertyIds = new ArrayList<>();
            // For example, a URL ending in "/flat-for-rent-12345" gives "12345"; with no '-' after
            // the first character, the id is the text after the last '/'.
            if(deepLinkUrl.lastIndexOf("-") > 0) propertyIds.add(deepLinkUrl.substring(deepLinkUrl.lastIndexOf("-")+1));
            else propertyIds.add(deepLinkUrl.substring(deepLinkUrl.lastIndexOf("/")+1));
            String adId = propertyIds.get(0);
        }
        else
        {
            // A list opened from search results passes the ids, the page to open first and the
            // fetch state.
            propertyIds = getIntent().getStringArrayListExtra("property_list_ids");
            startPosition = getIntent().getIntExtra("nth_ad_of_snb_re", 0);
            bundle = getIntent().getBundleExtra("fetch_state_bundle");
        }

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // cityId defaults to 0 when absent, and the full extras go to the adapter.
        adapter = new REVapAdapter(getSupportFragmentManager(),
                propertyIds, getIntent().getLongExtra("cityId", 0), getIntent().getExtras());
        viewPager.setAdapter(adapter);
        // startPosition stays 0 on the deep link path.
        viewPager.setCurrentItem(startPosition);

        viewPager.addOnPageChangeListener(this);

        int propListSize = propertyIds.size();
        int adapterCount = adapter.propertyIds.size();

        // Loader id 201 starts the favourites query that onCreateLoader builds and onLoadFinished
        // reads.
        getSupportLoaderManager().initLoader(201, null, this);
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        // Only the _id column is read, for rows where is_ad_removed equals the string "0".
        return new CursorLoader(this, DataProvider.URI_FAVORITES, new String[]{"_id"}, "is_ad_removed" + "= ?",
                new String[]{Long.toString(0)}, null);
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        int id = loader.getId();
        // A new set replaces the old one, so ids from an earlier result do not linger.
        removedAdIds = new HashSet<>();
        if(data != null)
        {
            long adId;
            for (; data.moveToNext(); )
            {
                // Each row's first column, _id, is boxed as a Long into the set.
                adId = data.getLong(0);
                removedAdIds.add(adId);
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader)
    {
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        pageChangeCount = 0;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageSelected(int position) {

        // Offline only shows a toast; the count and the paging below still run.
        if(!UserUtils.isNetworkAvailable(getApplicationContext())){
            Toast.makeText(REVapActivity.this, getString(R.string.cdp_offline_message), Toast.LENGTH_SHORT).show();
        }
        pageChangeCount++;

        // Without saved fetch state there is nothing to page from; with 20 ids, for example,
        // selecting position 17, 18 or 19 passes the check below.
        if(bundle == null) return;
        // load more ads once the user is close to the end of the list
        if(propertyIds.size()-3 <= position)
        {
            // Created on the first trigger and reused; its fields are seeded from the bundle only
            // once.
            if(fetchAdsRequest == null)
            {
                REFetchAdsRequest request = new REFetchAdsRequest<>();
                request.status = -1;
                request.totalCount = -1L;
                request.url = "https://api.marketplace.example/realestate/v1/mobile/adsdata";
                request.method = Method.POST;
                request.fromCount = 0L;
                request.modelClass = REFetchAdsModel.class;
                request.callback = this;
                request.deepLinkUri = null;
                request.hasDeepLink = false;
                fetchAdsRequest = request;
                // A saved status of 1 is reset to 0, since status 1 blocks the send below.
                if ((request.status = bundle.getInt("fetchStatus")) == 1)
                {
                    request.status = 0;
                }
                request.hasDeepLink = bundle.getBoolean("hasDeepLink", false);
                request.deepLinkUri = bundle.getString("deepLinkUri");
                // The saved counts carry on from where the list screen stopped.
                request.fromCount = bundle.getLong("dataFetchedCount");
                request.totalCount = bundle.getLong("totalDataCount");
                // The saved filter map becomes the request body; an absent one gives an empty map.
                if ((request.params = (HashMap) bundle.getSerializable("filterMap")) == null)
                {
                    request.params = new HashMap<>();
                }
                if (request.headers == null)
                {
                    request.headers = new HashMap<>();
                }
            }

            // Statuses 1 and 3 block a send; this method sets 1 right after sending, so later
            // selections near the end send nothing until the status changes.
            if (1 != fetchAdsRequest.status && 3 != fetchAdsRequest.status)
            {
                fetchAdsRequest.params.put("lang", "en");
                // Each call asks for 10 ads starting at fromCount.
                fetchAdsRequest.params.put("from", "" + fetchAdsRequest.fromCount);
                fetchAdsRequest.params.put("size", "10");
                // A keywords entry marks a search; otherwise the call is a browse.
                if (fetchAdsRequest.params.containsKey("keywords"))
                {
                    fetchAdsRequest.params.put("caller", "Search");
                }
                else
                {
                    fetchAdsRequest.params.put("caller", "Browse");
                }
                fetchAdsRequest.params.put("normalized", "false");
                fetchAdsRequest.params.put("source", "Mobile");
                fetchAdsRequest.headers.put("X-LANNOVEL-CLIENT", "REALESTATE.MOBILE");
                // A deep-linked list is fetched by its URL; otherwise the city and filters below
                // describe it.
                if (fetchAdsRequest.hasDeepLink)
                {
                    fetchAdsRequest.params.put("snbUrl", fetchAdsRequest.deepLinkUri);
                }
                else
                {
                    fetchAdsRequest.params.put("city", UserUtils.getCityName());
                    HashMap filters;
                    if (fetchAdsRequest.params.containsKey("filters"))
                    {
                        // An existing filters map is reused, and the three keys below overwrite
                        // any values it already holds.
                        filters = (HashMap) fetchAdsRequest.params.get("filters");
                    }
                    else
                    {
                        filters = new HashMap<>();
                    }
                    filters.put("city_id", "" + UserUtils.getCityId());
                    filters.put("status", 0);
                    filters.put("attribute_Ad_Type", "offer");
                    fetchAdsRequest.params.put("filters", filters);
                    // not_filters and sort get defaults only when the saved map lacks them.
                    if (!fetchAdsRequest.params.containsKey("not_filters"))
                    {
                        HashMap notFilters = new HashMap<>();
                        notFilters.put("NCACreationValidation", 1);
                        fetchAdsRequest.params.put("not_filters", notFilters);
                    }
                    if (!fetchAdsRequest.params.containsKey("sort"))
                    {
                        HashMap sort = BundleBuilder.mapOf("modifiedTime", "DESC");
                        fetchAdsRequest.params.put("sort", sort);
                    }
                }

                // The params map is sent as a JSON body; the reply is parsed into modelClass and
                // handed to fetchAdsRequest, whose callback is this activity.
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = builder.requestBuilder;
                requestBuilder.method = fetchAdsRequest.method;
                requestBuilder.url = fetchAdsRequest.url;
                HashMap params = fetchAdsRequest.params;
                GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
                builder.requestBuilder.setBody(params, converter);
                builder.appendBasicHeaders = true;
                builder.requestBuilder.contentType = "application/json";
                builder.appendBasicParams = true;
                new LannovelRequest(builder).execute(fetchAdsRequest, new GsonResponseBodyConverter<>(fetchAdsRequest.modelClass));
                fetchAdsRequest.status = 1;
            }
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onFetchAdsResult(int status, REFetchAdsModel serverResponse)
    {
        // Status 2 shows an error toast and 3 does nothing; every other status, success included,
        // reads the response.
        switch (status)
        {
            default:
                if(serverResponse == null) return;
                List<String> ids = new ArrayList<>();
                // getData and getAds must return non-null here.
                REFetchAdsModel.FetchAdsData.Ads.Ad ads[] = serverResponse.getData().getAds().getAd();
                for (REFetchAdsModel.FetchAdsData.Ads.Ad ad : ads)
                {
                    // An ad counts only if it has a horizontal part and a vertical part with
                    // attributes; its horizontal id is added as text.
                    if(ad.getHorizontal() != null)
                    {
                        if(ad.getVertical() != null && ad.getVertical().getAttributes() != null)
                            ids.add(ad.getHorizontal().getId() + "");
                    }
                }
                // New ids go to the end, so pages already shown keep their positions.
                propertyIds.addAll(ids);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                Toast.makeText(LannovelApplication.context, getResources().getString(R.string.toastErrorMsg), Toast.LENGTH_SHORT).show();
                break;
            case 3:
                break;
        }
    }

    @Override
    public final void onBackPressed()
    {
        // After the default back handling, a visit started by a VIEW intent opens the home screen.
        super.onBackPressed();
        openHomePage();
    }

    @Override
    public final void openHomePage()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            String action = intent.getAction();
            // Only a VIEW action, the deep-link case, leads home; other launches get nothing
            // extra.
            if (action != null && action.equalsIgnoreCase(Intent.ACTION_VIEW))
            {
                Intent homeIntent = HomeHelper.getHomeIntent(currentActivity);
                // SINGLE_TOP reuses a home activity already at the top, and the from extra tells
                // it the visit came from here.
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                homeIntent.putExtra("from", "REVap");
                startActivity(homeIntent);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar up arrow runs the same path as the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
