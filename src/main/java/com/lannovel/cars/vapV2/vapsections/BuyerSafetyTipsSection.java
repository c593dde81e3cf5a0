package com.lannovel.cars.vapV2.vapsections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The buyer safety tips of the cars ad page (for ads neither assured nor from a preferred
 * seller): the safety information card with the configured tips.
 */
public class BuyerSafetyTipsSection extends VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.buyer_safety_tips_section, container, false);
    }
}
