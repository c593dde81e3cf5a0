/*
 * Clears the tooltip layout when an overlay is requested, without drawing anything. The
 * actionBarManager field is not assigned in this class.
 */
package com.lannovel.ui.vapv2.base;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;
import com.lannovel.ui.vapv2.OverlayViewManager;
import com.lannovel.ui.vapv2.VAPSession;

public class BaseOverlayViewManager implements OverlayViewManager {
    public final VAPSession session;
    public BaseActionBarManager actionBarManager;

    public BaseOverlayViewManager(VAPSession session) {
        this.session = session;
    }
    @Override
    public void showOverlay(int position, ToolTipRelativeLayout toolTipRelativeLayout) {
        // The position is ignored, and every child of the layout is removed.
        toolTipRelativeLayout.removeAllViews();
    }
}
