/*
 * Binds a my-orders layout's views and shows content, an empty state or a loading shimmer from two
 * flags. Each setter stores its value, sets a dirty bit under the object lock, notifies observers
 * and requests a rebind. executeBindings then reads and clears the bits and updates only the views
 * those bits cover, plus the included filter binding. Construction maps seven view slots, checks
 * the shimmer placeholder's children and ends with invalidateAll.
 */
package com.lannovel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lannovel.ui.widget.LannovelEmptyLayout;

public class FragmentMyOrdersBindingImpl extends FragmentMyOrdersBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"my_orders_filterview"},
            new int[] {5},
            new int[] {2131493853});
        // Slot 4 is the shimmer placeholder that mapViews checks, and slot 6 is the RecyclerView
        // handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131299319, 4);
        sViewsWithIds.put(2131299318, 6);
    }
    // views
    public final LinearLayout mboundView1;

    public FragmentMyOrdersBindingImpl(View root) {
        this(root, mapViews(root));
    }

    private FragmentMyOrdersBindingImpl(View root, Object[] bindings) {
        super(root, (MyOrdersFilterviewBinding) bindings[5], (RecyclerView) bindings[6],
            (LannovelEmptyLayout) bindings[3], (ShimmerFrameLayout) bindings[2]);
        // Links the included filter binding to this one.
        ViewDataBinding filterBinding = this.filterView;
        // Registers the included filter binding as a child of this one; skipped when slot 5 held
        // no binding.
        if (filterBinding != null) {
            setContainedBinding(filterBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.myOrdersEmptyLayout.setTag(null);
        this.shimmerContent.setTag(null);

        // Storing this binding under the dataBinding tag lets the library find it again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Without this, the views keep their layout defaults until a setter runs.
        invalidateAll();
    }

    private static Object[] mapViews(View root) {
        Object[] bindings = mapBindings(null, root, 7, sIncludes, sViewsWithIds);
        View layout_shimmer = (View) bindings[4];
        if (layout_shimmer != null) {
            // Every child view of the included layout is required.
            int[] requiredIds = {
                2131302181, 2131302182, 2131302183, 2131302184, 2131302185,
                2131302186, 2131302189, 2131302190, 2131302191, 2131302192,
                2131302193, 2131302194, 2131302195, 2131302196, 2131302197,
                2131302198, 2131302199, 2131302200, 2131302205, 2131302206,
                2131302207
            };
            // The loop throws on the first absent child, naming its resource, so a broken
            // placeholder layout fails at construction rather than later.
            for (int id : requiredIds) {
                if (ViewBindings.findChildViewById(layout_shimmer, id) == null) {
                    String resourceName = layout_shimmer.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            LinearLayout shimmerRoot = (LinearLayout) layout_shimmer;
        }
        return bindings;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together under the lock means a setter running during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isEmptyStateVisible = mIsEmptyStateVisible;
        boolean isLoading = mIsLoading;
        // 0xa covers the empty-state bit 0x2 and the invalidate bit 0x8; after showEmptyState the
        // flags are 0x2, 0x2 & 0xa is 2, so the container turns GONE and the empty layout VISIBLE.
        boolean isContentVisible = ((dirtyFlags & 0xaL) != 0) ? !isEmptyStateVisible : false;
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView1.setVisibility(isContentVisible ? View.VISIBLE : View.GONE);
            this.myOrdersEmptyLayout.setVisibility(isEmptyStateVisible ? View.VISIBLE : View.GONE);
        }
        // 0xc covers the loading bit 0x4 and 0x8; when not loading, the animation stops before the
        // view is hidden.
        if ((dirtyFlags & 0xcL) != 0) {
            ShimmerFrameLayout shimmer = this.shimmerContent;
            if (isLoading) {
                shimmer.setVisibility(View.VISIBLE);
                shimmer.startShimmer();
            } else {
                shimmer.stopShimmer();
                shimmer.setVisibility(View.GONE);
            }
        }
        executeBindingsOn(filterView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment, not OR: any earlier bits are replaced by 0x8, which alone selects
            // both update branches in executeBindings.
            mDirtyFlags = 0x8L;
        }
        filterView.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void showEmptyState() {
        mIsEmptyStateVisible = true;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setIsLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): mIsEmptyStateVisible
        flag 2 (0x4L): mIsLoading
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
