/*
 * Declares a single callback that receives an integer selection mode.
 */
package com.lannovel.old.utils;

public interface LocationSelectModeListener {
    public void setSelectMode(int selectMode);
}
