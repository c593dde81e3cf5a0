/*
 * Wraps a list of localities; success here is a boolean, not a string.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

public class LocalityList {
    public String version;
    public boolean success;
    public ArrayList<LocalityItem> data;
}
