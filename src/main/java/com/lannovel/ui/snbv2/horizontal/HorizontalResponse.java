package com.lannovel.ui.snbv2.horizontal;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.lannovel.models.FilterResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class HorizontalResponse  implements Serializable{

    public String facets;
    public FilterResponse.FilterAttributes attributes;
    @Expose
    private Object locality;
    @Expose
    private String text;
    @Expose
    private String page;
    @Expose
    private Integer isAdType;
    @Expose
    private Integer total;
    @Expose
    private String catid;
    @Expose
    private Integer tp;
    @Expose
    private String showing;
    @Expose
    private Integer hasPrev;
    @Expose
    private Integer hasNext;
    @Expose
    private String adType ;
    @Expose
    private HorizontalAds ads;
    @Expose
    private Object searchkeyword;

    /**
     *
     * @return
     * The searchkeyword
     */
    public Object getSearchkeyword() {
        return searchkeyword;
    }

    /**
     * Splits on "|" into groups and each group on ":". "a:b|c:d" gives [[a,b],[c,d]]. Empty groups
     * between "||" are skipped, and split drops trailing empty parts, so "a:" gives [a]. The inner
     * lists come from Arrays.asList and are fixed-size. Null or empty facets give an empty list.
     */
    public List<List<String>> getFacetValues() {
        List<String> items;
        List<List<String>> filteredLists = new ArrayList<>();
        if (!TextUtils.isEmpty(facets)) {
            StringTokenizer st = new StringTokenizer(facets, "|");
            while (st.hasMoreTokens()) {
                items = Arrays.asList(st.nextToken().split(":"));
                filteredLists.add(items);
            }
        }
        return filteredLists;
    }

    /**
     *
     * @param searchkeyword
     * The searchkeyword
     */
    public void setSearchkeyword(Object searchkeyword) {
        this.searchkeyword = searchkeyword;
    }

    /**
     *
     * @return
     * The catid
     */
    public String getCatid() {
        return catid;
    }

    /**
     *
     * @param catid
     * The catid
     */
    public void setCatid(String catid) {
        this.catid = catid;
    }

    /**
     *
     * @return
     * The text
     */
    public String getText() {
        return text;
    }

    /**
     *
     * @param text
     * The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     *
     * @return
     * The page
     */
    public String getPage() {
        return page;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(String page) {
        this.page = page;
    }

    /**
     *
     * @return
     * The isAdType
     */
    public Integer getIsAdType() {
        return isAdType;
    }

    /**
     *
     * @param isAdType
     * The isAdType
     */
    public void setIsAdType(Integer isAdType) {
        this.isAdType = isAdType;
    }

    /**
     *
     * @return
     * The locality
     */
    public Object getLocality() {
        return locality;
    }

    /**
     *
     * @param locality
     * The locality
     */
    public void setLocality(Object locality) {
        this.locality = locality;
    }

    /**
     *
     * @return
     * The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     *
     * @param total
     * The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     *
     * @return
     * The tp
     */
    public Integer getTp() {
        return tp;
    }

    /**
     *
     * @param tp
     * The tp
     */
    public void setTp(Integer tp) {
        this.tp = tp;
    }

    /**
     *
     * @return
     * The showing
     */
    public String getShowing() {
        return showing;
    }

    /**
     *
     * @param showing
     * The showing
     */
    public void setShowing(String showing) {
        this.showing = showing;
    }


    /**
     *
     * @return
     * The hasPrev
     */
    public Integer getHasPrev() {
        return hasPrev;
    }

    /**
     *
     * @param hasPrev
     * The hasPrev
     */
    public void setHasPrev(Integer hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     *
     * @return
     * The hasNext
     */
    public Integer getHasNext() {
        return hasNext;
    }

    /**
     *
     * @param hasNext
     * The hasNext
     */
    public void setHasNext(Integer hasNext) {
        this.hasNext = hasNext;
    }

    /**
     *
     * @return
     * The adType
     */
    public String getAdType() {
        return adType;
    }

    /**
     *
     * @param adType
     * The adType
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     *
     * @return
     * The ads
     */
    public HorizontalAds getAds() {
        return ads;
    }

    /**
     *
     * @param ads
     * The ads
     */
    public void setAds(HorizontalAds ads) {
        this.ads = ads;
    }
}
