package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The model of the model page: its name and id. Travels in parcels inside ModelPage.
 */
public class CarModel implements Parcelable
{

    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("modelId")
    @Expose
    private Integer modelId;

    public String getModel()
    {
        return model;
    }

    public Integer getModelId()
    {
        return modelId;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.model);
        dest.writeValue(this.modelId);
    }

    public CarModel()
    {
    }

    public CarModel(Parcel in)
    {
        this.model = in.readString();
        this.modelId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<CarModel> CREATOR = new Parcelable.Creator<CarModel>()
    {
        public CarModel createFromParcel(Parcel source)
        {
            return new CarModel(source);
        }

        public CarModel[] newArray(int size)
        {
            return new CarModel[size];
        }
    };
}
