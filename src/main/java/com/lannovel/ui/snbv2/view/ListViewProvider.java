/*
 * Builds and drives the list form of the search-and-browse screen: a RecyclerView with a linear
 * layout, an inflated empty-state layout that also holds a shimmer loading view, and, when the
 * stored config value is "B", an expandable cross-category layout attached to the same
 * RecyclerView. Callers attach the views from getViews, install an adapter, then report results
 * through notifyDataChanged or showEmptyState with an integer code. Adapter refreshes run directly
 * when called on the main thread and otherwise through message 1 on the handler, which reaches
 * back to this provider only through a weak reference.
 */
package com.lannovel.ui.snbv2.view;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.ui.crosscategory.ExpandableCCRLayout;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;
import com.lannovel.ui.snbv2.SnBInteraction;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import listeners.ErrorRetryListener;

public class ListViewProvider implements IViewProvider {

    /**
     * Used to inflate views and read strings; its location name fills the titles of the
     * no-ads-in-location states.
     */
    public final SearchAndBrowseActivity activity;
    public RecyclerView recyclerView;
    public MixableAdapter adapter;
    /**
     * Created in the constructor; notifyDataChanged posts its messages 1, 2 and 3.
     */
    public final ListViewHandler handler;
    public ExpandableCCRLayout crossCategoryLayout;
    public boolean initialized = false;
    public final RelativeLayout emptyLayout;
    /**
     * Passed to the empty view's default button listener, which is built with code 2.
     */
    public final SearchAndBrowseActivity browseActivity;
    private ListScrollListener listScrollListener;

    /**
     * The scroll listener is kept in a field so cleanup can remove the same instance. The empty
     * view starts with the generic no-ads content, which showEmptyState overwrites for known
     * codes. The handler gets its weak back-reference only after the views exist.
     */
    public ListViewProvider(final SearchAndBrowseActivity activity, SpacingDecoration decoration, SearchAndBrowseActivity browseActivity) {
        recyclerView = new RecyclerView(activity);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setBackgroundColor(activity.getResources().getColor(R.color.iron));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listScrollListener = new ListScrollListener(this);
        recyclerView.addOnScrollListener(listScrollListener);

        emptyLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.snb_empty_view, null);

        LannovelEmptyLayout emptyView = (LannovelEmptyLayout) emptyLayout.findViewById(R.id.emptyState);
        emptyView.setTag(R.id.event_attr_node, "SNB");
        emptyView.setImageSrc(R.drawable.img_no_ads_found);
        emptyView.setTitle(activity.getString(R.string.no_ads_found));
        emptyView.setSubTitle(activity.getString(R.string.no_ads_found_desc));
        emptyView.setBtnText(activity.getString(R.string.change_category));
        emptyView.setButtonClickListener(new ErrorRetryListener(browseActivity, 2));

        // The cross-category layout is created only when the stored config string is exactly "B";
        // a missing key yields the empty default and skips it.
        String ccrVersion = SharedPreferenceManager.getString(activity, "get_config_prefs", "snb_cross_category_component", "");

        if ("B".equals(ccrVersion)) {
            crossCategoryLayout = new ExpandableCCRLayout(activity);
            crossCategoryLayout.init(recyclerView);
        }

        this.browseActivity = browseActivity;
        handler = new ListViewHandler();
        handler.providerReference = new WeakReference<>(this);
        this.activity = activity;
    }

    @Override
    public View[] getViews() {

        List<View> view = new ArrayList<>();

        if (recyclerView != null)
            view.add(recyclerView);

        if (emptyLayout != null)
            view.add(emptyLayout);

        if(crossCategoryLayout != null)
            view.add(crossCategoryLayout);

        return view.toArray(new View[]{});
    }

    @Override
    public void hideEmptyView() {
        // Hides only the inner empty-state view, so the shimmer inside the same layout keeps its
        // own visibility.
        View emptyLayout =  this.emptyLayout.findViewById(R.id.emptyState);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public int getFirstVisiblePosition() {
        // Relies on the LinearLayoutManager set in the constructor; returns
        // RecyclerView.NO_POSITION (-1) when no item is visible.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Override
    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    @Override
    public ViewManager.ViewType getViewType() {
        return ViewManager.ViewType.LIST;

    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @Override
    public View getView() {
        return recyclerView;
    }

    @Override
    public void showShimmer() {
        // The shimmer lives in the empty layout, not in the list, and its animation starts before
        // it is shown.
        ShimmerFrameLayout shimmerFrameLayout = emptyLayout.findViewById(R.id.shimmerLayout);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideShimmer() {
        ShimmerFrameLayout shimmerFrameLayout = emptyLayout.findViewById(R.id.shimmerLayout);
        // Stopping the animation as well as hiding the view keeps a hidden shimmer from animating.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void cleanup() {
        // Detaches the scroll listener and adapter and drops both references; methods that use the
        // RecyclerView must not be called after this.
        recyclerView.removeOnScrollListener(listScrollListener);
        recyclerView.setAdapter(null);
        recyclerView = null;
        adapter = null;
    }

    @Override
    public void setAdapter(MixableAdapter mixingAdapter) {
        // Keeps the field and the RecyclerView's adapter in step, since getAdapter and
        // notifyDataChanged read the field.
        this.adapter = mixingAdapter;
        recyclerView.setAdapter(mixingAdapter);
    }

    @Override
    public void showEmptyState(int error) {
        LannovelEmptyLayout emptyLayout =  this.emptyLayout.findViewById(R.id.emptyState);

        // Any code of 500 or above, such as 503, shows the server-failure state with a retry
        // button.
        if (error >= 500) {
            emptyLayout.setImageSrc(R.drawable.oops);
            emptyLayout.setTitle(activity.getString(R.string.oops));
            emptyLayout.setSubTitle(activity.getString(R.string.server_failed_msg));
            emptyLayout.setBtnText(activity.getString(R.string.retry));
            emptyLayout.setButtonClickListener(new RetryClickListener(this));
        } else if (error == -100 || error == 404) {
            // Reached for -100 or 404: no ads near the current location, with the activity's
            // location name placed in the title.
            emptyLayout.setImageSrc(R.drawable.img_no_ads_in_location);
            emptyLayout.setTitle(String.format(activity.getString(R.string.no_ads_found_in), activity.getLocationName()));
            emptyLayout.setSubTitle(activity.getString(R.string.no_ads_found_in_location_desc));
            emptyLayout.setBtnText(activity.getString(R.string.enable_location));
            emptyLayout.setButtonClickListener(new RefreshClickListener(this));
        } else if (error == -102) {
            // Code -102 means not logged in; the button also gets the tomato background and white
            // text.
            emptyLayout.setImageSrc(R.drawable.img_login);
            emptyLayout.setTitle(activity.getString(R.string.not_logged_in));
            emptyLayout.setSubTitle(activity.getString(R.string.login_to_see_ads));
            emptyLayout.setBtnText(activity.getString(R.string.login_caps));
            emptyLayout.setBtnBackground(R.drawable.rounded_tomato);
            emptyLayout.setBtnTextColor(ContextCompat.getColor(activity, R.color.white));
            emptyLayout.setButtonClickListener(new LoginClickListener(this));
        } else if (error == -103) {
            // Code -103 uses the same location title as the 404 case but wires the button to a
            // change-location listener.
            emptyLayout.setImageSrc(R.drawable.img_no_ads_in_location);
            emptyLayout.setTitle(String.format(activity.getString(R.string.no_ads_found_in), activity.getLocationName()));
            emptyLayout.setSubTitle(activity.getString(R.string.enable_location_to_get_nearby_ads));
            emptyLayout.setBtnText(activity.getString(R.string.enable_location));
            emptyLayout.setButtonClickListener(new ChangeLocationClickListener(this));
        }

        // Any other code, such as 400, changes no content and only reveals whatever the empty view
        // last held, at first the generic no-ads message.
        this.emptyLayout.findViewById(R.id.emptyState).setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDataChanged(int error) {
        // Code 0 turns adapter interaction off and any positive code turns it on, while negative
        // codes leave it unchanged; both casts need the adapter to implement SnBInteraction.
        if (error == 0) {
            SnBInteraction interaction = (SnBInteraction) adapter;
            interaction.setInteractionEnabled(false);
        }

        if (error > 0) {
            SnBInteraction interaction = (SnBInteraction) adapter;
            interaction.setInteractionEnabled(true);
        }

        // The current thread is compared with the main looper's thread to decide whether the
        // adapter can be refreshed directly.
        boolean mainThread = Thread.currentThread().equals(Looper.getMainLooper().getThread());

        // message 1: notify data set changed on the main thread
        handler.removeMessages(1);

        // Because any pending message 1 was removed just above, repeated background calls leave at
        // most one refresh queued; on the main thread the refresh is immediate and skipped when no
        // adapter is set.
        if (mainThread) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            handler.sendEmptyMessage(1);
        }

        // Codes -1 and -11 each post one extra message, 2 or 3, after the refresh; for example -1
        // leaves interaction unchanged, refreshes, then queues message 2.
        if (error == -1) {
            handler.sendEmptyMessage(2);
        }

        if (error == -11) {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public int getLastVisiblePosition() {
        // Same cast as getFirstVisiblePosition, and likewise returns NO_POSITION when nothing is
        // visible.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    public void toggleViewState() {

    }

}
