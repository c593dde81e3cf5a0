/*
 * Wires together the helpers for one education ad page and picks the course or institute variant
 * from a flag. The constructor builds each helper once from the session and ad id, and it hands
 * the session to the chosen section list creator. The getters return those same instances.
 * createLayout assembles a new layout from the shared details loader, section creator and action
 * bar manager. getOverlayViewManager builds a new manager on each call, and no ad id list loader
 * is supplied.
 */
package com.lannovel.education.vap;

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
import com.lannovel.ui.vapv2.base.BaseVapSectionListCreator;
import com.lannovel.ui.vapv2.base.BaseVapLayout;
import com.lannovel.ui.vapv2.base.BaseVapSession;

public class EducationVAPFactory implements VAPFactory {

    public final EducationActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final EducationVapTutorialProvider tutorialProvider;
    public final BaseChatAdapter chatAdapter;
    public final BaseRecentAdManager recentAdManager;
    public final EducationInstituteDetailsLoader detailsLoader;
    public final BaseVapSession session;
    public final BaseAnalyticsHelper analyticsHelper;
    /**
     * Holds a CourseSectionListCreator for course pages and an
     * EducationInstituteSectionListCreator otherwise.
     */
    public final BaseVapSectionListCreator sectionListCreator;

    public EducationVAPFactory(BaseVapSession baseVapSession, int adId) {
        // Defaults to the institute page.
        this(baseVapSession, adId, false);
    }

    /** coursePage: the page of one of the institute's courses (ad list category -101). */
    public EducationVAPFactory(BaseVapSession baseVapSession, int adId, boolean coursePage) {
        session = baseVapSession;
        // The same coursePage flag also goes to the details loader below, so the loaded data and
        // the section list are for the same kind of page.
        sectionListCreator = coursePage ? new CourseSectionListCreator() : new EducationInstituteSectionListCreator();

        // The short-list adapter is built here and is reachable only through the action bar
        // manager.
        BaseShortListAdapter shortListAdapter = new BaseShortListAdapter(adId, this.session);
        actionBarManager = new EducationActionBarManager(baseVapSession, adId, shortListAdapter);
        feedManager = new BaseFeedManager(this.session);
        chatAdapter = new BaseChatAdapter(baseVapSession);
        recentAdManager = new BaseRecentAdManager(baseVapSession);
        detailsLoader = new EducationInstituteDetailsLoader(this.session, coursePage);
        analyticsHelper = new BaseAnalyticsHelper();
        tutorialProvider = new EducationVapTutorialProvider(this.session);
        // The creator gets its session by field assignment after construction. It must be set
        // before the creator builds any sections.
        sectionListCreator.session = this.session;
    }

    @Override
    public final VapTutorialProvider getTutorialProvider() {
        return tutorialProvider;
    }

    @Override
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        // Returns null, so callers must cope with having no ad id list loader.
        return null;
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
        // Each call returns a new layout, but every layout shares the one loader, section creator
        // and action bar manager.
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
        // Not cached: each call creates a new overlay manager for the session.
        return new BaseOverlayViewManager(session);
    }
}
