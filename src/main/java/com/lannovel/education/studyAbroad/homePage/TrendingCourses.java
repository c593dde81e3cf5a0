/*
 * Shows the trending-courses section of the study-abroad home screen. onCreateView titles a shared
 * section layout, inflates a horizontal RecyclerView from a ViewStub with an adapter over an empty
 * list, and hides its own root view. onActivityCreated then sends a GET request tagged with this
 * fragment. The body is parsed by Gson as a List<TrendingCoursesResponse> through responseType and
 * passed to a TrendingCoursesResponseCallback that holds this fragment. onDestroyView cancels
 * requests by that tag.
 */
package com.lannovel.education.studyAbroad.homePage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.homePage.adapters.TrendingCoursesAdapter;
import com.lannovel.ui.widget.OffsetItemDecoration;

import java.lang.reflect.Type;
import java.util.Collections;

public class TrendingCourses extends Fragment
{
    public RecyclerView coursesRecyclerView;
    /**
     * Taken from the TypeToken subclass so the element type survives erasure, letting Gson yield
     * TrendingCoursesResponse objects rather than generic maps.
     */
    public final Type responseType  = new TrendingCoursesTypeToken().getType();
    public View rootView;
    /**
     * Set in onAttach, which runs before onCreateView, so the adapter created there receives a
     * non-null context.
     */
    public Context mContext;

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState)
    {
        rootView =  inflater.inflate(R.layout.study_abroad_home_fragment_container, container,false);
        final String cardTitle = getString(R.string.trending_study_abroad_courses);
        View cardsTitleHeaderView = rootView.findViewById(R.id.container_cards_title_header);
        TextView titleTextview = cardsTitleHeaderView.findViewById(R.id.text_title);
        titleTextview.setText(cardTitle);
        View info_iv = cardsTitleHeaderView.findViewById(R.id.card_info_iv);
        info_iv.setVisibility(View.GONE);
        // The stub is swapped for study_abroad_trending_courses_card, whose root must be a
        // RecyclerView for the cast below. A stub can be inflated only once, and that holds
        // because each onCreateView inflates a fresh layout.
        ViewStub coursesStub = rootView.findViewById(R.id.course_card_stub);
        coursesStub.setLayoutResource(R.layout.study_abroad_trending_courses_card);
        View coursesView = coursesStub.inflate();
        coursesRecyclerView = (RecyclerView) coursesView;
        getResources().getDimensionPixelOffset(R.dimen.pdp_single_horizontal_padding);
        int itemPadding = getResources().getDimensionPixelOffset(R.dimen.keyline_2);
        coursesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        coursesRecyclerView.addItemDecoration(new OffsetItemDecoration(itemPadding, itemPadding, 0, itemPadding));
        // Starts with zero items. The raw Collections.EMPTY_LIST is immutable, so data must arrive
        // in a different list rather than by adding to this one.
        coursesRecyclerView.setAdapter(new TrendingCoursesAdapter(mContext, Collections.EMPTY_LIST));
        // The section's own root starts GONE, in addition to the container that
        // StudyAbroadHomePageFragment hides.
        rootView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onAttach(final Context context)
    {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings({"PMD.NcssMethodCount", "PMD.NPathComplexity"})
    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {
        // A new request is sent every time onActivityCreated runs, including after the activity is
        // recreated.
        LannovelRequest.Builder requestBuilder = new LannovelRequest.Builder();
        requestBuilder.builder.method = Method.GET;
        requestBuilder.appendBasicHeaders = true;
        requestBuilder.builder.contentType = "application/json";
        requestBuilder.builder.url = "https://api.classifieds.example/education/mobile/studyabroad/homepage/gettrendingcourses";
        // The tag ties the request to this fragment so that onDestroyView can cancel it.
        requestBuilder.tag = this;
        requestBuilder.appendBasicParams = true;
        requestBuilder.builder.addHeader("X-Lannovel-Client", "android");
        LannovelRequest request = new LannovelRequest(requestBuilder);
        request.execute(new TrendingCoursesResponseCallback(TrendingCourses.this), new GsonResponseBodyConverter<>(responseType));
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onDestroyView()
    {
        LannovelNetwork.getInstance().cancel(this);
        super.onDestroyView();
    }
}
