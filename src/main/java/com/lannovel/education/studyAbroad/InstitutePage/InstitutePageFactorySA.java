/*
 * Assembles the collaborators for an institute page in the study-abroad flow. The constructor
 * builds each manager once from the same session, so every getter hands back the same instance.
 * The exception is getOverlayViewManager, which builds a new one per call. createLayout wires the
 * details loader, section list creator and action bar manager into a new layout. Every layout it
 * returns therefore shares their state, such as the loader's fetch statuses.
 */
package com.lannovel.education.studyAbroad.InstitutePage;

import com.lannovel.education.vap.EducationActionBarManager;
import com.lannovel.education.vap.EducationVapTutorialProvider;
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
import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseChatAdapter;
import com.lannovel.ui.vapv2.base.BaseFeedManager;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.lannovel.ui.vapv2.base.BaseRecentAdManager;
import com.lannovel.ui.vapv2.base.BaseShortListAdapter;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class InstitutePageFactorySA implements VAPFactory {

    public final BaseVapSession session;
    public final EducationActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final BaseChatAdapter chatAdapter;
    public final BaseRecentAdManager recentAdManager;
    public final InstitutePageDetailsLoader detailsLoader;
    public final BaseAnalyticsHelper analyticsHelper;
    public final EducationVapTutorialProvider tutorialProvider;
    /**
     * Created at field initialisation, before the constructor runs; its session is assigned at the
     * end of the constructor.
     */
    public final InstitutePageSectionListCreator sectionListCreator = new InstitutePageSectionListCreator();

    public InstitutePageFactorySA(BaseVapSession session, int layoutType) {
        this.session = session;
        // The short-list helper is built here and passed only to the action bar manager, which
        // keeps the only reference.
        BaseShortListAdapter shortListHelper = new BaseShortListAdapter(layoutType, session);
        actionBarManager = new EducationActionBarManager(session, layoutType, shortListHelper);
        feedManager = new BaseFeedManager(session);
        chatAdapter = new BaseChatAdapter(session);
        recentAdManager = new BaseRecentAdManager(session);
        // The loader snapshots the session's ad-id list now, so only ids present at this point get
        // an initial fetch status.
        detailsLoader = new InstitutePageDetailsLoader(session);
        analyticsHelper = new BaseAnalyticsHelper();
        tutorialProvider = new EducationVapTutorialProvider(session);
        sectionListCreator.session = session;
    }

    @Override
    public final VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public final VAPSectionListCreator getSectionListCreator() {
        return sectionListCreator;
    }

    @Override
    public final AnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }

    @Override
    public final AdDetailsLoader getAdDetailsLoader() {
        return detailsLoader;
    }

    @Override
    public final VAPLayout createLayout() {
        BaseVapLayout baseVapLayout = new BaseVapLayout();
        baseVapLayout.adDetailsLoader = detailsLoader;
        baseVapLayout.sectionListCreator = sectionListCreator;
        baseVapLayout.actionBarManager = actionBarManager;
        return baseVapLayout;
    }

    @Override
    public final RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        // No ad-id list loader is supplied; callers receive null.
        return null;
    }

    @Override
    public final FeedManager getFeedManager() {
        return feedManager;
    }

    @Override
    public final ChatAdapter getChatAdapter() {
        return chatAdapter;
    }

    @Override
    public final ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public final OverlayViewManager getOverlayViewManager() {
        // Unlike the other getters, this builds a new manager on every call.
        return new BaseOverlayViewManager(session);
    }


}
