/*
 * Plain mutable record of a page title, its view and an order number.
 */
package com.lannovel.cars.vapV2;

import android.view.View;

public class CNBInspectionModel {
    public String title;
    public View view;

    public int order;
}
