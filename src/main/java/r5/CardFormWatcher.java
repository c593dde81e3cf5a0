package r5;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.nhaarman.supertooltips.ToolTipView;

/**
 * Closes the real-estate ad page's tooltip when it is tapped.
 */
public class CardFormWatcher implements ToolTipView.OnToolTipViewClickedListener {

    public final ToolTipRelativeLayout viewGroup;

    public CardFormWatcher(ToolTipRelativeLayout viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void onToolTipViewClicked(ToolTipView toolTipView) {
        toolTipView.remove();
    }
}
