/*
 * Builds the search Bundle by collecting filter models from the helper's filterViewsByKey map and
 * handing them to FilterHelper.buildSearchBundle.
 */
package com.lannovel.ui.snbv2.horizontal;

import android.os.Bundle;

import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHelper;

public class HorizontalFilterFetcher implements FilterFetcher
{
    @Override
    public final Bundle fetchFilters(FilterHelper filterHelper)
    {
        return FilterHelper.buildSearchBundle(FilterHelper.collectFilterModels(filterHelper.filterViewsByKey));
    }
}
