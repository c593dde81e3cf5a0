package com.lannovel.ui.postadv2.base;

/*
 interface that allows to listen to views life cycle events
 */
public interface ViewLifeCycleListener {
    /**
     * Called when the host stops; AdPlanCarouselWidget cancels its pending request here.
     */
    void onStop();
}
