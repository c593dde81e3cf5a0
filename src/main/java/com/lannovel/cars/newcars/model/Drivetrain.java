/*
 * Holds a car's brake, steering, suspension, tyre and wheel details as plain strings. The values
 * are filled either by Gson from JSON whose keys appear in the @SerializedName annotations, or
 * through the setters. Implementing Android's Parcelable lets an instance travel inside an Intent
 * or Bundle: writeToParcel flattens the ten fields into a Parcel, and the Parcel constructor,
 * reached through CREATOR, reads them back. Both sides share one field order, which is not the
 * declaration order, so the two lists must change together.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Drivetrain implements Parcelable {

    @SerializedName("brake_type_front")
    @Expose
    private String brakeTypeFront;
    @SerializedName("brake_type_rear")
    @Expose
    private String brakeTypeRear;
    @SerializedName("spare_wheel")
    @Expose
    private String spareWheel;
    @SerializedName("steering_type")
    @Expose
    private String steeringType;
    @SerializedName("suspension_front")
    @Expose
    private String suspensionFront;
    @SerializedName("suspension_rear")
    @Expose
    private String suspensionRear;
    @SerializedName("turning_radius")
    @Expose
    private String turningRadius;
    @SerializedName("tyres_front")
    @Expose
    private String tyresFront;
    @SerializedName("tyres_rear")
    @Expose
    private String tyresRear;
    @SerializedName("wheels")
    @Expose
    private String wheels;

    /**
     * No-argument constructor used by Gson and by callers that fill values through setters; it
     * leaves all ten fields null.
     */
    public Drivetrain() {
    }

    /**
     * Getters and setters do no checking or conversion, so nulls, empty strings and any text pass
     * through unchanged.
     */
    public String getBrakeTypeFront() {
        return brakeTypeFront;
    }

    /**
     * 
     * @return
     *     The brakeTypeRear
     */
    public String getBrakeTypeRear() {
        return brakeTypeRear;
    }

    /**
     * 
     * @return
     *     The spareWheel
     */
    public String getSpareWheel() {
        return spareWheel;
    }

    /**
     * 
     * @return
     *     The steeringType
     */
    public String getSteeringType() {
        return steeringType;
    }

    /**
     * 
     * @return
     *     The suspensionFront
     */
    public String getSuspensionFront() {
        return suspensionFront;
    }

    /**
     * 
     * @return
     *     The suspensionRear
     */
    public String getSuspensionRear() {
        return suspensionRear;
    }

    /**
     * 
     * @return
     *     The turningRadius
     */
    public String getTurningRadius() {
        return turningRadius;
    }

    /**
     * 
     * @return
     *     The tyresFront
     */
    public String getTyresFront() {
        return tyresFront;
    }

    /**
     * 
     * @return
     *     The tyresRear
     */
    public String getTyresRear() {
        return tyresRear;
    }

    /**
     * 
     * @return
     *     The wheels
     */
    public String getWheels() {
        return wheels;
    }

    /**
     * 
     * @param brakeTypeFront
     *     The brake_type_front
     */
    public void setBrakeTypeFront(String brakeTypeFront) {
        this.brakeTypeFront = brakeTypeFront;
    }

    /**
     * 
     * @param brakeTypeRear
     *     The brake_type_rear
     */
    public void setBrakeTypeRear(String brakeTypeRear) {
        this.brakeTypeRear = brakeTypeRear;
    }

    /**
     * 
     * @param spareWheel
     *     The spare_wheel
     */
    public void setSpareWheel(String spareWheel) {
        this.spareWheel = spareWheel;
    }

    /**
     * 
     * @param steeringType
     *     The steering_type
     */
    public void setSteeringType(String steeringType) {
        this.steeringType = steeringType;
    }

    /**
     * 
     * @param suspensionFront
     *     The suspension_front
     */
    public void setSuspensionFront(String suspensionFront) {
        this.suspensionFront = suspensionFront;
    }

    /**
     * 
     * @param suspensionRear
     *     The suspension_rear
     */
    public void setSuspensionRear(String suspensionRear) {
        this.suspensionRear = suspensionRear;
    }

    /**
     * 
     * @param turningRadius
     *     The turning_radius
     */
    public void setTurningRadius(String turningRadius) {
        this.turningRadius = turningRadius;
    }

    /**
     * 
     * @param tyresFront
     *     The tyres_front
     */
    public void setTyresFront(String tyresFront) {
        this.tyresFront = tyresFront;
    }

    /**
     * 
     * @param tyresRear
     *     The tyres_rear
     */
    public void setTyresRear(String tyresRear) {
        this.tyresRear = tyresRear;
    }

    /**
     * 
     * @param wheels
     *     The wheels
     */
    public void setWheels(String wheels) {
        this.wheels = wheels;
    }


    // Parcelling part
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is wheels, tyresRear, suspensionFront, suspensionRear, brakeTypeFront,
        // brakeTypeRear, spareWheel, tyresFront, steeringType, turningRadius. A Parcel stores no
        // field names, so the reader knows each value only by its position. writeString also
        // records null, so an unset field comes back as null.
        dest.writeString(this.wheels);
        dest.writeString(this.tyresRear);
        dest.writeString(this.suspensionFront);
        dest.writeString(this.suspensionRear);
        dest.writeString(this.brakeTypeFront);
        dest.writeString(this.brakeTypeRear);
        dest.writeString(this.spareWheel);
        dest.writeString(this.tyresFront);
        dest.writeString(this.steeringType);
        dest.writeString(this.turningRadius);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. If a new field were written third but not
     * read here, suspensionFront would receive that new value and every later field would shift
     * one slot.
     */
    public Drivetrain(Parcel in){
        this.wheels = in.readString();
        this.tyresRear = in.readString();
        this.suspensionFront = in.readString();
        this.suspensionRear = in.readString();
        this.brakeTypeFront = in.readString();
        this.brakeTypeRear = in.readString();
        this.spareWheel = in.readString();
        this.tyresFront = in.readString();
        this.steeringType = in.readString();
        this.turningRadius = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this flag can
     * report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when it rebuilds a Drivetrain from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Drivetrain> CREATOR = new Parcelable.Creator<Drivetrain>(){

        @Override
        public Drivetrain createFromParcel(Parcel source) {
            return new Drivetrain(source);
        }

        // Returns an array of the requested size with every slot null, used when a Parcel carries
        // an array of Drivetrain objects.
        @Override
        public Drivetrain[] newArray(int size) {
            return new Drivetrain[size];
        }
    };


}
