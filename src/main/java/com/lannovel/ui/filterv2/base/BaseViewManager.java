/*
 * Keeps the filter form's widgets in one map shared across calls. detach passes the main layout
 * and the map to the view factory's createWidgets, attach passes them to updateWidgets and then
 * scrolls the form back to the top, and getViewMap exposes that same map. BaseFilterManager calls
 * detach before attach when resetting.
 */
package com.lannovel.ui.filterv2.base;

import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseViewFactory;

import java.util.HashMap;

public class BaseViewManager implements ViewManager
{
    public final BaseViewFactory viewFactory;
    public final HashMap views = new HashMap<>();

    public BaseViewManager(BaseFormSession session, BaseViewFactory viewFactory)
    {
        this.viewFactory = viewFactory;
    }

    @Override
    public final void attach(AppCompatActivity activity)
    {
        ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scrollviewId);
        LinearLayout mainLayout = (LinearLayout) activity.findViewById(R.id.mainlayout);
        viewFactory.updateWidgets(mainLayout, views);
        // Scrolling to 0,0 shows the first field after each rebuild.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    public final void detach(AppCompatActivity activity)
    {
        LinearLayout mainLayout = (LinearLayout) activity.findViewById(R.id.mainlayout);
        viewFactory.createWidgets(mainLayout, views);
    }

    @Override
    public final HashMap getViewMap() {
        return views;
    }
}
