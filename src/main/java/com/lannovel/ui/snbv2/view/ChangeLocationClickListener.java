package com.lannovel.ui.snbv2.view;

import android.content.Intent;
import android.view.View;

import com.lannovel.ui.controls.CitySelectionActivity;
import com.lannovel.ui.widget.LannovelEmptyLayout;

/** The change-location button of the listing's no-location state: the city picker opens (result 600). */
public class ChangeLocationClickListener implements LannovelEmptyLayout.ButtonClickListener {

    public final ListViewProvider provider;

    public ChangeLocationClickListener(ListViewProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onBtnClicked(LannovelEmptyLayout.MODE mode, View view) {
        provider.activity.startActivityForResult(new Intent(provider.activity, CitySelectionActivity.class), 600);
    }
}
