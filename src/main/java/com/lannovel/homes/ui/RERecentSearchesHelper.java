/*
 * Builds the home page's recent-searches module for one city. loadRecentSearches reads the saved
 * searches string from preferences and parses each record into a RecentSearch. It turns that list
 * into one JSON POST body asking the server for a listing count per search, then shows the list at
 * once through an adapter. The request is kept in countRequest with this helper as its callback,
 * and freshLoad disposes it. The constructor must have found the views and the preference manager
 * before any load runs.
 */
package com.lannovel.homes.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.interfaces.RealEstateHomePageModule;
import com.lannovel.homes.models.RecentSearch;
import com.lannovel.homes.models.RecentSearchesCount;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.homes.requests.RERecentSearchesCount;
import com.lannovel.old.utils.UserUtils;
import o.AddressTextSetter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A {@link RealEstateHomePageModule} for recent searches module
 */
public class RERecentSearchesHelper implements RealEstateHomePageModule, RERecentSearchesCount.CallBack {

    public View                    view;
    public FragmentActivity        activity;
    public REHomePageFragment      pageFragment;
    public RecyclerView            recyclerView;
    /**
     * Parsed RecentSearch objects from the latest load. Each load clears the list first, so a
     * reload replaces the entries instead of appending to them.
     */
    public ArrayList               recentSearches;
    /**
     * Handed to the adapter as its result counts; it starts empty.
     */
    public List                    searchList;
    public long                    cityId;
    /**
     * Holds UserUtils.getUserCity() and is used only as the second part of the preference key.
     */
    public String                  propertyType;
    public RERecentSearchesCount   countRequest;
    public ProgressBar             progressBar;
    public FrameLayout             contentLayout;
    public REPreferenceManager     preferenceManager;
    /**
     * Separates the fields inside one saved record; whole records are separated by "##--&&"
     * instead.
     */
    public String                  delimiter;

    /**
     * Binds the module to its views on the home page. Saved searches are keyed by city id and
     * city name ("23__Bangalore"), the same key the search screen saves them under.
     */
    public RERecentSearchesHelper(REHomePageFragment pageFragment, FragmentActivity activity, View view, long cityId) {
        this.pageFragment = pageFragment;
        this.activity = activity;
        this.view = view;
        this.cityId = cityId;
        this.propertyType = UserUtils.getUserCity();
        recyclerView = view.findViewById(R.id.re_recent_searches_list);
        progressBar = view.findViewById(R.id.re_recent_searches_progress);
        contentLayout = view.findViewById(R.id.re_recent_searches_content);
        recentSearches = new ArrayList();
        searchList = new ArrayList();
        preferenceManager = REPreferenceManager.getInstance(activity);
        delimiter = "%@=@%";
    }

    /**
     * Drops the count request while the page is paused; the searches are read again on resume.
     */
    public final void freshLoad() {
        if (countRequest != null) {
            countRequest.dispose();
            countRequest = null;
        }
    }

    public final void loadRecentSearches() {
        progressBar.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        recentSearches.clear();

        // With cityId 4058 and a stored city of "Pune" this gives "4058__Pune".
        String searchKey = String.valueOf(cityId) + "__" + propertyType;
        String[] searchArray = new String[0];
        String preferenceKey = AddressTextSetter.concat("RE_RECENT_SEARCH_", searchKey);
        String savedSearches = preferenceManager.preferences.getString(preferenceKey, null);
        // A missing or empty preference leaves searchArray empty, so control falls to the else
        // branch, which hides the whole module.
        if (!TextUtils.isEmpty(savedSearches)) {
            searchArray = savedSearches.split("##--&&");
        }
        if (searchArray != null && searchArray.length > 0) {

            final int length = searchArray.length;

            for (int i = 0; i < length; i++) {
                RecentSearch recentSearch = null;
                String searchItem = searchArray[i];

                // A record needs at least six fields: city key, intent, category, locality, unit
                // type and BHKs. split drops trailing empty strings, so a record that ends in
                // empty fields also falls short and is skipped.
                String[] tokens = searchItem.split(delimiter);
                if (tokens != null && tokens.length >= 6) {
                    recentSearch = new RecentSearch();

                    // The first field repeats the city key in the form "id__name".
                    String[] cityKey = tokens[0].split("__");
                    recentSearch.setCityId(cityKey[0]);
                    recentSearch.setCityName(cityKey[1]);
                    recentSearch.setPropertyFor(tokens[1]);
                    recentSearch.setPropertyType(tokens[2]);

                    // The locality field may carry its id after "%#%#%". Without that part, the
                    // locality id stays unset.
                    String[] localityInfo = tokens[3].split("%#%#%");
                    recentSearch.setLocality(localityInfo[0]);

                    if (localityInfo.length == 2) {
                        recentSearch.setLocalityId(localityInfo[1]);
                    }

                    recentSearch.setUnitType(tokens[4]);
                    recentSearch.setBhks(tokens[5]);
                }

                if (recentSearch != null) {
                    recentSearches.add(recentSearch);
                }
            }


            // The request is built only when at least one record parsed.
            if (recentSearches.size() > 0) {
                Map<String, List<Map<String, Object>>> requestBody = new HashMap<>(1);
                List<Map<String, Object>> filters = new ArrayList<>();

                // Each record becomes one filter map, in saved order, under the single "filters"
                // key. cityId, intent, category and page "listing" are always set. The three
                // optional lists are added only when their field is non-empty and not "dummy".
                for (Object object : recentSearches) {
                    Map<String, Object> filter = new HashMap<>();
                    RecentSearch recentSearch = (RecentSearch) object;
                    filter.put("cityId", recentSearch.getCityId());
                    filter.put("intent", recentSearch.getPropertyFor());
                    filter.put("category", recentSearch.getPropertyType());
                    filter.put("page", "listing");

                    if (!TextUtils.isEmpty(recentSearch.getUnitType()) && !recentSearch.getUnitType().equalsIgnoreCase("dummy")) {
                        ArrayList<String> propertyTypes = new ArrayList<>();
                        String propertyType = recentSearch.getUnitType();
                        final StringBuffer fixedPropertyType = new StringBuffer();
                        // Maps saved unit-type labels to the request's property type names, so
                        // "Villas" becomes ["Villa"]; any other label passes through unchanged.
                        switch (propertyType) {
                            case "Apartments":
                                fixedPropertyType.append("Apartment");
                                break;
                            case "Villas":
                                fixedPropertyType.append("Villa");
                                break;
                            case "Building":
                                fixedPropertyType.append("Complex");
                                break;
                            case "Builder Floors":
                                fixedPropertyType.append("BuilderFloor");
                                break;
                            case "Land":
                                fixedPropertyType.append("Plot");
                                break;
                            default:
                                fixedPropertyType.append(propertyType);
                                break;
                        }

                        propertyTypes.add(fixedPropertyType.toString());
                        filter.put("propertyTypes", propertyTypes);
                    }

                    if (!TextUtils.isEmpty(recentSearch.getLocalityId()) && !recentSearch.getLocalityId().equalsIgnoreCase("dummy")) {
                        ArrayList<String> localityIds = new ArrayList<>();
                        localityIds.add(recentSearch.getLocalityId());
                        filter.put("localityIds", localityIds);
                    }

                    if (!TextUtils.isEmpty(recentSearch.getBhks()) && !recentSearch.getBhks().equalsIgnoreCase("dummy")) {
                        ArrayList<Integer> bhks = new ArrayList<>();
                        // BHK values are joined by "__" and only the first character of each is
                        // parsed, so "2 BHK__3 BHK" gives [2, 3]. A token whose first character is
                        // not a digit is skipped by the catch.
                        String[] bhkTokens = recentSearch.getBhks().split("__");
                        for(String bhk : bhkTokens) {
                            try {
                                bhks.add(Integer.valueOf(bhk.substring(0, 1)));
                            } catch (NumberFormatException e) {
                            }
                        }

                        filter.put("bhk", bhks);
                    }

                    filters.add(filter);
                }

                requestBody.put("filters", filters);

                // A new count request is made on every load, with this helper as its callback.
                // cancel a request still attached to the previous count request
                if (countRequest != null) {
                    countRequest.dispose();
                }
                // A fresh request object for every load; setting callback routes its result back
                // to this helper.
                countRequest = new RERecentSearchesCount();
                countRequest.callback = this;
                LannovelRequest.Builder builder = new LannovelRequest.Builder();
                Request.Builder requestBuilder = builder.requestBuilder;
                requestBuilder.method = Method.POST;
                requestBuilder.url = "https://api.listings.example/realestate/v1/getPropertyCountForRecentSearch";
                // The Gson converter serializes the filters map as the JSON body, matching the
                // "application/json" content type set below.
                builder.requestBuilder.setBody(requestBody, new GsonRequestBodyConverter<>());
                builder.defaultParamsEnabled = true;
                builder.addHeaders(REApiManager.getDefaultHeaders());
                builder.requestBuilder.contentType = "application/json";
                builder.defaultHeadersEnabled = true;
                countRequest.request = new LannovelRequest(builder);
                // execute receives countRequest itself, and the response is converted into
                // RecentSearchesCount.
                countRequest.request.execute(countRequest, new GsonResponseBodyConverter<>(RecentSearchesCount.class));

                // The list is shown without waiting for the counts; the adapter gets searchList to
                // hold them.
                progressBar.setVisibility(View.GONE);
                showRecentSearches();
                contentLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void showRecentSearches() {
        RERecentSearchAdapter recentSearchAdapter = new RERecentSearchAdapter();
        recentSearchAdapter.listener = null;
        // The adapter receives this helper's own list objects, not copies, so a later load that
        // clears recentSearches also changes what the attached adapter holds.
        recentSearchAdapter.searches = recentSearches;
        recentSearchAdapter.resultCounts = searchList;
        recentSearchAdapter.homePageFragment = pageFragment;
        recentSearchAdapter.activity = activity;
        recyclerView.setAdapter(recentSearchAdapter);
    }
}
