package com.lannovel.ui.filterv3.adsnearyou.quickfilter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.ui.filterv3.base.BaseViewFactory;
import com.lannovel.ui.postadv2.base.BaseFormSession;

import java.util.HashMap;

/** Builds the quick filter bar of the ads-near-you listing in place of a filter form's widgets. */
public class QuickFilterViewFactory extends BaseViewFactory {

    public QuickFilterSubmitHandler submitHandler;
    public AppCompatActivity activity;
    public BaseFormSession session;
    public QuickFilterWidget widget;

    public QuickFilterViewFactory() {
        super(null, null, null);
    }

    @Override
    public void createWidgets(LinearLayout attributeView, HashMap map) {
        if (widget == null) {
            widget = new QuickFilterWidget(activity, session, submitHandler);
        }
        if (widget.getParent() instanceof ViewGroup) {
            ((ViewGroup) widget.getParent()).removeView(widget);
        }
        attributeView.addView(widget);
        map.put("QuickFilterWidget", widget);
        widget.reload();
    }

    @Override
    public void updateWidgets(LinearLayout attributeView, HashMap map) {
        createWidgets(attributeView, map);
    }
}
