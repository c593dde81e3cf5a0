package com.lannovel.escrow.selltoquikr;

import android.view.View;

/** The next label of the inspect step: on to the contact details. */
public class ItemScrollListener implements View.OnClickListener
{
    public final InspectSection section;

    public ItemScrollListener(InspectSection section)
    {
        this.section = section;
    }

    @Override
    public void onClick(View view)
    {
        section.next();
    }
}
