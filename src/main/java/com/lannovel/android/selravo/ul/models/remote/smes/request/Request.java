package com.lannovel.android.selravo.ul.models.remote.smes.request;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One page of providers for a service, with the attributes the user picked.
 */
public class Request {

    private long catId;
    private long subCatId;
    private long serviceId;
    private String source;
    private String searchId;
    private int from;
    private int size;
    private Filter filter;
    private HashMap<String, ArrayList<Integer>> attributes;

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public long getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(long subCatId) {
        this.subCatId = subCatId;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public HashMap<String, ArrayList<Integer>> getAttributes() {
        return attributes;
    }

    public void setAttributes(HashMap<String, ArrayList<Integer>> attributes) {
        this.attributes = attributes;
    }

}
