/*
 * RelativeLayout subclass whose only constructor is protected and passes a null Context to the
 * superclass.
 */
package com.lannovel.cars.newcars.dealer;

import android.widget.RelativeLayout;

public class InContentDealersWidget extends RelativeLayout {
    protected InContentDealersWidget() {
        super(null);
    }
}
