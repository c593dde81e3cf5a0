/*
 * Defines tracking calls for search and browse events, most of them keyed by a category id. T is
 * the type of value passed to trackValue, which also takes a key and a screen number.
 * clearTracking is part of the same contract.
 */
package com.lannovel.ui.snbv3;

import android.content.Intent;
import android.os.Bundle;

import com.lannovel.models.FilterModelNew;

public interface AnalyticsHelper<T>
{
    void track(long catId, String message);

    void trackCategoryChange(long catId);

    void trackSearchStart(long catId);

    void trackFilterOpened(long catId);

    void trackFilterApplied(long catId);

    void trackFilterRemoved(long catId);

    void trackFilterSelection(FilterModelNew filterModel, long catId);

    void trackIntent(Intent intent);

    void trackParams(Bundle params, long catId);

    void trackValue(long catId, T value, String key, int screeName);

    void trackToggle(long catId, boolean save);

    void clearTracking();
}
