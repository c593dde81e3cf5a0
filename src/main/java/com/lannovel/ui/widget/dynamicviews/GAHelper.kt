/*
 * Models the analytics actions that ViewParser.parseGAInfo builds and ViewClickListener fires on
 * click. Each subclass fixes its type string and, when track is called, sends its fields through
 * GATracker.
 */
package com.lannovel.ui.widget.dynamicviews

import com.lannovel.LannovelApplication
import com.lannovel.old.utils.GATracker

class GAHelper {
    abstract class GAInfo(val type: String, val `when`: String) {
        abstract fun track()
    }

    class EventGA(
        val category: String,
        val action: String,
        val label: String,
        `when`: String
    ) : GAInfo(DVConstants.View.GaInfo.Type.Companion.EVENT, `when`) {
        override fun track() {
            GATracker.trackEventGA(category, action, label);
        }
    }

    /**
     * The application context is used here, so track needs no view or activity.
     */
    class CodeGA(val gaCode: String, `when`: String) :
        GAInfo(DVConstants.View.GaInfo.Type.Companion.CODE, `when`) {
        override fun track() {
            GATracker.trackGA(LannovelApplication.context, gaCode);
        }
    }
}
