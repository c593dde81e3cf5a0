/*
 * Ad list fetcher for the services search-and-browse flow; it passes its context, network callback
 * and category straight to HorizontalAdListFetcher and adds no behaviour of its own.
 */
package com.lannovel.selravo.snbv2;

import android.content.Context;

import com.lannovel.network.LannovelNetworkRequest;
import com.lannovel.ui.snbv2.horizontal.HorizontalAdListFetcher;

public class ServicesAdListFetcher extends HorizontalAdListFetcher
{
    public ServicesAdListFetcher(Context context, LannovelNetworkRequest.Callback callback, String category)
    {
        super(context, callback, category);
    }
}
