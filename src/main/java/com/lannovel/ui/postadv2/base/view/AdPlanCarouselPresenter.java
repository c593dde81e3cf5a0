package com.lannovel.ui.postadv2.base.view;

import com.google.common.collect.ImmutableSet;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.ui.postadv2.base.AdPlanDetails;

import java.util.ArrayList;

/*
 Presenter part of AdPlanCarouselWidget
 MVP:P
 */
public class AdPlanCarouselPresenter {

    public final AdPlanCarouselWidget widget;

    public final ArrayList<AdPlanDetails> items = new ArrayList<>();

    // plan types: B, T, H, HT
    public final ImmutableSet<String> planTypes;

    public String selectedPlanType;

    // network request, cancelled when the widget stops
    public LannovelRequest request;

    /**
     * The four plan type codes are fixed at construction and cannot change later. The widget is
     * kept as the view.
     */
    public AdPlanCarouselPresenter(AdPlanCarouselWidget watcher) {
        ImmutableSet.Builder<String> builder = ImmutableSet.builder();
        builder.add("B");
        builder.add("T");
        builder.add("H");
        builder.add("HT");
        planTypes = builder.build();
        this.widget = watcher;
    }


}
