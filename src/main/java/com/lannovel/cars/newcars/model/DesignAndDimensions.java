/*
 * Holds ten size and capacity figures for one car as Integer objects, each filled by Gson from the
 * JSON key in its @SerializedName annotation. Because the fields are boxed, a value missing from
 * the JSON stays null rather than 0. Parcelling writes each field with writeValue and reads it
 * back with readValue in the same fixed order, and CREATOR lets the framework rebuild instances.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DesignAndDimensions implements Parcelable{

    @SerializedName("length")
    @Expose
    private Integer length;
    @SerializedName("width")
    @Expose
    private Integer width;
    @SerializedName("height")
    @Expose
    private Integer height;
    @SerializedName("wheelbase")
    @Expose
    private Integer wheelbase;
    @SerializedName("bootspace")
    @Expose
    private Integer bootspace;
    @SerializedName("seating_capacity")
    @Expose
    private Integer seatingCapacity;
    @SerializedName("no_of_doors")
    @Expose
    private Integer noOfDoors;
    @SerializedName("ground_clearance")
    @Expose
    private Integer groundClearance;
    @SerializedName("kerb_weight")
    @Expose
    private Integer kerbWeight;
    @SerializedName("no_of_seating_rows")
    @Expose
    private Integer noOfSeatingRows;

    /**
     * Gson can use this no-argument constructor; every figure starts as null.
     */
    public DesignAndDimensions() {
    }

    /**
     * readValue returns the stored object, which is a boxed Integer or null, and the Integer class
     * loader is the one it uses to resolve the value. The order must match writeToParcel exactly,
     * or values land in the wrong fields.
     */
    public DesignAndDimensions(Parcel in) {
        length = (Integer) in.readValue(Integer.class.getClassLoader());
        width = (Integer) in.readValue(Integer.class.getClassLoader());
        height = (Integer) in.readValue(Integer.class.getClassLoader());
        wheelbase = (Integer) in.readValue(Integer.class.getClassLoader());
        bootspace = (Integer) in.readValue(Integer.class.getClassLoader());
        seatingCapacity = (Integer) in.readValue(Integer.class.getClassLoader());
        noOfDoors = (Integer) in.readValue(Integer.class.getClassLoader());
        groundClearance = (Integer) in.readValue(Integer.class.getClassLoader());
        kerbWeight = (Integer) in.readValue(Integer.class.getClassLoader());
        noOfSeatingRows = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The framework finds this static CREATOR field by name when unparcelling.
     */
    public static final Creator<DesignAndDimensions> CREATOR = new Creator<DesignAndDimensions>() {
        @Override
        public DesignAndDimensions createFromParcel(Parcel in) {
            return new DesignAndDimensions(in);
        }

        @Override
        public DesignAndDimensions[] newArray(int size) {
            return new DesignAndDimensions[size];
        }
    };

    /**
     * Getters return nullable Integers, so a caller that assigns the result to an int must test
     * for null first or unboxing throws.
     */
    public Integer getBootspace() {
        return bootspace;
    }

    public Integer getGroundClearance() {
        return groundClearance;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getKerbWeight() {
        return kerbWeight;
    }

    public Integer getLength() {
        return length;
    }

    public Integer getNoOfDoors() {
        return noOfDoors;
    }

    public Integer getNoOfSeatingRows() {
        return noOfSeatingRows;
    }

    public Integer getSeatingCapacity() {
        return seatingCapacity;
    }

    public Integer getWheelbase() {
        return wheelbase;
    }

    public Integer getWidth() {
        return width;
    }

    /**
     * Setters store the given Integer, null included, with no range check.
     */
    public void setBootspace(Integer bootspace) {
        this.bootspace = bootspace;
    }

    public void setGroundClearance(Integer groundClearance) {
        this.groundClearance = groundClearance;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setKerbWeight(Integer kerbWeight) {
        this.kerbWeight = kerbWeight;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public void setNoOfDoors(Integer noOfDoors) {
        this.noOfDoors = noOfDoors;
    }

    public void setNoOfSeatingRows(Integer noOfSeatingRows) {
        this.noOfSeatingRows = noOfSeatingRows;
    }

    public void setSeatingCapacity(Integer seatingCapacity) {
        this.seatingCapacity = seatingCapacity;
    }

    public void setWheelbase(Integer wheelbase) {
        this.wheelbase = wheelbase;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    /**
     * 0 declares that no file descriptors are among the contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which lets null and Integer both come
        // back intact through readValue.
        dest.writeValue(length);
        dest.writeValue(width);
        dest.writeValue(height);
        dest.writeValue(wheelbase);
        dest.writeValue(bootspace);
        dest.writeValue(seatingCapacity);
        dest.writeValue(noOfDoors);
        dest.writeValue(groundClearance);
        dest.writeValue(kerbWeight);
        dest.writeValue(noOfSeatingRows);
    }
}
