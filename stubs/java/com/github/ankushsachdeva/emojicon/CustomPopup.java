package com.github.ankushsachdeva.emojicon;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/**
 * Stand-in for the emojicon library's keyboard popup (com.github.ankushsachdeva.emojicon, which no
 * registry serves). A popup window that opens in the soft keyboard's place at the bottom of the
 * window of anchor. It watches anchor's visible frame: keyboardOpen is true while the soft keyboard
 * is open, and the popup then takes the keyboard's height.
 */
public class CustomPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener
{
    /** the soft keyboard is open */
    public boolean keyboardOpen;
    /** the view whose window the popup opens over */
    public final View anchor;

    public CustomPopup(View content, View anchor)
    {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.anchor = anchor;
        setOutsideTouchable(true);
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout()
    {
        Rect visible = new Rect();
        anchor.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = anchor.getRootView().getHeight() - visible.bottom;
        // A gap of less than 100dp under the visible frame is a navigation or status bar.
        keyboardOpen = keyboardHeight > 100 * anchor.getResources().getDisplayMetrics().density;
        if (keyboardOpen)
        {
            setHeight(keyboardHeight);
        }
    }
}
