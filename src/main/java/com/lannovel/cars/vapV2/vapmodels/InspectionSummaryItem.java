/*
 * Pairs a count with a text label, held in two public, mutable fields.
 */
package com.lannovel.cars.vapV2.vapmodels;

public class InspectionSummaryItem {
    public int count;
    public String text;
}
