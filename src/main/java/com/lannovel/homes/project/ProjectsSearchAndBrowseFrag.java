package com.lannovel.homes.project;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonRequestBodyConverter;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.homes.constants.RERequirementConstants;
import com.lannovel.homes.network.REApiManager;
import com.lannovel.homes.project.model.Projects;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.shortlist.ShortListUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The projects of a city, a page at a time (ProjectsSearchAndBrowse): the search's extras
 * ("query") narrow the projects; the next page loads when the list is scrolled to its end, with a
 * loading row under the list meanwhile.
 */
public class ProjectsSearchAndBrowseFrag extends Fragment implements ProjectsNetworkRequest.CallBack, OnLoadMoreListener
{
	public static final int PAGE_SIZE = 20;
	public static final String SEARCH_URL = REApiManager.getEndpointUrl(26) + "/search";

	public Bundle params;
	public Bundle query;
	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	public TextView emptyText;
	public ProjectsSnBAdapter adapter;
	public ProjectsNetworkRequest networkRequest;
	public final ArrayList items = new ArrayList();
	/** How many projects the search found in all. */
	public long total;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			params = getArguments().getBundle("params");
			query = getArguments().getBundle("query");
		}
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_projects_snb, container, false);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.projects_snb_list);
		progressBar = (ProgressBar) rootView.findViewById(R.id.projects_snb_progress);
		emptyText = (TextView) rootView.findViewById(R.id.projects_snb_empty);
		final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ProjectsSnBAdapter();
		adapter.activity = getActivity();
		adapter.items = items;
		adapter.params = params;
		adapter.query = query;
		adapter.shortListUtil = new ShortListUtil();
		adapter.projectShortlist = new ProjectShortlistUtil(getActivity());
		adapter.requirementConstants = RERequirementConstants.getInstance();
		recyclerView.setAdapter(adapter);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(@NonNull RecyclerView view, int dx, int dy)
			{
				if (!adapter.loading && projectCount() < total && layoutManager.findLastVisibleItemPosition() >= items.size() - 1)
				{
					loadMore();
				}
			}
		});
		fetch(0);
		return rootView;
	}

	@Override
	public void onDestroyView()
	{
		if (networkRequest != null)
		{
			networkRequest.fragment = null;
			if (networkRequest.request != null)
			{
				networkRequest.request.cancel();
			}
		}
		super.onDestroyView();
	}

	public final int projectCount()
	{
		int count = 0;
		for (Object item : items)
		{
			if (item != null)
			{
				count++;
			}
		}
		return count;
	}

	/** Shows the loading row and asks for the next page. */
	public final void loadMore()
	{
		items.add(null);
		adapter.notifyItemInserted(items.size() - 1);
		fetch(projectCount());
	}

	/** Asks for the projects from start on: the city, the page and the search's own extras. */
	public final void fetch(int start)
	{
		adapter.loading = true;
		HashMap<String, Object> body = new HashMap<>();
		long cityId = query != null ? query.getLong("cityId", 0L) : 0L;
		body.put("cityId", cityId != 0L ? cityId : UserUtils.getCityId());
		body.put("start", start);
		body.put("count", PAGE_SIZE);
		if (query != null)
		{
			for (String key : query.keySet())
			{
				Object value = query.get(key);
				if (value instanceof String && !body.containsKey(key))
				{
					body.put(key, value);
				}
			}
		}
		LannovelRequest.Builder builder = new LannovelRequest.Builder();
		builder.requestBuilder.method = Method.POST;
		builder.requestBuilder.url = SEARCH_URL;
		builder.requestBuilder.setBody(body, new GsonRequestBodyConverter<>());
		builder.requestBuilder.contentType = "application/json";
		builder.addHeaders(REApiManager.getDefaultHeaders());
		builder.appendBasicHeaders = true;
		builder.appendBasicParams = true;
		networkRequest = new ProjectsNetworkRequest();
		networkRequest.fragment = this;
		networkRequest.request = new LannovelRequest(builder);
		networkRequest.request.execute(networkRequest, new GsonResponseBodyConverter<>(Projects.class));
	}

	/**
	 * resultCode as ProjectsNetworkRequest gives it: 1 projects found (added to the list), 2 none,
	 * 0 failure. The loading row goes away in every case; an empty list shows why.
	 */
	public final void onProjectsResponse(int resultCode, Projects projects)
	{
		adapter.loading = false;
		progressBar.setVisibility(View.GONE);
		if (!items.isEmpty() && items.get(items.size() - 1) == null)
		{
			items.remove(items.size() - 1);
		}
		if (resultCode == 1)
		{
			items.addAll(projects.getData().getProjects());
			total = projects.getData().getTotal();
		}
		else if (resultCode == 2)
		{
			total = projectCount();
		}
		adapter.itemCount = items.size();
		adapter.notifyDataSetChanged();
		if (items.isEmpty())
		{
			emptyText.setText(resultCode == 0 ? R.string.re_projects_load_failed : R.string.re_no_projects_found);
			emptyText.setVisibility(View.VISIBLE);
		}
		else
		{
			emptyText.setVisibility(View.GONE);
		}
	}
}
