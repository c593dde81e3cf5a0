/*
 * Decides whether a search response detected a category, and carries that response across activity
 * recreation. getCatDetectionData reads the selected facet to find the meta and subcategory ids.
 * onResponseReceived works only with HorizontalSnBHelper and stores the response as JSON under
 * KEY_RESPONSE in the activity intent when the detected meta category is in supportedVerticalIds.
 * onSaveInstanceState copies that string, the params bundle and the selector bundle into the saved
 * state. onCreate puts them back on the intent and rewrites the params category ids from the
 * stored response.
 */
package com.lannovel.ui.snbv2;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.old.models.Category;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.horizontal.HorizontalSnBHelper;
import com.lannovel.ui.snbv2.horizontal.searchresponse.SearchResponse;

import java.util.Set;

/**
 * Need to support category detection in Search & Browse flow.
 * Category detection flow is skipped for the non-supported categories.
 */
public enum CategoryDetectionHelper {
    INSTANCE;

    /**
     * The key is prefixed with the interface's class name to keep it apart from other intent
     * extras.
     */
    public static final String KEY_RESPONSE = SnBActivityInterface.class.getName() + ".searchResponseString";

    /**
     * Used as the id when a selected facet has no id field.
     */
    public static final int DETECTION_NOT_REQUIRED = -1;

    public static final String CATEGORY_DETECTION = "categoryDetection";

    public static final String SUB_CATEGORY_DETECTION = "subCategoryDetection";

    public static final String ID = "id";

    public static final String SELECTED = "selected";

    public static final String TYPE = "type";

    public static final String METACATEGORY = "meta";

    public static final String SUBCATEGORY = "sub";

    /**
     * Meta category ids for which detection is handled; the set cannot change after the static
     * block.
     */
    public static final Set<Long> supportedVerticalIds;

    static {
        final ImmutableSet.Builder<Long> builder = ImmutableSet.builder();
        builder.add(60L);
        builder.add(269L);
        builder.add(247L);
        builder.add(40L);
        builder.add(123L);
        builder.add(194L);
        builder.add(93L);
        supportedVerticalIds = builder.build();
    }

    /**
     * A response counts as a search when a category was detected or the category id is empty. For
     * example, catId "60" with no detection is a browse case.
     */
    public boolean isSearchCase(AdResponse adResponse) {
        return isCategoryDetected(adResponse) || TextUtils.isEmpty(adResponse.getCatId());
    }

    public boolean isBrowseCase(AdResponse adResponse) {
        return !isSearchCase(adResponse);
    }

    /**
     * Only a SearchResponse carries a result type, and it counts as detected when that type equals
     * one of the two detection strings.
     */
    public boolean isCategoryDetected(AdResponse adResponse) {
        if (!(adResponse instanceof SearchResponse)) {
            return false;
        }
        String searchType = ((SearchResponse) adResponse).getSearchApplicationResponse().getSearchMetadata().getSearchResultType();
        return (SUB_CATEGORY_DETECTION.equals(searchType) || CATEGORY_DETECTION.equals(searchType));
    }

    /**
     * Never returns null; browse cases get detected false with both ids 0.
     */
    @NonNull
    public CatDetectionData getCatDetectionData(AdResponse adResponse) {
        CatDetectionData catDetectionData = new CatDetectionData();
        catDetectionData.detected = false;
        catDetectionData.metaCategoryId = 0L;
        catDetectionData.subCategoryId = 0L;
        if (!isSearchCase(adResponse)) {
            return catDetectionData;
        }
        boolean subCatDetection = adResponse instanceof SearchResponse && "subCategoryDetection".equals(((SearchResponse)adResponse).getSearchApplicationResponse().getSearchMetadata().getSearchResultType());
        JsonArray facets = adResponse.getFacets();
        // Only selected JSON-object facets count. Any selected facet sets detected, even one whose
        // type does not match. The loop stops at the first facet whose type matches: under
        // subcategory detection, {selected:true,type:"sub",id:5} sets sub id 5 and looks up its
        // meta category.
        for (JsonElement element : facets) {
            if (!(element instanceof JsonObject)) {
                continue;
            }
            JsonObject object = element.getAsJsonObject();
            if (!JsonHelper.getBoolean(object, SELECTED, false)) {
                continue;
            }
            catDetectionData.detected = true;
            long id = object.has(ID) ? JsonHelper.getLong(object, ID) : DETECTION_NOT_REQUIRED;
            String type = JsonHelper.getString(object, TYPE, "");
            if (subCatDetection && SUBCATEGORY.equals(type)) {
                catDetectionData.subCategoryId = id;
                catDetectionData.metaCategoryId = Category.getMetaCategoryFromSubCat(LannovelApplication.context, id);
                break;
            } else if (METACATEGORY.equals(type) && !subCatDetection) {
                catDetectionData.metaCategoryId = id;
                break;
            }
        }
        return catDetectionData;
    }

    @Nullable
    public SearchResponse getPrefetchedResponse(Bundle bundle) {
        // Returns null when the key is missing or empty, or when Gson throws IllegalStateException
        // while parsing.
        String responseString = bundle.getString(KEY_RESPONSE);
        if (TextUtils.isEmpty(responseString)) {
            return null;
        }
        try {
            return new Gson().fromJson(responseString, SearchResponse.class);
        } catch (IllegalStateException exception) {
            return null;
        }
    }

    public boolean onResponseReceived(SnBActivityInterface activity, AdResponse adResponse) {
        Class nxtHelperClass = activity.getSnBHelper2().getClass();
        // This compares exact classes, so any other helper class, subclasses included, returns
        // false and leaves the intent unchanged.
        if (nxtHelperClass != HorizontalSnBHelper.class) {
            return  false;
        }
        CatDetectionData catDetectionData = getCatDetectionData(adResponse);
        // Both conditions are required; a category detected outside the supported set returns
        // false and nothing is stored.
        boolean handleCatDetection = catDetectionData.detected && supportedVerticalIds.contains(catDetectionData.metaCategoryId);
        if (handleCatDetection) {
            Gson gson = new Gson();
            String responseString = gson.toJson(adResponse);
            activity.getIntent().putExtra(KEY_RESPONSE, responseString);
        }
        return handleCatDetection;
    }

    public void onCreate(SnBActivityInterface activity, Bundle bundle) {
        // Does nothing when there is no saved state.
        if (bundle != null) {
            final String responseStr = bundle.getString(KEY_RESPONSE);
            if (!TextUtils.isEmpty(responseStr)) {
                activity.getIntent().putExtra(KEY_RESPONSE, responseStr);
                Gson gson = new Gson();
                SearchResponse response = gson.fromJson(responseStr, SearchResponse.class);
                CatDetectionData catDetectionData = getCatDetectionData(response);
                // Expects the intent to already hold a params bundle, whose catId is replaced with
                // the detected meta id.
                if (catDetectionData.detected) {
                    Bundle paramsBundle = activity.getIntent().getExtras().getBundle("params");
                    paramsBundle.putLong("catId", catDetectionData.metaCategoryId);
                    // Subcategory fields are written only for a positive id. Id 77 gives catid_gId
                    // 77, a builder "77-" passed to putAppendedString, and subcatid as the string
                    // "77".
                    if (catDetectionData.subCategoryId > 0) {
                        paramsBundle.putLong("catid_gId", catDetectionData.subCategoryId);
                        StringBuilder builder = new StringBuilder();
                        builder.append(catDetectionData.subCategoryId).append("-");
                        CommonHelpers.putAppendedString( builder, LannovelApplication.session._lCityId, paramsBundle, "catid");
                        paramsBundle.putString("subcat", Category.getCategoryNameByGid(LannovelApplication.context, catDetectionData.subCategoryId));
                        paramsBundle.putString("subcatid", String.valueOf(catDetectionData.subCategoryId));
                    }
                    activity.getIntent().putExtra("params", paramsBundle);
                }
            } else {
                // Without a stored response, only the saved params bundle is restored.
                Bundle paramsBundle = bundle.getBundle("params");
                if (paramsBundle != null) {
                    activity.getIntent().putExtra("params", paramsBundle);
                }
            }

            // The selector dialog bundle is restored in both branches.
            Bundle selectorBundle = bundle.getBundle("key_selector_dialog_bundle");
            if (selectorBundle!= null) {
                activity.getIntent().putExtra("key_selector_dialog_bundle", selectorBundle);
            }
        }
    }

    /**
     * Counterpart of onCreate: each value is saved only if it is present on the intent, so
     * onCreate reads back the same keys.
     */
    public void onSaveInstanceState(SnBActivityInterface activity, Bundle outState) {
        final String responseStr = activity.getIntent().getStringExtra(KEY_RESPONSE);
        if (!TextUtils.isEmpty(responseStr)) {
            outState.putString(KEY_RESPONSE, responseStr);
        }
        Bundle paramsBundle = activity.getIntent().getBundleExtra("params");
        if (paramsBundle != null) {
            outState.putBundle("params", paramsBundle);
        }
        Bundle selectorBundle = activity.getIntent().getBundleExtra("key_selector_dialog_bundle");
        if (selectorBundle!= null) {
            outState.putBundle("key_selector_dialog_bundle" , selectorBundle);
        }
    }

    /**
     * Holder for detection results. detected can be true while both ids stay 0 when no selected
     * facet matched the expected type.
     */
    public static class CatDetectionData {
        public long metaCategoryId;
        public long subCategoryId;
        public boolean detected;
    }
}
