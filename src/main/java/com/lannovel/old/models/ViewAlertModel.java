/*
 * Plain data holder for one alert entry, with every value exposed as a public field. The empty
 * constructor leaves all strings null and both longs at 0. The full constructor assigns its eleven
 * arguments to the fields in the order they are declared.
 */
package com.lannovel.old.models;

public class ViewAlertModel
{
    public long alertId;
    public String createdDisplay;
    public String cat;
    public String atrsform1;
    public String subcat;
    public String locations;
    public long status;
    public String string;
    public String attributes;
    public String locform1;
    public String city;

    public ViewAlertModel()
    {

    }

    /**
     * The parameter alertid is stored in alertId; callers must pass the arguments in declaration
     * order, because most of them are Strings and the compiler cannot catch a swap.
     */
    public ViewAlertModel(long alertid,
                   String createdDisplay,
                   String cat,
                   String atrsform1,
                   String subcat,
                   String locations,
                   long status,
                   String string,
                   String attributes,
                   String locform1,
                   String city)
    {
        this.alertId = alertid;
        this.createdDisplay = createdDisplay;
        this.cat = cat;
        this.atrsform1 = atrsform1;
        this.subcat = subcat;
        this.locations = locations;
        this.status = status;
        this.string = string;
        this.attributes = attributes;
        this.locform1 = locform1;
        this.city = city;
    }
}
