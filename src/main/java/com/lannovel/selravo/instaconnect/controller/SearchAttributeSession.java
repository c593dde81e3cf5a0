package com.lannovel.selravo.instaconnect.controller;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One InstaConnect search being set up: the service searched for, where, and the values picked
 * for each of its attributes (attribute id to value ids).
 */
public class SearchAttributeSession {

    public boolean active;
    public long catId;
    public long subCategoryId;
    public String subCategoryName;
    public long serviceId;
    public String serviceName;
    /** ServicesHelper.ServiceMetaType's type, or -1 when not given. */
    public int serviceMetaType;
    public Long localityId;
    public String searchLocality;
    public boolean isLocalityRequired;
    public HashMap<Integer, ArrayList<Integer>> selectedValues;
}
