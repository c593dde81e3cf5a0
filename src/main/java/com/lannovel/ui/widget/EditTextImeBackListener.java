/*
 * Callback that EditTextBackEvent calls when a Back key release reaches it.
 */
package com.lannovel.ui.widget;

public interface EditTextImeBackListener {
	public abstract void onImeBack();
}
