/*
 * Gson fills this object from a combined institute search: total and returned counts, a list of
 * institutes and a raw filters object. It fits the generic ad-list contract by handing out the
 * institute list as the ads and by deriving paging from the list size against totalCount. Many
 * contract methods return only null, false or an empty value. getFiltersfromResponse reads the
 * filters object, whose arrays mark options as selected, and turns it into one request body for
 * the next search.
 */
package com.lannovel.education.studyAbroad.models.searchAndBrowse;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.old.models.FilterContainerModel;
import com.lannovel.old.utils.CategoryUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.AdResponse;
import com.lannovel.ui.snbv2.adsnearyou.models.GeoFilter;
import com.lannovel.ui.snbv2.horizontal.model.GeoPin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StudyAbroadCombinedSearchResponse implements AdResponse {

    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;

    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("instituteList")
    private List<com.lannovel.education.models.List> list=new ArrayList<com.lannovel.education.models.List>();

    /**
     * The filters are kept as a raw JsonObject because getFiltersfromResponse walks its keys by
     * name.
     */
    @Expose
    @SerializedName("filters")
    private JsonObject filters;

    public static Long getlistSize() {
        return (long) 0;
    }

    public Long getDisplayTotal() {
        return null;
    }

    /**
     *
     * @return
     * The filters
     */
    public JsonObject getEduFilters() {
        // Returns the raw filters object, unlike getFilters, which returns null.
        return filters;
    }

    @Override
    public JsonArray getFacets() {
        return null;
    }

    @Override
    public FilterContainerModel getFilters() {
        return null;
    }

    /**
     *
     * @param filters
     * The filters
     */
    public void setFilters(JsonObject filters) {
        this.filters = filters;
    }

    @Override
    public GeoFilter getGeoFilters() {
        return null;
    }

    @Override
    public GeoPin[] getGeoPins() {
        return new GeoPin[0];
    }

    /**
     *
     * @return
     * The totalCount
     */
    public Integer getTotalCount() {
        return totalCount;
    }

    /**
     *
     * @param totalCount
     * The totalCount
     */
    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String getCatId() {
        // Every response reports the education category id, whatever the list holds.
        return CategoryUtils.IdText.EDUCATION;
    }

    @Override
    public boolean getLastAdPremiumStatus() {
        return false;
    }

    /**
     *
     * @return
     * The list
     */
    public List<com.lannovel.education.models.List> getList() {
        return list;
    }

    /**
     *
     * @param list
     * The list
     */
    public void setList(List<com.lannovel.education.models.List> list) {
        this.list = list;
    }

    @Override
    public int getHasNext() {
        // Reports 1 while fewer institutes are held than the server total. For example, 20 held of
        // 45 gives 1, and 45 of 45 gives 0.
        if(list.size() < totalCount)
        {
            return 1;
        }
        else
            return 0;
    }

    @Override
    public String getPage() {

        // Uses integer division by the page size of 20. For example, 0 to 19 items give "0", and
        // 45 items give "2".
        return Integer.toString(list.size()/20);
    }

    @Override
    public int getNextFromValue() {

        // The offset for the next request equals the number of institutes already held.
        return list.size();
    }

    @Override
    public int getTotal() {

        // Unboxes totalCount, so the response must carry totalCount before this is called.
        return this.totalCount;
    }

    public String getAdType() {
        return null;
    }

    @Override
    public List getAds() {
        // The raw List return lets the institute list stand in for the ad list that the contract
        // expects.
        return list;
    }

    /**
     *
     * @return
     * The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     *
     * @param count
     * The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    @Override
    public JsonArray getFiltersfromResponse() {
        // Builds one request object seeded with fixed values: college type, a non-India browse,
        // from 0 and count 20. For each filter key it then collects the seoString of every entry
        // marked selected. Keys not tested below are ignored. Still, every key's value must be a
        // JSON array, because getAsJsonArray runs before the key is checked.
        JsonArray filterArray=new JsonArray();

        Gson gson=new Gson();
        JsonObject jsonObject1=filters;
        JsonObject jsonObject2=new JsonObject();
        jsonObject2.addProperty("instituteType","COLLEGE");
        jsonObject2.addProperty("isIndiaBrowse",false);
        jsonObject2.addProperty("from" ,0);
        jsonObject2.addProperty("count",20);
        for ( Map.Entry<String, JsonElement> entry : (jsonObject1.entrySet())) {
            String key = entry.getKey().toString();
            System.out.println("  key = " + entry.getKey());
            JsonArray jsonarray_filter=jsonObject1.get(key).getAsJsonArray();
            // For single-valued keys, each selected entry overwrites the one before. If
            // disciplines X and then Y are both selected, the body ends up with discipline Y.
            if(key.equals("disciplineList"))
            {
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    // Each entry must carry a selected field, because get returns null when it is
                    // missing.
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonObject2.addProperty("discipline", sub_json.get("seoString").getAsString());
                    }
                }
            }
            // Category follows the same rule: the last selected course wins.
            if(key.equals("courseList"))
            {
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonObject2.addProperty("category", sub_json.get("seoString").getAsString());
                    }
                }
            }
            // Multi-valued keys gather every selected seoString into an array. The array is added
            // under countries even when nothing is selected, in which case it is empty.
            if(key.equals("countryList"))
            {
                JsonArray jsonarray = new JsonArray();
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonarray.add(JsonHelper.getStringOrDefault(sub_json, "seoString", ""));
                    }
                }
                jsonObject2.add("countries", jsonarray);
            }
            // Cities use the same array pattern, stored under cities.
            if(key.equals("cityList"))
            {
                JsonArray jsonarray = new JsonArray();
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonarray.add(JsonHelper.getStringOrDefault(sub_json, "seoString", ""));
                    }
                }
                jsonObject2.add("cities", jsonarray);
            }
            // Study modes and exams repeat the pattern under modes and exams.
            if(key.equals("modeList"))
            {
                JsonArray jsonarray = new JsonArray();
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonarray.add(JsonHelper.getStringOrDefault(sub_json, "seoString", ""));
                    }
                }
                jsonObject2.add("modes", jsonarray);
            }
            if(key.equals("examList"))
            {
                JsonArray jsonarray = new JsonArray();
                Iterator itr=jsonarray_filter.iterator();
                while(itr.hasNext()){
                    JsonElement element = (JsonElement)itr.next();

                    JsonObject sub_json= element.getAsJsonObject();
                    boolean chk= sub_json.get("selected").getAsBoolean();
                    if(chk)
                    {
                        jsonarray.add(JsonHelper.getStringOrDefault(sub_json, "seoString", ""));
                    }
                }
                jsonObject2.add("exams", jsonarray);
            }
        }
        // The result is always a one-element array that wraps the built request object.
        filterArray.add(jsonObject2);

        return filterArray;
    }
}
