/*
 * Detects when a search response has selected a category by itself, and carries that response
 * across activity recreation. For a HorizontalSnBHelper, onResponseReceived gets the selected
 * facet from getCatDetectionData. When the detected meta-category is in supportedVerticalIds, it
 * serializes the response with Gson into the activity intent under KEY_RESPONSE.
 * onSaveInstanceState copies that string, the params bundle and the filter bundle from the intent
 * into the saved state. onCreate copies them back into the new intent and, if a category was
 * detected, rewrites params with the detected ids. The single INSTANCE keeps no state between
 * calls.
 */
package com.lannovel.ui.snbv3;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv3.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv3.horizontal.searchresponse.SearchResponse;

import java.util.Set;

public enum CategoryDetectionHelper
{
    INSTANCE;

    /**
     * Intent extra and saved-state key for the Gson-serialized SearchResponse, prefixed with the
     * interface's class name.
     */
    public static final String KEY_RESPONSE = SnBActivityInterface.class.getName() + ".searchResponseString";

    public static final int DETECTION_NOT_REQUIRED = -1;

    /**
     * Result-type values that mark detection; isCategoryDetected accepts either one, and
     * getCatDetectionData uses the sub-category one to choose which facet type counts.
     */
    public static final String CATEGORY_DETECTION = "categoryDetection";
    public static final String SUB_CATEGORY_DETECTION = "subCategoryDetection";

    /**
     * Facet JSON keys and facet type values read in getCatDetectionData.
     */
    public static final String SUBCATEGORY = "sub";
    public static final String METACATEGORY = "meta";
    public static final String TYPE = "type";
    public static final String ID = "id";
    public static final String SELECTED = "selected";

     /**
      * Meta-category ids for which onResponseReceived intercepts a detected response; any other
      * detected meta-category is left alone.
      */
     public static final Set<Long> supportedVerticalIds =
        ImmutableSet.<Long>f()
            .b(60L)
            .b(269L)
            .b(247L)
            .b(40L)
            .b(123L)
            .b(194L)
            .b(93L)
            .e();


    /**
     * Result of getCatDetectionData; both ids stay 0 unless a matching facet is found.
     */
    public static class CatDetectionData
    {
        public boolean detected;
        public long subCategoryId;
        public long metaCategoryId;
    }

    /**
     * Scans the facets for a selected entry whose type fits the result type. Under sub-category
     * detection, a selected "sub" facet sets subCategoryId and its meta-category from the Category
     * lookup. Otherwise, a selected "meta" facet sets metaCategoryId. detected turns true at any
     * selected facet, even one of the other type. Example: result type subCategoryDetection with
     * only {selected:true, type:"meta", id:5} gives detected true and both ids 0.
     */
    @NonNull
    public CatDetectionData getCatDetectionData(AdResponse adResponse)
    {
        CatDetectionData catDetectionData = new CatDetectionData();
        catDetectionData.detected = false;
        catDetectionData.metaCategoryId = 0;
        catDetectionData.subCategoryId = 0;
        // Browse responses and non-SearchResponse types get the empty result. The instanceof check
        // also guards the cast, because isSearchCase alone can be true for other types when catId
        // is empty.
        if(!isSearchCase(adResponse) || !(adResponse instanceof SearchResponse))
        {
            return catDetectionData;
        }

        SearchResponse searchResponse = (SearchResponse)adResponse;
        String searchResultType = searchResponse.getSearchApplicationResponse().getResultInfo().getSearchResultType();
        boolean searchSubCatDetection = SUB_CATEGORY_DETECTION.equals(searchResultType);
        JsonArray jsonArray = adResponse.getFacets();
        for (JsonElement jsonElement : jsonArray)
        {
            // Facet elements that are not JSON objects are skipped.
            if(jsonElement instanceof JsonObject)
            {
                JsonObject jsonObject = jsonElement.g();
                if(!JsonHelper.getBoolean(jsonObject,SELECTED, false))
                {
                    continue;
                }

                catDetectionData.detected = true;
                long catId = JsonHelper.getInt(DETECTION_NOT_REQUIRED, jsonObject, ID);
                String type = JsonHelper.getString(jsonObject, TYPE, "");
                // The break keeps the first facet that matches the detection mode; later selected
                // facets are ignored.
                if(searchSubCatDetection && SUBCATEGORY.equals(type))
                {
                    catDetectionData.subCategoryId = catId;
                    catDetectionData.metaCategoryId = Category.getMetaCategoryFromSubCat(LannovelApplication.context, catId);
                    break;
                }
                else
                {
                    if(METACATEGORY.equals(type) && !searchSubCatDetection)
                    {
                        catDetectionData.metaCategoryId = catId;
                        break;
                    }
                }
            }
        }

        return catDetectionData;
    }

    /**
     * A response is a search when the backend reports either kind of detection, or when its
     * category id is null or empty.
     */
    public boolean isSearchCase(AdResponse response)
    {
        return isCategoryDetected(response)
            || TextUtils.isEmpty(response.getCatId());
    }

    public boolean isBrowseCase(AdResponse response)
    {
        return !isSearchCase(response);
    }

    /**
     * Only a SearchResponse carries a result type, so any other AdResponse counts as undetected.
     */
    public boolean isCategoryDetected(AdResponse response)
    {
        if(!(response instanceof SearchResponse))
        {
            return false;
        }

        SearchResponse searchResponse = (SearchResponse) response;
        String searchResultType = searchResponse.getSearchApplicationResponse().getResultInfo().getSearchResultType();
        return SUB_CATEGORY_DETECTION.equals(searchResultType)
            || CATEGORY_DETECTION.equals(searchResultType);
    }

    /**
     * Returns true when the response is intercepted. A category must be detected and its meta id
     * must be in supportedVerticalIds. On true, the JSON form is kept in the intent so that
     * onSaveInstanceState and onCreate can carry it forward.
     */
    public boolean onResponseReceived(final SnBActivityInterface searchActivity, AdResponse response)
    {
        SnBHelper snBHelper = searchActivity.getSnBHelper3();
        // Class equality rather than instanceof, so subclasses of HorizontalSnBHelper return false
        // as well.
        if(snBHelper.getClass() != HorizontalSnBHelper.class)
        {
            return false;
        }

        CatDetectionData catDetectionData = getCatDetectionData(response);
        // Example: plain category detection with a selected "meta" facet id 60 gives
        // metaCategoryId 60, which is in the set, so the response is intercepted; id 61 is not.
        boolean interceptResponse = catDetectionData.detected
            && supportedVerticalIds.contains(catDetectionData.metaCategoryId);
        if(interceptResponse)
        {
            String searchResponseString = new Gson().toJson(response);
            searchActivity.getIntent().putExtra(KEY_RESPONSE, searchResponseString);
        }

        return interceptResponse;
    }

    /**
     * Rebuilds the SearchResponse saved under KEY_RESPONSE; savedInstanceState must be non-null.
     * Returns null when the key is absent or empty, or when Gson throws IllegalStateException.
     * Gson's other parse exceptions are not caught and propagate.
     */
    @Nullable
    public SearchResponse getPrefetchedResponse(Bundle savedInstanceState)
    {
        String searchResponseString = savedInstanceState.getString(KEY_RESPONSE);
        SearchResponse searchResponse = null;
        if(!TextUtils.isEmpty(searchResponseString))
        {
            try
            {
                searchResponse = new Gson().fromJson(searchResponseString, SearchResponse.class);
            }
            catch (IllegalStateException e)
            {
                // do nothing, same handling below
            }
        }

        return searchResponse;
    }

    /**
     * Restores into the new intent what onSaveInstanceState saved; with null state (first launch)
     * it does nothing. A saved response takes priority. Its params come from the current intent
     * and are overwritten with the detected ids. The saved params bundle is used only when no
     * response string was saved.
     */
    public void onCreate(final SnBActivityInterface searchActivity, final Bundle savedInstanceState)
    {
        if(savedInstanceState != null)
        {
            String searchResponseString = savedInstanceState.getString(KEY_RESPONSE);
            if(!TextUtils.isEmpty(searchResponseString))
            {
                // push back to the intent
                searchActivity.getIntent().putExtra(KEY_RESPONSE, searchResponseString);
                // This parse has no try block, so a string Gson cannot parse throws here.
                SearchResponse searchResponse = new Gson().fromJson(searchResponseString, SearchResponse.class);
                CatDetectionData catDetectionData = getCatDetectionData(searchResponse);
                if(catDetectionData.detected)
                {
                    // Requires the intent to already carry a params bundle; the saved params
                    // bundle is not read on this path.
                    Bundle paramsBundle = searchActivity.getIntent().getExtras().getBundle("params");
                    // catId always gets the meta-category, even when a sub-category was detected.
                    paramsBundle.putLong("catId", catDetectionData.metaCategoryId);
                    if(catDetectionData.subCategoryId > 0)
                    {
                        paramsBundle.putLong("catid_gId", catDetectionData.subCategoryId);
                        // Joins the sub-category and the user's city id; sub-category 88 in city 4
                        // gives "88-4".
                        paramsBundle.putString("catid", catDetectionData.subCategoryId + "-" + LannovelApplication.user._lCityId);
                        paramsBundle.putString("subcat", Category.getCategoryNameByGid
                            (LannovelApplication.context, catDetectionData.subCategoryId));
                        paramsBundle.putString("subcatid", String.valueOf(catDetectionData.subCategoryId));
                    }

                    searchActivity.getIntent().putExtra("params", paramsBundle);
                }
            }
            else
            {
                Bundle paramsBundle = savedInstanceState.getBundle("params");
                if(paramsBundle != null)
                {
                    searchActivity.getIntent().putExtra("params", paramsBundle);
                }
            }

            // The filter selector bundle is restored whichever branch ran above.
            Bundle filterBundle = savedInstanceState.getBundle("key_selector_dialog_bundle");
            if(filterBundle != null)
            {
                searchActivity.getIntent().putExtra("key_selector_dialog_bundle", filterBundle);
            }
        }
    }

    /**
     * Copies the response string, params and filter bundle from the intent into outState under the
     * same keys, skipping any that are absent or empty, so onCreate finds them again.
     */
    public void onSaveInstanceState(final SnBActivityInterface searchActivity, final Bundle outState)
    {
        String searchResponseString = searchActivity.getIntent().getStringExtra(KEY_RESPONSE);
        if(!TextUtils.isEmpty(searchResponseString))
        {
            outState.putString(KEY_RESPONSE, searchResponseString);
        }

        Bundle paramsBundle = searchActivity.getIntent().getBundleExtra("params");
        if(paramsBundle != null)
        {
            outState.putBundle("params", paramsBundle);
        }

        Bundle filterBundle = searchActivity.getIntent().getBundleExtra("key_selector_dialog_bundle");
        if(filterBundle != null)
        {
            outState.putBundle("key_selector_dialog_bundle", filterBundle);
        }
    }
}
