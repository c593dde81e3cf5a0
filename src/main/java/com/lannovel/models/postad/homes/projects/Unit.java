/*
 * Gson-mapped description of one unit in a project listing: room counts, areas, price figures,
 * floor-plan image links and type labels, each reached through a plain getter and setter with no
 * logic between them. The field types decide which JSON shapes parse, so changing a type changes
 * which payloads are accepted.
 */
package com.lannovel.models.postad.homes.projects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Unit
{
    @SerializedName("areaUnit")
    @Expose
    private String areaUnit;
    /**
     * Room counts are Strings, so both quoted and bare numbers in the JSON are accepted and handed
     * back as text.
     */
    @SerializedName("balconies")
    @Expose
    private String balconies;
    @SerializedName("bathRooms")
    @Expose
    private String bathRooms;
    @SerializedName("bedRooms")
    @Expose
    private String bedRooms;
    /**
     * Price fields typed Object take whatever JSON token arrives: Gson fills them with a Double
     * for a number, a String for text, a Boolean, a List, a Map or null, so callers must check the
     * runtime type; e.g. 4500000 arrives as the Double 4500000.0.
     */
    @SerializedName("bspPrice")
    @Expose
    private Object bspPrice;
    @SerializedName("floorPlanImage")
    @Expose
    private List<String> floorPlanImage = new ArrayList<String>();
    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key is spelled maxRantalPrice while its counterpart is minRentalPrice; changing
     * either spelling changes which key is read.
     */
    @SerializedName("maxRantalPrice")
    @Expose
    private Object maxRantalPrice;
    @SerializedName("maxSalePrice")
    @Expose
    private Object maxSalePrice;
    @SerializedName("minRentalPrice")
    @Expose
    private Object minRentalPrice;
    @SerializedName("minSalePrice")
    @Expose
    private Object minSalePrice;
    /**
     * Integer fields reject a fractional JSON number with a parse error, unlike the Object price
     * fields, and a missing key leaves them null, so unboxing needs a null check.
     */
    @SerializedName("plotArea")
    @Expose
    private Integer plotArea;
    /**
     * The only price figure typed Integer; the bsp and min/max prices beside it are untyped.
     */
    @SerializedName("price")
    @Expose
    private Integer price;
    /**
     * Labels are kept as sent; nothing here checks subType or type against a fixed list.
     */
    @SerializedName("subType")
    @Expose
    private String subType;
    @SerializedName("superArea")
    @Expose
    private Integer superArea;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     *
     * @return
     *     The areaUnit
     */
    public String getAreaUnit()
    {
        return areaUnit;
    }

    /**
     *
     * @return
     *     The balconies
     */
    public String getBalconies()
    {
        return balconies;
    }

    /**
     *
     * @return
     *     The bathRooms
     */
    public String getBathRooms()
    {
        return bathRooms;
    }

    /**
     *
     * @return
     *     The bedRooms
     */
    public String getBedRooms()
    {
        return bedRooms;
    }

    /**
     *
     * @return
     *     The bspPrice
     */
    public Object getBspPrice()
    {
        return bspPrice;
    }

    /**
     *
     * @return
     *     The floorPlanImage
     */
    public List<String> getFloorPlanImage()
    {
        // Returns the stored list itself, so adding to or clearing the result changes this unit's
        // images.
        return floorPlanImage;
    }

    /**
     *
     * @return
     *     The id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     *
     * @return
     *     The maxRantalPrice
     */
    public Object getMaxRantalPrice()
    {
        return maxRantalPrice;
    }

    /**
     *
     * @return
     *     The maxSalePrice
     */
    public Object getMaxSalePrice()
    {
        return maxSalePrice;
    }

    /**
     *
     * @return
     *     The minRentalPrice
     */
    public Object getMinRentalPrice()
    {
        return minRentalPrice;
    }

    /**
     *
     * @return
     *     The minSalePrice
     */
    public Object getMinSalePrice()
    {
        return minSalePrice;
    }

    /**
     *
     * @return
     *     The plotArea
     */
    public Integer getPlotArea()
    {
        return plotArea;
    }

    /**
     *
     * @return
     *     The price
     */
    public Integer getPrice()
    {
        return price;
    }

    /**
     *
     * @return
     *     The subType
     */
    public String getSubType()
    {
        return subType;
    }

    /**
     *
     * @return
     *     The superArea
     */
    public Integer getSuperArea()
    {
        return superArea;
    }

    /**
     *
     * @return
     *     The type
     */
    public String getType()
    {
        return type;
    }

    /**
     *
     * @param areaUnit
     *     The areaUnit
     */
    public void setAreaUnit(String areaUnit)
    {
        this.areaUnit = areaUnit;
    }

    /**
     *
     * @param balconies
     *     The balconies
     */
    public void setBalconies(String balconies)
    {
        this.balconies = balconies;
    }

    /**
     *
     * @param bathRooms
     *     The bathRooms
     */
    public void setBathRooms(String bathRooms)
    {
        this.bathRooms = bathRooms;
    }

    /**
     *
     * @param bedRooms
     *     The bedRooms
     */
    public void setBedRooms(String bedRooms)
    {
        this.bedRooms = bedRooms;
    }

    /**
     *
     * @param bspPrice
     *     The bspPrice
     */
    public void setBspPrice(Object bspPrice)
    {
        this.bspPrice = bspPrice;
    }

    /**
     *
     * @param floorPlanImage
     *     The floorPlanImage
     */
    public void setFloorPlanImage(List<String> floorPlanImage)
    {
        // Stores the given reference without copying, so later changes to the caller's list show
        // through the getter.
        this.floorPlanImage = floorPlanImage;
    }

    /**
     *
     * @param id
     *     The id
     */
    public void setId(Integer id)
    {
        this.id = id;
    }

    /**
     *
     * @param maxRantalPrice
     *     The maxRantalPrice
     */
    public void setMaxRantalPrice(Object maxRantalPrice)
    {
        this.maxRantalPrice = maxRantalPrice;
    }

    /**
     *
     * @param maxSalePrice
     *     The maxSalePrice
     */
    public void setMaxSalePrice(Object maxSalePrice)
    {
        this.maxSalePrice = maxSalePrice;
    }

    /**
     *
     * @param minRentalPrice
     *     The minRentalPrice
     */
    public void setMinRentalPrice(Object minRentalPrice)
    {
        this.minRentalPrice = minRentalPrice;
    }

    /**
     *
     * @param minSalePrice
     *     The minSalePrice
     */
    public void setMinSalePrice(Object minSalePrice)
    {
        this.minSalePrice = minSalePrice;
    }

    /**
     *
     * @param plotArea
     *     The plotArea
     */
    public void setPlotArea(Integer plotArea)
    {
        this.plotArea = plotArea;
    }

    /**
     *
     * @param price
     *     The price
     */
    public void setPrice(Integer price)
    {
        this.price = price;
    }

    /**
     *
     * @param subType
     *     The subType
     */
    public void setSubType(String subType)
    {
        this.subType = subType;
    }

    /**
     *
     * @param superArea
     *     The superArea
     */
    public void setSuperArea(Integer superArea)
    {
        this.superArea = superArea;
    }

    /**
     *
     * @param type
     *     The type
     */
    public void setType(String type)
    {
        this.type = type;
    }
}
