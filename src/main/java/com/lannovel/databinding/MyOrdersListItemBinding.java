package com.lannovel.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannovel.myorders.model.MyOrdersModel;
import com.lannovel.myorders.view.ui.MyOrdersFragment;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

/** Binding of my_orders_list_item: one order row, bound to the order and its fragment. */
public abstract class MyOrdersListItemBinding extends ViewDataBinding {
    public final TextViewRobotoMedium attribute0View;
    public final TextViewRobotoMedium attribute1View;
    public final TextViewRobotoMedium attribute2View;
    public final TextView attribute3View;
    public final TextView attribute4View;
    public final TextView attribute5View;
    public final TextView ctaView;
    public final View dividerView;
    public final ImageView imageView;
    public final TextView labelView;
    public final TextView valueView;
    public MyOrdersModel.OrderDetails details;
    public MyOrdersFragment fragment;

    public MyOrdersListItemBinding(View root, TextViewRobotoMedium attribute0View, TextViewRobotoMedium attribute1View,
                                   TextViewRobotoMedium attribute2View, TextView attribute3View, TextView attribute4View,
                                   TextView attribute5View, TextView ctaView, View dividerView, ImageView imageView,
                                   TextView labelView, TextView valueView) {
        super((Object) null, root, 0);
        this.attribute0View = attribute0View;
        this.attribute1View = attribute1View;
        this.attribute2View = attribute2View;
        this.attribute3View = attribute3View;
        this.attribute4View = attribute4View;
        this.attribute5View = attribute5View;
        this.ctaView = ctaView;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setDetails(MyOrdersModel.OrderDetails details);

    public abstract void setFragment(MyOrdersFragment fragment);
}
