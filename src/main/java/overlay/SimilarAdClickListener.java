package overlay;

import android.view.View;

import com.lannovel.cars.vapV2.CarsVAPFactory;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.nhaarman.supertooltips.ToolTip;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

/**
 * The overlay hints of the cars ad page (25): the hint's text shows as a tooltip over the anchor
 * layout's first view.
 */
public class SimilarAdClickListener implements OverlayViewManager {

    public final CarsVAPFactory factory;
    public final int type;

    public SimilarAdClickListener(CarsVAPFactory factory, int type) {
        this.factory = factory;
        this.type = type;
    }

    @Override
    public void showOverlay(int labelRes, ToolTipRelativeLayout anchorView) {
        if (anchorView == null || anchorView.getChildCount() == 0) {
            return;
        }
        View anchor = anchorView.getChildAt(0);
        anchorView.showToolTipForView(new ToolTip().withText(labelRes).withShadow(), anchor);
    }
}
