package stqlisteners;

import android.view.View;

import com.lannovel.escrow.selltoquikr.InspectSection;

/**
 * Taps in the inspect step; the int says which view: 0 the estimate (change the phone's
 * condition), 1 the time-slot spinner, 2 the day spinner.
 */
public class InspectClickListener implements View.OnClickListener
{
    public final InspectSection section;
    public final int type;

    public InspectClickListener(InspectSection section, int type)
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
                section.chooseCondition();
                break;
            case 1:
                section.openSlots();
                break;
            case 2:
                section.firstSpinner.processOnClick(view);
                break;
        }
    }
}
