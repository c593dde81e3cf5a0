/*
 * A ToggleButton whose click cycles an int state and merges one of three drawable-state
 * attributes, chosen by that state, into the button's drawable state.
 */
package com.lannovel.ui.controls;

import android.content.Context;
import android.widget.ToggleButton;

public class MultiStateToggleButton extends ToggleButton
{

    public static final int STATE_FIRST[] = new int[] {
            2130969412
    };
    public static final int STATE_SECOND[] = new int[] {
            2130969414
    };
    public static final int STATE_THIRD[] = new int[] {
            2130969413
    };
    public int stateDrawables[][];
    public int state;

    protected MultiStateToggleButton()
    {
        super((Context)null);
    }

    /**
     * Traces: 0 to 1, 1 to 2, 2 to 1, and -1 to 1, so once clicked the state stays within 1..2.
     */
    private int getNextState()
    {
        int next = 1 + state;
        if(next == 0)
            next = 2 + state;
        if(next > 2)
            next = 1;
        return next;
    }

    /**
     * Indexes the table by state, so state must be 0, 1 or 2 whenever the drawable state is built.
     */
    private int[] getNextStateDrawable()
    {
        if(stateDrawables == null)
            stateDrawables = (new int[][] {
                STATE_FIRST, STATE_SECOND, STATE_THIRD
            });
        return stateDrawables[state];
    }

    public int getState()
    {
        return state;
    }

    @Override
    public final int[] onCreateDrawableState(int extraSpace)
    {
        // The extra slots leave room for the attribute merged in on the next line.
        int drawableState[] = super.onCreateDrawableState(extraSpace + 3);
        mergeDrawableStates(drawableState, getNextStateDrawable());
        return drawableState;
    }

    @Override
    public final boolean performClick()
    {
        // Advanced before super.performClick, whose checked-state change refreshes the drawable
        // state with the new value.
        state = getNextState();
        return super.performClick();
    }

    public void setState(int newState)
    {
        // Does not refresh the drawable state; the new state shows on the next refresh.
        state = newState;
    }

    @Override
    public void setVisibility(int visibility)
    {
        super.setVisibility(visibility);
    }
}
