/*
 * Converts an image-editor filter into its analytics code. AUTO_ENHANCEMENT maps to the BEAUTIFY
 * code, and a null filter or any value without a case maps to the NONE code.
 */
package com.lannovel.ui.postadv2;

import com.lannovel.android.imageditor.Filters;
import com.lannovel.old.utils.GATracker;

public class PostAdAnalyticsUtils {

    public static GATracker.CODE getFilterCode(Filters filter) {
        if (filter == null) {
            return GATracker.CODE.PA_IC_EDIT_FILTER_NONE;
        }
        switch (filter) {
            case CROP:
                return GATracker.CODE.PA_IC_EDIT_FILTER_CROP;
            case ROTATE:
                return GATracker.CODE.PA_IC_EDIT_FILTER_ROTATE;
            case AUTO_ENHANCEMENT:
                return GATracker.CODE.PA_IC_EDIT_FILTER_BEAUTIFY;
            case DELETE:
                return GATracker.CODE.PA_IC_EDIT_FILTER_DELETE;
        }
        return GATracker.CODE.PA_IC_EDIT_FILTER_NONE;
    }
}
