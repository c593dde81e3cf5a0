/*
 * Builds the collaborators for the study-abroad country page from one shared session and hands
 * them out through the VAPFactory getters. Every component built in the constructor gets the same
 * BaseVapSession. The details loader, section list creator and action bar manager are also wired
 * into each layout that createLayout returns, so the layout and the getters refer to the same
 * instances. The overlay view manager is the one piece built anew on each request, and no ad id
 * list loader provider is supplied.
 */
package com.lannovel.education.studyAbroad.CountryPage;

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

public class CountryPageFactorySA implements VAPFactory {

	public final BaseFeedManager feedManager;
	public final BaseChatAdapter chatAdapter;
	public final BaseRecentAdManager recentAdManager;
	public final EducationActionBarManager actionBarManager;
	public final CountryPageDetailsLoader detailsLoader;
	public final BaseAnalyticsHelper analyticsHelper;
	public final BaseVapSession session;
	public final CountryPageSectionListCreator sectionListCreator;
	public final EducationVapTutorialProvider tutorialProvider;

	/**
	 * catId goes only to the short-list adapter and the action bar manager. The short-list adapter
	 * is not kept as a field and reaches the rest of the page only through the action bar manager.
	 */
	public CountryPageFactorySA(BaseVapSession vapSession, int catId) {
		sectionListCreator = new CountryPageSectionListCreator();
		session = vapSession;
		BaseShortListAdapter baseShortListAdapter = new BaseShortListAdapter(catId, vapSession);
		actionBarManager = new EducationActionBarManager(vapSession, catId, baseShortListAdapter);
		feedManager = new BaseFeedManager(vapSession);
		chatAdapter = new BaseChatAdapter(vapSession);
		recentAdManager = new BaseRecentAdManager(vapSession);
		detailsLoader = new CountryPageDetailsLoader(vapSession);
		analyticsHelper = new BaseAnalyticsHelper();
		tutorialProvider = new EducationVapTutorialProvider(vapSession);
		// The section list creator is built with no arguments, so its session is assigned here
		// after the session field is set.
		sectionListCreator.session = vapSession;

	}

	@Override
	public final AdDetailsLoader getAdDetailsLoader() {
		return detailsLoader;
	}

	@Override
	public final RecentAdManager getRecentAdManager() {
		return recentAdManager;
	}


	/**
	 * Each call returns a new layout, but all of these layouts share the same loader, section list
	 * creator and action bar manager.
	 */
	@Override
	public final VAPLayout createLayout() {
		BaseVapLayout baseVapLayout = new BaseVapLayout();
		baseVapLayout.adDetailsLoader = detailsLoader;
		baseVapLayout.sectionListCreator = sectionListCreator;
		baseVapLayout.actionBarManager = actionBarManager;
		return baseVapLayout;
	}

	/**
	 * Unlike the other getters, this builds a new manager on every call.
	 */
	@Override
	public final OverlayViewManager getOverlayViewManager() {
		return new BaseOverlayViewManager(session);
	}

	@Override
	public final VapTutorialProvider getTutorialProvider() {
		return tutorialProvider;
	}

	@Override
	public final ChatAdapter getChatAdapter() {
		return chatAdapter;
	}

	/**
	 * Returns null, so callers get no provider to load further ad ids from.
	 */
	@Override
	public final AdIdListLoaderProvider getAdIdListLoaderProvider() {
		return null;
	}

	@Override
	public final FeedManager getFeedManager() {
		return feedManager;
	}


	@Override
	public final ActionBarManager getActionBarManager() {
		return actionBarManager;
	}

	@Override
	public final VAPSectionListCreator getSectionListCreator() {
		return sectionListCreator;
	}

	@Override
	public final AnalyticsHelper getAnalyticsHelper() {
		return analyticsHelper;
	}
}
