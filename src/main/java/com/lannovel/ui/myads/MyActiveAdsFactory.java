/*
 * Groups the handler factory, fetcher and view manager for the active-ads list. The public fields
 * are not set here, so each getter returns null until a caller assigns its field.
 */
package com.lannovel.ui.myads;

public class MyActiveAdsFactory implements AdsListFactory {
    public MyAdsUseCaseHandlerFactory useCaseHandlerFactory;
    public MyActiveAdsListFetcher listFetcher;
    public BaseAdListViewManager listViewManager;

    @Override
    public UseCaseHandlerFactory getUseCaseHandlerFactory() {
        return useCaseHandlerFactory;
    }

    @Override
    public AdListFetcher getAdListFetcher() {
        return listFetcher;
    }

    @Override
    public AdListViewManger getAdListViewManager() {
        return listViewManager;
    }
}
