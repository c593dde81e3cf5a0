package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.cars.snbv2.linkages.InContentLinkageWidget;
import com.lannovel.ui.vapv2.VapSection;

/**
 * New cars like the used one on the ad page: the in-content new-cars linkage, searched for
 * popular new cars (it hides when none come back).
 */
public class CarsVAPSection_newCarLinkage extends VapSection {

    public InContentLinkageWidget widget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        widget = new InContentLinkageWidget(inflater.getContext(), null);
        return widget;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        widget.search(null);
    }
}
