package callbacks;

import androidx.core.widget.NestedScrollView;

import com.lannovel.ui.vapv2.base.BaseVapLayout;

/**
 * Checks which of the ad page's sections are on screen as the page scrolls, at most every 100 ms.
 */
public class NestedScrollListener implements NestedScrollView.OnScrollChangeListener {

    public final BaseVapLayout layout;

    public NestedScrollListener(BaseVapLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (System.nanoTime() - layout.lastCheckNanos > 100_000_000L) {
            layout.updateSectionVisibility(layout.getView());
        }
    }
}
