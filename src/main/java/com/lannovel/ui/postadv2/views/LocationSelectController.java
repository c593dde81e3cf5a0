package com.lannovel.ui.postadv2.views;

/**
 * Links the location dialog to the row that opened it: the dialog writes its result into the
 * attributes of the listener's fragment.
 */
public class LocationSelectController {

    public final SpinnerClickListener listener;

    public LocationSelectController(SpinnerClickListener listener) {
        this.listener = listener;
    }
}
