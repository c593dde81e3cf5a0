package com.lannovel.old;

import android.view.View;

/** The purchase button of the plans sheet: opens the payment for the chosen plan. */
public class SubPlansPurchaseListener implements View.OnClickListener {

    private final SubPlansBottomSheet sheet;

    public SubPlansPurchaseListener(SubPlansBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        SubPlansBottomSheet.openPayment(sheet);
    }
}
