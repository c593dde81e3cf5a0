package com.lannovel.ui;

import android.view.View;

/** The make-offer (0) and buy-now (1) buttons of the offer form. */
public class AdViewHolder implements View.OnClickListener {

    public final MakeAnOfferActivityFragment fragment;
    public final int type;

    public AdViewHolder(MakeAnOfferActivityFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        MakeAnOfferActivityFragment.handleButtonClick(fragment, view);
    }
}
