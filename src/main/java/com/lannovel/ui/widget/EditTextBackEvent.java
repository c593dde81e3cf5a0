/*
 * EditText that tells an optional listener when a Back key release reaches it before the input
 * method does, then hands the event on unchanged.
 */
package com.lannovel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

 public class EditTextBackEvent extends EditText {
	public EditTextImeBackListener imeBackListener;

	public EditTextBackEvent(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
		// Only the ACTION_UP of KEYCODE_BACK counts, so the listener fires once per press.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event
				.getAction() == KeyEvent.ACTION_UP) {
			if(imeBackListener != null) {
				getText().toString();
				imeBackListener.onImeBack();
			}
		}
		// The superclass result is returned, so normal handling of the key continues.
		return super.onKeyPreIme(keyCode, event);
	}

	public void setOnEditTextImeBackListener(
			EditTextImeBackListener listener) {
		// Holds a single listener; a new one replaces the old, and null turns notification off.
		imeBackListener = listener;
	}
}
