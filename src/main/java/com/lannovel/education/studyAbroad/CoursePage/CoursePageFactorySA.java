/*
 * Assembles the collaborators for a study-abroad course page: the constructor builds one instance
 * of each helper around the same BaseVapSession, and the getters hand back those instances.
 * createLayout wires the shared details loader, section list creator and action bar manager into a
 * fresh BaseVapLayout, so the layout and the factory use the same objects. The overlay view
 * manager, by contrast, is created anew on every call, and no ad id list loader provider is
 * supplied.
 */
package com.lannovel.education.studyAbroad.CoursePage;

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

public class CoursePageFactorySA implements VAPFactory {
    public final BaseAnalyticsHelper analyticsHelper;
    /**
     * Created during field initialisation, before the constructor body runs; its session field is
     * filled in at the end of the constructor.
     */
    public final CoursePageSectionListCreator sectionListCreator = new CoursePageSectionListCreator();
    public final CoursePageDetailsLoader detailsLoader;
    public final EducationVapTutorialProvider tutorialProvider;
    public final BaseChatAdapter chatAdapter;
    public final EducationActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final BaseRecentAdManager recentAdManager;
    public final BaseVapSession session;

    /**
     * baseSession is an int passed to both the action bar manager and its BaseShortListAdapter,
     * while baseVapSession is shared by every session-aware helper built here.
     */
    public CoursePageFactorySA(BaseVapSession baseVapSession, int baseSession) {
        session = baseVapSession;
        actionBarManager = new EducationActionBarManager(baseVapSession, baseSession, new BaseShortListAdapter(baseSession, baseVapSession));
        feedManager = new BaseFeedManager(baseVapSession);
        chatAdapter = new BaseChatAdapter(baseVapSession);
        recentAdManager = new BaseRecentAdManager(baseVapSession);
        detailsLoader = new CoursePageDetailsLoader(baseVapSession);
        // The analytics helper is the only collaborator built without the session.
        analyticsHelper = new BaseAnalyticsHelper();
        tutorialProvider = new EducationVapTutorialProvider(baseVapSession);
        sectionListCreator.session = baseVapSession;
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
        // A new layout on each call, but its loader, section creator and action bar manager are
        // the factory's single instances, so state such as the loader's fetch statuses is shared
        // across layouts.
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
        // Unlike the other getters, this returns a new BaseOverlayViewManager on each call, so two
        // calls never yield the same object.
        return new BaseOverlayViewManager(session);
    }

    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        // Always null: this factory supplies no ad id list loader provider.
        return null;
    }
}
