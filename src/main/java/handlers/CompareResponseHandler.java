package handlers;

import android.view.View;

import com.lannovel.cars.newcars.snb.filter.FilterResponse;
import com.lannovel.cars.newcars.snb.rest.NewCarsFilterHandler;

/**
 * Receives the new-cars filter options for the filter screen: they become its option lists and
 * the loader hides. A failed fetch only hides the loader.
 */
public class CompareResponseHandler {

    public final NewCarsFilterHandler filterHandler;

    public CompareResponseHandler(NewCarsFilterHandler filterHandler) {
        this.filterHandler = filterHandler;
    }

    public final void onFilters(FilterResponse response, int type) {
        if (filterHandler.loadingLayout != null) {
            filterHandler.loadingLayout.setVisibility(View.GONE);
        }
        if (response == null || response.getFilterValuesResponse() == null || response.getFilterValuesResponse().getFilterValues() == null) {
            return;
        }
        filterHandler.filterValues = response.getFilterValuesResponse().getFilterValues();
        filterHandler.updateFilterOptions(filterHandler.filterValues);
    }
}
