/*
 * Drives a home-page module that loads trend items for the user's city and shows them in a
 * price-meter layout, with a shimmer placeholder running while the request is in flight. The
 * constructor looks up its views from the given root, so the root must already contain those ids.
 * onViewCreated, and onRefresh, which simply repeats it, sends the request tagged with requestTag.
 * onDestroy stops the shimmer and cancels any request carrying that tag. Item clicks arrive
 * through the price-meter click listener; they scroll the module back into view and record
 * analytics dimensions for the tapped item's category.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.models.pml.PMLItem;
import com.lannovel.models.pml.PMLResponse;
import com.lannovel.old.models.Category;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.old.utils.Utils;
import com.lannovel.ui.widget.PriceMeterLayout;

import java.util.HashMap;

public class PriceMeterHelper implements PriceMeterLayout.OnPMLItemClickListener, HomePageModule {

    public final Context context;
    public final View container;
    public final ImageView iconView;
    public final TextView titleView;
    public final ShimmerFrameLayout shimmerLayout;
    public final PriceMeterLayout priceMeterLayout;
    public final View emptyView;
    public final View rootView;

    /**
     * Identity-only object used as the tag for this module's network requests, so onDestroy can
     * cancel exactly those and no others.
     */
    public final Object requestTag = new Object();

    public PriceMeterHelper(final View rootView) {
        this.rootView = rootView;
        this.context = rootView.getContext();
        this.container = rootView.findViewById(R.id.container);
        this.iconView = (ImageView) rootView.findViewById(R.id.iconView);
        this.titleView = (TextView) rootView.findViewById(R.id.titleView);
        this.titleView.setTypeface(UserUtils.getCustomTypeface(LannovelApplication.context));
        this.priceMeterLayout = (PriceMeterLayout) rootView.findViewById(R.id.pml);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        this.shimmerLayout = (ShimmerFrameLayout) rootView.findViewById(R.id.shimmerLayout);
        TextViewCustom seeAllText = (TextViewCustom) rootView.findViewById(R.id.seeAllText);
        seeAllText.setTypeface(UserUtils.getCustomTypeface(LannovelApplication.context));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (priceMeterLayout == null) {
            return;
        }

        if (!(priceMeterLayout.getAdapter() instanceof PriceMeterAdapter)) {
            return;
        }

        // Offset of the container from the root, less 80dp of headroom; e.g. a container top of
        // 1000px at density 2 gives 1000 - 160 = 840.
        int top = getTopOffset(rootView.findViewById(R.id.container)) - UserUtils.dpToPx(80);

        ScrollView sv = (ScrollView) rootView.findViewById(R.id.scrollView);
        // Scrolls only upward: with top 840 and scrollY 1200 the view jumps to 840, while at
        // scrollY 500 the module is already in view and nothing moves.
        if (top < sv.getScrollY()) {
            sv.scrollTo(0, top);
        }

        PriceMeterAdapter adapter = (PriceMeterAdapter) priceMeterLayout.getAdapter();
        PMLItem item = adapter.getPmlItem(position);
        // A position with no item skips the analytics; otherwise dimension 2 gets the name of the
        // item's meta category and dimension 3 the sub-category name, both resolved from catId,
        // before the click event is sent.
        if (item != null) {
            String category = Category.getCategoryNameByGid(view.getContext(), item.catId);
            long meta = Category.getMetaCategoryFromSubCat(LannovelApplication.context, item.catId);
            GATracker.setCustomDimension(2, Category.getCategoryNameByGid(view.getContext(), meta));
            GATracker.setCustomDimension(3, category);
            GATracker.trackCode(GATracker.CODE.TRENDING_TAG_CLICK.toString());
        }
    }

    // Sums the top offsets of the view and its ancestors up to the root view
    public static int getTopOffset(View view) {
        // view.getTop is relative to its parent, so the recursion stops once the parent is the
        // root, whose own offset is not added.
        if (view.getParent() == view.getRootView()) {
            return view.getTop();
        } else {
            return view.getTop() + getTopOffset((View) view.getParent());
        }
    }

    @Override
    public void onViewCreated() {
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // The city id is the only query parameter added here; basic params and headers are
        // appended through the builder flags below.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("city", String.valueOf(UserUtils.getCityId()));

        LannovelRequest.Builder builder = new LannovelRequest.Builder();
        builder.requestBuilder.url = Utils.buildUrl("https://api.classifieds.example/mqdp/v1/gettrends", params);
        builder.appendBasicHeaders = true;
        builder.appendBasicParams = true;
        builder.tag = requestTag;
        // The response is parsed into PMLResponse by Gson and handed to the shared callback, which
        // is built with this helper and the value 4.
        new LannovelRequest(builder).execute(new com.lannovel.education.util.SharedCallback(this, 4),
                new GsonResponseBodyConverter<>(PMLResponse.class));
    }

    @Override
    public void onRefresh(long start) {
        // The start value is ignored; a refresh restarts the shimmer and issues a fresh request.
        onViewCreated();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (shimmerLayout.isShimmerStarted()) {
            shimmerLayout.stopShimmer();
        }
        // Cancellation is by tag, so an in-flight trends request from either onViewCreated or
        // onRefresh is dropped.
        LannovelNetwork.getInstance().cancel(requestTag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
