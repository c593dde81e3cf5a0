package com.lannovel.ui.myads;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.events.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * One list of the user's ads: the arguments' "adListType" names which (active or inactive ads).
 * The fragment builds the list's factory and hands its lifecycle, menu and activity results to the
 * list's view manager and action handlers.
 */
public class AdListFragment extends Fragment
{
	public AdsListFactory factory;
	public AdListViewManger viewManager;
	public DataSession session;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.ad_list_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		session = ((AdListActivity) getActivity()).getDataSession();
		String type = getArguments() != null ? getArguments().getString("adListType") : null;
		factory = createFactory(view, MyAdsListFactoryProvider.AdListType.getType(
				type != null ? type : MyAdsListFactoryProvider.AdListType.ACTIVE_MY_ADS.getStringTag()));
		viewManager = factory.getAdListViewManager();
		viewManager.onViewReady();
	}

	/** Builds the parts of the list of the given type. */
	public AdsListFactory createFactory(View view, MyAdsListFactoryProvider.AdListType type)
	{
		FragmentActivity activity = getActivity();
		String tag = type.getStringTag();
		BaseAdListViewManager listViewManager = new BaseAdListViewManager(view, activity, tag);
		if (type == MyAdsListFactoryProvider.AdListType.INACTIVE_MY_ADS)
		{
			MyInActiveAdsFactory inactiveAds = new MyInActiveAdsFactory();
			inactiveAds.viewManager = listViewManager;
			inactiveAds.adListFetcher = new MyInActiveAdsAdListFetcher(session, tag);
			inactiveAds.useCaseHandlerFactory = new InActiveAdsUseCaseHandlerFactory(this, listViewManager);
			listViewManager.emptyViewHelper = new MyInactiveAdsEmptyViewHelper();
			wire(listViewManager, inactiveAds);
			return inactiveAds;
		}
		MyActiveAdsFactory activeAds = new MyActiveAdsFactory();
		activeAds.listViewManager = listViewManager;
		activeAds.listFetcher = new MyActiveAdsListFetcher(session, tag);
		activeAds.useCaseHandlerFactory = new MyAdsUseCaseHandlerFactory(this, listViewManager, session,
				activity.getIntent().getStringExtra("from"));
		listViewManager.emptyViewHelper = new MyActiveAdsEmptyViewHelper();
		wire(listViewManager, activeAds);
		return activeAds;
	}

	private void wire(BaseAdListViewManager listViewManager, AdsListFactory listFactory)
	{
		UseCaseHandlerFactory handlers = listFactory.getUseCaseHandlerFactory();
		listViewManager.fetcher = listFactory.getAdListFetcher();
		listViewManager.useCaseProvider = handlers;
		listViewManager.adapter = new MyAdsListAdapter(getActivity(),
				new MyAdsMenuHelperFactory(getActivity(), listViewManager.view, handlers), handlers);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		if (viewManager != null)
		{
			viewManager.inflateMenu(menu, inflater);
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (viewManager != null)
		{
			viewManager.onMenuItemSelected(item);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		for (UseCaseHandler handler : handlers())
		{
			handler.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onStart()
	{
		super.onStart();
		if (!EventBus.getDefault().isRegistered(this))
		{
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStop()
	{
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/** Hands an app event (e.g. an ad reposted elsewhere) to the list's action handlers. */
	@Subscribe
	public void onEvent(Event event)
	{
		for (UseCaseHandler handler : handlers())
		{
			handler.onEvent(event.name);
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		for (UseCaseHandler handler : handlers())
		{
			handler.onResume();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		for (UseCaseHandler handler : handlers())
		{
			handler.onPause();
		}
	}

	@Override
	public void onDestroy()
	{
		for (UseCaseHandler handler : handlers())
		{
			handler.onDestroy();
		}
		super.onDestroy();
	}

	private ArrayList<UseCaseHandler> handlers()
	{
		ArrayList<UseCaseHandler> result = new ArrayList<>();
		if (factory != null && factory.getUseCaseHandlerFactory() != null && factory.getUseCaseHandlerFactory().getHandlers() != null)
		{
			for (Object handler : factory.getUseCaseHandlerFactory().getHandlers())
			{
				if (handler != null)
				{
					result.add((UseCaseHandler) handler);
				}
			}
		}
		return result;
	}
}
