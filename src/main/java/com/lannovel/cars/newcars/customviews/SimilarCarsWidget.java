/*
 * Holds an untyped item list and a LinearLayout container, with no methods.
 */
package com.lannovel.cars.newcars.customviews;

import android.widget.LinearLayout;

import java.util.List;

public class SimilarCarsWidget {
    public List items;
    public LinearLayout container;
}
