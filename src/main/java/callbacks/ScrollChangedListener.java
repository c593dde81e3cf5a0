package callbacks;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lannovel.ui.vapv2.base.BaseVapLayout;

/**
 * Checks which of the ad page's sections are on screen when anything in the page scrolls, at most
 * every 100 ms.
 */
public class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final BaseVapLayout layout;
    public final View view;

    public ScrollChangedListener(BaseVapLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public void onScrollChanged() {
        if (System.nanoTime() - layout.lastCheckNanos > 100_000_000L) {
            layout.updateSectionVisibility(view);
        }
    }
}
