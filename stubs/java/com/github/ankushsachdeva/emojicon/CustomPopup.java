package com.github.ankushsachdeva.emojicon;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Stand-in for the emojicon library's keyboard popup (com.github.ankushsachdeva.emojicon, which no
 * registry serves). A popup window that opens in the soft keyboard's place at the bottom of the
 * window of b. It watches b's visible frame: a is true while the soft keyboard is open, and the
 * popup then takes the keyboard's height.
 */
public class CustomPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener
{
    /** the soft keyboard is open */
    public boolean a;
    /** the view whose window the popup opens over */
    public final View b;

    public CustomPopup(View content, View anchor)
    {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        b = anchor;
        setOutsideTouchable(true);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        Rect visible = new Rect();
        b.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = b.getRootView().getHeight() - visible.bottom;
        // A gap of less than 100dp under the visible frame is a navigation or status bar.
        a = keyboardHeight > 100 * b.getResources().getDisplayMetrics().density;
        if (a)
        {
            setHeight(keyboardHeight);
        }
    }
}
