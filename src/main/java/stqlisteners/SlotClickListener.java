package stqlisteners;

import android.view.View;

import com.lannovel.escrow.selltoquikr.SlotSection;

/** Taps in the booked step; the int says which view: 0 the day spinner, 1 the time-slot spinner, 2 the action row. */
public class SlotClickListener implements View.OnClickListener
{
    public final SlotSection section;
    public final int type;

    public SlotClickListener(SlotSection section, int type)
    {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View view)
    {
        switch (type)
        {
            case 0:
                section.firstSpinner.processOnClick(view);
                break;
            case 1:
                section.secondSpinner.processOnClick(view);
                break;
            case 2:
                section.actionLabel.performClick();
                break;
        }
    }
}
