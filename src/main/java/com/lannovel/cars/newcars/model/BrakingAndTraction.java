/*
 * Holds eleven braking and traction feature values for one car, each a String that Gson fills from
 * the JSON key named in its @SerializedName annotation. The object can also travel between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in exactly that order, and CREATOR links the two. Getters and
 * setters only read and write the fields.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrakingAndTraction implements Parcelable {

    @SerializedName("differential_lock")
    @Expose
    private String differentialLock;
    @SerializedName("anti_lock_braking_system")
    @Expose
    private String antiLockBrakingSystem;
    @SerializedName("electronic_brake_force_distribution")
    @Expose
    private String electronicBrakeForceDistribution;
    @SerializedName("brake_assist")
    @Expose
    private String brakeAssist;
    @SerializedName("electronic_stability_program")
    @Expose
    private String electronicStabilityProgram;
    @SerializedName("four_wheel_drive")
    @Expose
    private String fourWheelDrive;
    @SerializedName("hill_hold_control")
    @Expose
    private String hillHoldControl;
    @SerializedName("traction_control_system")
    @Expose
    private String tractionControlSystem;
    @SerializedName("ride_height_adjustment")
    @Expose
    private String rideHeightAdjustment;
    @SerializedName("hill_descent_control")
    @Expose
    private String hillDescentControl;
    @SerializedName("limited_slip_differential")
    @Expose
    private String limitedSlipDifferential;

    /**
     * Gson can use this no-argument constructor when parsing, and every field starts as null.
     */
    public BrakingAndTraction() {
    }

    /**
     * Reads values in the same order that writeToParcel writes them; reordering either side alone
     * would shift each later value into the wrong field without any error, because all of them are
     * Strings.
     */
    public BrakingAndTraction(Parcel in) {
        differentialLock = in.readString();
        antiLockBrakingSystem = in.readString();
        electronicBrakeForceDistribution = in.readString();
        brakeAssist = in.readString();
        electronicStabilityProgram = in.readString();
        fourWheelDrive = in.readString();
        hillHoldControl = in.readString();
        tractionControlSystem = in.readString();
        rideHeightAdjustment = in.readString();
        hillDescentControl = in.readString();
        limitedSlipDifferential = in.readString();
    }

    /**
     * Parcelable requires a public static field named CREATOR; the framework calls
     * createFromParcel to rebuild an instance and newArray to allocate typed arrays.
     */
    public static final Creator<BrakingAndTraction> CREATOR = new Creator<BrakingAndTraction>() {
        @Override
        public BrakingAndTraction createFromParcel(Parcel in) {
            return new BrakingAndTraction(in);
        }

        @Override
        public BrakingAndTraction[] newArray(int size) {
            return new BrakingAndTraction[size];
        }
    };

    /**
     * Values are returned as parsed and are null when the key was absent from the JSON.
     */
    public String getAntiLockBrakingSystem() {
        return antiLockBrakingSystem;
    }

    public String getBrakeAssist() {
        return brakeAssist;
    }

    public String getDifferentialLock() {
        return differentialLock;
    }

    public String getElectronicBrakeForceDistribution() {
        return electronicBrakeForceDistribution;
    }

    public String getElectronicStabilityProgram() {
        return electronicStabilityProgram;
    }

    public String getFourWheelDrive() {
        return fourWheelDrive;
    }

    public String getHillDescentControl() {
        return hillDescentControl;
    }

    public String getHillHoldControl() {
        return hillHoldControl;
    }

    public String getLimitedSlipDifferential() {
        return limitedSlipDifferential;
    }

    public String getRideHeightAdjustment() {
        return rideHeightAdjustment;
    }

    public String getTractionControlSystem() {
        return tractionControlSystem;
    }

    /**
     * Each setter overwrites one field, and that new value is what writeToParcel sends next.
     */
    public void setAntiLockBrakingSystem(String antiLockBrakingSystem) {
        this.antiLockBrakingSystem = antiLockBrakingSystem;
    }

    public void setBrakeAssist(String brakeAssist) {
        this.brakeAssist = brakeAssist;
    }

    public void setDifferentialLock(String differentialLock) {
        this.differentialLock = differentialLock;
    }

    public void setElectronicBrakeForceDistribution(String electronicBrakeForceDistribution) {
        this.electronicBrakeForceDistribution = electronicBrakeForceDistribution;
    }

    public void setElectronicStabilityProgram(String electronicStabilityProgram) {
        this.electronicStabilityProgram = electronicStabilityProgram;
    }

    public void setFourWheelDrive(String fourWheelDrive) {
        this.fourWheelDrive = fourWheelDrive;
    }

    public void setHillDescentControl(String hillDescentControl) {
        this.hillDescentControl = hillDescentControl;
    }

    public void setHillHoldControl(String hillHoldControl) {
        this.hillHoldControl = hillHoldControl;
    }

    public void setLimitedSlipDifferential(String limitedSlipDifferential) {
        this.limitedSlipDifferential = limitedSlipDifferential;
    }

    public void setRideHeightAdjustment(String rideHeightAdjustment) {
        this.rideHeightAdjustment = rideHeightAdjustment;
    }

    public void setTractionControlSystem(String tractionControlSystem) {
        this.tractionControlSystem = tractionControlSystem;
    }

    /**
     * 0 declares that the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so absent features survive a
        // round trip.
        dest.writeString(differentialLock);
        dest.writeString(antiLockBrakingSystem);
        dest.writeString(electronicBrakeForceDistribution);
        dest.writeString(brakeAssist);
        dest.writeString(electronicStabilityProgram);
        dest.writeString(fourWheelDrive);
        dest.writeString(hillHoldControl);
        dest.writeString(tractionControlSystem);
        dest.writeString(rideHeightAdjustment);
        dest.writeString(hillDescentControl);
        dest.writeString(limitedSlipDifferential);
    }
}
