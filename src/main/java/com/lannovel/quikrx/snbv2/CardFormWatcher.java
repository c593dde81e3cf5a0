package com.lannovel.quikrx.snbv2;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

/**
 * The delayed update of the store listing's bar (LannovelXSnBHelper.scheduleBarUpdate): the bar
 * shows in full again and the cart badge shows the stored count.
 */
public class CardFormWatcher implements Runnable {

    public final LannovelXSnBHelper helper;
    public final Context context;
    public final ActionBar actionBar;

    public CardFormWatcher(LannovelXSnBHelper helper, Context context, ActionBar actionBar) {
        this.helper = helper;
        this.context = context;
        this.actionBar = actionBar;
    }

    @Override
    public void run() {
        LannovelXSnBHelper.applyBarOffset(0, actionBar);
        helper.updateCartCount(context);
    }
}
