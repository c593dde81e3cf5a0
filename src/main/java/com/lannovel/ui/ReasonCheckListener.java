package com.lannovel.ui;

import android.widget.RadioGroup;

/** The reason picked on the delete-reason screen (the radio button's id is the reason's index). */
public class ReasonCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final DeleteReasonPage page;

    public ReasonCheckListener(DeleteReasonPage page)
    {
        this.page = page;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        if (checkedId >= 0)
        {
            page.selectedIndex = checkedId;
        }
    }
}
