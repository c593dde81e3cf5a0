package com.lannovel.escrow.selltoquikr;

/** Binds the details step (state 3) each time the page shows it. */
public class ContainerClickListener implements StateMachine.OnStateChangedListener
{
    public final DetailSection section;

    public ContainerClickListener(DetailSection section)
    {
        this.section = section;
    }

    @Override
    public void onStateChanged(int state)
    {
        if (state == 3)
        {
            section.bind();
        }
    }
}
