/*
 * Contract for showing an overlay with a label resource over the given tooltip layout.
 */
package com.lannovel.ui.vapv2;

import com.nhaarman.supertooltips.ToolTipRelativeLayout;

public interface OverlayViewManager {

    void showOverlay(int labelRes, ToolTipRelativeLayout anchorView);
}
