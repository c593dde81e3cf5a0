/*
 * Holds the state for autosuggest queries, tied to the shared search manager: a Handler created on
 * the constructing thread, the in-flight request and a pending delayed query.
 */
package com.lannovel.ui.searchv2.Base;

import android.os.Handler;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.ui.DelayedQuery;
import com.lannovel.ui.searchv2.QueryHelper;

import java.util.HashMap;

/**
 * Helper class for finding autosuggest queries, etc.
 */
public class BaseQueryHelper implements QueryHelper
{
    public final Handler handler;
    public LannovelRequest request;
    public DelayedQuery pendingQuery;
    public final BaseSearchManager searchManager;

    public BaseQueryHelper(BaseSearchManager searchManager)
    {
        this.searchManager = searchManager;
        this.handler = new Handler();
    }

    /**
     * Maps the query text to 'query' and always asks for the 'college,ad' entities.
     */
    public HashMap buildQueryParams(String searchQuery)
    {
        return CommonHelpers.mapOf("query", searchQuery, "entities", "college,ad");
    }
}
