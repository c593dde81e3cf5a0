package stqlisteners;

import android.view.View;

import com.lannovel.escrow.selltoquikr.SlotSection;
import com.lannovel.old.utils.GATracker;

/** The action label of the booked step: done, the page closes. */
public class SlotLabelClickListener implements View.OnClickListener
{
    public final SlotSection section;

    public SlotLabelClickListener(SlotSection section)
    {
        this.section = section;
    }

    @Override
    public void onClick(View view)
    {
        GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_done");
        section.activity.finish();
    }
}
