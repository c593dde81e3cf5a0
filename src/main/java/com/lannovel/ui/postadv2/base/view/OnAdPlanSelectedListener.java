package com.lannovel.ui.postadv2.base.view;

import com.lannovel.ui.postadv2.base.AdPlanDetails;

/*
 Interface to be used for call back of selected plan
 */
public interface OnAdPlanSelectedListener {
    /**
     * position is the adapter index of the chosen plan.
     */
    void onPlanSelected(int position, AdPlanDetails details);
}
