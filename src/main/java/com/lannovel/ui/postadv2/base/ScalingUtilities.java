/*
 * Holds the two scaling modes, crop or fit, as an enum.
 */
package com.lannovel.ui.postadv2.base;

public class ScalingUtilities {

    public enum ScalingLogic {
        CROP,
        FIT
    }
}
