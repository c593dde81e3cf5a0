package com.lannovel.cars.servicing;

/**
 * A day offered for a servicing booking, in its parts: month name, day of the month, year and
 * short weekday name.
 */
public class ServicingDateModel {
    public String month;
    public String dayOfMonth;
    public String year;
    public String dayOfWeek;
}
