/*
 * Per-helper fetch state for spotlight ads: the city, the request in flight and a map of category
 * keys to load status.
 */
package com.lannovel.homepage.helper.spotlight;

import android.text.TextUtils;

import com.lannovel.android.api.LannovelRequest;

import java.util.HashMap;

public class SpotlightAdsFetcher
{
    public long cityId;
    public LannovelRequest request;
    public HashMap loadedAds;

    /**
     * Returns categoryId when it is non-empty, otherwise subCategoryId. A query holding only
     * cityId therefore yields null.
     */
    public static String getCategoryKey(HashMap query)
    {
        String categoryKey;

        if (!TextUtils.isEmpty((CharSequence) query.get("categoryId")))
        {
            categoryKey = (String) query.get("categoryId");
        }
        else
        {
            categoryKey = (String) query.get("subCategoryId");
        }

        return categoryKey;
    }

}
