package com.lannovel.escrow.selltoquikr;

import android.view.View;

/** A tap on the inspection day text opens the list of days. */
public class InternalStorageTask implements View.OnClickListener
{
    public final InspectSection section;

    public InternalStorageTask(InspectSection section)
    {
        this.section = section;
    }

    @Override
    public void onClick(View view)
    {
        section.firstSpinner.showOptions();
    }
}
