package com.lannovel.education.util;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.homepage.helper.PriceMeterAdapter;
import com.lannovel.homepage.helper.PriceMeterHelper;
import com.lannovel.models.pml.PMLItem;
import com.lannovel.models.pml.PMLResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 4 - the trends of the user's city for the home page's price meter (PriceMeterHelper): the items,
 * in their natural order, fill the meter and its taps go to the helper; with none, or on an
 * error, the empty view shows instead.
 */
public class SharedCallback implements Callback<PMLResponse> {

    public final Object host;
    public final int type;

    public SharedCallback(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<PMLResponse> response) {
        if (type != 4) {
            return;
        }
        PriceMeterHelper helper = (PriceMeterHelper) host;
        PMLResponse body = response.body;
        List<PMLItem> items = body != null && body.response != null && body.response.list != null
                ? new ArrayList<>(body.response.list) : new ArrayList<PMLItem>();
        stopLoading(helper);
        if (items.isEmpty()) {
            helper.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        Collections.sort(items);
        helper.priceMeterLayout.itemClickListener = helper;
        helper.priceMeterLayout.setAdapter(new PriceMeterAdapter(helper.context, items));
        helper.priceMeterLayout.setVisibility(View.VISIBLE);
        helper.emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onError(NetworkException exception) {
        if (type != 4) {
            return;
        }
        PriceMeterHelper helper = (PriceMeterHelper) host;
        stopLoading(helper);
        helper.emptyView.setVisibility(View.VISIBLE);
    }

    private static void stopLoading(PriceMeterHelper helper) {
        helper.shimmerLayout.stopShimmer();
        helper.shimmerLayout.setVisibility(View.GONE);
    }
}
