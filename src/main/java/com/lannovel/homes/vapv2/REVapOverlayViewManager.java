package com.lannovel.homes.vapv2;

import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.base.BaseOverlayViewManager;
import com.nhaarman.supertooltips.ToolTipRelativeLayout;

/**
 * The overlay of the real-estate ad page: the tooltip on the action bar's property action.
 */
public class REVapOverlayViewManager extends BaseOverlayViewManager {

    public REVapOverlayViewManager(VAPSession session) {
        super(session);
    }

    @Override
    public void showOverlay(int position, ToolTipRelativeLayout toolTipRelativeLayout) {
        super.showOverlay(position, toolTipRelativeLayout);
        if (actionBarManager instanceof REActionBarManager) {
            ((REActionBarManager) actionBarManager).showToolTip(toolTipRelativeLayout);
        }
    }
}
