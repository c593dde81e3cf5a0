/*
 * Shows a horizontally scrolling card of popular study-abroad colleges. Lifecycle order drives the
 * setup: onAttach keeps the Context, onCreateView builds the header and an empty horizontal list
 * and hides the card, and onActivityCreated issues a cached GET whose JSON is parsed into a List
 * of PopularCollegesStudyAbroadResponse and passed to PopularCollegesCallback along with this
 * fragment. The request is tagged with the fragment so onDestroyView can cancel it together with
 * the views.
 */
package com.lannovel.education.studyAbroad.homePage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.studyAbroad.homePage.adapters.PopularCollegesAdapter;
import com.lannovel.education.studyAbroad.models.PopularCollegesStudyAbroad.PopularCollegesStudyAbroadResponse;
import com.lannovel.ui.widget.OffsetItemDecoration;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class PopularColleges extends Fragment {

    public RecyclerView collegesRecyclerView;
    public Context context;
    public View rootView;
    public final String tag = "PopularColleges";
    /**
     * The anonymous TypeToken subclass keeps the element type, so Gson builds typed response
     * objects rather than generic maps.
     */
    public final Type responseType = new TypeToken<List<PopularCollegesStudyAbroadResponse>>() {
    }.getType();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Runs after onCreateView, so collegesRecyclerView and rootView already exist when the request
     * is sent.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.GET;
        builder.appendDefaultParams = true;
        requestBuilder.contentType = "application/json";
        requestBuilder.url = "https://api.listings.example/education/mobile/studyabroad/homepage/getpopularcolleges";
        builder.forceCache = true;
        builder.tag = this;
        requestBuilder.addHeader("X-Lannovel-Client", "android");
        LannovelRequest lannovelRequest = new LannovelRequest(builder);
        lannovelRequest.execute(new PopularCollegesCallback(this),
                new GsonResponseBodyConverter(responseType));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Cancelling with the view lifecycle rather than in onDestroy matters because a fragment
        // on the back stack loses its views but stays alive.
        LannovelNetwork.getInstance().cancel(this);
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.qstudy_abroad_popular_colleges_card_container, container, false);
        String headerTitle = getString(R.string.study_abroad_popular_college_header_title);
        View headerView = rootView.findViewById(R.id.header_layout);
        ((TextView) headerView.findViewById(R.id.header_title)).setText(headerTitle);
        headerView.findViewById(R.id.header_action).setVisibility(View.GONE);
        ViewStub viewStub = rootView.findViewById(R.id.stub_content_container);
        viewStub.setLayoutResource(R.layout.feature_recycler_view);
        collegesRecyclerView = (RecyclerView) viewStub.inflate();

        int cardWidth_Padding = getResources().getDimensionPixelOffset(R.dimen.card_width_minus_padding);
        int rowSpacing = getResources().getDimensionPixelOffset(R.dimen.subcategory_card_spacing);

        collegesRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        collegesRecyclerView.addItemDecoration(new OffsetItemDecoration(rowSpacing,
                rowSpacing, 0, rowSpacing));

        // Starts with Collections.EMPTY_LIST so the list has an adapter from its first layout
        // pass.
        collegesRecyclerView.setAdapter(new PopularCollegesAdapter(context, Collections.EMPTY_LIST));

        // The card starts GONE; nothing in this class sets it back to VISIBLE.
        rootView.setVisibility(View.GONE);
        return rootView;
    }
}
