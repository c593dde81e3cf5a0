package com.lannovel.old;

import com.lannovel.R;

/**
 * Shows the WhatsApp-lead add-on's price for the plan picked on the gold plans page ("0" for the
 * "HT" plan, which includes it).
 */
public class WhatsAppPriceRunnable implements Runnable {

    public final GoldPlansFragment fragment;
    public final String price;

    public WhatsAppPriceRunnable(GoldPlansFragment fragment, String price) {
        this.fragment = fragment;
        this.price = price;
    }

    @Override
    public void run() {
        if (fragment.whatsAppText != null && fragment.isAdded()) {
            fragment.whatsAppText.setText(fragment.getResources().getString(R.string.for_just) + price);
        }
    }
}
