/*
 * Shows a horizontal strip of deals for one category and subcategory, with a shimmer placeholder
 * while the deals load. createView inflates the layout, hides the list, starts the shimmer and
 * then posts a JSON body built from the category, subcategory and user id. The response goes to a
 * DealsResponseCallback wrapped in an IndexedResponseCallback. The request is tagged with the
 * component itself, and cancelRequests hands that same object to VolleyManager.cancelAll.
 * DealsItemListener records an analytics event and opens category browsing when a deal is clicked,
 * and on close it cancels requests and hides the strip.
 */
package com.lannovel.escrow.deals;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.ToStringRequestBodyConverter;
import com.lannovel.android.network.converter.ToStringResponseBodyConverter;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.homepage.personalizedhp.components.BaseComponent;
import com.lannovel.models.goods.Deals;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;

import org.json.JSONObject;

public class ExclusiveDealsComponent extends BaseComponent<DealsComponentModel> {

    /**
     * Goes into the request body and is later parsed with Long.valueOf in onItemClick, so a
     * non-numeric value makes a click throw NumberFormatException.
     */
    public final String categoryId;
    public final String subCategoryId;
    /**
     * Appended to the analytics event id; for example, id "deals_X" becomes the action
     * "deals_X_category_home_page".
     */
    public final String analyticsSuffix;
    public View rootView;
    public LinearLayout container;
    public RecyclerView dealsList;
    public ShimmerFrameLayout shimmerLayout;

    public ExclusiveDealsComponent(Context context, String catId, String subcatId, JSONObject jsonObject) {
        // The JSON object is handed to BaseComponent and the third argument is passed as null.
        super(context, jsonObject, null);
        this.categoryId = catId;
        this.subCategoryId = subcatId;
        this.analyticsSuffix = "_category_home_page";
    }

    @Override
    public final View createView(Context context, ViewGroup parent, JSONObject jsonObject) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller must add
        // the returned rootView itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_exculsive_deals, parent, false);
        shimmerLayout = rootView.findViewById(R.id.shimmer_layout);

        container = rootView.findViewById(R.id.wrapper_container);
        dealsList = rootView.findViewById(R.id.list_deals);
        LinearLayoutManager dealsLayoutManager;
        // Each looked-up view is null-checked, so a layout without one of these ids skips that
        // step instead of crashing here.
        if (dealsList != null) {
            dealsLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            dealsList.setLayoutManager(dealsLayoutManager);
        }
        // The list stays hidden behind the shimmer until the deals have loaded
        if (dealsList != null)
            dealsList.setVisibility(View.GONE);
        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }
        String userId = String.valueOf(UserUtils.getUserId());

        // The body carries the category, subcategory and stringified user id.
        JSONObject jsonRequest = DealsHelper.createRequestBody(categoryId, subCategoryId, userId);
        // The callback receives this component, which is then wrapped with index 0 when the
        // request is executed.
        DealsResponseCallback callback = new DealsResponseCallback(this);
        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.POST;
        requestBuilder.url = "https://api.marketplace.example/escrow/v1/getActiveDeals";
        builder.useCache = true;
        requestBuilder.setBody(jsonRequest.toString(), new ToStringRequestBodyConverter<>());
        builder.requestBuilder.contentType = "application/json";
        // The component itself is the cancel tag, matching the object cancelRequests passes to
        // cancelAll.
        builder.cancelTag = this;
        builder.useDefaultHeaders = true;
        // The request is started before rootView is returned, so the view leaves this method with
        // the shimmer running and the list hidden.
        new LannovelRequest(builder).execute(new IndexedResponseCallback(callback, 0), new ToStringResponseBodyConverter());
        return rootView;
    }

    /**
     * All lifecycle hooks are empty, so createView is the only place the request starts.
     */
    @Override
    public final void onStart() {
    }

    @Override
    public final void onViewCreated(View view) {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public final void onTimeUpdate(long time) {
    }

    public final void cancelRequests() {
        VolleyManager.getInstance(context).cancelAll(this);
    }

    public class DealsItemListener implements ExclusiveDealsAdapter.DealsListener {

        @Override
        public final void onItemClick(View view, Deals deal, int position) {
            // Clicks are ignored entirely, with no tracking and no navigation, unless snbUrlParams
            // exists and holds a non-null "subCatId". That value is cast to String and parsed as a
            // long.
            if (deal.getSnbUrlParams() != null && deal.getSnbUrlParams().containsKey("subCatId") && deal.getSnbUrlParams().get("subCatId") != null) {
                // For deal id 42 clicked at position 3, the label is "_click_42_3".
                String url = "_click_" + deal.getId() + "_" + position;
                String id = "deals_".concat(Category.getCategoryNameByGid(view.getContext(), Long.valueOf(categoryId)));
                GATracker.trackEvent(id, id + analyticsSuffix, url);
                EscrowHelper.openBrowseCategory(view.getContext(), null, null, deal.getId(), Long.valueOf((String) deal.getSnbUrlParams().get("subCatId")));
            }
        }

        @Override
        public final void onClose() {
            // Outstanding requests are cancelled before the strip is hidden; the component itself
            // stays in place with its view set to GONE.
            cancelRequests();
            if (rootView != null)
                rootView.setVisibility(View.GONE);
        }
    }
}
