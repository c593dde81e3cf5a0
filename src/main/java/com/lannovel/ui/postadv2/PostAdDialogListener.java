/*
 * Single-method callback, onConfirm, which takes no arguments and returns nothing.
 */
package com.lannovel.ui.postadv2;

public interface PostAdDialogListener {
    void onConfirm();
}
