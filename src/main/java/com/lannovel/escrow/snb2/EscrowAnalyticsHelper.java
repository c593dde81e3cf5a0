/*
 * An escrow analytics helper that adds nothing to the horizontal one.
 */
package com.lannovel.escrow.snb2;

import com.lannovel.ui.snbv2.horizontal.HorizontalAnalyticsHelper;

public class EscrowAnalyticsHelper extends HorizontalAnalyticsHelper {
}
