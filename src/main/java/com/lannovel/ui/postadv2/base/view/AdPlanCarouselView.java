package com.lannovel.ui.postadv2.base.view;

import com.lannovel.ui.postadv2.base.ViewLifeCycleListener;

/*
 interface extended by AdPlanCarouselWidget
 */
public interface AdPlanCarouselView extends ViewLifeCycleListener {

}
