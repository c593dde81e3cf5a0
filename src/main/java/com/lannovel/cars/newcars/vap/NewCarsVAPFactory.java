package com.lannovel.cars.newcars.vap;

import com.lannovel.cars.vapV2.CarsVAPFactory;
import com.lannovel.ui.vapv2.base.BaseVapSession;

/**
 * The ad page of a new car in the listing: built as the cars ad page.
 */
public class NewCarsVAPFactory extends CarsVAPFactory {

    public NewCarsVAPFactory(BaseVapSession session, int adId) {
        super(session, adId);
    }
}
