/*
 * Wraps a single ModelPage under the JSON key "ModelPage" and makes the wrapper Parcelable by
 * writing the inner page with writeParcelable and reading it back with readParcelable, so the
 * whole page travels as one nested object.
 */
package com.lannovel.cars.newcars.model.NewCarsModelPage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelPageResponse implements Parcelable
{

    @SerializedName("ModelPage")
    @Expose
    private ModelPage ModelPage;

    /**
     * 
     * @return
     *     The ModelPage
     */
    public ModelPage getModelPage() {
        return ModelPage;
    }

    /**
     * 
     * @param ModelPage
     *     The ModelPage
     */
    public void setModelPage(ModelPage ModelPage) {
        this.ModelPage = ModelPage;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(this.ModelPage, flags);
    }

    public ModelPageResponse()
    {
    }

    public ModelPageResponse(Parcel in)
    {
        // ModelPage.class is a class literal, so it names the type even though the field shares
        // that name. Its loader lets readParcelable find the class recorded by writeParcelable.
        this.ModelPage = in.readParcelable(ModelPage.class.getClassLoader());
    }

    public static final Parcelable.Creator<ModelPageResponse> CREATOR = new Parcelable.Creator<ModelPageResponse>()
    {
        public ModelPageResponse createFromParcel(Parcel source)
        {
            return new ModelPageResponse(source);
        }

        public ModelPageResponse[] newArray(int size)
        {
            return new ModelPageResponse[size];
        }
    };
}
