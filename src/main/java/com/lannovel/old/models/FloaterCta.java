package com.lannovel.old.models;

import android.os.Parcel;
import android.os.Parcelable;

/** A floating call-to-action button of an ad's page, with its text, icon and colours. */
public class FloaterCta implements Parcelable {

    public String displayText;
    public String icon;
    public String textColor;
    public String gradientStartColor;
    public String gradientEndColor;

    public FloaterCta() {
    }

    protected FloaterCta(Parcel in) {
        displayText = in.readString();
        icon = in.readString();
        textColor = in.readString();
        gradientStartColor = in.readString();
        gradientEndColor = in.readString();
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getGradientStartColor() {
        return gradientStartColor;
    }

    public void setGradientStartColor(String gradientStartColor) {
        this.gradientStartColor = gradientStartColor;
    }

    public String getGradientEndColor() {
        return gradientEndColor;
    }

    public void setGradientEndColor(String gradientEndColor) {
        this.gradientEndColor = gradientEndColor;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayText);
        dest.writeString(icon);
        dest.writeString(textColor);
        dest.writeString(gradientStartColor);
        dest.writeString(gradientEndColor);
    }

    public static final Creator<FloaterCta> CREATOR = new Creator<FloaterCta>() {
        @Override
        public FloaterCta createFromParcel(Parcel in) {
            return new FloaterCta(in);
        }

        @Override
        public FloaterCta[] newArray(int size) {
            return new FloaterCta[size];
        }
    };
}
