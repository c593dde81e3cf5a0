/*
 * Groups the three parts of the inactive-ads list: the use case handler factory, the fetcher and
 * the view manager. Each is held in a public field and returned as-is by its getter.
 */
package com.lannovel.ui.myads;

import androidx.annotation.NonNull;

public class MyInActiveAdsFactory implements AdsListFactory {

    public InActiveAdsUseCaseHandlerFactory useCaseHandlerFactory;

    public BaseAdListViewManager viewManager;

    public MyInActiveAdsAdListFetcher adListFetcher;

    @NonNull
    @Override
    public final UseCaseHandlerFactory getUseCaseHandlerFactory() {
        return useCaseHandlerFactory;
    }

    @NonNull
    @Override
    public final AdListFetcher getAdListFetcher() {
        return adListFetcher;
    }

    @NonNull
    @Override
    public final AdListViewManger getAdListViewManager() {
        return viewManager;
    }
}
