package stqlisteners;

import com.lannovel.escrow.selltoquikr.SlotSection;
import com.lannovel.old.SpinnerCustom;

/** Another time slot picked in the booked step: the booking moves (item ids are the position plus 1000). */
public class SlotSecondSpinnerListener implements SpinnerCustom.SpinnerCustomItemSelected
{
    public final SlotSection section;

    public SlotSecondSpinnerListener(SlotSection section)
    {
        this.section = section;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id)
    {
        section.onSlotSelected((int) (id - 1000));
    }
}
