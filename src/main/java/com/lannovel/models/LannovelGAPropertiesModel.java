/*
 * Groups string properties for a city, an ad, a category and a search keyword in public fields,
 * each starting as null.
 */
package com.lannovel.models;

public class LannovelGAPropertiesModel
{
    public String city;
    public String ad_id;
    public String ad_email;
    public String ad_mobile;
    public String cat_id;
    public String subcat_id;
    public String city_id;
    public String search_keyword;
    public String catname;
    public String subcatname;
}
