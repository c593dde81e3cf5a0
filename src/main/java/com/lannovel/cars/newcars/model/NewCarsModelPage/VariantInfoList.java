package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One variant of a model on the model page: name, id, fuel type, price, mileage, power and
 * transmission. Travels in parcels inside ModelPage and in the fuel-type pages' arguments.
 */
public class VariantInfoList implements Parcelable
{

    @SerializedName("carVariant")
    @Expose
    private String carVariant;
    @SerializedName("variantId")
    @Expose
    private String variantId;
    @SerializedName("fuelType")
    @Expose
    private String fuelType;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("mileage")
    @Expose
    private Double mileage;
    @SerializedName("maxPower")
    @Expose
    private String maxPower;
    @SerializedName("transmission")
    @Expose
    private String transmission;

    public String getCarVariant()
    {
        return carVariant;
    }

    public String getVariantId()
    {
        return variantId;
    }

    public String getFuelType()
    {
        return fuelType;
    }

    public Integer getPrice()
    {
        return price;
    }

    public Double getMileage()
    {
        return mileage;
    }

    public String getMaxPower()
    {
        return maxPower;
    }

    public String getTransmission()
    {
        return transmission;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.carVariant);
        dest.writeString(this.variantId);
        dest.writeString(this.fuelType);
        dest.writeValue(this.price);
        dest.writeValue(this.mileage);
        dest.writeString(this.maxPower);
        dest.writeString(this.transmission);
    }

    public VariantInfoList()
    {
    }

    public VariantInfoList(Parcel in)
    {
        this.carVariant = in.readString();
        this.variantId = in.readString();
        this.fuelType = in.readString();
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.mileage = (Double) in.readValue(Double.class.getClassLoader());
        this.maxPower = in.readString();
        this.transmission = in.readString();
    }

    public static final Parcelable.Creator<VariantInfoList> CREATOR = new Parcelable.Creator<VariantInfoList>()
    {
        public VariantInfoList createFromParcel(Parcel source)
        {
            return new VariantInfoList(source);
        }

        public VariantInfoList[] newArray(int size)
        {
            return new VariantInfoList[size];
        }
    };
}
