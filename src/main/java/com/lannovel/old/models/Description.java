/*
 * Holds a gradient start and end colour, a text colour and a list of BenefitList entries, and
 * passes them through Android Parcels. The three strings go first and the list last. Each benefit
 * is written and read through BenefitList's own Parcel methods.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Description implements Parcelable
{
    private String gradientStartColor;

    private String gradientEndColor;

    private String textColor;

    /**
     * writeTypedList writes a null list as a marker that createTypedArrayList reads back as null,
     * so a null list survives the round trip as null.
     */
    private List<BenefitList> benefitList = null;

    public Description(Parcel parcel)
    {
        gradientStartColor = parcel.readString();
        gradientEndColor = parcel.readString();
        textColor = parcel.readString();
        // createTypedArrayList builds a new ArrayList and calls BenefitList.CREATOR for each
        // element, matching writeTypedList in writeToParcel.
        benefitList = parcel.createTypedArrayList(BenefitList.CREATOR);
    }

    public List<BenefitList> getBenefitList()
    {
        return benefitList;
    }

    public String getGradientEndColor()
    {
        return gradientEndColor;
    }

    public String getGradientStartColor()
    {
        return gradientStartColor;
    }

    public String getTextColor()
    {
        return textColor;
    }

    public void setBenefitList(List<BenefitList> benefitList)
    {
        this.benefitList = benefitList;
    }

    public void setGradientEndColor(String gradientEndColor)
    {
        this.gradientEndColor = gradientEndColor;
    }

    public void setGradientStartColor(String gradientStartColor)
    {
        this.gradientStartColor = gradientStartColor;
    }

    public void setTextColor(String textColor)
    {
        this.textColor = textColor;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(gradientStartColor);
        dest.writeString(gradientEndColor);
        dest.writeString(textColor);
        dest.writeTypedList(benefitList);
    }

    public static final Creator<Description> CREATOR = new Creator<Description>()
    {
        @Override
        public Description createFromParcel(Parcel source)
        {
            return new Description(source);
        }

        @Override
        public Description[] newArray(int size)
        {
            return new Description[size];
        }
    };
}
