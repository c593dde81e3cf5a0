/*
 * Shows the country's courses as a horizontal list. onCreateView replaces a view stub with a
 * RecyclerView, gives it a horizontal layout with equal spacing on every side, and sets an empty
 * adapter. bindSectionData later replaces that adapter with one over the response's courses,
 * passing the country's name, id and currency.
 */
package com.lannovel.education.studyAbroad.CountryPage.Sections;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.education.studyAbroad.CountryPage.models.CountryPageResponse;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.widget.OffsetItemDecoration;

import java.util.Collections;

public class CountryCoursesSection extends VapSection {

	public Context context;
	public View rootView;
	public RecyclerView courseRecycler;
	public CountryPageResponse response;

	@Override
	public final void bindSectionData() {
		// The cast requires GetAd to hold a CountryPageResponse, the same as in the section list
		// creator.
		response = (CountryPageResponse) adHolder.getResponse().GetAd;
		CountryCourseSectionAdapter countryCourseSectionAdapter =
				new CountryCourseSectionAdapter(response.getCourses(), context, response.countryName, response.countryId,
						response.currency);
		courseRecycler.setAdapter(countryCourseSectionAdapter);
	}

	@Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		// Kept for the adapters; in the fragment lifecycle onAttach runs before onCreateView, so
		// the context is set before the placeholder adapter is built.
		this.context = context;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.vap_section_edu_stub, container, false);
		// Hides the layout's horizontal scroll view; the recycler inflated into the stub is shown
		// instead.
		rootView.findViewById(R.id.horizontalScrollView).setVisibility(View.GONE);
		ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.recycler_view_stub);
		viewStub.setLayoutResource(R.layout.vap_recycler_view);
		courseRecycler = (RecyclerView)viewStub.inflate();
		int edgeOffset = getResources().getDimensionPixelOffset(R.dimen.spacing_dimen);
		// Top and bottom spacing equal the edge spacing, so each card gets the same offset on all
		// four sides.
		int tbOffset = edgeOffset;
		courseRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		courseRecycler.addItemDecoration(new OffsetItemDecoration(edgeOffset, tbOffset, edgeOffset, tbOffset));
		// An empty placeholder, so the recycler has an adapter before data is bound; with zero
		// items its null name, id and currency are never read.
		CountryCourseSectionAdapter defaultAdapter =
				new CountryCourseSectionAdapter(Collections.EMPTY_LIST, context, null, null, null);
		courseRecycler.setAdapter(defaultAdapter);
		courseRecycler.setBackgroundColor(Color.TRANSPARENT);
		return rootView;
	}
}
