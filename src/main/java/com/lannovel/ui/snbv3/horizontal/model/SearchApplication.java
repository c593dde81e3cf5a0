/*
 * A Gson model for a search listing reply. It holds paging flags and counts, category ids in a
 * nested Catid, raw filter and sub-facet arrays kept as JsonArray, and ads as SNBAdModel objects.
 * Annotated fields map to the JSON keys shown, including the snake_case showing_start and
 * showing_end. The display count, geo pins, geo filters and search result type carry no
 * annotations, and all but searchResultType have only getters. The collections start empty, while
 * the boxed scalar fields stay null when absent.
 */
package com.lannovel.ui.snbv3.horizontal.model;

import com.google.gson.JsonArray;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.snbv3.adsnearyou.models.GeoFilter;

import java.util.ArrayList;
import java.util.List;

public class SearchApplication {
	
	/**
	 * Starts as an empty JsonArray. Gson creates this class through its no-argument constructor,
	 * so the default survives when the key is absent. setFilterAttributes stores whatever
	 * reference it gets, null included.
	 */
	@SerializedName("filterAttributes")
	@Expose
	private JsonArray filterAttributes= new JsonArray();
    @SerializedName("adType")
    @Expose
    private String adType;
    @SerializedName("catid")
    @Expose
    private Catid catid;
    /**
     * The three flags are boxed Booleans, so each reads as null when the reply omits it.
     */
    @SerializedName("hasNext")
    @Expose
    private Boolean hasNext;
    @SerializedName("hasPrev")
    @Expose
    private Boolean hasPrev;
    @SerializedName("isAdType")
    @Expose
    private Boolean isAdType;
    @SerializedName("total")
    @Expose
    private Integer total;
    /**
     * Has a getter but no setter, so it is filled only through deserialization.
     */
    @SerializedName("nextFromVal")
    @Expose
    private Integer nextFromVal;
    @SerializedName("showing_start")
    @Expose
    private Integer showingStart;
    @SerializedName("showing_end")
    @Expose
    private Integer showingEnd;
    @SerializedName("page")
    @Expose
    private Integer page;
    /**
     * Kept as a raw JsonArray, empty by default like filterAttributes.
     */
    @SerializedName("subFacets")
    @Expose
    private JsonArray subFacets = new JsonArray();
    @SerializedName("tp")
    @Expose
    private Integer tp;
    /**
     * The JSON key spells premium with a lower-case p, and this field has only a getter.
     */
    @SerializedName("lastAdpremiumStatus")
    @Expose
    private Boolean lastAdpremiumStatus;
    @SerializedName("text")
    @Expose
    private String text;
    /**
     * Starts as an empty ArrayList, so a reply without ads yields an empty list rather than null.
     */
    @SerializedName("ads")
    @Expose
    private List<SNBAdModel> ads = new ArrayList<SNBAdModel>();

    private Long displayCount;
    private GeoPin[] geoPins;
    private GeoFilter geoFilters;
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
     * @param adType
     *     The adType
     */
    public void setAdType(String adType) {
        this.adType = adType;
    }

    /**
     * 
     * @return
     *     The catid
     */
    public Catid getCatid() {
        return catid;
    }

    /**
     * 
     * @param catid
     *     The catid
     */
    public void setCatid(Catid catid) {
        this.catid = catid;
    }

    /**
     * 
     * @return
     *     The hasNext
     */
    public Boolean getHasNext() {
        return hasNext;
    }

    /**
     * 
     * @param hasNext
     *     The hasNext
     */
    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    /**
     * 
     * @return
     *     The hasPrev
     */
    public Boolean getHasPrev() {
        return hasPrev;
    }

    /**
     * 
     * @param hasPrev
     *     The hasPrev
     */
    public void setHasPrev(Boolean hasPrev) {
        this.hasPrev = hasPrev;
    }

    /**
     * 
     * @return
     *     The isAdType
     */
    public Boolean getIsAdType() {
        return isAdType;
    }

    /**
     * 
     * @param isAdType
     *     The isAdType
     */
    public void setIsAdType(Boolean isAdType) {
        this.isAdType = isAdType;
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
     * @param total
     *     The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * 
     * @return
     *     The nextFromVal
     */
    public Integer getNextFromVal() {
        return nextFromVal;
    }


    /**
     * 
     * @return
     *     The showingStart
     */
    public Integer getShowingStart() {
        return showingStart;
    }

    /**
     * 
     * @param showingStart
     *     The showing_start
     */
    public void setShowingStart(Integer showingStart) {
        this.showingStart = showingStart;
    }

    /**
     * 
     * @return
     *     The showingEnd
     */
    public Integer getShowingEnd() {
        return showingEnd;
    }

    /**
     * 
     * @param showingEnd
     *     The showing_end
     */
    public void setShowingEnd(Integer showingEnd) {
        this.showingEnd = showingEnd;
    }

    /**
     * 
     * @return
     *     The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     * 
     * @param page
     *     The page
     */
    public void setPage(Integer page) {
        this.page = page;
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
     * @param tp
     *     The tp
     */
    public void setTp(Integer tp) {
        this.tp = tp;
    }

    /**
     * 
     * @return
     *     The lastAdpremiumStatus
     */
    public Boolean getLastAdpremiumStatus() {
        return lastAdpremiumStatus;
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
     * @param text
     *     The text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * 
     * @return
     *     The ads
     */
    public List<SNBAdModel> getAds() {
        return ads;
    }

    /**
     *
     * @param ads
     *     The ads
     */
    public void setAds(List<SNBAdModel> ads) {
        this.ads = ads;
    }
	/**
	 * @return the filterAttributes
	 */
	public JsonArray getFilterAttributes() {
		return filterAttributes;
	}

	/**
	 * @param jsonArray the filterAttributes to set
	 */
	public void setFilterAttributes(JsonArray jsonArray) {
		this.filterAttributes = jsonArray;
	}

	public Long getDisplayCount() {
		return displayCount;
	}
	public GeoPin[] getGeoPins(){
		return geoPins;
	}
	/**
	 * Returns geoFilters despite the underscore in the getter name.
	 */
	public GeoFilter getGeo_filters() {
		return geoFilters;
	}

	public JsonArray getSubFacets() {
		return subFacets;
	}

	public void setSubFacets(JsonArray subFacets) {
		this.subFacets = subFacets;
	}

	/**
	 * Protected and unannotated, with both a getter and a setter; unlike the three fields above,
	 * it can be set directly.
	 */
	protected String searchResultType;

	public String getSearchResultType() {
		return searchResultType;
	}

	public void setSearchResultType(String searchResultType) {
		this.searchResultType = searchResultType;
	}
}
