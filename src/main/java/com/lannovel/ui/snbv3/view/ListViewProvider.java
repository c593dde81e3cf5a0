/*
 * Shows search results in a vertical RecyclerView, paired with an empty-state layout that also
 * holds the loading shimmer and the error screens. The constructor builds both views, and getViews
 * hands them to the host. setAdapter must come before notifyDataChanged, which casts the adapter
 * to SnBInteraction to set its loading flag, then refreshes it directly on the main thread or
 * through ViewHandler from any other thread. cleanup detaches and drops the RecyclerView, so it
 * must be the last call.
 */
package com.lannovel.ui.snbv3.view;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.ui.snbv3.SearchAndBrowseActivity;
import com.lannovel.ui.snbv3.SnBInteraction;
import com.lannovel.ui.snbv3.monetize.MixableAdapter;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import java.lang.ref.WeakReference;

public class ListViewProvider implements IViewProvider
{
    /**
     * Outer inflated layout; the LannovelEmptyLayout and the shimmer both live inside it and are
     * looked up by id each time they are used.
     */
    public final RelativeLayout emptyView;
    public final SearchAndBrowseActivity activity;
    public RecyclerView recyclerView;
    public MixableAdapter adapter;
    public boolean initialized = false;

    /**
     * Receives refresh and code messages; it holds this provider only through a WeakReference, so
     * queued messages do not keep the provider alive.
     */
    public final ViewHandler handler;
    /**
     * Same type as activity; strings and colours are read from this one, while the default
     * empty-state button gets activity.
     */
    public final SearchAndBrowseActivity context;

    public ListViewProvider(SearchAndBrowseActivity context, SnbScrollListener scrollListener, SearchAndBrowseActivity activity)
    {
        recyclerView = new RecyclerView(context, null);
        recyclerView.setBackgroundColor(context.getResources().getColor(2131100622));
        recyclerView.setLayoutManager(new LinearLayoutManager());
        // With clip-to-padding off, items can draw into any padding the host later puts on the
        // list.
        recyclerView.setClipToPadding(false);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        recyclerView.i(scrollListener);
        recyclerView.i(new ItemScrollListener(this));
        emptyView = (RelativeLayout)LayoutInflater.from(context).inflate(2131494377, null);

        View lyt = emptyView.findViewById(2131300087);
        // This local shadows the field. It is the inner LannovelEmptyLayout, while the field keeps
        // the outer RelativeLayout.
        LannovelEmptyLayout emptyView = (LannovelEmptyLayout)lyt;
        emptyView.setTag(2131298006, "SNB");

        emptyView.setImageSrc(2131231923);
        emptyView.setTitle(context.getString(2131758447));
        emptyView.setSubTitle(context.getString(2131758446));
        emptyView.setBtnText(context.getString(2131758445));
        // The default empty state sends button clicks to the activity through EmptyButtonListener;
        // showError replaces this listener for each error kind.
        emptyView.setButtonClickListener(new EmptyButtonListener(activity));

        this.activity = activity;
        handler = new ViewHandler();
        handler.listViewProviderRef = new WeakReference<>(this);

        this.context = context;
    }

    @Override
    public View[] getViews()
    {
        // MultiViewProvider stacks these in this order, so the empty view, added after the list,
        // draws on top of it.
        return new View[]{recyclerView, emptyView};
    }

    @Override
    public void hideEmptyState()
    {
        // Only the inner empty layout is hidden; the outer container and the shimmer are left as
        // they are.
        final View lyt = emptyView.findViewById(2131300087);
        lyt.setVisibility(View.GONE);
    }

    @Override
    public void showError(int errorCode)
    {
        View lyt = emptyView.findViewById(2131300087);
        LannovelEmptyLayout emptyLayout = (LannovelEmptyLayout)lyt;
        // Codes pick one of three layouts: 500 or above, -100 or 404, and -102. For example, 503
        // takes the first branch. Any other code, such as 400, changes nothing and simply reveals
        // whatever content the layout last had.
        if (errorCode >= 500)
        {
            emptyLayout.setImageSrc(2131231900);
            emptyLayout.setTitle(context.getString(2131758453));
            emptyLayout.setSubTitle(context.getString(2131758452));
            emptyLayout.setBtnText(context.getString(2131758451));
            emptyLayout.setButtonClickListener(new DialogHost(this));
        }
        else if (errorCode == -100 || errorCode == 404)
        {
            emptyLayout.setImageSrc(2131231917);
            emptyLayout.setTitle(String.format(context.getString(2131758467), new Object[]{null}));
            emptyLayout.setSubTitle(context.getString(2131758466));
            emptyLayout.setBtnText(context.getString(2131758465));
            emptyLayout.setButtonClickListener(new InternalStorageTask(this));
        }
        else if (errorCode == -102)
        {
            emptyLayout.setImageSrc(2131231911);
            emptyLayout.setTitle(context.getString(2131756979));
            emptyLayout.setSubTitle(context.getString(2131756978));
            emptyLayout.setBtnText(context.getString(2131756968));
            emptyLayout.setBtnBackground(2131230971);
            emptyLayout.setBtnTextColor(ContextCompat.getColor(context, 2131099806));
            emptyLayout.setButtonClickListener(new ErrorRetryListener(this));
        }

        lyt.setVisibility(View.VISIBLE);
    }

    @Override
    public void cleanup()
    {
        // Scroll listeners and the adapter are detached before the field is dropped, so the
        // RecyclerView no longer refers to them; after this, no method that reads recyclerView can
        // be used.
        recyclerView.clearOnScrollListeners();
        recyclerView.setAdapter(null);
        recyclerView = null;
        adapter = null;
    }

    @Override
    public int getFirstVisiblePosition()
    {
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).T0();
    }

    @Override
    public int getChildCount()
    {
        return recyclerView.getChildCount();
    }

    @Override
    public ViewManager.ViewType getViewType()
    {
        return ViewManager.ViewType.LIST;
    }

    @Override
    public RecyclerView.Adapter getAdapter()
    {
        return adapter;
    }

    @Override
    public View getView()
    {
        return recyclerView;
    }

    @Override
    public void showLoading()
    {
        View lyt = emptyView.findViewById(2131301213);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)lyt;
        // The shimmer is inside emptyView, so it is only seen if the host has added the views
        // returned by getViews.
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void notifyDataChanged(int errorCode)
    {
        // Code 0 clears the loading flag and any positive code sets it; negative codes leave the
        // flag as it is. Both branches require the adapter to implement SnBInteraction.
        if (errorCode == 0)
        {
            SnBInteraction snBInteraction = (SnBInteraction) adapter;
            snBInteraction.setLoading(false);
        }
        if (errorCode > 0)
        {
            SnBInteraction snBInteraction = (SnBInteraction) adapter;
            snBInteraction.setLoading(true);
        }

        boolean isUIThread = Thread.currentThread().equals(Looper.getMainLooper().getThread());
        // Dropping any queued message 1 first leaves at most one pending refresh, however many
        // background calls arrive.
        handler.removeMessages(1);
        // On the main thread the adapter is refreshed at once; from any other thread the refresh
        // is handed to ViewHandler as message 1.
        if(isUIThread)
        {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        else
            handler.sendEmptyMessage(1);
        // Codes -1 and -11 also post messages 2 and 3 to ViewHandler, after the refresh has been
        // done or queued.
        if (errorCode == -1)
        {
            handler.sendEmptyMessage(2);
        }
        if (errorCode == -11)
        {
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public int getLastVisiblePosition()
    {
        return recyclerView.getLayoutManager().N();
    }

    @Override
    public void hideLoading()
    {
        View lyt = emptyView.findViewById(2131301213);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout)lyt;
        // Mirrors showLoading: it stops the animation and removes the shimmer from the layout.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void toggleView()
    {

    }

    @Override
    public void setAdapter(MixableAdapter adapter)
    {
        this.adapter = adapter;
        // The field keeps the adapter for getAdapter and notifyDataChanged; the same object is
        // attached to the RecyclerView.
        recyclerView.setAdapter(adapter);
    }
}
