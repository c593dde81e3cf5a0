/*
 * Shows a horizontal row of cross-category recommendations on the home page and reports display,
 * scroll and click events to analytics. When a loader is supported and the context is a
 * FragmentActivity, a CursorLoader over the history table fires onLoadFinished. Each new cursor
 * calls loadRecommendations, which shows the shimmer, builds a request body and passes it to
 * CrossCatHelper.fetchRecommendations with a RecommendationFetchCallback. showRecommendations
 * parses the request into ccrRequest, binds the adapter and logs the displayed items. Later clicks
 * and scrolls reuse that stored ccrRequest to build their labels. The component reports itself
 * ready only when it is active and the config pref selects variant "B".
 */
package com.lannovel.homepage.personalizedhp.components;

import crosscategory.ExtendedCrossCategoryComponent;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.homepage.personalizedhp.components.adapters.CrossCategoryAdapter;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatHelper;
import com.lannovel.homepage.personalizedhp.components.helper.CrossCatPageType;
import com.lannovel.homepage.personalizedhp.components.models.CrossCategoryRecommendation;
import com.lannovel.homepage.personalizedhp.components.models.response.Payload;
import com.lannovel.network.VolleyManager;
import com.lannovel.old.models.Category;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.Utils;

import homecomponents.RecommendationFetchCallback;
import homecomponents.RecommendationScrollListener;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CrossCategoryRecommendationComponent extends BaseComponent<CrossCategoryRecommendation> implements LoaderManager.LoaderCallbacks<Cursor> {
    public View rootView;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Null until showRecommendations parses a request. Display and click tracking are skipped
     * while it is null.
     */
    public CrossCatHelper.CCRRequest ccrRequest;
    /**
     * Drawn once per instance so each component keeps its own loader in the activity's
     * LoaderManager. The same id is used to start, restart and destroy it.
     */
    public final int loaderId;
    /**
     * The last cursor handed to onLoadFinished, kept only to compare by reference so a repeated
     * delivery of the same cursor does not refetch.
     */
    public Cursor cursor;
    /**
     * Read once at construction, so a later change to the pref has no effect on this instance.
     */
    public final boolean isVariantB;

    /**
     * Click tracking needs a parsed request, but the item is opened whether or not tracking
     * happened.
     */
    public class OnListItemClickListener implements CrossCategoryAdapter.OnItemClickListener {
        @Override
        public final void onItemClick(View view, Payload payload) {
            CrossCategoryRecommendationComponent crossCatRecCmp = CrossCategoryRecommendationComponent.this;
            if (crossCatRecCmp.getCcrRequest() != null) {
                crossCatRecCmp.trackItemClick(view.getContext(), crossCatRecCmp.getCcrRequest(), payload);
            }
            CrossCatHelper.openItem(view.getContext(), payload);
        }
    }

    public CrossCategoryRecommendationComponent(Context context, JSONObject jsonObject, BaseCommunicatorProvider communicator) {
        super(context, jsonObject, communicator);
        new CrossCategoryRecommendation();
        loaderId = new Random().nextInt();
        // Reads the Utils pattern; the value itself is unused
        Pattern pattern = Utils.PATTERN;
        // The comparison with "B" is case-sensitive, and calling equals on the literal does not
        // throw if the pref lookup returns null.
        isVariantB = "B".equals(SharedPreferenceManager.getStringFromPrefFile(context, "get_config_prefs", "hp_cross_category_component", ""));
    }

    public CrossCatHelper.CCRRequest getCcrRequest() {
        return ccrRequest;
    }

    /**
     * Used as the last segment of every tracking label, for example "..._Home".
     */
    public String getPageName() {
        return "Home";
    }

    /**
     * Goes into the request body built by buildRequestJson.
     */
    public CrossCatPageType getPageType() {
        return CrossCatPageType.HOME;
    }

    // The extended component does not reload on cursor changes
    public boolean supportsLoader() {
        return !(this instanceof ExtendedCrossCategoryComponent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(Context context, ViewGroup container, JSONObject savedInstanceState) {
        // Inflated with attachToRoot false, so the caller attaches the returned view to the
        // container.
        rootView = LayoutInflater.from(context).inflate(R.layout.cross_category_fragment, container, false);
        shimmerLayout = rootView.findViewById(R.id.shimmer_layout);
        recyclerView = rootView.findViewById(R.id.list);
        if (recyclerView != null) {
            // Horizontal and not reversed, so items run left to right as one scrolling row.
            LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManager);
            recyclerView.addOnScrollListener(new RecommendationScrollListener(this));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view) {
        // The loader needs a FragmentActivity context. With any other context no loader starts,
        // and this path never triggers a load.
        if (supportsLoader()) {
            Context context = this.context;
            if ((context instanceof FragmentActivity)) {
                LoaderManager loaderManager = ((FragmentActivity) context).getSupportLoaderManager();
                // initLoader creates the loader the first time. restartLoader reruns the query for
                // an existing one, so a recreated view still receives onLoadFinished and fetches
                // again.
                if (loaderManager.getLoader(loaderId) == null) {
                    loaderManager.initLoader(loaderId, null, this);
                } else {
                    loaderManager.restartLoader(loaderId, null, this);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public boolean isReadyToShow() {
        // Both conditions must hold. An active component outside variant B is never shown.
        return active && isVariantB;
    }

    @Override
    public final void onTimeUpdate(long timeInMilliSeconds) {
    }

    @Override
    public final void onDetach() {
        Context context = this.context;
        // Cancels the Volley requests tagged with this object, then removes the loader with the
        // same id used in onViewCreated.
        VolleyManager.getInstance(context).cancelAll(this);
        if ((context instanceof FragmentActivity)) {
            ((FragmentActivity) context).getSupportLoaderManager().destroyLoader(loaderId);
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
    }

    public void showRecommendations(List<Payload> items, JsonObject request, CrossCategoryAdapter.OnItemClickListener listener) {
        // If no view has been created yet, the items are dropped and ccrRequest keeps its old
        // value.
        if (recyclerView != null) {
            // ccrRequest is assigned before tracking so getCcrRequest two lines below sees the new
            // request. If parsing yields null, neither display nor click events are logged.
            ccrRequest = CrossCatHelper.parseRequest(request);
            recyclerView.setVisibility(View.VISIBLE);
            CrossCategoryAdapter adapter = new CrossCategoryAdapter(items, listener);
            recyclerView.setAdapter(adapter);
            CrossCatHelper.CCRRequest ccrRequest1 = getCcrRequest();
            if (ccrRequest1 != null) {
                trackItemsDisplayed(recyclerView.getContext(), items, ccrRequest1);
            }
        }
    }

    /**
     * Joins each item's non-empty category, subcategory and product names with "_", and separates
     * items with "|". Example: (Books, Fiction, Novel) and (Toys, "", "") give
     * "_displayed_Books_Fiction_Novel|Toys". With noData the result is
     * "_displayed_Books_Fiction_Novel|Toys_default". An empty list gives "_displayed_".
     */
    public static String buildDisplayedLabel(List<Payload> items, boolean noData) {
        StringBuilder builder = new StringBuilder("_displayed_");
        for (Payload item : items) {
            boolean hasAppendMore = false;
            String categoryName = item.getCategoryName();
            String subCategoryName = item.getSubCategoryName();
            String productName = item.getProductName();
            if (!TextUtils.isEmpty(categoryName)) {
                hasAppendMore = true;
                builder.append(categoryName);
            }

            if (!TextUtils.isEmpty(subCategoryName)) {
                if (hasAppendMore) {
                    builder.append("_");
                }

                hasAppendMore = true;
                builder.append(subCategoryName);
            }

            if (!TextUtils.isEmpty(productName)) {
                if (hasAppendMore) {
                    builder.append("_");
                }

                builder.append(productName);
            }

            builder.append("|");
        }

        // The builder always holds at least the prefix, so charAt never sees an empty buffer. Only
        // the single trailing "|" is removed, so an item with all names empty still leaves its own
        // "|" in the middle.
        char lastChar = builder.charAt(builder.length() - 1);
        if (lastChar == '|') {
            builder.deleteCharAt(builder.length() - 1);
        }

        if (noData) {
            builder.append("_default");
        }

        // Removes space characters only, after "_default" has been added.
        return builder.toString().replaceAll(" ", "");
    }

    /**
     * Each of the three parts falls back to its id when the name is empty, so the label always has
     * three "_"-separated parts. Example: category "Home Decor", empty subcategory with id 12,
     * product "Lamp" give "_dc=HomeDecor_12_Lamp_click".
     */
    public static String buildClickLabel(Payload payload, boolean noData) {
        String categoryName = payload.getCategoryName();
        String subCategoryName = payload.getSubCategoryName();
        String productName = payload.getProductName();
        StringBuilder builder = new StringBuilder("_dc=");
        if (!TextUtils.isEmpty(categoryName)) {
            builder.append(categoryName);
        } else {
            builder.append(payload.getCatId());
        }

        builder.append("_");
        if (!TextUtils.isEmpty(subCategoryName)) {
            builder.append(subCategoryName);
        } else {
            builder.append(payload.getSubCatId());
        }

        builder.append("_");
        if (!TextUtils.isEmpty(productName)) {
            builder.append(productName);
        } else {
            builder.append(payload.getProductId());
        }

        builder.append("_click");
        if (noData) {
            builder.append("_default");
        }

        return builder.toString().replaceAll(" ", "");
    }

    public void trackGaEvent(String category, String action) {
        // "GOOGLE" in any case selects google_ccr. Any other value, or a missing pref, selects
        // lannovel_ccr.
        String variant = SharedPreferenceManager.getString(LannovelApplication.context, "ccr_variant", "LANNOVEL");
        if (variant.equalsIgnoreCase("GOOGLE")) {
            GATracker.trackEvent("google_ccr", category, action);
        } else {
            GATracker.trackEvent("lannovel_ccr", category, action);
        }

    }

    public void loadRecommendations(Context context) {
        if (recyclerView != null) {
            // Hides the list and starts the shimmer while the fetch runs. showRecommendations
            // makes the list visible again, and hideShimmer stops the shimmer.
            recyclerView.setVisibility(View.GONE);
        }

        if (shimmerLayout != null) {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        }

        JsonObject requestJson = buildRequestJson(context);
        String jsonString = requestJson.toString();
        // The same JsonObject goes to the callback, and its string form is sent as the request
        // body.
        CrossCatHelper.fetchRecommendations(new RecommendationFetchCallback(this, requestJson), this, jsonString);
    }

    public JsonObject buildRequestJson(Context context) {
        CrossCatPageType pageType = getPageType();
        return CrossCatHelper.createRequestBody(context, CrossCatHelper.getTrackables(context), pageType, null);
    }

    public void trackItemsDisplayed(Context context, List<Payload> items, CrossCatHelper.CCRRequest request) {
        // noData is true when the category gid or subcategory gid is empty or the product list is
        // empty. It adds the "_default" suffix to the action.
        boolean noData = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        String category = buildTrackingCategory(context, request);
        String action = buildDisplayedLabel(items, noData);
        trackGaEvent(category, action);
    }

    /**
     * The action is "_scrolled", or "_scrolled_default" when the request lacks data.
     */
    public void trackScrolled(Context context, CrossCatHelper.CCRRequest request) {
        boolean noData = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        String category = buildTrackingCategory(context, request);
        StringBuilder builder = new StringBuilder("_scrolled");
        if (noData) {
            builder.append("_default");
        }

        String action = builder.toString();
        trackGaEvent(category, action);
    }

    public void trackItemClick(Context context, CrossCatHelper.CCRRequest request, Payload payload) {
        boolean noData = TextUtils.isEmpty(request.categoryGid) || TextUtils.isEmpty(request.subCategoryGid) || request.products.isEmpty();
        String category = buildTrackingCategory(context, request);
        String action = buildClickLabel(payload, noData);
        trackGaEvent(category, action);
    }

    public final String buildTrackingCategory(Context context, CrossCatHelper.CCRRequest request) {
        String variant = SharedPreferenceManager.getString(context, "ccr_variant", "LANNOVEL");
        // Uses the same "ccr_variant" pref and "GOOGLE" test as trackGaEvent, so the label prefix
        // matches the GA category chosen there.
        return variant.equalsIgnoreCase("GOOGLE") ? buildTrackingLabel(context, request, "google_ccr_fc=") : buildTrackingLabel(context, request, "lannovel_ccr_fc=");
    }

    /**
     * Only stops and hides the shimmer. Making the list visible is left to showRecommendations.
     */
    public void hideShimmer() {
        if (shimmerLayout != null) {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds "<prefix><category>_<subcategory>_<products>_<page>", using a looked-up name when
     * found and the raw gid otherwise. Non-empty gids must parse as long, or NumberFormatException
     * propagates. prevLength detects whether anything follows the prefix, so no leading "_"
     * appears. Example: "lannovel_ccr_fc=Cars_A_B_Home".
     */
    public final String buildTrackingLabel(Context context, CrossCatHelper.CCRRequest request, String startText) {
        StringBuilder builder = new StringBuilder(startText);
        int prevLength = builder.length();
        if (!TextUtils.isEmpty(request.categoryGid)) {
            String gid = request.categoryGid;
            String catName = Category.getCategoryNameByGid(context, Long.parseLong(gid));
            if (!TextUtils.isEmpty(catName)) {
                builder.append(catName);
            } else {
                builder.append(gid);
            }
        }

        String subCatGid = request.subCategoryGid;
        if (!TextUtils.isEmpty(subCatGid)) {
            if (builder.length() != prevLength) {
                builder.append("_");
            }

            // The subcategory lookup takes no context, unlike the category lookup above it.
            com.lannovel.old.models.getAllCategories.Category subCat = Category.getSubCategory(Long.parseLong(subCatGid));
            if (subCat != null && !TextUtils.isEmpty(subCat.getName())) {
                builder.append(subCat.getName());
            } else {
                builder.append(subCatGid);
            }
        }

        // Each product is a pair whose second element is the name. Products with an empty name are
        // skipped, so product ids never appear in the label.
        Iterator iterator = request.products.iterator();

        while (iterator.hasNext()) {
            Pair<String, String> productIdNamePair = (Pair) iterator.next();
            String productName = productIdNamePair.second;
            if (!TextUtils.isEmpty(productName)) {
                if (builder.length() != prevLength) {
                    builder.append("_");
                }

                builder.append(productName);
            }
        }

        // With nothing after the prefix the result is "lannovel_ccr_fc=Home".
        if (builder.length() != prevLength) {
            builder.append("_");
        }

        builder.append(getPageName());
        // Spaces are removed, so a category name such as "Home Decor" appears as "HomeDecor".
        return builder.toString().replaceAll(" ", "");
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri uri = DataProvider.HISTORY_URI;
        String[] projection = new String[]{"_id"};
        Context context = this.context;
        // Projects only "_id", newest first. The rows are never read; a new cursor only signals
        // that history changed.
        return new CursorLoader(context, uri, projection, (String) null, (String[]) null, "time_stamp DESC");
    }

    @Override
    public final void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public final void onLoadFinished(Loader<Cursor> loader, Cursor newCursor) {
        // Before the view exists the result is ignored and not stored, so the next delivery still
        // triggers a load.
        if (rootView != null) {
            if (newCursor == cursor) {
                return;
            }
            loadRecommendations(rootView.getContext());
            // Stored after the fetch starts, so only a different cursor object starts another
            // fetch.
            cursor = newCursor;
        }
    }
}
