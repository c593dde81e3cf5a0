/*
 * A TextView that, used as a touch listener, flips its pressed flag on each ACTION_DOWN and, when
 * toggle is set, copies that flag into the view's pressed state, so taps alternate it between
 * pressed and released.
 */
package com.lannovel.jobs.controls;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ButtonBorder extends TextView implements View.OnTouchListener {
    public boolean toggle;
    public boolean pressed;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(!pressed) {
                pressed = true;
            } else {
                pressed = false;
            }
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
        }

        if(toggle) {
            if(pressed) {
                setPressed(true);
            } else {
                setPressed(false);
            }
        }
        // Returning false leaves the event unconsumed for other handlers.
        return false;
    }

    public void setToggle(boolean v) {
        toggle = v;
    }

    protected ButtonBorder(Context context) {
        super(context);
    }
}
