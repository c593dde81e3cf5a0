package com.lannovel.ui.snbv2.v3.filterview;

import android.view.View;

/**
 * Behavior for a FilterView in v3
 *
 */
public interface FilterViewBehavior<T> {
    Object getData();
    /**
     * Implementations cast the argument to their own model type, so passing the other type throws
     * ClassCastException.
     */
    void setData(Object data);
    void reset();
    class ViewHolder {
        public View view;
    }
}
