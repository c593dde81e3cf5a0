/*
 * Holds one benefit entry's icon, text and text colour as strings and carries them across Android
 * Parcels. Description reads and writes a typed list of these through CREATOR. The Parcel
 * constructor and writeToParcel must keep the same field order, icon then text then textColor.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BenefitList implements Parcelable
{
    private String icon;
    private String text;
    private String textColor;

    public BenefitList(Parcel parcel)
    {
        icon = parcel.readString();
        text = parcel.readString();
        textColor = parcel.readString();
    }

    public String getIcon()
    {
        return icon;
    }

    public String getTextColor()
    {
        return textColor;
    }

    /**
     * The title accessors read and write the text field, which is the second value in the Parcel.
     */
    public String getTitle()
    {
        return text;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public void setTextColor(String textColor)
    {
        this.textColor = textColor;
    }

    public void setTitle(String title)
    {
        this.text = title;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(icon);
        dest.writeString(text);
        dest.writeString(textColor);
    }

    public static final Creator<BenefitList> CREATOR = new Creator<BenefitList>()
    {
        @Override
        public BenefitList createFromParcel(Parcel source)
        {
            return new BenefitList(source);
        }

        @Override
        public BenefitList[] newArray(int size)
        {
            return new BenefitList[size];
        }
    };
}
