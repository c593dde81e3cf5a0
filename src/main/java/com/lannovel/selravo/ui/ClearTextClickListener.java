package com.lannovel.selravo.ui;

import android.view.View;

/** The clear button of the services search box: the text typed goes. */
public class ClearTextClickListener implements View.OnClickListener {

    public final ServicesSearchFragment fragment;

    public ClearTextClickListener(ServicesSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.searchInput != null) {
            fragment.searchInput.setText("");
        }
    }
}
