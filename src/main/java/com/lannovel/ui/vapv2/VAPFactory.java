package com.lannovel.ui.vapv2;

/**
 * Builds the parts of an ad page for one kind of ad (cars, homes, jobs ...).
 */
public interface VAPFactory {

    VAPLayout createLayout();

    AdDetailsLoader getAdDetailsLoader();

    VAPSectionListCreator getSectionListCreator();

    AnalyticsHelper getAnalyticsHelper();

    ActionBarManager getActionBarManager();

    FeedManager getFeedManager();

    ChatAdapter getChatAdapter();

    RecentAdManager getRecentAdManager();

    OverlayViewManager getOverlayViewManager();

    VapTutorialProvider getTutorialProvider();

    AdIdListLoaderProvider getAdIdListLoaderProvider();
}
