/*
 * Gson model for one urgency driver, a styled text badge with a type, an icon, text, colors,
 * highlighted text and an order, which can also travel in a Parcel. The Parcel constructor and
 * writeToParcel must handle fields in the same order. The two Integer fields use a presence byte
 * so that null survives the round trip. The icon goes through Java serialization, so Icon has to
 * be Serializable.
 */
package com.lannovel.cars.vapV2.models.urgencyDriver;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable and Gson-mapped. Parcel order: type flag and value, icon, five strings, then order
 * flag and value.
 */
public class UrgencyDrivers implements Parcelable {

    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("bgColor")
    @Expose
    private String bgColor;
    @SerializedName("textColor")
    @Expose
    private String textColor;
    @SerializedName("highlightedText")
    @Expose
    private String highlightedText;
    @SerializedName("highlightedColor")
    @Expose
    private String highlightedColor;
    @SerializedName("order")
    @Expose
    private Integer order;

    /**
     * Mirrors writeToParcel: a flag byte of 0 restores null, and any other value means an int
     * follows. Example: order 3 is written as byte 1 then int 3 and read back as 3. A null type is
     * the single byte 0 with no int, so the next read is the icon.
     */
    public UrgencyDrivers(Parcel in) {
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        icon = (Icon) in.readSerializable();
        text = in.readString();
        bgColor = in.readString();
        textColor = in.readString();
        highlightedText = in.readString();
        highlightedColor = in.readString();
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readInt();
        }
    }

    /**
     * The platform uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of null slots.
     */
    public static final Creator<UrgencyDrivers> CREATOR = new Creator<UrgencyDrivers>() {
        @Override
        public UrgencyDrivers createFromParcel(Parcel in) {
            return new UrgencyDrivers(in);
        }

        @Override
        public UrgencyDrivers[] newArray(int size) {
            return new UrgencyDrivers[size];
        }
    };

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getHighlightedText() {
        return highlightedText;
    }

    public void setHighlightedText(String highlightedText) {
        this.highlightedText = highlightedText;
    }

    public String getHighlightedColor() {
        return highlightedColor;
    }

    public void setHighlightedColor(String highlightedColor) {
        this.highlightedColor = highlightedColor;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any change here must be matched in the Parcel constructor; otherwise every later field would
     * be read from the wrong position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeSerializable(icon);
        dest.writeString(text);
        dest.writeString(bgColor);
        dest.writeString(textColor);
        dest.writeString(highlightedText);
        dest.writeString(highlightedColor);
        if (order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(order);
        }
    }
}
