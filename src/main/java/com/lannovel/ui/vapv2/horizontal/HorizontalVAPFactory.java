package com.lannovel.ui.vapv2.horizontal;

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
import com.lannovel.ui.vapv2.base.BaseActionBarManager;
import com.lannovel.ui.vapv2.base.BaseAdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

/**
 * The ad page of the general categories (and the fallback for any ad): the base sections, action
 * bar, chat, feed and recent-ad handling, each ad loaded by its id.
 */
public class HorizontalVAPFactory implements VAPFactory {

    public final BaseVapSession vapSession;
    public final BaseActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final BaseRecentAdManager recentAdManager;
    public final BaseAdDetailsLoader adDetailsLoader;
    public final BaseAnalyticsHelper analyticsHelper;
    public final BaseAdIdListLoaderProvider adIdListLoaderProvider;
    public final BaseVapSectionListCreator sectionListCreator;
    public final BaseVapTutorialProvider tutorialProvider;
    public final BaseChatAdapter chatAdapter;

    public HorizontalVAPFactory(BaseVapSession session, int position) {
        this(session, position, new BaseVapSectionListCreator());
    }

    /** The page of a category with sections of its own (jobs) on the general page's parts. */
    protected HorizontalVAPFactory(BaseVapSession session, int position, BaseVapSectionListCreator sectionListCreator) {
        this.sectionListCreator = sectionListCreator;
        vapSession = session;
        actionBarManager = new BaseActionBarManager(session, position, new BaseShortListAdapter(position, session));
        feedManager = new BaseFeedManager(session);
        recentAdManager = new BaseRecentAdManager(session);
        adDetailsLoader = new BaseAdDetailsLoader(session);
        analyticsHelper = new BaseAnalyticsHelper();
        adIdListLoaderProvider = new BaseAdIdListLoaderProvider(session);
        tutorialProvider = new BaseVapTutorialProvider(session);
        chatAdapter = new BaseChatAdapter(session);
        sectionListCreator.session = session;
    }

    @Override
    public VAPLayout createLayout() {
        BaseVapLayout layout = new BaseVapLayout();
        layout.adDetailsLoader = adDetailsLoader;
        layout.sectionListCreator = sectionListCreator;
        layout.actionBarManager = actionBarManager;
        return layout;
    }

    @Override
    public AdDetailsLoader getAdDetailsLoader() {
        return adDetailsLoader;
    }

    @Override
    public VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }

    @Override
    public AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public FeedManager getFeedManager() {
        return feedManager;
    }

    @Override
    public ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public OverlayViewManager getOverlayViewManager() {
        return new BaseOverlayViewManager(vapSession);
    }

    @Override
    public VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }
}
