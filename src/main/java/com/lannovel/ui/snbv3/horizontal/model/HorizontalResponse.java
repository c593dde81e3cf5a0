package com.lannovel.ui.snbv3.horizontal.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lannovel.models.FilterResponse;
import com.lannovel.ui.snbv3.horizontal.HorizontalAds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class HorizontalResponse implements Serializable
{
    @Expose
    private String adType;
    @Expose
    private HorizontalAds ads;
    @Expose
    private String catid;
    /**
     * hasNext, hasPrev, isAdType, total and tp are Integer objects. They stay null when the key is
     * missing, and unboxing such a getter result throws.
     */
    @Expose
    private Integer hasNext;
    @Expose
    private Integer hasPrev;
    @Expose
    private Integer isAdType;
    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string or number.
     */
    @Expose
    private Object locality;
    @Expose
    private String page;
    @Expose
    private Object searchkeyword;
    @Expose
    private String showing;
    @Expose
    private String text;
    @Expose
    private Integer total;
    @Expose
    private Integer tp;

    public FilterResponse.FilterAttributes attributes;
    public String facets, mcatid, scatid;
    /**
     * 
     * @return
     *     The adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     * 
     * @return
     *     The ads
     */
    public HorizontalAds getAds() {
        return ads;
    }

    /**
     * 
     * @return
     *     The catid
     */
    public String getCatid() {
        return catid;
    }

    /**
     * Splits facets on "|" into groups and each group on ":" into values. For example, "a:b|c"
     * gives [[a, b], [c]]. Null or empty facets give an empty list. StringTokenizer skips empty
     * groups, so "a||c" gives two groups, and split drops trailing empties, so "a:" gives [a].
     */
    public List<List<String>> getFacetValues() {
        List<List<String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(facets)) {
            return list;
        }
        StringTokenizer stringTokenizer = new StringTokenizer(facets, "|");
        while (stringTokenizer.hasMoreTokens()) {
            // Arrays.asList returns a fixed-size list, so adding to or removing from an inner list
            // throws UnsupportedOperationException.
            List<String> values = Arrays.asList(stringTokenizer.nextToken().split(":"));
            list.add(values);
        }
        return list;
    }

    /**
     * 
     * @return
     *     The hasNext
     */
    public Integer getHasNext() {
        return hasNext;
    }

    /**
     * 
     * @return
     *     The hasPrev
     */
    public Integer getHasPrev() {
        return hasPrev;
    }

    /**
     * 
     * @return
     *     The isAdType
     */
    public Integer getIsAdType() {
        return isAdType;
    }

    /**
     * 
     * @return
     *     The locality
     */
    public Object getLocality() {
        return locality;
    }

    /**
     * 
     * @return
     *     The page
     */
    public String getPage() {
        return page;
    }

    /**
     * 
     * @return
     *     The searchkeyword
     */
    public Object getSearchkeyword() {
        return searchkeyword;
    }

    /**
     * 
     * @return
     *     The showing
     */
    public String getShowing() {
        return showing;
    }

    /**
     * 
     * @return
     *     The text
     */
    public String getText() {
        return text;
    }

    /**
     * 
     * @return
     *     The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * 
     * @return
     *     The tp
     */
    public Integer getTp() {
        return tp;
    }

    /**
     * 
     * @param adType
     *     The adType
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 
     * @param ads
     *     The ads
     */
    public void setAds(HorizontalAds ads) {
        this.ads = ads;
    }

    /**
     * 
     * @param catid
     *     The catid
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    /**
     * 
     * @param hasNext
     *     The hasNext
     */
    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * 
     * @param hasPrev
     *     The hasPrev
     */
    public void setHasPrev(Integer hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     * 
     * @param isAdType
     *     The isAdType
     */
    public void setIsAdType(Integer isAdType) {
        this.isAdType = isAdType;
    }

    /**
     * 
     * @param locality
     *     The locality
     */
    public void setLocality(Object locality) {
        this.locality = locality;
    }

    /**
     * 
     * @param page
     *     The page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     * 
     * @param searchkeyword
     *     The searchkeyword
     */
    public void setSearchkeyword(Object searchkeyword) {
        this.searchkeyword = searchkeyword;
    }

    /**
     * 
     * @param showing
     *     The showing
     */
    public void setShowing(String showing) {
        this.showing = showing;
    }

    /**
     * 
     * @param text
     *     The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @param tp
     *     The tp
     */
    public void setTp(Integer tp) {
        this.tp = tp;
    }

}
