package com.lannovel.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/**
 * Binding of fragment_my_orders: the filter bar, the order list, the empty layout and the loading
 * shimmer, shown by the empty-state and loading flags.
 */
public abstract class FragmentMyOrdersBinding extends ViewDataBinding {
    public final MyOrdersFilterviewBinding filterView;
    public final RecyclerView recyclerView;
    public final LannovelEmptyLayout myOrdersEmptyLayout;
    public final ShimmerFrameLayout shimmerContent;
    public boolean mIsEmptyStateVisible;
    public boolean mIsLoading;

    public FragmentMyOrdersBinding(View root, MyOrdersFilterviewBinding filterView, RecyclerView recyclerView,
                                   LannovelEmptyLayout myOrdersEmptyLayout, ShimmerFrameLayout shimmerContent) {
        super((Object) null, root, 0);
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.myOrdersEmptyLayout = myOrdersEmptyLayout;
        this.shimmerContent = shimmerContent;
    }

    public abstract void showEmptyState();

    public abstract void setIsLoading(boolean isLoading);
}
