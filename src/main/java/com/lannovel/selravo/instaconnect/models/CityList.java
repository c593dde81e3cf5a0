/*
 * Wraps a list of cities with version and success strings.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

public class CityList {
    public String version;
    public String success;
    public ArrayList<CityItem> data;
}
