package com.lannovel.escrow.selltoquikr;

/** Binds the inspect step (state 2) each time the page shows it. */
public class EmptyButtonListener implements StateMachine.OnStateChangedListener
{
    public final InspectSection section;

    public EmptyButtonListener(InspectSection section)
    {
        this.section = section;
    }

    @Override
    public void onStateChanged(int state)
    {
        if (state == 2)
        {
            section.bind();
        }
    }
}
