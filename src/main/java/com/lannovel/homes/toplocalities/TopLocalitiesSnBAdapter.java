/*
 * Binds each Locality to a card that shows its name, up to three USP lines, its top developers and
 * its property and project counts. A tap on the card's info layout opens search-and-browse
 * filtered to that locality. The tapped card carries its Locality as a view tag, set during
 * binding and read back in onClick. Before the adapter is attached, the fields activity,
 * localities, params and searchParams must be set, since counting, inflating and launching use
 * them directly.
 */
package com.lannovel.homes.toplocalities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.toplocalities.Locality;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;
import java.util.List;

import html.HtmlHelper;
import views.AddressTextSetter;

public class TopLocalitiesSnBAdapter extends RecyclerView.Adapter implements View.OnClickListener
{
	public FragmentActivity activity;
	public Bundle         params, searchParams;

	public List<Locality> localities;

	@Override
	public int getItemCount()
	{
		// The list must be set before the adapter is attached, because the size is read without a
		// null check.
		return localities.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Each view reference is looked up once here and cached on the holder, so binding does no
		// lookups.
		View localityView = LayoutInflater.from(activity).inflate(R.layout.top_localities_snb_item, parent, false);
		TopLocalitiesViewHolder localitiesViewHolder = new TopLocalitiesViewHolder(localityView);

		localitiesViewHolder.container = localityView.findViewById(R.id.layout_locality_info);
		localitiesViewHolder.localityName = localityView.findViewById(R.id.tv_locality_name);
		localitiesViewHolder.usp1 = localityView.findViewById(R.id.tv_usp1);
		localitiesViewHolder.usp2 = localityView.findViewById(R.id.tv_usp2);
		localitiesViewHolder.usp3 = localityView.findViewById(R.id.tv_usp3);
		localitiesViewHolder.topDevelopers = localityView.findViewById(R.id.tv_top_developers);
		localitiesViewHolder.propertyCount = localityView.findViewById(R.id.tv_property_count);
		localitiesViewHolder.projectCount = localityView.findViewById(R.id.tv_project_count);

		return localitiesViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
	{
		Locality locality = localities.get(position);

		TopLocalitiesViewHolder cHolder = (TopLocalitiesViewHolder) viewHolder;
		// Storing the Locality as the tag lets the single shared click listener find the item
		// without a position lookup.
		cHolder.container.setTag(locality);
		cHolder.container.setOnClickListener(this);

		// Recycled holders keep old text, so each field is cleared before the checks below, which
		// fill only the present values.
		cHolder.localityName.setText("");
		cHolder.usp1.setText("");
		cHolder.usp2.setText("");
		cHolder.usp3.setText("");
		cHolder.topDevelopers.setText("");

		if (!Utils.isEmptyOrNull(locality.getLocalityName()))
			cHolder.localityName.setText(locality.getLocalityName());

		if (!Utils.isEmptyOrNull(locality.getUsp()))
		{
			// The list markup is stripped and the text split on newlines. For example,
			// "<ul><li>Near metro</li>\n<li>Good schools</li></ul>" becomes two lines, "Near
			// metro" and "Good schools". Only the first three lines get a view and any further
			// lines are dropped.
			String formattedUsp = locality.getUsp().replace("<ul><li>", "")
			                              .replace("</li></ul>", "")
			                              .replace("</li>", "")
			                              .replace("<li>", "");
			String[] uspArray = formattedUsp.split("\n");

			AddressTextSetter.appendAndSet(new StringBuilder("• "), uspArray[0], cHolder.usp1);
			if (uspArray.length > 1)
				AddressTextSetter.appendAndSet(new StringBuilder("• "), uspArray[1], cHolder.usp2);
			if (uspArray.length > 2)
				AddressTextSetter.appendAndSet(new StringBuilder("• "), uspArray[2], cHolder.usp3);
		}

		if (!Utils.isEmptyOrNull(locality.getTopDevelopers()))
		{
			// On API level N and above, HtmlHelper renders the HTML. Older devices use the
			// framework Html.fromHtml overload.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				cHolder.topDevelopers.setText(HtmlHelper.fromHtml(locality.getTopDevelopers()));
			}
			else
			{
				cHolder.topDevelopers.setText(Html.fromHtml(locality.getTopDevelopers()));
			}
		}

		// Any count of zero or below is shown as "0".
		if (locality.getPropertyCount() > 0)
			cHolder.propertyCount.setText(String.valueOf(locality.getPropertyCount()));
		else
			cHolder.propertyCount.setText("0");

		if (locality.getProjectCount() > 0)
			cHolder.projectCount.setText(String.valueOf(locality.getProjectCount()));
		else
			cHolder.projectCount.setText("0");
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			// Only the info layout is registered with this listener in onBindViewHolder, so other
			// view ids are ignored.
			case R.id.layout_locality_info:
				Locality locality = (Locality) v.getTag();
				launchSnB(locality);
				GATracker.trackEvent("lannovel", "real_estate_top_localities", "_locality_click");
				break;
			default:
		}
	}

	private void launchSnB(Locality locality)
	{
		Context context = activity;
		Intent intent = SearchAndBrowseActivity.createSearchV3Intent(context);
		intent.putExtra("params", this.params);
		Bundle searchParams = this.searchParams;

		// When a tab index is present, it is turned into category and listing-type names through
		// Utils, so the search screen receives names rather than the raw index.
		if (searchParams.containsKey("selectedIndex"))
		{
			int index = searchParams.getInt("selectedIndex", 0);

			searchParams.putString("category", Utils.getPropertyTypeName(index));
			searchParams.putString("for", Utils.getListingTypeName(index));
		}

		// The locality is passed as one-element lists of its name and its id, in the list form the
		// search screen takes for multiple localities.
		ArrayList<String> localityNames = new ArrayList<>();
		localityNames.add(locality.getLocalityName());
		searchParams.putStringArrayList("ad_locality", localityNames);

		ArrayList<String> localityIds = new ArrayList<>();
		localityIds.add(String.valueOf(locality.getLocalityId()));
		searchParams.putStringArrayList("locality_ids", localityIds);

		searchParams.putString("show_projects_and_localities", "no_show");

		// searchParams is the same Bundle object held by the adapter, so the keys added above stay
		// in it for later clicks.
		intent.putExtras(this.searchParams);

		context.startActivity(intent);
	}

	/**
	 * The view references are filled in onCreateViewHolder, not by this constructor.
	 */
	public class TopLocalitiesViewHolder extends RecyclerView.ViewHolder
	{
		public RelativeLayout container;

		public TextView localityName;
		public TextView usp1, usp2, usp3;
		public TextView topDevelopers;

		public TextView propertyCount;
		public TextView projectCount;

		public TopLocalitiesViewHolder(View itemView)
		{
			super(itemView);
		}
	}
}
