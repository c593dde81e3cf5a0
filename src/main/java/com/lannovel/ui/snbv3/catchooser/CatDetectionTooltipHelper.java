/*
 * Only holds a Tooltip reference; it has no behavior.
 */
package com.lannovel.ui.snbv3.catchooser;

import tooltip.Tooltip;

public class CatDetectionTooltipHelper {

    public Tooltip tooltip;
}
