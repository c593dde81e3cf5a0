package com.lannovel.ui.myalerts;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.ui.myads.AdListFetcher;
import com.lannovel.ui.myads.AdListFragment;
import com.lannovel.ui.myads.AdListViewManger;
import com.lannovel.ui.myads.AdsListFactory;
import com.lannovel.ui.myads.MyAdsListFactoryProvider;
import com.lannovel.ui.myads.UseCaseHandler;
import com.lannovel.ui.myads.UseCaseHandlerFactory;
import com.lannovel.utils.PullToRefreshUtility;

import java.util.ArrayList;

import alerts.AlertFooterClickListener;

/**
 * The list of the user's alerts, with pull to refresh and the actions on an alert: view its
 * matching ads, edit it, show its details, unsubscribe, and create a new one.
 */
public class MyAlertsAdListFragment extends AdListFragment
{
	@Override
	public AdsListFactory createFactory(View view, MyAdsListFactoryProvider.AdListType type)
	{
		FragmentActivity activity = getActivity();
		final MyAlertsAdListViewManager listViewManager = new MyAlertsAdListViewManager(view, activity, type.getStringTag());
		final MyAlertsListFetcher fetcher = new MyAlertsListFetcher(session, type.getStringTag());

		final MyAlertsUseCaseHandlerFactory handlers = new MyAlertsUseCaseHandlerFactory();
		handlers.viewMatchingAdsHandler = new ViewMatchingAdsUseCaseHandler(activity);
		handlers.editAlertHandler = new EditAlertUseCaseHandler();
		handlers.editAlertHandler.fragment = this;
		handlers.editAlertHandler.viewManager = listViewManager;
		handlers.createAlertHandler = new CreateAlertUseCaseHandler();
		handlers.createAlertHandler.fragment = this;
		handlers.createAlertHandler.viewManager = listViewManager;
		handlers.alertInfoHandler = new AlertInfoUseCaseHandler();
		handlers.alertInfoHandler.fragment = this;
		handlers.alertInfoHandler.viewManager = listViewManager;
		handlers.alertInfoHandler.activity = activity;
		handlers.unsubscribeHandler = new UnsubscribeUseCaseHandler();
		handlers.unsubscribeHandler.fragment = this;
		handlers.unsubscribeHandler.activity = activity;
		handlers.unsubscribeHandler.adListViewManager = listViewManager;
		handlers.alerts = new ArrayList<UseCaseHandler>();
		handlers.alerts.add(handlers.viewMatchingAdsHandler);
		handlers.alerts.add(handlers.editAlertHandler);
		handlers.alerts.add(handlers.createAlertHandler);
		handlers.alerts.add(handlers.alertInfoHandler);
		handlers.alerts.add(handlers.unsubscribeHandler);

		MyAlertsAdapter adapter = new MyAlertsAdapter();
		adapter.activity = activity;
		adapter.useCaseHandlerFactory = handlers;
		adapter.footerClickListener = new AlertFooterClickListener(adapter);

		listViewManager.adapter = adapter;
		listViewManager.fetcher = fetcher;
		listViewManager.useCaseProvider = handlers;
		listViewManager.emptyViewHelper = new MyAlertsEmptyViewHelper();
		listViewManager.pullToRefresh = new PullToRefreshUtility();
		View list = view.findViewById(R.id.ad_list_recycler);
		listViewManager.pullToRefresh.wrapWithRefresh((ViewGroup) list.getParent(), list, activity, new PullToRefreshUtility.RefreshListener()
		{
			@Override
			public void onRefresh()
			{
				listViewManager.clearAndFetchAgain();
			}
		});

		return new AdsListFactory()
		{
			@Override
			public UseCaseHandlerFactory getUseCaseHandlerFactory()
			{
				return handlers;
			}

			@Override
			public AdListFetcher getAdListFetcher()
			{
				return fetcher;
			}

			@Override
			public AdListViewManger getAdListViewManager()
			{
				return listViewManager;
			}
		};
	}
}
