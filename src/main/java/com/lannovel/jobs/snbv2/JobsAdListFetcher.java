/*
 * Fetches jobs listings page by page through FetchAdsRequest and reports results to a
 * LannovelNetworkRequest.Callback. applyBundle stores the caller's Bundle and extracts a role or a
 * search query. buildRequestMap turns that bundle, currentPage and the first-page timestamp into a
 * JSON body under the key "body", incrementing currentPage on every call. onFetchSuccess(Bundle)
 * starts a fresh search from page one, canFetch asks for the following page, and onResponse
 * forwards the outcome. getRequestParams and onFetchStarted save and restore attrs, page and
 * timestamp through the same three keys.
 */
package com.lannovel.jobs.snbv2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannovel.models.FilterModelNew;
import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.requests.FetchAdsRequest;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdListFetcher;
import com.lannovel.ui.snbv2.Utils;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.HashMap;

import org.jivesoftware.smack.util.StringUtils;

/*
This class will fetch the new ads using fetch ads request
 */

public class JobsAdListFetcher implements AdListFetcher, FetchAdsRequest.CallBack<SearchResponse> {
    public Bundle attrs;
    public int currentPage;
    public FetchAdsRequest fetchRequest;
    public LannovelNetworkRequest.Callback callback;
    public Context context;
    /**
     * Static, so every instance shares it; it holds Unix seconds and is sent as "olderThan" so
     * later pages stay anchored to the time of the first page.
     */
    static public long firstPageTimeStamp;
    public String role;
    public String searchQuery;
    /**
     * Holds the body object from the most recent buildRequestMap call.
     */
    public JsonObject requestBody;

    @Override
    public String getFetchKey() {
        // Building the map increments currentPage, so the page is restored before returning.
        int page = currentPage;
        String key = (String) buildRequestMap().get("body");
        currentPage = page;
        return key;
    }

    /**
     * A null argument reuses the stored bundle. When the fetch is allowed, the request is created
     * on first use and the next page is requested, because buildRequestMap advances currentPage.
     */
    @Override
    public boolean canFetch(Bundle attrs) {
        if(attrs == null){
            attrs = this.attrs;
        }
        applyBundle(attrs);

        // states 1 and 3 mean the request can't take another fetch
        if (fetchRequest != null && (fetchRequest.status == 1 || fetchRequest.status == 3)) {
            return false;
        }


        if(fetchRequest == null){
            fetchRequest = new FetchAdsRequest<>(this, context);
        }

        HashMap map = buildRequestMap();
        fetchRequest.fetchAds(map);
        return true;
    }

    @Override
    public Bundle getRequestParams() {
        Bundle request = new Bundle();
        request.putBundle("mAttrs", attrs);
        request.putInt("mCurrentPage", currentPage);
        request.putLong("mFirstPageTimeStamp", firstPageTimeStamp);
        return request;
    }

    /**
     * A non-empty errorText is parsed as a page number. For example, "3" sets currentPage to 3, so
     * the next build sends page 4. Non-numeric text throws NumberFormatException.
     */
    @Override
    public void onFetchError(int errorCode, String errorText) {
        if(!TextUtils.isEmpty(errorText)) {
            currentPage = Integer.parseInt(errorText);
        }
    }

    /**
     * Resets paging for a new search: the timestamp is taken in seconds and currentPage is set to
     * 0, so the build below sends page 1.
     */
    @Override
    public void onFetchSuccess(Bundle attrs) {

        firstPageTimeStamp = System.currentTimeMillis() / 1000;
        applyBundle(attrs);

        currentPage = 0;
        if(fetchRequest == null){
            fetchRequest = new FetchAdsRequest<>(this, context);
        }

        HashMap map = buildRequestMap();

        fetchRequest.fetchAds(map);

    }

    /**
     * Reads the keys written by getRequestParams; savedInstanceState must be non-null.
     */
    @Override
    public void onFetchStarted(Bundle savedInstanceState) {
        attrs = savedInstanceState.getBundle("mAttrs");
        currentPage = savedInstanceState.getInt("mCurrentPage");
        firstPageTimeStamp = savedInstanceState.getLong("mFirstPageTimeStamp");
    }

    /**
     * The bundle must contain "query_bundle". searchQuery changes only when role is empty,
     * preferring "q" and falling back to "searchword"; with a role set, any earlier query is kept.
     */
    public void applyBundle(Bundle attrs){
        this.attrs = attrs;
        Bundle queryBundle = attrs.getBundle("query_bundle");
        role = queryBundle.getString("attr_Role");
        String applyemail = queryBundle.getString("applyemail");
        String email = queryBundle.getString("email");
        if (TextUtils.isEmpty(role)) {
            searchQuery = queryBundle.getString("q");
            if (StringUtils.isNullOrEmpty(searchQuery)) {
                searchQuery = queryBundle.getString("searchword");
            }
        }
    }


    /**
     * Requires "filter_bundle" and "query_bundle" with a nested "params" bundle in attrs; a
     * missing one throws NullPointerException.
     */
    public HashMap buildRequestMap() {
        HashMap data = new HashMap();

        Bundle filterBundle =  attrs.getBundle("filter_bundle");
        String jsonResult = filterBundle.getString("filter_result");
        long subCatid = attrs.getBundle("query_bundle").getBundle("params").getLong("catid_gId");

        // Parses the saved filter selection, which may yield null when no filter JSON is stored.
        JsonObject filterAttribute = (JsonObject) CommonHelpers.fromJson(JsonObject.class, jsonResult);

        JsonArray attrsArray;

        {
            int i;
            JsonObject body = new JsonObject();

            requestBody = body;
            body.addProperty( "from", "browse");
            body.addProperty( "olderThan", String.valueOf(firstPageTimeStamp));
            body.addProperty( "filter", true);
            // A role takes priority over a search query. With no saved filters, an empty
            // attributes array is created and attached so that the Role entry below has a place to
            // go.
            if (!TextUtils.isEmpty(role)) {
                if (filterAttribute != null) {
                    attrsArray = JsonHelper.getJsonArray(filterAttribute, "attributes");
                } else {
                    attrsArray = new JsonArray();
                    filterAttribute = new JsonObject();
                    body.add( "filterAttribute", filterAttribute);
                    filterAttribute.add( "attributes", attrsArray);
                }
                // Searches for an existing entry whose identifier is "Role", ignoring case; when
                // the loop completes without a match, i equals the array size.
                for (i = 0; i < attrsArray.size(); i++) {
                    String identifier = JsonHelper.getString(attrsArray.get(i).getAsJsonObject(), "identifier", "");
                    if ("Role".equalsIgnoreCase(identifier)) {
                        break;
                    }
                }
                // No Role entry was found, so
                // {"identifier":"Role","values":[{"serverValue":role}]} is appended to the
                // attributes array.
                if (i == attrsArray.size()) {
                    JsonObject jo = new JsonObject();
                    jo.addProperty( "identifier", "Role");
                    JsonArray ja = new JsonArray();
                    JsonObject jo1 = new JsonObject();
                    jo1.addProperty( "serverValue", role);
                    ja.add(jo1);
                    jo.add( "values", ja);
                    attrsArray.add(jo);
                }
            } else if (!TextUtils.isEmpty(searchQuery)) {
                // Without a role but with a query, every params entry is copied as a string
                // property of the body.
                for (String key : attrs.getBundle("query_bundle").getBundle("params").keySet()) {
                    body.addProperty( key, attrs.getBundle("query_bundle").getBundle("params").get(key).toString());
                }
            }
            // Pre-increment both sends and stores the next page: currentPage 0 sends page 1 and
            // leaves currentPage at 1.
            body.addProperty( "page", ++currentPage);
            if (filterAttribute != null) {
                body.add( "filterAttribute", filterAttribute);
            }
            JsonObject catObject = new JsonObject();
            catObject.addProperty( "gMetaCatId", 93);
            // A sub-category of 0 or equal to the meta id is sent as an empty string instead of a
            // number.
            if (subCatid != 0 && subCatid != 93) {
                catObject.addProperty( "gSubCatId", subCatid);
            } else {
                catObject.addProperty( "gSubCatId","");
            }

            // A missing "cityid" is read as 0 and still sent.
            catObject.addProperty("cityId", attrs.getBundle("query_bundle").getBundle("params").getLong("cityid"));
            int roleId = attrs.getBundle("query_bundle").getInt("roleId");
            // roleId is sent only when it is positive.
            if(roleId>0) {
                catObject.addProperty("roleId", roleId);
            }

            body.add( "catid", catObject);

            FilterModelNew selectedSort = attrs.getParcelable("sort_model");
            if(selectedSort!= null) {
                // Pipe-separated sort keys are paired by index with the child display values. For
                // example, "a|b" with values [x, y] adds a=x and b=y, so the values array needs at
                // least as many entries as there are keys.
                if(selectedSort.server_send_key_child_attr.contains("|")){
                    String[] sortKeys = selectedSort.server_send_key_child_attr.split("\\|");
                    for(int k=0;k<sortKeys.length;k++) {
                        body.addProperty(sortKeys[k], selectedSort.getChildDispText_values()[k]);
                    }
                }else if(!TextUtils.isEmpty(selectedSort.server_send_key_child_attr)){

                    // A single key becomes sortField, with the first display value as sortOrder.
                    body.addProperty("sortField", selectedSort.server_send_key_child_attr);
                    body.addProperty("sortOrder",selectedSort.getChildDispText_values()[0]);
                }

            }
            Utils.addCategoryDetectionParams(body);
            data.put("body",body.toString());
        }
        return data;
    }

    /**
     * Only error code 1001 is treated as a failure. Every other code, including other non-zero
     * values, reaches onSuccess with the SearchResponse itself.
     */
    @Override
    public void onResponse(int errorCode, SearchResponse searchAdsResponse) {
        LannovelNetworkRequest.Callback callback = this.callback;

        if(errorCode == 1001){
            callback.onError(errorCode,"Could not fetch Jobs");
            return;
        }

        JObsSNBResponse response = new JObsSNBResponse();
        response.searchResponse = searchAdsResponse;

        if( searchAdsResponse != null && searchAdsResponse.getSearchApplicationResponse() != null) {
            response.searchApplication = searchAdsResponse.getSearchApplicationResponse().getSearchApplication();
        }
        callback.onSuccess(searchAdsResponse);
    }
}
