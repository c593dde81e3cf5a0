package stqlisteners;

import com.lannovel.escrow.selltoquikr.InspectSection;
import com.lannovel.old.SpinnerCustom;

/** The inspection day picked in the inspect step (item ids are the position plus 1000). */
public class InspectSecondSpinnerListener implements SpinnerCustom.SpinnerCustomItemSelected
{
    public final InspectSection section;

    public InspectSecondSpinnerListener(InspectSection section)
    {
        this.section = section;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id)
    {
        section.onDaySelected((int) (id - 1000));
    }
}
