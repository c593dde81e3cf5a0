package com.lannovel.ui.filterv2.base;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.models.ad.SortOptions;

/**
 * The sort options of a category arrived: they are prepared for the page (search or browse) and
 * handed to the listener; without an answer the listener gets the prepared empty options.
 */
public class ContainerClickListener implements Callback<SortOptions> {

    public final boolean isSearch;
    public final SortHandler.SortOptionsLoadListener listener;

    public ContainerClickListener(boolean isSearch, SortHandler.SortOptionsLoadListener listener) {
        this.isSearch = isSearch;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Response<SortOptions> response) {
        listener.onSortOptionsLoaded(SortHandler.prepareSortOptions(response.body, isSearch));
    }

    @Override
    public void onError(NetworkException exception) {
        listener.onSortOptionsLoaded(SortHandler.prepareSortOptions(null, isSearch));
    }
}
