/*
 * Adds a ModelPageResponse, read from the JSON key "ModelPageResponse", to the fields inherited
 * from GetAdModel.GetAd. It extends the parent's parcelling instead of replacing it, with parent
 * data first and the nested response after.
 */
package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.GetAdModel;

public class NewCarsModelPageResponse extends GetAdModel.GetAd implements Parcelable
{
    @SerializedName("ModelPageResponse")
    @Expose
    private ModelPageResponse ModelPageResponse;

    /**
     *
     * @return
     *     The ModelPageResponse
     */
    public ModelPageResponse getModelPageResponse() {
        return ModelPageResponse;
    }

    /**
     *
     * @param ModelPageResponse
     *     The ModelPageResponse
     */
    public void setModelPageResponse(ModelPageResponse ModelPageResponse) {
        this.ModelPageResponse = ModelPageResponse;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The parent's fields go first, and the constructor below reads them first through
        // super(in). The ModelPageResponse must stay after them, or every read is shifted.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.ModelPageResponse, flags);
    }

    public NewCarsModelPageResponse()
    {
    }

    public NewCarsModelPageResponse(Parcel in)
    {
        super(in);
        this.ModelPageResponse = in.readParcelable(ModelPageResponse.class.getClassLoader());
    }

    /**
     * This CREATOR builds NewCarsModelPageResponse instances through the Parcel constructor, so
     * both parent and subclass fields are restored.
     */
    public static final Parcelable.Creator<NewCarsModelPageResponse> CREATOR = new Parcelable.Creator<NewCarsModelPageResponse>()
    {
        public NewCarsModelPageResponse createFromParcel(Parcel source)
        {
            return new NewCarsModelPageResponse(source);
        }

        public NewCarsModelPageResponse[] newArray(int size)
        {
            return new NewCarsModelPageResponse[size];
        }
    };
}
