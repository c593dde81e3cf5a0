package com.lannovel.ui.vapv2.quikrbazaar;

import com.lannovel.ui.vapv2.ActionBarManager;
import com.lannovel.ui.vapv2.AdDetailsLoader;
import com.lannovel.ui.vapv2.AdIdListLoaderProvider;
import com.lannovel.ui.vapv2.AnalyticsHelper;
import com.lannovel.ui.vapv2.ChatAdapter;
import com.lannovel.ui.vapv2.FeedManager;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.RecentAdManager;
import com.lannovel.ui.vapv2.VAPFactory;
import com.lannovel.ui.vapv2.VAPLayout;
import com.lannovel.ui.vapv2.VAPSectionListCreator;
import com.lannovel.ui.vapv2.VapTutorialProvider;

/**
 * The ad page of an ad opened from the bazaar: the page of the ad's own category (baseFactory),
 * tracked as a bazaar page (analyticsHelper).
 */
public class QbVAPFactory implements VAPFactory {

    public VAPFactory baseFactory;
    public AnalyticsHelper analyticsHelper;

    @Override
    public VAPLayout createLayout() {
        return baseFactory.createLayout();
    }

    @Override
    public AdDetailsLoader getAdDetailsLoader() {
        return baseFactory.getAdDetailsLoader();
    }

    @Override
    public VAPSectionListCreator getSectionListCreator() {
        return baseFactory.getSectionListCreator();
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public ActionBarManager getActionBarManager() {
        return baseFactory.getActionBarManager();
    }

    @Override
    public FeedManager getFeedManager() {
        return baseFactory.getFeedManager();
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return baseFactory.getChatAdapter();
    }

    @Override
    public RecentAdManager getRecentAdManager() {
        return baseFactory.getRecentAdManager();
    }

    @Override
    public OverlayViewManager getOverlayViewManager() {
        return baseFactory.getOverlayViewManager();
    }

    @Override
    public VapTutorialProvider getTutorialProvider() {
        return baseFactory.getTutorialProvider();
    }

    @Override
    public AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return baseFactory.getAdIdListLoaderProvider();
    }
}
