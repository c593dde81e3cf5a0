/*
 * Turns the FilterHelper's filter views, keyed by filter, into a search bundle by collecting their
 * filter models and packing them with FilterHelper's static builder.
 */
package com.lannovel.cars.newcars.snb;

import android.os.Bundle;

import com.lannovel.ui.snbv2.FilterFetcher;
import com.lannovel.ui.snbv2.FilterHelper;

public class NewCarsFilterFetcher implements FilterFetcher {
    @Override
    public final Bundle fetchFilters(FilterHelper helper) {
        return FilterHelper.buildSearchBundle(FilterHelper.collectFilterModels(helper.filterViewsByKey));
    }
}
