package com.lannovel.old;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lannovel.chat.helper.ViewHelper;

/**
 * A touch on the chat head's message box (kind 1): the box takes the focus and the keyboard opens,
 * since a floating chat window does not get them by itself.
 */
public class ViewTouchListener implements View.OnTouchListener {
    public final ViewHelper viewHelper;
    public final int kind;

    public ViewTouchListener(ViewHelper viewHelper, int kind) {
        this.viewHelper = viewHelper;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setFocusableInTouchMode(true);
            v.requestFocus();
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
            }
        }
        return false;
    }
}
