/*
 * Binds one order row: executeBindings copies values from the current order details into the
 * attribute, label, value, image and call-to-action views, and attaches one shared click callback.
 * setDetails and setFragment store a value, set a dirty bit and request a rebind. The framework
 * later calls executeBindings, which takes and clears the bits under the lock and redraws only the
 * groups those bits select. invalidateAll, called last in the constructor, forces the first full
 * pass, so the view lookups and the callback must already exist when it runs.
 */
package com.lannovel.databinding;

import android.text.Html;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.lannovel.generated.callback.OnClickListener;
import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.myorders.view.adapter.MyOrdersCustomBindingAdapter;
import com.lannovel.myorders.view.ui.MyOrdersFragment;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

public class MyOrdersListItemBindingImpl extends MyOrdersListItemBinding implements OnClickListener.Listener {

    /**
     * Maps view ids to slots 11 to 15 of the array that mapBindings fills, so those views can be
     * found by id.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewIdSparseIntArray = new SparseIntArray();
        viewIdSparseIntArray.put(2131297569, 11);
        viewIdSparseIntArray.put(2131297571, 12);
        viewIdSparseIntArray.put(2131297570, 13);
        viewIdSparseIntArray.put(2131299620, 14);
        viewIdSparseIntArray.put(2131297835, 15);
        sViewsWithIds = viewIdSparseIntArray;
    }

    /**
     * Built once in the constructor and attached to the call-to-action view only on a full rebind;
     * clicks go back to this binding as its Listener.
     */
    public final OnClickListener mCallback;
    // Dirty bits: 1 = details, 2 = fragment, 4 = full rebind (listeners)
    public long mDirtyFlags = -1L;

    public MyOrdersListItemBindingImpl(View view) {
        this(view, mapViews(view));
    }

    private static Object[] mapViews(View view) {
        // The 16 slots cover indices 0 to 15, the same indices the constructor casts below.
        return mapBindings(null, view, 16, null, sViewsWithIds);
    }

    private MyOrdersListItemBindingImpl(View view, Object[] objects) {
        // Each slot is cast to the type the base class expects, so a layout with another view type
        // at an index fails here with a ClassCastException.
        super(view, (TextViewRobotoMedium) objects[1], (TextViewRobotoMedium) objects[3], (TextViewRobotoMedium) objects[4], (TextView) objects[5], (TextView) objects[6], (TextView) objects[7], (TextView) objects[10], (View) objects[15], (ImageView) objects[2], (TextView) objects[9], (TextView) objects[8]);
        this.attribute0View.setTag(null);
        this.attribute1View.setTag(null);
        this.attribute2View.setTag(null);
        this.attribute3View.setTag(null);
        this.attribute4View.setTag(null);
        this.attribute5View.setTag(null);
        this.ctaView.setTag(null);
        this.imageView.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.valueView.setTag(null);
        this.labelView.setTag(null);
        // Stores this binding on the root view under a tag key, so the binding can later be looked
        // up from that view.
        view.setTag(2131297714, this);
        this.mCallback = new OnClickListener(this);
        // Must come last: it sets the full-rebind bit and requests the first executeBindings,
        // which reads the views and callback assigned above.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String valueStr = null;
        long j;
        MyOrdersModel.CTAInfo ctaInfo;
        String labelStr = null;
        String imageUrl = null;
        // Snapshots the flags and clears them under the lock, so a setter that runs during binding
        // leaves its bit for the next pass instead of having it wiped.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MyOrdersModel.OrderDetails orderDetailsVar = this.details;
        // Mask 5 is bit 1 plus bit 4: after only setDetails, j is 1 and 1 & 5 is 1, so this runs;
        // right after construction j is 4 and it runs too. With null details every derived string
        // stays null.
        if ((j & 5L) != 0) {
            if (orderDetailsVar != null) {
                ctaInfo = orderDetailsVar.getPaymentInfo();
                imageUrl = orderDetailsVar.getImageUrl();
            } else {
                ctaInfo = null;
                imageUrl = null;
            }
            if (ctaInfo != null) {
                String valueStr1 = ctaInfo.getValue();
                labelStr = ctaInfo.getLabel();
                valueStr = valueStr1;
            }
        }
        if ((j & 5L) != 0) {
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute0View, "attr0", orderDetailsVar);
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute1View, "attr1", orderDetailsVar);
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute2View, "attr2", orderDetailsVar);
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute3View, "attr3", orderDetailsVar);
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute4View, "attr4", orderDetailsVar);
            MyOrdersCustomBindingAdapter.setAttributeText(this.attribute5View, "attr5", orderDetailsVar);
            TextView textView = this.ctaView;
            // Shown only when details, its CTA and a non-empty label all exist; INVISIBLE keeps
            // the layout space, unlike the GONE used for the image.
            if (orderDetailsVar == null || orderDetailsVar.getCta() == null || TextUtils.isEmpty(orderDetailsVar.getCta().getLabel())) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(orderDetailsVar.getCta().getLabel());
                textView.setVisibility(View.VISIBLE);
            }
            ImageView imageView = this.imageView;
            if (!TextUtils.isEmpty(imageUrl)) {
                // Glide loads asynchronously with the view's context; a null or empty URL
                // collapses the view with GONE instead.
                Glide.with(imageView.getContext())
                        .load(imageUrl)
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            TextView textView2 = this.valueView;
            if (!TextUtils.isEmpty(valueStr)) {
                // Parsed as HTML, so markup is rendered rather than shown literally; a null or
                // empty string hides the view but keeps its space.
                textView2.setText(Html.fromHtml(valueStr));
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.INVISIBLE);
            }
            TextView textView3 = this.labelView;
            if (!TextUtils.isEmpty(labelStr)) {
                textView3.setText(Html.fromHtml(labelStr));
                textView3.setVisibility(View.VISIBLE);
            } else {
                textView3.setVisibility(View.INVISIBLE);
            }
        }
        // With j = 1 from a details-only change this block is skipped and the listener set earlier
        // stays attached.
        if ((j & 4L) != 0) {
            this.ctaView.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so changes inside an already-set details object redraw
        // nothing until setDetails is called again.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so values must come through setDetails or setFragment.
        return false;
    }

    @Override
    public final void setFragment(MyOrdersFragment myOrdersFragment) {
        this.fragment = myOrdersFragment;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setDetails(MyOrdersModel.OrderDetails orderDetailsVar) {
        // The field is stored before bit 1 is set, so the rebind requested below reads the new
        // value; notifyChange informs property listeners on this binding first.
        this.details = orderDetailsVar;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        super.requestRebind();
    }
}
