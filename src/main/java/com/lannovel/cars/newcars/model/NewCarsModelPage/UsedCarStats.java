/*
 * Holds four used-car figures (an assured count, a used count, and a minimum and maximum price) as
 * Gson reads them from JSON. It is Parcelable so it can be nested inside a parcelled ModelPage.
 * All four are boxed Integers written with writeValue and read back with readValue in one fixed
 * order, so a null field survives the round trip as null.
 */
package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsedCarStats implements Parcelable
{

    @SerializedName("assuredCount")
    @Expose
    private Integer assuredCount;
    @SerializedName("usedCount")
    @Expose
    private Integer usedCount;
    /**
     * Both prices are whole numbers, and Gson rejects a fractional JSON value such as 1250.5 for
     * these fields by failing the parse. Nothing here checks that minPrice is not above maxPrice.
     */
    @SerializedName("minPrice")
    @Expose
    private Integer minPrice;
    @SerializedName("maxPrice")
    @Expose
    private Integer maxPrice;

    /**
     * 
     * @return
     *     The assuredCount
     */
    public Integer getAssuredCount()
    {
        return assuredCount;
    }

    /**
     * 
     * @param assuredCount
     *     The assuredCount
     */
    public void setAssuredCount(Integer assuredCount)
    {
        this.assuredCount = assuredCount;
    }

    /**
     * 
     * @return
     *     The usedCount
     */
    public Integer getUsedCount()
    {
        return usedCount;
    }

    /**
     * 
     * @param usedCount
     *     The usedCount
     */
    public void setUsedCount(Integer usedCount)
    {
        this.usedCount = usedCount;
    }

    /**
     * 
     * @return
     *     The minPrice
     */
    public Integer getMinPrice()
    {
        return minPrice;
    }

    /**
     * 
     * @param minPrice
     *     The minPrice
     */
    public void setMinPrice(Integer minPrice)
    {
        this.minPrice = minPrice;
    }

    /**
     * 
     * @return
     *     The maxPrice
     */
    public Integer getMaxPrice()
    {
        return maxPrice;
    }

    /**
     * 
     * @param maxPrice
     *     The maxPrice
     */
    public void setMaxPrice(Integer maxPrice)
    {
        this.maxPrice = maxPrice;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is assuredCount, usedCount, minPrice, maxPrice. The Parcel constructor must
        // read in this same order because a Parcel stores no field names.
        dest.writeValue(this.assuredCount);
        dest.writeValue(this.usedCount);
        dest.writeValue(this.minPrice);
        dest.writeValue(this.maxPrice);
    }

    public UsedCarStats()
    {
    }

    public UsedCarStats(Parcel in)
    {
        // Each cast to Integer holds because writeValue tagged the value either as an Integer or
        // as null.
        this.assuredCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.usedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<UsedCarStats> CREATOR = new Parcelable.Creator<UsedCarStats>()
    {
        public UsedCarStats createFromParcel(Parcel source)
        {
            return new UsedCarStats(source);
        }

        public UsedCarStats[] newArray(int size)
        {
            return new UsedCarStats[size];
        }
    };
}
