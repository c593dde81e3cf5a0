package com.lannovel.escrow.selltoquikr;

import com.lannovel.R;
import com.lannovel.old.utils.GATracker;

/** Shows why an ad is offered when the page reaches state 5 (no price for this phone). */
public class SelectionChangeListener implements StateMachine.OnStateChangedListener
{
    public final PostAdSection section;

    public SelectionChangeListener(PostAdSection section)
    {
        this.section = section;
    }

    @Override
    public void onStateChanged(int state)
    {
        if (state == 5)
        {
            section.titleView.setText(R.string.stq_no_estimate);
            GATracker.trackEvent("lannovel", "lannovel_pap_progress", "_STQ_no_estimate");
        }
    }
}
