package com.lannovel.ui.myads;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import java.util.ArrayList;

/**
 * Shows one list of the data session in the fragment's recycler view, fetching the next page when
 * the user scrolls near the end, and the empty state when the list has no rows.
 */
public class BaseAdListViewManager implements AdListViewManger
{
	public final View view;
	public final FragmentActivity activity;
	public final Context context;
	public final String adListTag;
	public final DataSession session;
	public AdListAdapter adapter;
	public AdListFetcher fetcher;
	public UseCaseHandlerFactory useCaseProvider;
	public EmptyViewHelper emptyViewHelper;
	public RecyclerView recyclerView;
	public LannovelEmptyLayout emptyLayout;
	public boolean loading;

	public BaseAdListViewManager(View view, FragmentActivity activity, String adListTag)
	{
		this.view = view;
		this.activity = activity;
		this.context = activity;
		this.adListTag = adListTag;
		this.session = ((AdListActivity) activity).getDataSession();
	}

	@Override
	public void onViewReady()
	{
		recyclerView = view.findViewById(R.id.ad_list_recycler);
		emptyLayout = view.findViewById(R.id.ad_list_empty);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView list, int dx, int dy)
			{
				int last = layoutManager.findLastVisibleItemPosition();
				if (!loading && last >= adapter.getItemCount() - 2 && session.hasNext(adListTag) && session.getData(adListTag) != null)
				{
					fetch(false);
				}
			}
		});
		if (session.getData(adListTag) != null)
		{
			onDataLoaded(0, true);
		}
		else
		{
			fetch(true);
		}
	}

	/** Fetches the next page; initialData for the first page of a (re)loaded list. */
	public void fetch(boolean initialData)
	{
		loading = true;
		if (!initialData)
		{
			adapter.setLoading(true);
			adapter.notifyDataSetChanged();
		}
		fetcher.fetchAds(new AdListRequest(this, initialData));
	}

	@Override
	public void onDataLoaded(int parserType, boolean initialData)
	{
		loading = false;
		adapter.setLoading(false);
		ArrayList rows = session.getData(adListTag);
		adapter.setItems(rows != null ? rows : new ArrayList());
		adapter.notifyDataSetChanged();
		boolean empty = rows == null || rows.isEmpty();
		if (emptyLayout != null)
		{
			if (empty && emptyViewHelper != null)
			{
				emptyViewHelper.populateEmptyView(emptyLayout);
			}
			emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
		recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onDataError(Exception error)
	{
		loading = false;
		adapter.setLoading(false);
		adapter.notifyDataSetChanged();
		ArrayList rows = session.getData(adListTag);
		if ((rows == null || rows.isEmpty()) && emptyLayout != null)
		{
			emptyLayout.setMode(LannovelEmptyLayout.MODE.NO_INTERNET_MODE);
			emptyLayout.setButtonClickListener(new LannovelEmptyLayout.ButtonClickListener()
			{
				@Override
				public void onBtnClicked(LannovelEmptyLayout.MODE mode, View button)
				{
					clearAndFetchAgain();
				}
			});
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView.setVisibility(View.GONE);
		}
	}

	@Override
	public void refresh()
	{
		ArrayList rows = session.getData(adListTag);
		adapter.setItems(rows != null ? rows : new ArrayList());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void clearAndFetchAgain()
	{
		session.clear(adListTag);
		if (emptyLayout != null)
		{
			emptyLayout.setVisibility(View.GONE);
		}
		fetch(true);
	}

	@Override
	public void inflateMenu(Menu menu, MenuInflater menuInflater)
	{
	}

	@Override
	public void onMenuItemSelected(MenuItem item)
	{
	}
}
