/*
 * Loads personalized subcategory tiles from a network API and shows them as a titled horizontal
 * list, with a shimmer running while they load. onViewCreated sets up the list layout and its
 * decoration, starts the shimmer and calls fetchSubCatTiles, which sends a GET request tagged with
 * this module and has the body converted by Gson for an AlertInfoCallback. showPersonalizedTiles
 * takes such a response and either fills the title and a new adapter or hides the content view
 * when any part is missing. onDestroy cancels the request both by tag and directly and stops the
 * shimmer; the other lifecycle hooks do nothing.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelNetwork;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Method;
import com.lannovel.android.network.Request;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.education.util.AlertInfoCallback;
import com.lannovel.homepage.helper.model.SubCatDetails;
import com.lannovel.homepage.helper.model.SubCatPersonalisationResponse;
import com.lannovel.homepage.helper.model.SubCatpersonalizedTiles;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;
import com.lannovel.ui.widget.LastRightOffsetDecoration;

import java.util.List;

public class HomepageSubCategoryPersonaliazation implements HomePageModule
{
    public final TextViewRobotoMedium titleView;
    public final RecyclerView recyclerView;
    public final View contentView;
    public final Context context;
    public final View secondaryView;
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * Holds the last request sent, kept so onDestroy can cancel it.
     */
    public LannovelRequest request;
    /** Set by the personalized home's browsing history widget when its config hides the title. */
    public boolean hidden;

    public HomepageSubCategoryPersonaliazation(Context context, View subcatParentView)
    {
        // Every view comes from subcatParentView, which must contain all five ids.
        this.context = context;
        titleView = subcatParentView.findViewById(R.id.subcat_tiles_title);
        recyclerView = subcatParentView.findViewById(R.id.subcat_recycler_view);
        shimmerLayout = subcatParentView.findViewById(R.id.shimmer_view_container);
        contentView = subcatParentView.findViewById(R.id.personalization_content_view);
        secondaryView = subcatParentView.findViewById(R.id.personalisation_secondary_view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {

    }

    @Override
    public void onViewCreated()
    {
        context.getResources().getDimensionPixelOffset(R.dimen.shs_module_margin);
        final int bottomOffset = context.getResources().getDimensionPixelOffset(R.dimen.margin_small);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // margin_small serves as the left, right and bottom offset around the tiles.
        LastRightOffsetDecoration itemDecoration = new LastRightOffsetDecoration();
        itemDecoration.leftOffset = bottomOffset;
        itemDecoration.rightOffset = bottomOffset;
        itemDecoration.bottomOffset = bottomOffset;
        recyclerView.addItemDecoration(itemDecoration);
        // The shimmer starts before the request, so the placeholder animates while the tiles load.
        shimmerLayout.startShimmer();
        fetchSubCatTiles();
    }

    @Override
    public void onRefresh(long refreshAt)
    {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public void onStart()
    {

    }

    @Override
    public void onResume()
    {

    }

    @Override
    public void onPause()
    {

    }

    @Override
    public void onStop()
    {

    }

    @Override
    public void onDestroy()
    {
        // Cancels every request tagged with this module and then the stored one; a null request
        // means none was ever sent.
        LannovelNetwork.getInstance().cancelAll(this);
        if (request != null)
        {
            request.cancel();
        }
        // isShimmerStarted keeps this from stopping a shimmer that is not running.
        if(shimmerLayout.isShimmerStarted())
        {
            shimmerLayout.stopShimmer();
        }
    }

    public void fetchSubCatTiles()
    {
        final LannovelRequest.Builder builder = new LannovelRequest.Builder();
        Request.Builder requestBuilder = builder.requestBuilder;
        requestBuilder.method = Method.GET;
        requestBuilder.url = "https://api.classifieds.example/mqdp/v1/subCatPersonalizedTiles";
        builder.appendBasicHeaders = true;
        // Tagging the request with this module lets onDestroy cancel it through cancelAll(this).
        builder.tag = this;
        builder.appendBasicParams = true;
        request = new LannovelRequest(builder);
        // The body is parsed with Gson into a SubCatPersonalisationResponse and delivered to an
        // AlertInfoCallback built with this module and 2.
        request.execute(new AlertInfoCallback(this, 2), new GsonResponseBodyConverter<>(SubCatPersonalisationResponse.class));
    }


    public void showPersonalizedTiles(SubCatPersonalisationResponse response)
    {
        // Each level of the response is null-checked in turn, and content appears only when both
        // the tiles title and the subcategory list exist.
        if(response != null && response.getSubCategoryPersonalizationApplicationResponse() != null && response.getSubCategoryPersonalizationApplicationResponse()
                .getSubCategoryPersonalizationApplication()!= null && response.getSubCategoryPersonalizationApplicationResponse()
                .getSubCategoryPersonalizationApplication().getSubCatpersonalizedTiles() != null && response.getSubCategoryPersonalizationApplicationResponse().getSubCategoryPersonalizationApplication()
                .getSubCatpersonalizedTiles().getTilesTitle() != null && response.getSubCategoryPersonalizationApplicationResponse().getSubCategoryPersonalizationApplication().getSubCatpersonalizedTiles()
                .getSubCatDetails() != null)
        {
            String title = response.getSubCategoryPersonalizationApplicationResponse().getSubCategoryPersonalizationApplication()
                    .getSubCatpersonalizedTiles().getTilesTitle();

            titleView.setText(title);
            // hidden hides only the title; the list still shows.
            titleView.setVisibility(hidden ? View.GONE : View.VISIBLE);
            List<SubCatDetails> itemList = response.getSubCategoryPersonalizationApplicationResponse()
                    .getSubCategoryPersonalizationApplication().getSubCatpersonalizedTiles().getSubCatDetails();
            // A new adapter for each response replaces any previous list.
            HomePageSubCatPersonalizationnAdapter adapter = new HomePageSubCatPersonalizationnAdapter();
            adapter.items = itemList;
            adapter.context = context;
            recyclerView.setAdapter(adapter);
            contentView.setVisibility(View.VISIBLE);
        }
        else
        {
            // Any missing level hides the whole content view, title and list together.
            contentView.setVisibility(View.GONE);
        }


    }


    /**
     * Immutable pair of a success flag and personalized tiles, both fixed at construction.
     */
    public static class SubCatPersonalizationApiEvent
    {
        public final SubCatpersonalizedTiles tiles;
        public final boolean successful;

        public SubCatPersonalizationApiEvent(final boolean successful, SubCatpersonalizedTiles tiles)
        {
            this.tiles = tiles;
            this.successful = successful;
        }
    }

}
