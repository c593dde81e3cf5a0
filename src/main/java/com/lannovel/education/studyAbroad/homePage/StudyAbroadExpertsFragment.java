/*
 * Shows a card listing study-abroad experts under a header whose action gets a ClickActionHandler.
 * onCreateView builds the header, a vertical, non-scrolling RecyclerView with an empty adapter,
 * and hides the card; onActivityCreated then posts a JSON body naming the user's city, the source
 * and the from and size values, and parses the reply into a Gson JsonObject for
 * ExpertsResponseCallback, which is handed this fragment. The request is tagged with the fragment
 * so onDestroyView can cancel it.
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

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.education.studyAbroad.homePage.adapters.StudyAbroadExpertAdapter;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.widget.OffsetItemDecoration;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StudyAbroadExpertsFragment extends Fragment {

    public View rootView;
    public RecyclerView expertsRecyclerView;
    public Context context;
    public final String tag = "SA_Experts";

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.listings.example/education/studyabroad/homepage/featuredads";
        builder.forceCache = true;
        builder.appendDefaultParams = true;
        requestBuilder.addHeader("X-Lannovel-Client", "Android");
        requestBuilder.contentType = "application/json";
        builder.tag = this;
        // JSONObject.put with a null value removes the key, so if UserUtils.getCity returns null
        // the body has no "city" entry.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("city", UserUtils.getCity());
            jsonObject.put("source", "Android");
            jsonObject.put("from", 0);
            jsonObject.put("size", 3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With every put succeeding the body reads
        // {"city":...,"source":"Android","from":0,"size":3}, key order aside.
        String body = jsonObject.toString();
        ToStringRequestBodyConverter converter = new ToStringRequestBodyConverter();
        // attaches the body to the request and builds it
        com.google.android.gms.measurement.internal.CommonHelpers.buildWithBody(builder.requestBuilder, body, converter, builder)
                .execute(new ExpertsResponseCallback(this), new GsonResponseBodyConverter(JsonObject.class));

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // Cancels by the same tag set on the request, matching the view lifecycle that the request
        // fills.
        LannovelNetwork.getInstance().cancel(this);
        super.onDestroyView();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = layoutInflater.inflate(R.layout.qstudy_abroad_index_card_container, container,
                false);
        String headerTitle = getString(R.string.study_abroad_experts_header_title);
        ClickActionHandler clickListener = new ClickActionHandler(this,0);
        View headerView = rootView.findViewById(R.id.header_layout);
        ((TextView) headerView.findViewById(R.id.header_title)).setText(headerTitle);
        headerView.findViewById(R.id.header_action).setOnClickListener(clickListener);
        ViewStub viewStub = rootView.findViewById(R.id.stub_content_container);
        viewStub.setLayoutResource(R.layout.feature_recycler_view);
        expertsRecyclerView = (RecyclerView) viewStub.inflate();

        // The decoration below leaves only its first offset at 0 and uses this spacing for the
        // other three.
        int rowSpacing = getResources().getDimensionPixelOffset(R.dimen.expert_card_spacing);

        this.expertsRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(),
                LinearLayoutManager.VERTICAL, false));
        expertsRecyclerView.addItemDecoration(new OffsetItemDecoration(0, rowSpacing,
                rowSpacing, rowSpacing));

        expertsRecyclerView.setAdapter(new StudyAbroadExpertAdapter(context, Collections.EMPTY_LIST));
        // Freezing stops the RecyclerView from scrolling on its own, and with nested scrolling off
        // the parent screen handles all scrolling, so the list sits as a fixed block of rows.
        expertsRecyclerView.setLayoutFrozen(true);
        expertsRecyclerView.setNestedScrollingEnabled(false);

        // Starts GONE; nothing in this class makes it visible again.
        rootView.setVisibility(View.GONE);

        return rootView;
    }
}
