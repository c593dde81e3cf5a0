/*
 * Assembles the collaborators for one ad view page, given a session and a list position. The
 * constructor creates each collaborator once and hands them all the same session, and the getters
 * return those instances. The position goes to the shortlist adapter and the action bar manager.
 * createLayout puts the same details loader, section list creator and action bar manager into a
 * new BaseVapLayout on each call. getOverlayViewManager, unlike the other getters, builds a new
 * instance on every call.
 */
package com.lannovel.escrow.vap2;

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
import com.lannovel.ui.vapv2.adListLoaderProviders.EscrowAdIdListLoaderProvider;
import com.lannovel.ui.vapv2.base.BaseAdDetailsLoader;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class EscrowVAPFactory implements VAPFactory {

    public final BaseChatAdapter chatAdapter;
    public final BaseRecentAdManager recentAdManager;
    public final BaseFeedManager feedManager;
    public final EscrowVapActionBarManager actionBarManager;
    public final EscrowAdIdListLoaderProvider adIdListLoaderProvider;
    public final BaseAdDetailsLoader adDetailsLoader;
    public final EscrowVAPTutorialProvider tutorialProvider;
    /**
     * This field is created by its initializer, which runs before the constructor body, and it
     * gets its session only at the end of the constructor.
     */
    public final EscrowVapSectionListCreator sectionListCreator = new EscrowVapSectionListCreator();

    public final BaseVapSession session;
    public final EscrowVAPAnalyticsHelper analyticsHelper;

    /**
     * Every collaborator receives this session. The index reaches only the shortlist adapter and
     * the action bar manager.
     */
    public EscrowVAPFactory(BaseVapSession session, int index) {
        this.session = session;

        // The shortlist adapter is not kept in a field; it is reachable only through the action
        // bar manager.
        BaseShortListAdapter shortListAdapter = new BaseShortListAdapter(index, session);
        actionBarManager = new EscrowVapActionBarManager(session, index, shortListAdapter);
        feedManager = new BaseFeedManager(session);
        adDetailsLoader = new BaseAdDetailsLoader(session);
        chatAdapter = new BaseChatAdapter(session);
        recentAdManager = new BaseRecentAdManager(session);
        analyticsHelper = new EscrowVAPAnalyticsHelper();
        // Starts the suffix as "" so sendEvent can concatenate it before any trackAdView has run.
        analyticsHelper.pageSuffix = "";
        adIdListLoaderProvider = new EscrowAdIdListLoaderProvider(session);
        tutorialProvider = new EscrowVAPTutorialProvider(session);
        // createFooterSection reads session.getExtras, so the session must be assigned before a
        // footer is created.
        sectionListCreator.session = session;
    }

    @Override
    public final ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }

    @Override
    public final AdDetailsLoader getAdDetailsLoader() {
        return adDetailsLoader;
    }

    @Override
    public final ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public final RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }


    @Override
    public final FeedManager getFeedManager() {
        return feedManager;
    }

    /**
     * A new overlay manager is made on every call, so separate calls share no overlay state.
     */
    @Override
    public final OverlayViewManager getOverlayViewManager() {
        return new BaseOverlayViewManager(session);
    }

    /**
     * Each layout is new, but it shares the factory's loader, section creator and action bar
     * manager with every other layout the factory makes.
     */
    @Override
    public final VAPLayout createLayout() {
        BaseVapLayout baseVapLayout = new BaseVapLayout();
        baseVapLayout.adDetailsLoader = adDetailsLoader;
        baseVapLayout.sectionListCreator = sectionListCreator;
        baseVapLayout.actionBarManager = actionBarManager;
        return baseVapLayout;
    }

    @Override
    public final VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }
    @Override
    public final VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }
}
