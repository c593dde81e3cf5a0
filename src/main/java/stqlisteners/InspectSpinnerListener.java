package stqlisteners;

import com.lannovel.escrow.selltoquikr.InspectSection;
import com.lannovel.old.SpinnerCustom;

/** The time slot picked in the inspect step (item ids are the position plus 1000). */
public class InspectSpinnerListener implements SpinnerCustom.SpinnerCustomItemSelected
{
    public final InspectSection section;

    public InspectSpinnerListener(InspectSection section)
    {
        this.section = section;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id)
    {
        section.onSlotSelected((int) (id - 1000));
    }
}
