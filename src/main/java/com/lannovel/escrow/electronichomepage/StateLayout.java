/*
 * A frame layout that shows one registered child view at a time, keyed by an int state.
 * addStateView adds each view hidden, full width and wrap-content height, with the given gravity.
 * setState makes the matching view visible and hides all the others, so a state with no view hides
 * everything.
 */
package com.lannovel.escrow.electronichomepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Set;

public class StateLayout extends FrameLayout {
    public final HashMap stateViews = new HashMap();

    public StateLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void addStateView(View view, int state, int gravity) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = gravity;
        this.stateViews.put(state, view);
        view.setVisibility(View.GONE);
        addView(view, layoutParams);
    }

    public void setState(int state) {
        // Key order does not matter, because each view's visibility depends only on its own key.
        for (Integer num : (Set<Integer>) this.stateViews.keySet()) {
            if (state == num.intValue()) {
                ((View) this.stateViews.get(num)).setVisibility(View.VISIBLE);
            } else {
                ((View) this.stateViews.get(num)).setVisibility(View.GONE);
            }
        }
    }
}
