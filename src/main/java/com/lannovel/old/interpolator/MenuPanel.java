package com.lannovel.old.interpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.lannovel.old.AdListActivity;

/**
 * A panel of the list screens' bottom bar (sort, filter) that opens over the list. The handle is
 * the tab that opens it and shows as selected while it is open; the listener hears 1 when it
 * opens and 0 when it closes.
 */
public class MenuPanel extends LinearLayout {

    private View handle;
    private AdListActivity.InterpolableCallback listener;
    private boolean open;

    public MenuPanel(Context context) {
        super(context);
    }

    public MenuPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandle(View handle) {
        this.handle = handle;
    }

    public void setListner(AdListActivity.InterpolableCallback listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    /** Opens or closes the panel, fading when animate is true. */
    public void setOpen(boolean open, boolean animate) {
        this.open = open;
        if (animate) {
            AlphaAnimation fade = open ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
            fade.setDuration(200);
            startAnimation(fade);
        }
        setVisibility(open ? VISIBLE : GONE);
        if (handle != null) {
            handle.setSelected(open);
        }
        if (listener != null) {
            listener.onCallBack(open ? 1 : 0);
        }
    }
}
