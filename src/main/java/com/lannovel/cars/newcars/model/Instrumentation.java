/*
 * Holds fourteen instrument-panel feature values of a car as plain strings, mapped from JSON keys
 * by Gson and carried between Android components as a Parcelable. The accessors only get and set
 * the fields, while writeToParcel and the Parcel constructor form a matched pair that writes and
 * reads the fourteen strings in the same fixed sequence, starting with clock and ending with
 * shiftIndicator.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Instrumentation implements Parcelable{
    @SerializedName("clock")
    @Expose
    private String clock;
    @SerializedName("heads_up_display")
    @Expose
    private String headsUpDisplay;
    @SerializedName("tachometer")
    @Expose
    private String tachometer;
    @SerializedName("instantaneous_consumption")
    @Expose
    private String instantaneousConsumption;
    @SerializedName("instrument_cluster")
    @Expose
    private String instrumentCluster;
    @SerializedName("trip_meter")
    @Expose
    private String tripMeter;
    @SerializedName("average_fuel_consumption")
    @Expose
    private String averageFuelConsumption;
    @SerializedName("average_speed")
    @Expose
    private String averageSpeed;
    @SerializedName("distance_to_empty")
    @Expose
    private String distanceToEmpty;
    @SerializedName("low_fuel_level_warning")
    @Expose
    private String lowFuelLevelWarning;
    @SerializedName("door_ajar_warning")
    @Expose
    private String doorAjarWarning;
    @SerializedName("adjustable_cluster_brightness")
    @Expose
    private String adjustableClusterBrightness;
    @SerializedName("gear_indicator")
    @Expose
    private String gearIndicator;
    @SerializedName("shift_indicator")
    @Expose
    private String shiftIndicator;

    /**
     * Android reads this public static final CREATOR field by name when unparceling an
     * Instrumentation, so its name and modifiers must stay as they are.
     */
    public static final Creator<Instrumentation> CREATOR = new Creator<Instrumentation>() {
        // Builds the object through the Parcel constructor, which consumes the fourteen strings
        // this object's writeToParcel placed at the current read position.
        @Override
        public Instrumentation createFromParcel(Parcel in) {
            return new Instrumentation(in);
        }

        // The returned array has the requested length and holds only nulls until Parcel fills it.
        @Override
        public Instrumentation[] newArray(int size) {
            return new Instrumentation[size];
        }
    };

    /**
     * All fields start null; Gson can use this constructor before assigning values from the JSON.
     */
    public Instrumentation() {
    }

    /**
     *
     * @return
     * The adjustableClusterBrightness
     */
    public String getAdjustableClusterBrightness() {
        // Getters hand back the stored string unchanged, including null for keys that were absent
        // from the JSON.
        return adjustableClusterBrightness;
    }

    /**
     *
     * @return
     * The averageFuelConsumption
     */
    public String getAverageFuelConsumption() {
        return averageFuelConsumption;
    }

    /**
     *
     * @return
     * The averageSpeed
     */
    public String getAverageSpeed() {
        return averageSpeed;
    }

    /**
     *
     * @return
     * The clock
     */
    public String getClock() {
        return clock;
    }

    /**
     *
     * @return
     * The distanceToEmpty
     */
    public String getDistanceToEmpty() {
        return distanceToEmpty;
    }

    /**
     *
     * @return
     * The doorAjarWarning
     */
    public String getDoorAjarWarning() {
        return doorAjarWarning;
    }

    /**
     *
     * @return
     * The gearIndicator
     */
    public String getGearIndicator() {
        return gearIndicator;
    }

    /**
     *
     * @return
     * The headsUpDisplay
     */
    public String getHeadsUpDisplay() {
        return headsUpDisplay;
    }

    /**
     *
     * @return
     * The instantaneousConsumption
     */
    public String getInstantaneousConsumption() {
        return instantaneousConsumption;
    }

    /**
     *
     * @return
     * The instrumentCluster
     */
    public String getInstrumentCluster() {
        return instrumentCluster;
    }

    /**
     *
     * @return
     * The lowFuelLevelWarning
     */
    public String getLowFuelLevelWarning() {
        return lowFuelLevelWarning;
    }

    /**
     *
     * @return
     * The shiftIndicator
     */
    public String getShiftIndicator() {
        return shiftIndicator;
    }

    /**
     *
     * @return
     * The tachometer
     */
    public String getTachometer() {
        return tachometer;
    }

    /**
     *
     * @return
     * The tripMeter
     */
    public String getTripMeter() {
        return tripMeter;
    }

    /**
     *
     * @param adjustableClusterBrightness
     * The adjustable_cluster_brightness
     */
    public void setAdjustableClusterBrightness(String adjustableClusterBrightness) {
        // Setters assign the argument directly with no checks, and a null value is later written
        // to and read from the parcel as null.
        this.adjustableClusterBrightness = adjustableClusterBrightness;
    }

    /**
     *
     * @param averageFuelConsumption
     * The average_fuel_consumption
     */
    public void setAverageFuelConsumption(String averageFuelConsumption) {
        this.averageFuelConsumption = averageFuelConsumption;
    }

    /**
     *
     * @param averageSpeed
     * The average_speed
     */
    public void setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    /**
     *
     * @param clock
     * The clock
     */
    public void setClock(String clock) {
        this.clock = clock;
    }

    /**
     *
     * @param distanceToEmpty
     * The distance_to_empty
     */
    public void setDistanceToEmpty(String distanceToEmpty) {
        this.distanceToEmpty = distanceToEmpty;
    }

    /**
     *
     * @param doorAjarWarning
     * The door_ajar_warning
     */
    public void setDoorAjarWarning(String doorAjarWarning) {
        this.doorAjarWarning = doorAjarWarning;
    }

    /**
     *
     * @param gearIndicator
     * The gear_indicator
     */
    public void setGearIndicator(String gearIndicator) {
        this.gearIndicator = gearIndicator;
    }

    /**
     *
     * @param headsUpDisplay
     * The heads_up_display
     */
    public void setHeadsUpDisplay(String headsUpDisplay) {
        this.headsUpDisplay = headsUpDisplay;
    }

    /**
     *
     * @param instantaneousConsumption
     * The instantaneous_consumption
     */
    public void setInstantaneousConsumption(String instantaneousConsumption) {
        this.instantaneousConsumption = instantaneousConsumption;
    }

    /**
     *
     * @param instrumentCluster
     * The instrument_cluster
     */
    public void setInstrumentCluster(String instrumentCluster) {
        this.instrumentCluster = instrumentCluster;
    }

    /**
     *
     * @param lowFuelLevelWarning
     * The low_fuel_level_warning
     */
    public void setLowFuelLevelWarning(String lowFuelLevelWarning) {
        this.lowFuelLevelWarning = lowFuelLevelWarning;
    }

    /**
     *
     * @param shiftIndicator
     * The shift_indicator
     */
    public void setShiftIndicator(String shiftIndicator) {
        this.shiftIndicator = shiftIndicator;
    }

    /**
     *
     * @param tachometer
     * The tachometer
     */
    public void setTachometer(String tachometer) {
        this.tachometer = tachometer;
    }

    /**
     *
     * @param tripMeter
     * The trip_meter
     */
    public void setTripMeter(String tripMeter) {
        this.tripMeter = tripMeter;
    }

    /**
     * Returns 0 since the object carries no file descriptors, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags parameter i is ignored; what matters is that the sequence of writeString calls
     * matches the sequence of readString calls in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        // clock is written first, so the Parcel constructor's first readString assigns clock;
        // inserting a write anywhere in this list without the matching read moves every later
        // value into the wrong field.
        dest.writeString(clock);
        dest.writeString(headsUpDisplay);
        dest.writeString(tachometer);
        dest.writeString(instantaneousConsumption);
        dest.writeString(instrumentCluster);
        dest.writeString(tripMeter);
        dest.writeString(averageFuelConsumption);
        dest.writeString(averageSpeed);
        dest.writeString(distanceToEmpty);
        dest.writeString(lowFuelLevelWarning);
        dest.writeString(doorAjarWarning);
        dest.writeString(adjustableClusterBrightness);
        dest.writeString(gearIndicator);
        // shiftIndicator is the fourteenth and final string, matching the last read in the Parcel
        // constructor.
        dest.writeString(shiftIndicator);
    }
    /**
     * Reads fourteen strings back in the write order; for example the seventh string read goes to
     * averageFuelConsumption because averageFuelConsumption was the seventh written. A different
     * count or order would misassign fields and leave the parcel position wrong for any data after
     * this object.
     */
    public Instrumentation(Parcel in){
        this.clock = in.readString();
        this.headsUpDisplay = in.readString();
        this.tachometer = in.readString();
        this.instantaneousConsumption = in.readString();
        this.instrumentCluster = in.readString();
        this.tripMeter = in.readString();
        this.averageFuelConsumption = in.readString();
        this.averageSpeed = in.readString();
        this.distanceToEmpty = in.readString();
        this.lowFuelLevelWarning = in.readString();
        this.doorAjarWarning = in.readString();
        this.adjustableClusterBrightness = in.readString();
        this.gearIndicator = in.readString();
        this.shiftIndicator = in.readString();
    }

}
