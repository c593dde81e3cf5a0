/*
 * Shows one attribute of an order in a TextView, rendering the value as HTML. If the order, its
 * attribute map, the key or the value is missing or empty, the view is hidden with GONE.
 */
package com.lannovel.myorders.view.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.myorders.model.MyOrdersModel;

public class MyOrdersCustomBindingAdapter {

    public static void setAttributeText(TextView textView, String key, MyOrdersModel.OrderDetails order) {

        if (order != null && order.getAttributeMap() != null && order.getAttributeMap().containsKey(key) && !TextUtils.isEmpty(order.getAttributeMap().get(key))) {

            textView.setText(Html.fromHtml(order.getAttributeMap().get(key)));
            textView.setVisibility(View.VISIBLE);
        } else
            textView.setVisibility(View.GONE);
    }
}
