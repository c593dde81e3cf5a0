package com.lannovel;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannovel.databinding.FragmentMyOrdersBindingImpl;
import com.lannovel.databinding.MyOrdersFilterviewBindingImpl;
import com.lannovel.databinding.MyOrdersListItemBindingImpl;

/** Maps the app's data-bound layouts (the my-orders screen) to their bindings. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_my_orders) {
            return new FragmentMyOrdersBindingImpl(view);
        }
        if (layoutId == R.layout.my_orders_list_item) {
            return new MyOrdersListItemBindingImpl(view);
        }
        if (layoutId == R.layout.my_orders_filterview) {
            return new MyOrdersFilterviewBindingImpl(view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        switch (tag) {
            case "layout/fragment_my_orders_0":
                return R.layout.fragment_my_orders;
            case "layout/my_orders_list_item_0":
                return R.layout.my_orders_list_item;
            case "layout/my_orders_filterview_0":
                return R.layout.my_orders_filterview;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
