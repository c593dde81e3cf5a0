/*
 * Shows and rebuilds the delete-reason widgets inside the delete_reason_root layout, handing the
 * widget work to the view factory along with one shared state map. attach makes the root visible,
 * sets the action bar title when there is an action bar, and updates the widgets. detach has the
 * factory create widgets in the same layout without changing its visibility.
 */
package com.lannovel.ui.deleteAd.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.ViewManager;
import com.lannovel.ui.postadv2.base.BaseFormSession;
import com.lannovel.ui.postadv2.base.BaseViewFactory;

import java.util.HashMap;

public class BaseViewManager implements ViewManager {
    public final BaseViewFactory viewFactory;
    /**
     * The same raw map goes to every factory call and is also returned by getViewMap.
     */
    public final HashMap viewStates = new HashMap<>();

    public BaseViewManager(BaseFormSession session, BaseViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public final void attach(AppCompatActivity activity) {
        LinearLayout baseLayout = activity.findViewById(R.id.delete_reason_root);
        baseLayout.setVisibility(View.VISIBLE);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(activity.getString(R.string.title_delete_ad));
        }
        viewFactory.updateWidgets(baseLayout, viewStates);
    }

    @Override
    public final void detach(AppCompatActivity activity) {
        LinearLayout baseLayout = activity.findViewById(R.id.delete_reason_root);
        viewFactory.createWidgets(baseLayout, viewStates);
    }

    @NonNull
    @Override public final HashMap getViewMap() {
        return viewStates;
    }
}
