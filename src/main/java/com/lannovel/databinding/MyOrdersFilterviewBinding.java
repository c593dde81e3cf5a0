/*
 * Declares the data-binding contract for a filter header made of a container, a results label and
 * a spinner. The three views are fixed at construction, while the fragment, count text and adapter
 * are bindable values that a subclass must store and apply through the abstract setters.
 */
package com.lannovel.databinding;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannovel.myorders.view.ui.MyOrdersFragment;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

public abstract class MyOrdersFilterviewBinding extends ViewDataBinding {
    /**
     * Bindable values: each is public and mutable, but it should be changed only through the
     * matching setter so that the subclass marks it dirty and schedules a rebind.
     */
    public MyOrdersFragment ordersFragment;
    public String resultCountText;
    public ArrayAdapter filterAdapter;
    public final ConstraintLayout filterContainer;
    public final TextViewRobotoMedium resultsText;
    public final AppCompatSpinner filterSpinner;

    public MyOrdersFilterviewBinding(View view, ConstraintLayout constraintLayout, TextViewRobotoMedium textViewRobotoMedium, AppCompatSpinner appCompatSpinner) {
        // This passes no binding component and zero observed local fields, so this binding never
        // registers observable listeners of its own.
        super((Object) null, view, 0);
        this.filterContainer = constraintLayout;
        this.resultsText = textViewRobotoMedium;
        this.filterSpinner = appCompatSpinner;
    }

    public abstract void setFilterAdapter(ArrayAdapter arrayAdapter);

    public abstract void setOrdersFragment(MyOrdersFragment myOrdersFragment);

    public abstract void setResultCountText(String str);
}
