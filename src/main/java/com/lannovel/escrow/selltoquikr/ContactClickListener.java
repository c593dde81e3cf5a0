package com.lannovel.escrow.selltoquikr;

/** Binds the booked step (state 6) each time the page shows it. */
public class ContactClickListener implements StateMachine.OnStateChangedListener
{
    public final SlotSection section;

    public ContactClickListener(SlotSection section)
    {
        this.section = section;
    }

    @Override
    public void onStateChanged(int state)
    {
        if (state == 6)
        {
            section.bind();
        }
    }
}
