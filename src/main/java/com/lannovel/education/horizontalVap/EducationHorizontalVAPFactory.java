/*
 * Wires the collaborators for one ad view page session. The constructor builds each collaborator
 * around the same BaseVapSession and source, and stores them in final fields. Most getters
 * therefore hand back the same instance for the factory's whole lifetime. The exceptions are
 * createLayout and getOverlayViewManager, which build a new object on each call. The constructor
 * ends by giving the section list creator the session, which createFooterSection later reads for
 * its extras.
 */
package com.lannovel.education.horizontalVap;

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
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.base.BaseVapTutorialProvider;

public class EducationHorizontalVAPFactory implements VAPFactory {

    /**
     * Created without a session; the constructor assigns one before returning.
     */
    public final EducationHorizontalSectionListCreator sectionListCreator;
    public final BaseVapSession session;
    public final BaseActionBarManager actionBarManager;
    public final BaseFeedManager feedManager;
    public final BaseChatAdapter chatAdapter;
    public final BaseRecentAdManager recentAdManager;
    public final BaseAdDetailsLoader adDetailsLoader;
    public final BaseAnalyticsHelper analyticsHelper;
    public final BaseAdIdListLoaderProvider adIdListLoaderProvider;
    public final BaseVapTutorialProvider tutorialProvider;

    /**
     * source reaches only the shortlist adapter and the action bar manager; the other
     * collaborators depend on the session alone.
     */
    public EducationHorizontalVAPFactory(BaseVapSession session, int source) {
        sectionListCreator = new EducationHorizontalSectionListCreator();
        this.session = session;
        // The shortlist adapter is shared with the action bar manager but kept in no field, so no
        // getter exposes it.
        BaseShortListAdapter shortListHelper = new BaseShortListAdapter(source, session);
        actionBarManager = new BaseActionBarManager(session, source, shortListHelper);
        feedManager = new BaseFeedManager(session);
        chatAdapter = new BaseChatAdapter(session);
        recentAdManager = new BaseRecentAdManager(session);
        adDetailsLoader = new BaseAdDetailsLoader(session);
        // The only collaborator built without the session.
        analyticsHelper = new BaseAnalyticsHelper();
        adIdListLoaderProvider = new BaseAdIdListLoaderProvider(session);
        tutorialProvider = new BaseVapTutorialProvider(session);
        // Must be set before createFooterSection reads the session extras; doing it here means any
        // creator returned by getSectionListCreator is ready.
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
        return adDetailsLoader;
    }

    @Override
    public final VAPLayout createLayout() {
        // A new layout on each call, but wired to the shared loader, creator and action bar
        // manager, so every layout from this factory shares their state.
        BaseVapLayout vapLayout = new BaseVapLayout();
        vapLayout.adDetailsLoader = adDetailsLoader;
        vapLayout.sectionListCreator = sectionListCreator;
        vapLayout.actionBarManager = actionBarManager;
        return vapLayout;
    }

    @Override
    public final RecentAdManager getRecentAdManager() {
        return recentAdManager;
    }

    @Override
    public final ActionBarManager getActionBarManager() {
        return actionBarManager;
    }

    @Override
    public final OverlayViewManager getOverlayViewManager() {
        // Builds a new overlay manager on each call instead of caching one like the other getters.
        return new BaseOverlayViewManager(session);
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
    public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
        return adIdListLoaderProvider;
    }
}
