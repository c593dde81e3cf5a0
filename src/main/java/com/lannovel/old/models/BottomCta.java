/*
 * Holds the strings for a call-to-action and moves them through Android Parcels: display text and
 * subtext, an action value, text colour, gradient start and end colours, and an icon with its
 * colour and background colour. The Parcel constructor and writeToParcel read and write all nine
 * strings in one fixed order. Adding, removing or reordering a field needs the same change in both
 * places, or every later field is read into the wrong slot.
 */
package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomCta implements Parcelable
{
    private String displayText;

    private String displaySubText;

    private String action;

    private String textColor;

    private String gradientStartColor;

    private String gradientEndColor;

    private String icon;

    private String iconColor;

    private String iconBgColor;

    /**
     * This is the only constructor, and it reads the fields in exactly the order writeToParcel
     * writes them. It must be given a Parcel produced by writeToParcel.
     */
    public BottomCta(Parcel parcel)
    {
        displayText = parcel.readString();
        displaySubText = parcel.readString();
        action = parcel.readString();
        textColor = parcel.readString();
        gradientStartColor = parcel.readString();
        gradientEndColor = parcel.readString();
        icon = parcel.readString();
        iconColor = parcel.readString();
        iconBgColor = parcel.readString();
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

    /**
     * icon, iconColor and iconBgColor have getters but no setters, so their values come only from
     * the Parcel constructor.
     */
    public String getIcon()
    {
        return icon;
    }

    public String getIconBgColor()
    {
        return iconBgColor;
    }

    public String getIconColor()
    {
        return iconColor;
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

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(displayText);
        dest.writeString(displaySubText);
        dest.writeString(action);
        dest.writeString(textColor);
        dest.writeString(gradientStartColor);
        dest.writeString(gradientEndColor);
        dest.writeString(icon);
        dest.writeString(iconColor);
        dest.writeString(iconBgColor);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild BottomCta objects from a Parcel,
     * including typed lists and arrays.
     */
    public static final Creator<BottomCta> CREATOR = new Creator<BottomCta>()
    {
        @Override
        public BottomCta createFromParcel(Parcel source)
        {
            return new BottomCta(source);
        }

        @Override
        public BottomCta[] newArray(int size)
        {
            return new BottomCta[size];
        }
    };
}
