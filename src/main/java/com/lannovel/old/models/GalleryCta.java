/*
 * Holds the strings for a gallery call-to-action and carries them across Android Parcels: display
 * text, subtext, an action value, text colour, and gradient start and end colours. It has the
 * first six fields of BottomCta in the same order, without the icon fields.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryCta implements Parcelable
{
    private String displayText;

    private String displaySubText;

    private String action;

    private String textColor;

    private String gradientStartColor;

    private String gradientEndColor;

    /**
     * Reads the six strings in the order writeToParcel writes them; a mismatch shifts every later
     * value into the wrong field.
     */
    public GalleryCta(Parcel parcel)
    {
        displayText = parcel.readString();
        displaySubText = parcel.readString();
        action = parcel.readString();
        textColor = parcel.readString();
        gradientStartColor = parcel.readString();
        gradientEndColor = parcel.readString();
    }

    public String getAction()
    {
        return action;
    }

    public String getDisplaySubText()
    {
        return displaySubText;
    }

    public String getDisplayText()
    {
        return displayText;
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

    public void setAction(String action)
    {
        this.action = action;
    }

    public void setDisplaySubText(String displaySubText)
    {
        this.displaySubText = displaySubText;
    }

    public void setDisplayText(String displayText)
    {
        this.displayText = displayText;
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

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order here is the contract for the Parcel constructor, so keep both in step when
     * adding a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(displayText);
        dest.writeString(displaySubText);
        dest.writeString(action);
        dest.writeString(textColor);
        dest.writeString(gradientStartColor);
        dest.writeString(gradientEndColor);
    }

    /**
     * CREATOR lets Android rebuild GalleryCta objects and arrays from a Parcel by calling the
     * Parcel constructor.
     */
    public static final Creator<GalleryCta> CREATOR = new Creator<GalleryCta>()
    {
        @Override
        public GalleryCta createFromParcel(Parcel source)
        {
            return new GalleryCta(source);
        }

        @Override
        public GalleryCta[] newArray(int size)
        {
            return new GalleryCta[size];
        }
    };
}
