/*
 * Carries the model-level data of a car page (price range, engine capacity, mileage, colours,
 * images, variants, make, model and used-car figures), filled by Gson from the JSON keys named in
 * the annotations. It also implements Parcelable, and writeToParcel and the Parcel constructor
 * must visit the same fields in the same order, because a Parcel is read back purely by position.
 * Nine fields take part in that round trip; carMake, comfort and safety are not written, so an
 * object rebuilt from a Parcel has them null.
 */
package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ModelPage implements Parcelable
{

    @SerializedName("carMake")
    @Expose
    private  CarMake carMake;
    /**
     * comfort and safety are typed Object, so Gson keeps the raw JSON shape: a number becomes a
     * Double, an object a map, an array a list.
     */
    @SerializedName("comfort")
    @Expose
    private Object comfort;
    @SerializedName("safety")
    @Expose
    private Object safety;
    /**
     * Starts as an empty list, so a JSON response without this key still yields a non-null list,
     * because Gson builds the object through the no-arg constructor. A JSON null, a setter call
     * with null, or a Parcel carrying a null list can still leave it null.
     */
    @SerializedName("variantInfoList")
    @Expose
    private  List<VariantInfoList> variantInfoList = new ArrayList<>();
    /**
     * minPrice is an Integer while maxPrice is a Double, so a fractional value for minPrice makes
     * Gson's parse fail, whereas maxPrice accepts 500000 as 500000.0.
     */
    @SerializedName("minPrice")
    @Expose
    private Integer minPrice;
    @SerializedName("maxPrice")
    @Expose
    private Double maxPrice;
    @SerializedName("engineCapacity")
    @Expose
    private Integer engineCapacity;
    @SerializedName("mileage")
    @Expose
    private Double mileage;
    @SerializedName("colors")
    @Expose
    private  String colors;
    @SerializedName("images")
    @Expose
    private String images;
    @SerializedName("carModel")
    @Expose
    private  CarModel carModel;
    @SerializedName("usedCarStats")
    @Expose
    private  UsedCarStats usedCarStats;


    /**
     * 
     * @return
     *     The carMake
     */
    public CarMake getCarMake() {
        return carMake;
    }

    /**
     * 
     * @param carMake
     *     The carMake
     */
    public void setCarMake(CarMake carMake) {
        this.carMake = carMake;
    }

    /**
     * 
     * @return
     *     The comfort
     */
    public Object getComfort() {
        return comfort;
    }

    /**
     * 
     * @param comfort
     *     The comfort
     */
    public void setComfort(Object comfort) {
        this.comfort = comfort;
    }

    /**
     * 
     * @return
     *     The safety
     */
    public Object getSafety() {
        return safety;
    }

    /**
     * 
     * @param safety
     *     The safety
     */
    public void setSafety(Object safety) {
        this.safety = safety;
    }

    /**
     * 
     * @return
     *     The variantInfoList
     */
    public  List<VariantInfoList> getVariantInfoList() {
        return variantInfoList;
    }

    /**
     * 
     * @param variantInfoList
     *     The variantInfoList
     */
    public void setVariantInfoList( List<VariantInfoList> variantInfoList) {
        this.variantInfoList = variantInfoList;
    }

    /**
     * 
     * @return
     *     The minPrice
     */
    public Integer getMinPrice() {
        return minPrice;
    }

    /**
     * 
     * @param minPrice
     *     The minPrice
     */
    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * 
     * @return
     *     The maxPrice
     */
    public Double getMaxPrice() {
        return maxPrice;
    }

    /**
     * 
     * @param maxPrice
     *     The maxPrice
     */
    public void setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
    }

    /**
     * 
     * @return
     *     The engineCapacity
     */
    public Integer getEngineCapacity() {
        return engineCapacity;
    }

    /**
     * 
     * @param engineCapacity
     *     The engineCapacity
     */
    public void setEngineCapacity(Integer engineCapacity) {
        this.engineCapacity = engineCapacity;
    }

    /**
     * 
     * @return
     *     The mileage
     */
    public Double getMileage() {
        return mileage;
    }

    /**
     * 
     * @param mileage
     *     The mileage
     */
    public void setMileage(Double mileage) {
        this.mileage = mileage;
    }

    /**
     * 
     * @return
     *     The colors
     */
    public  String getColors() {
        return colors;
    }

    /**
     * 
     * @param colors
     *     The colors
     */
    public void setColors( String colors) {
        this.colors = colors;
    }

    /**
     * 
     * @return
     *     The images
     */
    public String getImages() {
        return images;
    }

    /**
     * 
     * @param images
     *     The images
     */
    public void setImages(String images) {
        this.images = images;
    }

    /**
     * 
     * @return
     *     The carModel
     */
    public  CarModel getCarModel() {
        return carModel;
    }

    /**
     * 
     * @param carModel
     *     The carModel
     */
    public void setCarModel( CarModel carModel) {
        this.carModel = carModel;
    }

    /**
     * 
     * @return
     *     The usedCarStats
     */
    public  UsedCarStats getUsedCarStats() {
        return usedCarStats;
    }

    /**
     * 
     * @param usedCarStats
     *     The usedCarStats
     */
    public void setUsedCarStats( UsedCarStats usedCarStats) {
        this.usedCarStats = usedCarStats;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue tags each boxed number with its type, so a null price or mileage reads back
        // as null instead of failing.
        dest.writeValue(this.minPrice);
        dest.writeValue(this.maxPrice);
        dest.writeValue(this.engineCapacity);
        dest.writeValue(this.mileage);
        // Each VariantInfoList element is written through its own writeToParcel, and the reader
        // rebuilds them with VariantInfoList.CREATOR.
        dest.writeTypedList(this.variantInfoList);
        dest.writeString(this.colors);
        dest.writeString(this.images);
        // writeParcelable records the concrete class name before the object, which is why the
        // reader passes a class loader that can find that class.
        dest.writeParcelable(this.carModel, flags);
        dest.writeParcelable(this.usedCarStats, flags);
    }

    public ModelPage()
    {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two lines here, or
     * adding a field on one side only, shifts every later read onto the wrong data.
     */
    public ModelPage(Parcel in)
    {
        // Each cast must match the boxed type written: Integer for minPrice and engineCapacity,
        // Double for maxPrice and mileage.
        this.minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.engineCapacity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mileage = (Double) in.readValue(Double.class.getClassLoader());
        this.variantInfoList = in.createTypedArrayList(VariantInfoList.CREATOR);
        this.colors = in.readString();
        this.images = in.readString();
        this.carModel = in.readParcelable(CarModel.class.getClassLoader());
        this.usedCarStats = in.readParcelable(UsedCarStats.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR by name to rebuild ModelPage objects, including when
     * ModelPageResponse unpacks one with readParcelable.
     */
    public static final Parcelable.Creator<ModelPage> CREATOR = new Parcelable.Creator<ModelPage>()
    {
        public ModelPage createFromParcel(Parcel source)
        {
            return new ModelPage(source);
        }

        public ModelPage[] newArray(int size)
        {
            return new ModelPage[size];
        }
    };
}
