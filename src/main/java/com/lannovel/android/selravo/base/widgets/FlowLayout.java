package com.lannovel.android.selravo.base.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout of the services screens (children in rows, wrapping), under the base
 * module's name.
 */
public class FlowLayout extends com.lannovel.selravo.instaconnect.customview.FlowLayout {

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
