package stqlisteners;

import com.lannovel.escrow.selltoquikr.SlotSection;
import com.lannovel.old.SpinnerCustom;

/** Another inspection day picked in the booked step (item ids are the position plus 1000). */
public class SlotFirstSpinnerListener implements SpinnerCustom.SpinnerCustomItemSelected
{
    public final SlotSection section;

    public SlotFirstSpinnerListener(SlotSection section)
    {
        this.section = section;
    }

    @Override
    public void itemSelected(SpinnerCustom spinner, Object item, long id)
    {
        section.onDaySelected((int) (id - 1000));
    }
}
