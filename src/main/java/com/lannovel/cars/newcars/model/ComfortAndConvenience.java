/*
 * Holds fourteen comfort and convenience feature values for one car as Strings, each filled by
 * Gson from the JSON key in its @SerializedName annotation. The object is Parcelable:
 * writeToParcel writes every field in one fixed order, the Parcel constructor reads them back in
 * the same order, and CREATOR connects the two for the framework. Getters and setters only read
 * and write the fields.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComfortAndConvenience implements Parcelable{

    @SerializedName("heater")
    @Expose
    private String heater;
    @SerializedName("air_conditioner")
    @Expose
    private String airConditioner;
    @SerializedName("rear_ac")
    @Expose
    private String rearAc;
    /**
     * The JSON key begins with a digit, which a Java identifier cannot, so the field and its
     * accessors carry a leading underscore while the key stays "12v_power_outlets".
     */
    @SerializedName("12v_power_outlets")
    @Expose
    private String _12vPowerOutlets;
    @SerializedName("keyless_button_start")
    @Expose
    private String keylessButtonStart;
    @SerializedName("headlight_off_and_ignition_key_off_reminder")
    @Expose
    private String headlightOffAndIgnitionKeyOffReminder;
    @SerializedName("cruise_control")
    @Expose
    private String cruiseControl;
    @SerializedName("parking_sensors")
    @Expose
    private String parkingSensors;
    @SerializedName("parking_assist")
    @Expose
    private String parkingAssist;
    @SerializedName("anti_glare_mirrors")
    @Expose
    private String antiGlareMirrors;
    @SerializedName("vanity_mirrors_on_sun_visors")
    @Expose
    private String vanityMirrorsOnSunVisors;
    /**
     * Gson matches keys case-sensitively, so this field is filled only when the JSON key has the
     * capital B exactly as written here.
     */
    @SerializedName("cabin_Boot_access")
    @Expose
    private String cabinBootAccess;
    @SerializedName("power_steering")
    @Expose
    private String powerSteering;
    @SerializedName("steering_adjustment")
    @Expose
    private String steeringAdjustment;

    /**
     * Used when Gson builds the object from JSON or code builds one by hand; every field starts as
     * null.
     */
    public ComfortAndConvenience() {
    }

    /**
     * The fourteen reads must stay in the same order as the writes in writeToParcel; adding a
     * field means adding it to both lists at the same position.
     */
    public ComfortAndConvenience(Parcel in) {
        heater = in.readString();
        airConditioner = in.readString();
        rearAc = in.readString();
        _12vPowerOutlets = in.readString();
        keylessButtonStart = in.readString();
        headlightOffAndIgnitionKeyOffReminder = in.readString();
        cruiseControl = in.readString();
        parkingSensors = in.readString();
        parkingAssist = in.readString();
        antiGlareMirrors = in.readString();
        vanityMirrorsOnSunVisors = in.readString();
        cabinBootAccess = in.readString();
        powerSteering = in.readString();
        steeringAdjustment = in.readString();
    }

    /**
     * The framework looks up this exact static field name to rebuild instances from a Parcel and
     * to allocate arrays of them.
     */
    public static final Creator<ComfortAndConvenience> CREATOR = new Creator<ComfortAndConvenience>() {
        @Override
        public ComfortAndConvenience createFromParcel(Parcel in) {
            return new ComfortAndConvenience(in);
        }

        @Override
        public ComfortAndConvenience[] newArray(int size) {
            return new ComfortAndConvenience[size];
        }
    };

    /**
     * Each getter returns the raw String as parsed and yields null when the key was missing.
     */
    public String getAirConditioner() {
        return airConditioner;
    }

    public String getAntiGlareMirrors() {
        return antiGlareMirrors;
    }

    public String getCabinBootAccess() {
        return cabinBootAccess;
    }

    public String getCruiseControl() {
        return cruiseControl;
    }

    public String getHeadlightOffAndIgnitionKeyOffReminder() {
        return headlightOffAndIgnitionKeyOffReminder;
    }

    public String getHeater() {
        return heater;
    }

    public String getKeylessButtonStart() {
        return keylessButtonStart;
    }

    public String getParkingAssist() {
        return parkingAssist;
    }

    public String getParkingSensors() {
        return parkingSensors;
    }

    public String getPowerSteering() {
        return powerSteering;
    }

    public String getRearAc() {
        return rearAc;
    }

    public String getSteeringAdjustment() {
        return steeringAdjustment;
    }

    public String getVanityMirrorsOnSunVisors() {
        return vanityMirrorsOnSunVisors;
    }

    /**
     * The accessor name keeps the underscore so it mirrors the field and its setter.
     */
    public String get_12vPowerOutlets() {
        return _12vPowerOutlets;
    }

    /**
     * Setters replace one value each and run no checks, so null or empty strings are stored as
     * given.
     */
    public void setAirConditioner(String airConditioner) {
        this.airConditioner = airConditioner;
    }

    public void setAntiGlareMirrors(String antiGlareMirrors) {
        this.antiGlareMirrors = antiGlareMirrors;
    }

    public void setCabinBootAccess(String cabinBootAccess) {
        this.cabinBootAccess = cabinBootAccess;
    }

    public void setCruiseControl(String cruiseControl) {
        this.cruiseControl = cruiseControl;
    }

    public void setHeadlightOffAndIgnitionKeyOffReminder(String headlightOffAndIgnitionKeyOffReminder) {
        this.headlightOffAndIgnitionKeyOffReminder = headlightOffAndIgnitionKeyOffReminder;
    }

    public void setHeater(String heater) {
        this.heater = heater;
    }

    public void setKeylessButtonStart(String keylessButtonStart) {
        this.keylessButtonStart = keylessButtonStart;
    }

    public void setParkingAssist(String parkingAssist) {
        this.parkingAssist = parkingAssist;
    }

    public void setParkingSensors(String parkingSensors) {
        this.parkingSensors = parkingSensors;
    }

    public void setPowerSteering(String powerSteering) {
        this.powerSteering = powerSteering;
    }

    public void setRearAc(String rearAc) {
        this.rearAc = rearAc;
    }

    public void setSteeringAdjustment(String steeringAdjustment) {
        this.steeringAdjustment = steeringAdjustment;
    }

    public void setVanityMirrorsOnSunVisors(String vanityMirrorsOnSunVisors) {
        this.vanityMirrorsOnSunVisors = vanityMirrorsOnSunVisors;
    }

    public void set_12vPowerOutlets(String _12vPowerOutlets) {
        this._12vPowerOutlets = _12vPowerOutlets;
    }

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString handles null values, so missing features come back as null after the round
        // trip.
        dest.writeString(heater);
        dest.writeString(airConditioner);
        dest.writeString(rearAc);
        dest.writeString(_12vPowerOutlets);
        dest.writeString(keylessButtonStart);
        dest.writeString(headlightOffAndIgnitionKeyOffReminder);
        dest.writeString(cruiseControl);
        dest.writeString(parkingSensors);
        dest.writeString(parkingAssist);
        dest.writeString(antiGlareMirrors);
        dest.writeString(vanityMirrorsOnSunVisors);
        dest.writeString(cabinBootAccess);
        dest.writeString(powerSteering);
        dest.writeString(steeringAdjustment);
    }
}
