/*
 * Binds the filter header lazily. Each setter stores its value, ORs a dirty bit under the object
 * lock, notifies observers and calls requestRebind. A later executeBindings call takes a snapshot
 * of the bits, clears them and updates only the views whose bits are set. The full-rebind bit 16
 * is part of every mask checked there, so invalidateAll, which runs at the end of construction,
 * applies the text, the adapter and the spinner listener together.
 */
package com.lannovel.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;

import com.lannovel.generated.callback.OnItemSelected;
import com.lannovel.myorders.view.ui.MyOrdersFragment;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

public class MyOrdersFilterviewBindingImpl extends MyOrdersFilterviewBinding implements OnItemSelected.Listener {
    // Pending-change bits: 2 = result count, 4 = adapter, 8 = fragment, 16 = full rebind
    public long dirtyFlags = -1L;
    /**
     * This is created once in the constructor with this binding as its listener, and it is
     * attached to the spinner only during a full rebind.
     */
    public final OnItemSelected itemSelectedCallback;

    public MyOrdersFilterviewBindingImpl(View view) {
        this(view, mapViews(view));
    }

    private MyOrdersFilterviewBindingImpl(View view, Object[] views) {
        super(view, (ConstraintLayout) views[0], (TextViewRobotoMedium) views[1], (AppCompatSpinner) views[2]);
        // The tags are cleared after the views are mapped so that the layout's binding tags do not
        // remain on the bound views.
        this.filterContainer.setTag(null);
        this.resultsText.setTag(null);
        this.filterSpinner.setTag(null);
        // data binding tag on the root view
        view.setTag(2131297714, this);
        this.itemSelectedCallback = new OnItemSelected(this);
        // This runs last, after the views and the callback exist, so the first executeBindings can
        // apply everything, including the item-selected listener.
        invalidateAll();
    }

    private static Object[] mapViews(View view) {
        // Collects the three tagged views of the layout into an array in the order the super call
        // expects: container, label, spinner.
        return mapBindings(null, view, 3, null, null);
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are read and reset atomically, so a setter called during the view updates sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String str = this.resultCountText;
        ArrayAdapter arrayAdapter = this.filterAdapter;
        // 20 is 16 or 4, so the adapter is reapplied after setFilterAdapter or a full rebind, and
        // not after a count-only change.
        long adapterChanged = 20L & j;
        // 18 is 16 or 2. For example, with resultCountText "12" the label reads "Showing 12
        // Results". A null or empty value hides the label with INVISIBLE, so it still keeps its
        // space in the layout.
        if ((j & 18L) != 0L) {
            TextViewRobotoMedium resultsText = this.resultsText;
            if (!TextUtils.isEmpty(str)) {
                resultsText.setText("Showing " + str + " Results");
                resultsText.setVisibility(View.VISIBLE);
            } else {
                resultsText.setVisibility(View.INVISIBLE);
            }
        }
        if (adapterChanged != 0L) {
            this.filterSpinner.setAdapter(arrayAdapter);
        }
        // The listener depends on no variable, so it is set only on a full rebind rather than
        // after every setter call.
        if ((j & 16L) != 0L) {
            AdapterView spinner = this.filterSpinner;
            OnItemSelected callback = this.itemSelectedCallback;
            if (callback == null) {
                spinner.setOnItemSelectedListener(null);
            } else {
                spinner.setOnItemSelectedListener(new AdapterViewBindingAdapter.OnItemSelectedComponentListener(callback, null, null));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bits with 16 alone, which is enough because every branch
            // in executeBindings tests a mask that includes 16.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // This reports no variable id as handled, so values reach this binding only through the
        // typed setters.
        return false;
    }

    @Override
    public final void setResultCountText(String str) {
        this.resultCountText = str;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // notifyChange alerts property observers of this binding, while requestRebind schedules
        // executeBindings to actually update the views.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setOrdersFragment(MyOrdersFragment myOrdersFragment) {
        this.ordersFragment = myOrdersFragment;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setFilterAdapter(ArrayAdapter arrayAdapter) {
        this.filterAdapter = arrayAdapter;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }
}
