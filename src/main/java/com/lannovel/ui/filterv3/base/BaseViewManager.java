package com.lannovel.ui.filterv3.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannovel.R;
import com.lannovel.ui.filterv2.base.ApplyButtonWidgetCreator;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.ViewManager;

import java.util.HashMap;

/**
 * Lays the filter form out in the screen: the attributes (left pane), the chosen attribute's
 * values (right pane) and the apply button, which hands the form to its submit handler.
 */
public class BaseViewManager implements ViewManager {

    public static final String TAG_LEFT_PANE = "filter_left_pane";
    public static final String TAG_RIGHT_PANE = "filter_right_pane";

    public final FormSession session;
    public final BaseViewFactory viewFactory;
    public final HashMap views = new HashMap<>();

    public BaseViewManager(FormSession session, BaseViewFactory viewFactory) {
        this.session = session;
        this.viewFactory = viewFactory;
    }

    @Override
    public void attach(final AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        viewFactory.createWidgets(null, views);
        fm.beginTransaction()
                .replace(R.id.filter_left_pane, new LeftPaneFragment(), TAG_LEFT_PANE)
                .replace(R.id.filter_right_pane, new RightPaneFragment(), TAG_RIGHT_PANE)
                .commitNow();
        android.widget.LinearLayout buttons = activity.findViewById(R.id.quikrwid);
        if (buttons != null && buttons.getChildCount() == 0) {
            View apply = new ApplyButtonWidgetCreator().createView(buttons, activity);
            apply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FactoryProvider) activity).createFormFactory().getSubmitHandler().onSubmit();
                }
            });
        }
    }

    @Override
    public void detach(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isDestroyed() || fm.isStateSaved()) {
            return;
        }
        Fragment left = fm.findFragmentByTag(TAG_LEFT_PANE);
        Fragment right = fm.findFragmentByTag(TAG_RIGHT_PANE);
        if (left == null && right == null) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        if (left != null) {
            transaction.remove(left);
        }
        if (right != null) {
            transaction.remove(right);
        }
        transaction.commitNow();
        viewFactory.clearRules();
    }

    @Override
    public HashMap getViewMap() {
        return views;
    }
}
