/*
 * Shows a horizontally scrolling card of popular study-abroad destinations, following the same
 * lifecycle order as the colleges card: onAttach stores the Context used for the adapter,
 * onCreateView builds the header with its action hidden, inflates a RecyclerView into the stub and
 * hides the card, and onActivityCreated sends a cached GET tagged with this fragment. The JSON
 * body is parsed into a List of PopularDestinationsResponse and delivered to
 * PopularDestinationsCallback, which is handed this fragment; onDestroyView cancels anything still
 * pending under that tag.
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
import com.lannovel.education.studyAbroad.homePage.adapters.PopularDestinationsAdapter;
import com.lannovel.education.studyAbroad.models.popularDestinations.PopularDestinationsResponse;
import com.lannovel.ui.widget.OffsetItemDecoration;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class PopularDestinations extends Fragment {

    public RecyclerView destinationsRecyclerView;
    public Context context;
    public View rootView;
    public final String tag = "PopularDestinations";
    /**
     * Built from a TypeToken subclass so Gson learns the List element type at runtime despite
     * erasure.
     */
    public final Type responseType = new TypeToken<List<PopularDestinationsResponse>>() {
    }.getType();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Called after onCreateView, so destinationsRecyclerView and rootView are set before the
     * request is issued.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.GET;
        builder.appendDefaultParams = true;
        requestBuilder.contentType = "application/json";
        requestBuilder.url = "https://api.listings.example/education/mobile/studyabroad/homepage/getpopulardestinations";
        builder.tag = this;
        builder.forceCache = true;
        requestBuilder.addHeader("X-Lannovel-Client", "android");
        LannovelRequest lannovelRequest = new LannovelRequest(builder);

        lannovelRequest.execute(new PopularDestinationsCallback(this),
                new GsonResponseBodyConverter(responseType));
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Tied to the view lifecycle rather than onDestroy, since a fragment on the back stack
        // loses its views but stays alive.
        LannovelNetwork.getInstance().cancel(this);
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = layoutInflater.inflate(R.layout.qstudy_abroad_popular_destinations_card_container,
                container, false);

        String headerTitle = getString(R.string.study_abroad_popular_destination_header_title);
        View headerView = rootView.findViewById(R.id.header_layout);
        ((TextView) headerView.findViewById(R.id.header_title)).setText(headerTitle);
        headerView.findViewById(R.id.header_action).setVisibility(View.GONE);

        ViewStub viewStub = rootView.findViewById(R.id.stub_content_container);
        // Uses the no-text variant of the recycler layout, unlike the colleges card, and casts the
        // stub's inflated root straight to RecyclerView, so that layout's root must be one.
        viewStub.setLayoutResource(R.layout.feature_recycler_view_no_text);
        destinationsRecyclerView = (RecyclerView) viewStub.inflate();

        int rowSpacing = getResources().getDimensionPixelOffset(R.dimen.subcategory_card_spacing);
        int cardWidth_Padding = getResources().getDimensionPixelOffset(R.dimen.destination_card_width_minus_padding);

        destinationsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Only the first spacing argument is set; the other three offsets are 0.
        destinationsRecyclerView.addItemDecoration(new OffsetItemDecoration(rowSpacing,
                0, 0, 0));

        // context comes from onAttach, which runs before onCreateView, so it is non-null here.
        destinationsRecyclerView.setAdapter(new PopularDestinationsAdapter(context,Collections.EMPTY_LIST));

        // The card starts GONE and this class never shows it again.
        rootView.setVisibility(View.GONE);
        return rootView;
    }
}
