/*
 * Shows one view per state inside a shared container: addStateView inflates a layout, appends it
 * and records it under a state id, and setState shows only that id's view, hides the rest, then
 * notifies every listener. viewsByState and listeners must be assigned before either call.
 */
package com.lannovel.escrow.selltoquikr;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class StateMachine
{
    public int currentState;
    public HashMap viewsByState;
    public HashSet listeners;

    public interface OnStateChangedListener
    {
        void onStateChanged(int i);
    }

    public final void addStateView(LinearLayout container, int layoutId, int stateId)
    {
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, null);
        container.addView(view);
        viewsByState.put(stateId, view);
    }

    public final View getStateView(int stateId)
    {
        return (View) viewsByState.get(stateId);
    }

    public final void setState(int stateId)
    {
        currentState = stateId;

        Set<Integer> stateIds = viewsByState.keySet();
        for (Integer id : stateIds)
        {
            if (id == stateId)
            {
                ((View) viewsByState.get(id)).setVisibility(View.VISIBLE);
            }
            else
            {
                ((View) viewsByState.get(id)).setVisibility(View.GONE);
            }
        }


        // Listeners run after visibility is switched, so they see the new state's view shown;
        // HashSet gives them no fixed order.
        for (OnStateChangedListener listener : (Set<OnStateChangedListener>) listeners)
        {
            listener.onStateChanged(stateId);
        }
    }
}
