/*
 * Builds one page of a real-estate ad search, posts it as a JSON body, and turns the reply into
 * list models and filter containers that it hands to listFetcher. fetchAds fills params and
 * headers. Outside snbMode it also records the search through the shared preferenceManager. It
 * then runs the request with this object as the callback. onSuccess and onError advance state,
 * offset, pageNumber and total, and report through listFetcher.onResult. The state field orders
 * the calls: fetchAds does nothing while a request is active (1) or once the last page has arrived
 * (3).
 */
package com.lannovel.homes.requests;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.LannovelApplication;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.REAdListModel;
import com.lannovel.homes.models.REGetSNBFiltersModel;
import com.lannovel.homes.models.RecentSearch;
import com.lannovel.homes.models.builder.REFetchAdsModel;
import com.lannovel.homes.persistence.REPreferenceManager;
import com.lannovel.homes.snbv2.REAdListFetcher;
import com.lannovel.models.FilterModelNew;
import com.lannovel.old.BaseActivity;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.translate.TranslateConfig;
import com.lannovel.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches ads for the particular categories and subcategories
 */
public class REFetchAdsRequestV2<T> implements Callback<T> {

    public interface CallBack<T> {
    }

    public interface ResultCode {

    }

    public static long sequence;
    /**
     * Static, so it is shared by all instances; it must be assigned before fetchAds runs outside
     * snbMode, because the recent-search steps call it directly.
     */
    public static REPreferenceManager preferenceManager;

    /**
     * When true, fetchAds adds only snbUrl to params and skips the city, filter, sort and
     * recent-search steps.
     */
    public boolean snbMode;
    public BaseActivity activity;
    public String snbUrl;
    /**
     * Copied with method into the request builder on each fetchAds call.
     */
    public String url;
    public Method method;
    /**
     * Given to GsonResponseBodyConverter; onSuccess acts only when the converted body is a
     * REFetchAdsModel.
     */
    public Class responseClass;
    /**
     * Receives each page result; onSuccess checks it for null, but onError calls it directly.
     */
    public REAdListFetcher listFetcher;
    /**
     * Incremented once per successful page before it is reported, so listFetcher sees the number
     * of the page just loaded.
     */
    public int pageNumber;
    /**
     * Kept across calls and sent as the request body, so filters, sort and other keys written by
     * one fetchAds call are still present on the next page.
     */
    public HashMap params;
    public HashMap headers;
    /**
     * Sent as "from"; onSuccess moves it forward by 21 and caps it at total, while onError leaves
     * it unchanged.
     */
    public long offset;
    // 0: idle, 1: request active, 2: last request failed, 3: end of data reached
    public int state;
    /**
     * Server total from the last successful page; it stays 0 until then, so an early error reports
     * hasMore as false (0 < 0).
     */
    public long total;
    public Bundle extras;
    public int status;
    /**
     * Holds the most recently executed request.
     */
    public LannovelRequest request;

    static {
        LogUtils.makeLogTag("REFetchAdsRequestV2");
    }

    /**
     * Returns false and sends nothing while a request is in flight or the end has been reached;
     * from state 0 or 2 it builds and executes a request, then returns true. After a failure the
     * offset is unchanged, so a retry asks for the same page again.
     */
    public final boolean fetchAds() {
        if (1 == state) {
            return false;
        }
        if (3 == state) {
            return false;
        }

        // set up the request parameters and headers
        if (params == null) {
            // Outside snbMode, params must already hold a "re_attributes" map, because it is cast
            // and read further down.
            params = new HashMap();
        }

        if (headers == null) {
            headers = new HashMap();
        }

        float snbLimit = LannovelApplication.snbLimit;
        String needTranslation = TranslateConfig.needTranslation;
        // The offset is sent as text; for example, after two full pages it is "42".
        params.put("from", offset + "");

        // The page size of 21 matches the 21 step in onSuccess, so the two must change together.
        params.put("size", "21");

        // The caller label depends only on whether a "keywords" key is present.
        if (params.containsKey("keywords")) {
            params.put("caller", "Search");
        } else {
            params.put("caller", "Browse");
        }
        params.put("normalized", "false");
        params.put("source", "Mobile");
        headers.put("X-LANNOVEL-CLIENT", "REALESTATE.MOBILE");
        if (snbMode) {
            params.put("snbUrl", snbUrl);
        } else {
            // Outside snbMode the city comes from UserUtils, and the filter map is built or
            // extended.
            params.put("city", UserUtils.getCityName());

            HashMap filters;
            // A filter map supplied by the caller is reused in place, so its entries survive;
            // city_id, status and the ad type are overwritten on each call.
            if (params.containsKey("filters")) {
                filters = (HashMap) params.get("filters");
            } else {
                filters = new HashMap();
            }

            // Stored as a string because it is read back below and parsed with Long.parseLong.
            filters.put("city_id", UserUtils.getCityId() + "");

            filters.put("status", 0);
            filters.put("attribute_Ad_Type", "offer");
            // A project filter is added only for a non-empty projectId other than "0".
            if (((HashMap) params.get("re_attributes")).containsKey("projectId")) {
                String projectId = (String) ((HashMap) params.get("re_attributes")).get("projectId");
                if (!Utils.isEmptyOrNull(projectId) && !projectId.equalsIgnoreCase("0")) {
                    filters.put("project_id", projectId);
                }
            }
            params.put("filters", filters);

            // not_filters and sort are defaults, written only when the caller has not supplied
            // them.
            if (!params.containsKey("not_filters")) {
                HashMap notFilters = new HashMap();
                notFilters.put("NCACreationValidation", 1);
                params.put("not_filters", notFilters);
            }
            if (!params.containsKey("sort")) {
                HashMap sort = new HashMap();
                sort.put("modifiedTime", "DESC");
                params.put("sort", sort);
            }

            Map reAttributeWithIntent = null;
            Map reAttributeInfo = null;

            ArrayList<String> addresses = null;
            ArrayList<String> addressIds = null;
            String intent = null;
            String category = null;
            ArrayList<String> propertyTypes = null;
            ArrayList<String> bhks = null;

            // Read after the put above, so reAttributeInfo is the filter map just stored and is
            // non-null on this path.
            reAttributeWithIntent = (Map) params.get("re_attributes");
            // Currently applied filters
            reAttributeInfo = (Map) params.get("filters");

            if (reAttributeWithIntent != null) {

                if (reAttributeWithIntent.containsKey("for")) {
                    intent = (String) reAttributeWithIntent.get("for");
                }

                if (reAttributeWithIntent.containsKey("category")) {
                    category = (String) reAttributeWithIntent.get("category");
                }

                if (reAttributeWithIntent.containsKey("propertyType")) {
                    propertyTypes = (ArrayList<String>) reAttributeWithIntent.get("propertyType");
                }

            }

            if (reAttributeInfo != null) {
                if (reAttributeInfo.containsKey("ad_locality")) {
                    addresses = (ArrayList<String>) reAttributeInfo.get("ad_locality");
                }

                if (reAttributeInfo.containsKey("locality_ids")) {
                    addressIds = (ArrayList<String>) reAttributeInfo.get("locality_ids");
                }

                if (reAttributeInfo.containsKey("attribute_No_of_Rooms")) {
                    bhks = (ArrayList<String>) reAttributeInfo.get("attribute_No_of_Rooms");
                }

            }

            // The parsed id and the city name form the recent-search city key; for example, id 12
            // and "Mumbai" give "12__Mumbai".
            String cityId = (String) reAttributeInfo.get("city_id");
            long cityIdLong = Long.parseLong(cityId);
            String cityName = (String) params.get("city");

            // Each flag is true only for a non-null, non-empty list; the eight combinations of the
            // three list flags select one of the recording branches below.
            boolean withLocality = addresses != null && addresses.size() > 0;
            boolean withLocalityIds = addressIds != null && addressIds.size() > 0;
            boolean withPropertyType = propertyTypes != null && propertyTypes.size() > 0;
            boolean withBhk = bhks != null && bhks.size() > 0;

            // Combine each locality with its id
            if (withLocality && withLocalityIds && addresses.size() == addressIds.size()) {
                // Runs only when both lists have the same length and pairs them by index; for
                // example, "Andheri" with id "55" becomes "Andheri%#%#%55". The new list replaces
                // addresses for recording only, and the ad_locality list in params is not changed.
                StringBuilder locAndLocId = null;
                ArrayList<String> addressesNew = new ArrayList<>(addresses.size());

                for (int i = 0; i < addresses.size(); i++) {
                    locAndLocId = new StringBuilder(addresses.get(i));
                    locAndLocId.append("%#%#%").append(addressIds.get(i));
                    addressesNew.add(locAndLocId.toString());
                }

                addresses = addressesNew;

            }

            // Store the search as a recent search
            if (!withLocality && !withPropertyType && !withBhk) {

                // A city-only search; if one is already stored, its unit type and bhks are carried
                // into the save.
                RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, null, null);
                if (search == null) {
                    preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, null, null, null);
                } else {
                    preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, null, search.getUnitType(), search.getBhks());
                }

            } else if (withLocality && !withPropertyType && !withBhk) {

                // The label lets a match in the inner loop skip straight to the next locality, so
                // one that is already stored is not saved again.
                localities:
                for (String locality : addresses) {
                    String recentSearchKey = cityIdLong + "__" + cityName;
                    SharedPreferences preferences = preferenceManager.preferences;
                    // The stored value is one string whose entries are split on "##--&&" and whose
                    // fields are split on "%@=@%". As read here, field 0 is the city key, 1 the
                    // intent, 2 the category, 3 the locality and 4 the property type.
                    if (preferences.contains("RE_RECENT_SEARCH_" + recentSearchKey)) {
                        String[] savedSearches = preferences.getString("RE_RECENT_SEARCH_" + recentSearchKey, null).split("##--&&");
                        for (String savedSearch : savedSearches) {
                            String[] fields = savedSearch.split("%@=@%");
                            boolean sameCity = recentSearchKey.equalsIgnoreCase(fields[0]);
                            // intent and category are called on directly, so re_attributes must
                            // supply "for" and "category" whenever this branch runs.
                            boolean sameIntent = intent.equalsIgnoreCase(fields[1]);
                            boolean sameCategory = category.equalsIgnoreCase(fields[2]);
                            boolean sameLocality = !TextUtils.isEmpty(locality) && locality.equalsIgnoreCase(fields[3]);
                            if (sameCity && sameIntent && sameCategory && sameLocality) {
                                continue localities;
                            }
                        }
                    }

                    // When the locality is not in the raw string, the lookup decides whether a
                    // found entry's unit type and bhks are kept.
                    RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, locality, null);

                    if (search == null) {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, locality, null, null);
                    } else {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, locality, search.getUnitType(), search.getBhks());
                    }
                }

            } else if (!withLocality && withPropertyType && !withBhk) {

                // The same skip-if-stored check as for localities, but matching the property type
                // against field 4.
                propertyTypeLoop:
                for (String propertyType : propertyTypes) {
                    String recentSearchKey = cityIdLong + "__" + cityName;
                    SharedPreferences preferences = preferenceManager.preferences;
                    if (preferences.contains("RE_RECENT_SEARCH_" + recentSearchKey)) {
                        String[] savedSearches = preferences.getString("RE_RECENT_SEARCH_" + recentSearchKey, null).split("##--&&");
                        for (String savedSearch : savedSearches) {
                            String[] fields = savedSearch.split("%@=@%");
                            boolean sameCity = recentSearchKey.equalsIgnoreCase(fields[0]);
                            boolean sameIntent = intent.equalsIgnoreCase(fields[1]);
                            boolean sameCategory = category.equalsIgnoreCase(fields[2]);
                            boolean samePropertyType = !TextUtils.isEmpty(propertyType) && propertyType.equalsIgnoreCase(fields[4]);
                            if (sameCity && sameIntent && sameCategory && samePropertyType) {
                                continue propertyTypeLoop;
                            }
                        }
                    }

                    RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, null, propertyType);
                    if (search == null) {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, null, propertyType, null);
                    } else {
                        // A found entry keeps its locality and bhks, and the new property type is
                        // stored with them.
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, search.getLocality(), propertyType, search.getBhks());
                    }

                }

            } else if (!withLocality && !withPropertyType && withBhk) {

                // The bhks are joined with "__"; for example, ["1","2","3"] gives "1__2__3". This
                // string replaces any stored bhks, while the locality and unit type come from a
                // found entry.
                StringBuffer bhksStr = null;
                bhksStr = new StringBuffer();
                int iterator = 0;

                for (String bhk : bhks) {
                    if (iterator == 0) {
                        bhksStr.append(bhk);
                    } else {
                        bhksStr.append("__");
                        bhksStr.append(bhk);
                    }
                    iterator++;
                }

                RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, null, null);
                if (search == null) {
                    preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, null, null, bhksStr.toString());
                } else {
                    preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, search.getLocality(), search.getUnitType(), bhksStr.toString());
                }

            } else if (withLocality && withPropertyType && !withBhk) {

                // Every locality and property-type pair is checked; the label is on the inner
                // loop, so a match skips only that pair and not the rest of the locality's types.
                for (String address : addresses) {
                    propertyTypeLoop:
                    for (String propertyType : propertyTypes) {
                        String recentSearchKey = cityIdLong + "__" + cityName;
                        SharedPreferences preferences = preferenceManager.preferences;
                        if (preferences.contains("RE_RECENT_SEARCH_" + recentSearchKey)) {
                            String[] savedSearches = preferences.getString("RE_RECENT_SEARCH_" + recentSearchKey, null).split("##--&&");
                            for (String savedSearch : savedSearches) {
                                String[] fields = savedSearch.split("%@=@%");
                                boolean sameCity = recentSearchKey.equalsIgnoreCase(fields[0]);
                                boolean sameIntent = intent.equalsIgnoreCase(fields[1]);
                                boolean sameCategory = category.equalsIgnoreCase(fields[2]);
                                boolean sameLocality = !TextUtils.isEmpty(address) && address.equalsIgnoreCase(fields[3]);
                                boolean samePropertyType = !TextUtils.isEmpty(propertyType) && propertyType.equalsIgnoreCase(fields[4]);
                                if (sameCity && sameIntent && sameCategory && sameLocality && samePropertyType) {
                                    continue propertyTypeLoop;
                                }
                            }
                        }

                        // When the pair is not in the raw string, a found entry's bhks are kept
                        // and a new pair is saved without bhks.
                        RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                propertyType);
                        if (search == null) {
                            preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                    propertyType, null);
                        } else {
                            preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                    propertyType, search.getBhks());
                        }
                    }

                }

            } else if (withLocality && !withPropertyType && withBhk) {

                // The bhks are joined with "__" as in the bhk-only branch; each locality is then
                // saved with that string and with the unit type of any found entry.
                StringBuffer bhksStr = null;
                bhksStr = new StringBuffer();
                int iterator = 0;

                for (String bhk : bhks) {
                    if (iterator == 0) {
                        bhksStr.append(bhk);
                    } else {
                        bhksStr.append("__");
                        bhksStr.append(bhk);
                    }
                    iterator++;
                }

                for (String address : addresses) {
                    RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                            null);
                    if (search == null) {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                null, bhksStr.toString());
                    } else {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                search.getUnitType(), bhksStr.toString());
                    }
                }

            } else if (!withLocality && withPropertyType && withBhk) {

                // Each property type is saved with the joined bhks; a found entry supplies its
                // locality.
                StringBuffer bhksStr = null;
                bhksStr = new StringBuffer();
                int iterator = 0;

                for (String bhk : bhks) {
                    if (iterator == 0) {
                        bhksStr.append(bhk);
                    } else {
                        bhksStr.append("__");
                        bhksStr.append(bhk);
                    }
                    iterator++;
                }

                for (String propertyType : propertyTypes) {
                    RecentSearch search = preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, null,
                            propertyType);
                    if (search == null) {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, null,
                                propertyType, bhksStr.toString());
                    } else {
                        preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, search.getLocality(),
                                propertyType, bhksStr.toString());
                    }
                }

            } else if (withLocality && withPropertyType && withBhk) {

                // Both arms of the lookup below pass the same arguments, so every locality and
                // type pair is saved with the joined bhks whatever the lookup returns.
                StringBuffer bhksStr = null;
                bhksStr = new StringBuffer();
                int iterator = 0;

                for (String bhk : bhks) {
                    if (iterator == 0) {
                        bhksStr.append(bhk);
                    } else {
                        bhksStr.append("__");
                        bhksStr.append(bhk);
                    }
                    iterator++;
                }

                for (String address : addresses) {
                    for (String propertyType : propertyTypes) {
                        if (preferenceManager.findRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                propertyType) == null) {
                            preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                    propertyType, bhksStr.toString());
                        } else {
                            preferenceManager.saveRecentSearch(cityIdLong + "__" + cityName, intent, category, address,
                                    propertyType, bhksStr.toString());
                        }
                    }

                }

            }

        }

        // Create request model
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        // The body is params itself, converted to JSON by Gson; the builder is also told to add
        // its default headers and default params.
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = method;
        requestBuilder.url = url;
        HashMap body = params;
        GsonRequestBodyConverter converter = new GsonRequestBodyConverter<>();
        builder.requestBuilder.setBody(body, converter);
        builder.addDefaultHeaders = true;
        builder.context = activity;
        builder.requestBuilder.contentType = "application/json";
        builder.addDefaultParams = true;
        request = new LannovelRequest(builder);
        // The reply is converted into responseClass and comes back through onSuccess or onError on
        // this object.
        request.execute(this, new GsonResponseBodyConverter<>(responseClass));

        // request is active
        state = 1;

        return true;
    }

    @Override
    public final void onError(NetworkException e) {
        // Sets state 2 so fetchAds may run again; offset is not moved, so the failed page is asked
        // for again. A failure with an HTTP response reports that status code, and any other
        // failure reports 3, with no ads and no filters.
        long offset = this.offset;
        int pageNumber = this.pageNumber;
        state = 2;

        if (e != null) {
            Response response = e.response;
            if (response != null) {
                // For example, an HTTP 500 reply reaches listFetcher as result code 500 with null
                // ads and filters.
                int code = response.networkResponse.statusCode;
                long total = this.total;
                boolean hasMore = offset < total;
                listFetcher.onResult(code, null, null, hasMore, pageNumber, total);
                return;
            }
        }

        long total = this.total;
        boolean hasMore = offset < total;
        // Result code 3 covers failures without a response and also a non-200 status inside a
        // body, which onSuccess passes here as onError(null).
        listFetcher.onResult(3, null, null, hasMore, pageNumber, total);
    }

    @Override
    public final void onSuccess(Response response) {
        // get the data from the result
        Object obj = response.body;
        REFetchAdsModel fetchAdsModel = null;
        if (obj instanceof REFetchAdsModel) {
            fetchAdsModel = (REFetchAdsModel) obj;
        }

        if (fetchAdsModel == null) {
            return;
        }

        // A status in the body other than 200 is treated as a failure without a response.
        if (fetchAdsModel.getStatusCode() != 200) {
            onError(null);
            return;
        }

        pageNumber++;

        state = 0;

        // update the offsets
        total = fetchAdsModel.getData().getTotal();
        if (total < 21L) {
            offset = total;
        } else {
            offset += 21L;
            if (offset > total) {
                offset = total;
            }
        }

        // 1 when the end of data is reached, else 0
        int resultCode;
        // The end of data sets state 3, so later fetchAds calls return false.
        if (offset == total) {
            state = 3;
            resultCode = 1;
        } else {
            resultCode = 0;
        }

        // convert the server filters
        FilterContainerModel filterContainerModel = null;
        // Each server filter becomes one container, and each of its attributes becomes one
        // FilterModelNew; all containers are wrapped in a "tab" FilterContainerModel.
        if (fetchAdsModel.getData().getFilters() != null) {
            REGetSNBFiltersModel.Data serverFilters = fetchAdsModel.getData().getFilters();
            if (serverFilters != null && serverFilters.getFilters() != null) {
                ArrayList<FilterContainerModel.Container> containers = new ArrayList<>();
                for (REGetSNBFiltersModel.Data.Filter filter : serverFilters.getFilters()) {
                    ArrayList<FilterModelNew> filterModels = new ArrayList<>();
                    for (REGetSNBFiltersModel.Data.Filter.Attribute attribute : filter.getAttributes()) {
                        FilterModelNew filterModel = new FilterModelNew();
                        filterModel.atype = "true";
                        filterModel.show = "1";
                        filterModel.element_type = attribute.getType();
                        filterModel.display_name = attribute.getTitle();
                        filterModel.server_send_key = attribute.getKey();
                        String[] displayValues;
                        // When no value map is sent, the server values double as the display
                        // values.
                        if (attribute.getValueMap() != null) {
                            displayValues = attribute.getValueMap().toArray(new String[attribute.getValueMap().size()]);
                        } else {
                            displayValues = null;
                        }
                        String[] serverValues;
                        if (attribute.getValue() != null) {
                            serverValues = attribute.getValue().toArray(new String[attribute.getValue().size()]);
                        } else {
                            serverValues = null;
                        }
                        if (displayValues == null) {
                            displayValues = serverValues;
                        }
                        // Server indexes are stored shifted by one; for example, selected index 0
                        // is stored as 1.
                        if (attribute.getSelectedValue() != null) {
                            for (Integer selectedValue : attribute.getSelectedValue()) {
                                int index = selectedValue;
                                filterModel.getSelectedValuesArray().add(Integer.valueOf(index + 1));
                            }
                        }
                        filterModel.setServerSendValues(serverValues);
                        filterModel.setChild_values(displayValues);
                        filterModel.setChild_disp_values(displayValues);
                        // element_type is called on directly, so each attribute must carry a type;
                        // "Checkbox" is renamed here, and "Seekbar" is handled below.
                        if (filterModel.element_type.equalsIgnoreCase("Checkbox")) {
                            filterModel.element_type = "HorizontalCheckbox";
                        }
                        if (filterModel.element_type.equalsIgnoreCase("Seekbar")) {
                            // A seekbar's child values become the pair [min + 1, max], and the two
                            // ends of any selected range are added as selected values.
                            filterModel.setChild_values(new String[]{String.valueOf(attribute.getMinValue().longValue() + 1L),
                                    String.valueOf(attribute.getMaxValue())});
                            if (attribute.getselectedRange() != null) {
                                filterModel.getSelectedValuesArray().add(attribute.getselectedRange().get(0));
                                filterModel.getSelectedValuesArray().add(attribute.getselectedRange().get(1));
                            }
                            // A non-price range drops the selections made above and becomes a
                            // Checkbox shown as a RangeSeekbar with 101 points; an "area" unit
                            // also gets a fixed title.
                            if (!attribute.getUnit().equalsIgnoreCase("price")) {
                                // non price ranges are shown as a range seekbar of 101 steps
                                filterModel.getSelectedValuesArray().clear();
                                filterModel.element_type = "Checkbox";
                                filterModel.dispAs = "RangeSeekbar";
                                if (attribute.getUnit().equalsIgnoreCase("area")) {
                                    filterModel.display_name = "Area (in sq ft)";
                                }
                                // Point i is round(i * step) + min. For example, min 500 and max
                                // 1500 give a step of 10 and the points 500, 510, … 1500. A
                                // selected range of [600, 700] marks the points above 600 up to
                                // 700, which are indexes 11 through 20. The points are parsed with
                                // Integer.parseInt, so they must fit in an int.
                                double step = (attribute.getMaxValue() - attribute.getMinValue()) / 100.0;
                                String[] rangeValues = new String[101];
                                for (int i = 0; i <= 100; i++) {
                                    long minValue = attribute.getMinValue();
                                    rangeValues[i] = String.valueOf(Math.round(i * step) + minValue);
                                    if (attribute.getselectedRange() != null) {
                                        int rangeValue = Integer.parseInt(rangeValues[i]);
                                        if (rangeValue > attribute.getselectedRange().get(0).intValue()
                                                && rangeValue
                                                <= attribute.getselectedRange().get(1).intValue()) {
                                            filterModel.getSelectedValuesArray().add(Integer.valueOf(i));
                                        }
                                    }
                                }
                                filterModel.setChild_disp_values(rangeValues);
                                filterModel.setChild_values(rangeValues);
                            }
                        }
                        filterModels.add(filterModel);
                    }
                    containers.add(new FilterContainerModel.Container(filter.getTitle(), filterModels));
                }
                filterContainerModel = new FilterContainerModel("tab", containers);
            }
        }

        // The ad list is built only when a listFetcher is set.
        REAdListFetcher callback = listFetcher;
        if (callback != null) {
            final ArrayList<REAdListModel> models = new ArrayList<>();
            ArrayList<REAdListModel> ads = new ArrayList<>();
            ArrayList<REAdListModel> adsWithArea = new ArrayList<>();
            ArrayList<REAdListModel> adsWithOutArea = new ArrayList<>();

            // A reply with no ad array, or an empty one, is reported with ads as null rather than
            // as an empty list.
            if (fetchAdsModel.getData().getAds() == null
                    || fetchAdsModel.getData().getAds().getAd() == null
                    || fetchAdsModel.getData().getAds().getAd().length == 0) {
                ads = null;
            } else {

                for (REFetchAdsModel.FetchAdsData.Ads.Ad ad : fetchAdsModel.getData()
                        .getAds().getAd()) {
                    // Ads that lack the horizontal part, the vertical part or the vertical
                    // attributes are left out of the list.
                    if (ad.getHorizontal() != null && ad.getVertical() != null
                            && ad.getVertical().getAttributes() != null) {
                        REAdListModel.Builder adModelBuilder = new REAdListModel.Builder();
                        String imageUrl = null;

                        adModelBuilder.id(ad.getHorizontal().getId())
                                .title(ad.getHorizontal().getTitle());

                        // Set adTag
                        adModelBuilder.isPremium(false);
                        adModelBuilder.isGold(false);
                        adModelBuilder.isPlatinum(false);
                        adModelBuilder.isPlatinumPin(false);
                        StringBuilder sbAdTag = new StringBuilder();
                        // The style letters are joined and matched as a whole, ignoring case: "H"
                        // marks premium, "t" gold, "ht" platinum and "ptt" platinum pin. For
                        // example, ["h","t"] gives "ht", which is platinum; any other combination
                        // leaves all four flags false.
                        for (String adTag : ad.getHorizontal().getAdStyle()) {
                            sbAdTag.append(adTag);
                        }

                        if (sbAdTag.toString().equalsIgnoreCase("H")) {
                            adModelBuilder.isPremium(true);
                        } else if (sbAdTag.toString().equalsIgnoreCase("t")) {
                            adModelBuilder.isGold(true);
                        } else if (sbAdTag.toString().equalsIgnoreCase("ht")) {
                            adModelBuilder.isPlatinum(true);
                        } else if (sbAdTag.toString().equalsIgnoreCase("ptt")) {
                            adModelBuilder.isPlatinumPin(true);
                        }

                        // City, city id, locality and locality id are set only when the location
                        // and its address are present.
                        if (ad.getHorizontal() != null
                                && ad.getHorizontal().getLocation() != null
                                && ad.getHorizontal().getLocation().getAddress() != null) {
                            adModelBuilder.cityName(ad.getHorizontal().getLocation()
                                    .getAddress().getCity());
                        }

                        if (ad.getHorizontal() != null
                                && ad.getHorizontal().getLocation() != null
                                && ad.getHorizontal().getLocation().getAddress() != null) {
                            adModelBuilder.cityId(ad.getHorizontal().getLocation()
                                    .getAddress().getCityId());
                        }

                        if (ad.getHorizontal() != null
                                && ad.getHorizontal().getLocation() != null
                                && ad.getHorizontal().getLocation().getAddress() != null) {
                            adModelBuilder.location(ad.getHorizontal().getLocation()
                                    .getAddress().getLocality());
                        }

                        if (ad.getHorizontal() != null
                                && ad.getHorizontal().getLocation() != null
                                && ad.getHorizontal().getLocation().getAddress() != null) {
                            adModelBuilder.locationId(ad.getHorizontal().getLocation()
                                    .getAddress().getLocalityId());
                        }
                        adModelBuilder.price(ad.getVertical().getAttributes().getPrice());
                        adModelBuilder.propertyType(ad.getHorizontal().getPropertyType());

                        // The image count comes from the image list, and the cover image is built
                        // from the first image and the base URL.
                        if (ad.getHorizontal().getMedia() != null
                                && ad.getHorizontal().getMedia().getImages() != null) {
                            int noOfImages = ad.getHorizontal().getMedia().getImages()
                                    .size();
                            adModelBuilder.noOfImages(ad.getHorizontal().getMedia()
                                    .getImages().size());
                            if (noOfImages > 0) {

                                String url = ad.getHorizontal().getMedia().getBaseUrl();
                                String firstImage = ad.getHorizontal().getMedia().getImages()
                                        .get(0);

                                if (url != null && firstImage != null) {
                                    // The text from the last "nr" up to the last "." is removed
                                    // and the rest is appended to the base URL. For example,
                                    // "abc_nr200x150.jpg" loses "nr200x150" and becomes
                                    // "abc_.jpg". replace removes every occurrence of that text.
                                    int endIndex = firstImage.lastIndexOf("nr");
                                    int lastIndex = firstImage.lastIndexOf(".");

                                    // strip the size part from the image name
                                    if (endIndex == -1 || lastIndex == -1) {
                                        imageUrl = null;
                                    } else {
                                        String nrString = firstImage.substring(endIndex,
                                                lastIndex);
                                        String imageUrlSuffix = firstImage.replace(nrString,
                                                "");
                                        imageUrl = new StringBuilder(url).append(
                                                imageUrlSuffix).toString();
                                    }
                                }

                                if (imageUrl != null) {
                                    adModelBuilder.coverImageUrl(imageUrl);
                                }

                            }
                        }
                        // Without a cover image, a non-empty project banner is resized through
                        // Utils.getResizedImageUrl and used in its place.
                        if (TextUtils.isEmpty(imageUrl)) {
                            REFetchAdsModel.FetchAdsData.Ads.Ad.Vertical.ProjectSnippet projectSnippet = ad.getVertical().getProjectSnippet();

                            if (projectSnippet != null && !TextUtils.isEmpty(projectSnippet.getBannerImage())) {
                                String automatedBannerImage = Utils.getResizedImageUrl(1, projectSnippet.getBannerImage());
                                if (automatedBannerImage != null) {
                                    adModelBuilder.coverImageUrl(automatedBannerImage);
                                }
                            }
                        }
                        adModelBuilder.email(ad.getHorizontal().getEmail())
                                .referrer(ad.getHorizontal().getReferrer())
                                .demail(ad.getHorizontal().getDemail());
                        adModelBuilder.modified(ad.getHorizontal().getModifiedTime());

                        // getSubCategory is called on directly, so each listed ad must carry a
                        // sub-category.
                        adModelBuilder.subCategoryName(ad.getHorizontal().getSubCategory()
                                .getSubCategoryName());
                        adModelBuilder.subCategoryId(ad.getHorizontal().getSubCategory()
                                .getSubCategoryId());

                        // The attributes are turned into JSON and parsed back, so the model holds
                        // a JsonObject instead of the typed attributes. The price is added under
                        // "Price", the key the shared ad code (the shortlist among it) reads.
                        Gson ag = new Gson();
                        String str = ag.toJson(ad.getVertical().getAttributes());
                        JsonObject attributes = JsonParser.parseString(str).getAsJsonObject();
                        attributes.addProperty("Price", ad.getVertical().getAttributes().getPrice());
                        adModelBuilder.attributes(attributes);
                        adModelBuilder.isPoster(ad.getHorizontal().getIsPoster());
                        if (ad.getVertical().getAttributes().getPoster() != null) {
                            adModelBuilder.userImageUrl(ad.getVertical().getAttributes()
                                    .getPoster().getImg());
                            adModelBuilder.userName(Utils.formatName(ad.getVertical()
                                    .getAttributes().getPoster().getName()));
                            adModelBuilder.userType(ad.getVertical().getAttributes()
                                    .getPoster().getType());
                        }
                        if (ad.getVertical().getProjectSnippet() != null && !Utils.isEmptyOrNull(ad.getVertical().getProjectSnippet().getId())) {
                            adModelBuilder.projectId(ad.getVertical().getProjectSnippet().getId());
                            adModelBuilder.projectSnippet(ad.getVertical().getProjectSnippet());
                        }
                        adModelBuilder.area(ad.getVertical().getAttributes().getArea());
                        adModelBuilder.bhk(ad.getVertical().getAttributes().getBedrooms());

                        // The builder is also kept on the built model through setSnBModel.
                        REAdListModel model = adModelBuilder.build();
                        model.setSnBModel(adModelBuilder);

                        // ads with an area are listed first
                        if (ad.getVertical().getAttributes().getArea() != null) {
                            adsWithArea.add(model);
                        } else {
                            adsWithOutArea.add(model);
                        }
                    }
                }
                // Ads with an area come first, then ads without one, and each group keeps the
                // server's order.
                for (REAdListModel model : adsWithArea) {
                    models.add(model);
                }
                adsWithArea.clear();
                for (REAdListModel model : adsWithOutArea) {
                    models.add(model);
                }
                adsWithOutArea.clear();

                ads = models;
            }

            // hasMore is offset < total, so it is false once the last page has been reported.
            callback.onResult(resultCode, ads, filterContainerModel, (offset < total), pageNumber, total);
        }
    }
}
