package handlers;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lannovel.android.selravo.ul.ui.components.widget.ViewMoreVerticalListComponent;
import com.lannovel.monetize.upgradead.UpgradeYourAdActivity;

/**
 * Once the upgrade screen has laid out all its sections, the tip names the first section that is
 * below the fold. It runs once.
 */
public class InternalStorageTask implements ViewTreeObserver.OnGlobalLayoutListener, View.OnClickListener {
    public final Object host;
    public final int firstChild;

    public InternalStorageTask(Object host, int firstChild) {
        this.host = host;
        this.firstChild = firstChild;
    }

    public InternalStorageTask(Object host) {
        this(host, 0);
    }

    /** The view-more button of a services list shows the whole list. */
    @Override
    public void onClick(View v) {
        if (host instanceof ViewMoreVerticalListComponent) {
            ViewMoreVerticalListComponent component = (ViewMoreVerticalListComponent) host;
            if (component.items != null && component.adapter != null) {
                component.setMaxSize(component.items.size());
                component.setItems(component.items, component.adapter.listener);
            }
        }
    }

    @Override
    public void onGlobalLayout() {
        if (host instanceof UpgradeYourAdActivity) {
            UpgradeYourAdActivity activity = (UpgradeYourAdActivity) host;
            if (activity.scrollView == null) {
                return;
            }
            activity.scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            UpgradeYourAdActivity.showFirstHiddenTip(activity, firstChild);
        }
    }
}
