/*
 * Holds twenty cabin, door, window, mirror and wiper feature values of a car as plain strings,
 * filled from JSON by Gson and passed between Android components as a Parcelable. Gson fills the
 * fields from the snake_case keys in each @SerializedName, and the getters and setters read and
 * write them directly with no checks. writeToParcel writes the twenty strings from cupHolders
 * through powerWindows, and the Parcel constructor, reached through CREATOR, reads them in that
 * exact order. Any field added or removed must be added to or removed from both lists at the same
 * position.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Interior implements Parcelable {
    @SerializedName("cup_holders")
    @Expose
    private String cupHolders;
    @SerializedName("driver_armrest_storage")
    @Expose
    private String driverArmrestStorage;
    @SerializedName("cooled_glove_box")
    @Expose
    private String cooledGloveBox;
    @SerializedName("sunglass_holder")
    @Expose
    private String sunglassHolder;
    @SerializedName("third_row_cup_holders")
    @Expose
    private String thirdRowCupHolders;
    /**
     * one_touch_down and one_touch_up are separate keys held in separate fields, so the JSON can
     * give each its own value and either can be null on its own.
     */
    @SerializedName("one_touch_down")
    @Expose
    private String oneTouchDown;
    @SerializedName("one_touch_up")
    @Expose
    private String oneTouchUp;
    @SerializedName("outside_rear_view_mirrors")
    @Expose
    private String outsideRearViewMirrors;
    /**
     * The key adjustable_orvm maps to adjustableOrvm and turn_indicators_on_orvm to
     * turnIndicatorsOnOrvm; those key names must match the JSON exactly, or these fields stay
     * null.
     */
    @SerializedName("adjustable_orvm")
    @Expose
    private String adjustableOrvm;
    @SerializedName("turn_indicators_on_orvm")
    @Expose
    private String turnIndicatorsOnOrvm;
    @SerializedName("rear_defogger")
    @Expose
    private String rearDefogger;
    @SerializedName("rear_wiper")
    @Expose
    private String rearWiper;
    @SerializedName("exterior_door_handles")
    @Expose
    private String exteriorDoorHandles;
    @SerializedName("interior_door_handles")
    @Expose
    private String interiorDoorHandles;
    @SerializedName("rain_sensing_wipers")
    @Expose
    private String rainSensingWipers;
    @SerializedName("door_pockets")
    @Expose
    private String doorPockets;
    @SerializedName("door_blinds")
    @Expose
    private String doorBlinds;
    @SerializedName("rear_window_blind")
    @Expose
    private String rearWindowBlind;
    @SerializedName("boot_lid_opener")
    @Expose
    private String bootLidOpener;
    @SerializedName("power_windows")
    @Expose
    private String powerWindows;

    /**
     * Android finds this public static final field by the name CREATOR to rebuild Interior objects
     * from a Parcel; renaming it or changing its modifiers stops unparceling from working.
     */
    public static final Creator<Interior> CREATOR = new Creator<Interior>() {
        // Passes the parcel to the Parcel constructor, which expects the read position to be at
        // the first of the twenty strings this object wrote.
        @Override
        public Interior createFromParcel(Parcel in) {
            return new Interior(in);
        }

        // Gives an array of the requested length with every element null, which Parcel fills when
        // reading typed arrays of Interior.
        @Override
        public Interior[] newArray(int size) {
            return new Interior[size];
        }
    };

    /**
     * Leaves all twenty fields null; Gson can create the object through this constructor before
     * assigning values, and callers can fill it through the setters.
     */
    public Interior() {
    }

    /**
     *
     * @return
     * The adjustableOrvm
     */
    public String getAdjustableOrvm() {
        // Getters return the stored reference as is, so a field whose key was absent from the
        // JSON, or was never set, reads back as null rather than a default.
        return adjustableOrvm;
    }

    /**
     *
     * @return
     * The bootLidOpener
     */
    public String getBootLidOpener() {
        return bootLidOpener;
    }

    /**
     *
     * @return
     * The cooledGloveBox
     */
    public String getCooledGloveBox() {
        return cooledGloveBox;
    }

    /**
     *
     * @return
     * The cupHolders
     */
    public String getCupHolders() {
        return cupHolders;
    }

    /**
     *
     * @return
     * The doorBlinds
     */
    public String getDoorBlinds() {
        return doorBlinds;
    }

    /**
     *
     * @return
     * The doorPockets
     */
    public String getDoorPockets() {
        return doorPockets;
    }

    /**
     *
     * @return
     * The driverArmrestStorage
     */
    public String getDriverArmrestStorage() {
        return driverArmrestStorage;
    }

    /**
     *
     * @return
     * The exteriorDoorHandles
     */
    public String getExteriorDoorHandles() {
        return exteriorDoorHandles;
    }

    /**
     *
     * @return
     * The interiorDoorHandles
     */
    public String getInteriorDoorHandles() {
        return interiorDoorHandles;
    }

    /**
     *
     * @return
     * The oneTouchDown
     */
    public String getOneTouchDown() {
        return oneTouchDown;
    }

    /**
     *
     * @return
     * The oneTouchUp
     */
    public String getOneTouchUp() {
        return oneTouchUp;
    }

    /**
     *
     * @return
     * The outsideRearViewMirrors
     */
    public String getOutsideRearViewMirrors() {
        return outsideRearViewMirrors;
    }

    /**
     *
     * @return
     * The powerWindows
     */
    public String getPowerWindows() {
        return powerWindows;
    }

    /**
     *
     * @return
     * The rainSensingWipers
     */
    public String getRainSensingWipers() {
        return rainSensingWipers;
    }

    /**
     *
     * @return
     * The rearDefogger
     */
    public String getRearDefogger() {
        return rearDefogger;
    }

    /**
     *
     * @return
     * The rearWindowBlind
     */
    public String getRearWindowBlind() {
        return rearWindowBlind;
    }

    /**
     *
     * @return
     * The rearWiper
     */
    public String getRearWiper() {
        return rearWiper;
    }

    /**
     *
     * @return
     * The sunglassHolder
     */
    public String getSunglassHolder() {
        return sunglassHolder;
    }

    /**
     *
     * @return
     * The thirdRowCupHolders
     */
    public String getThirdRowCupHolders() {
        return thirdRowCupHolders;
    }

    /**
     *
     * @return
     * The turnIndicatorsOnOrvm
     */
    public String getTurnIndicatorsOnOrvm() {
        return turnIndicatorsOnOrvm;
    }

    /**
     *
     * @param adjustableOrvm
     * The adjustable_orvm
     */
    public void setAdjustableOrvm(String adjustableOrvm) {
        // Setters overwrite their field without validation; null is accepted and survives a parcel
        // round trip as null, since writeString and readString both handle null.
        this.adjustableOrvm = adjustableOrvm;
    }

    /**
     *
     * @param bootLidOpener
     * The boot_lid_opener
     */
    public void setBootLidOpener(String bootLidOpener) {
        this.bootLidOpener = bootLidOpener;
    }

    /**
     *
     * @param cooledGloveBox
     * The cooled_glove_box
     */
    public void setCooledGloveBox(String cooledGloveBox) {
        this.cooledGloveBox = cooledGloveBox;
    }

    /**
     *
     * @param cupHolders
     * The cup_holders
     */
    public void setCupHolders(String cupHolders) {
        this.cupHolders = cupHolders;
    }

    /**
     *
     * @param doorBlinds
     * The door_blinds
     */
    public void setDoorBlinds(String doorBlinds) {
        this.doorBlinds = doorBlinds;
    }

    /**
     *
     * @param doorPockets
     * The door_pockets
     */
    public void setDoorPockets(String doorPockets) {
        this.doorPockets = doorPockets;
    }

    /**
     *
     * @param driverArmrestStorage
     * The driver_armrest_storage
     */
    public void setDriverArmrestStorage(String driverArmrestStorage) {
        this.driverArmrestStorage = driverArmrestStorage;
    }

    /**
     *
     * @param exteriorDoorHandles
     * The exterior_door_handles
     */
    public void setExteriorDoorHandles(String exteriorDoorHandles) {
        this.exteriorDoorHandles = exteriorDoorHandles;
    }

    /**
     *
     * @param interiorDoorHandles
     * The interior_door_handles
     */
    public void setInteriorDoorHandles(String interiorDoorHandles) {
        this.interiorDoorHandles = interiorDoorHandles;
    }

    /**
     *
     * @param oneTouchDown
     * The one_touch_down
     */
    public void setOneTouchDown(String oneTouchDown) {
        this.oneTouchDown = oneTouchDown;
    }

    /**
     *
     * @param oneTouchUp
     * The one_touch_up
     */
    public void setOneTouchUp(String oneTouchUp) {
        this.oneTouchUp = oneTouchUp;
    }

    /**
     *
     * @param outsideRearViewMirrors
     * The outside_rear_view_mirrors
     */
    public void setOutsideRearViewMirrors(String outsideRearViewMirrors) {
        this.outsideRearViewMirrors = outsideRearViewMirrors;
    }

    /**
     *
     * @param powerWindows
     * The power_windows
     */
    public void setPowerWindows(String powerWindows) {
        this.powerWindows = powerWindows;
    }

    /**
     *
     * @param rainSensingWipers
     * The rain_sensing_wipers
     */
    public void setRainSensingWipers(String rainSensingWipers) {
        this.rainSensingWipers = rainSensingWipers;
    }

    /**
     *
     * @param rearDefogger
     * The rear_defogger
     */
    public void setRearDefogger(String rearDefogger) {
        this.rearDefogger = rearDefogger;
    }

    /**
     *
     * @param rearWindowBlind
     * The rear_window_blind
     */
    public void setRearWindowBlind(String rearWindowBlind) {
        this.rearWindowBlind = rearWindowBlind;
    }

    /**
     *
     * @param rearWiper
     * The rear_wiper
     */
    public void setRearWiper(String rearWiper) {
        this.rearWiper = rearWiper;
    }

    /**
     *
     * @param sunglassHolder
     * The sunglass_holder
     */
    public void setSunglassHolder(String sunglassHolder) {
        this.sunglassHolder = sunglassHolder;
    }

    /**
     *
     * @param thirdRowCupHolders
     * The third_row_cup_holders
     */
    public void setThirdRowCupHolders(String thirdRowCupHolders) {
        this.thirdRowCupHolders = thirdRowCupHolders;
    }

    /**
     *
     * @param turnIndicatorsOnOrvm
     * The turn_indicators_on_orvm
     */
    public void setTurnIndicatorsOnOrvm(String turnIndicatorsOnOrvm) {
        this.turnIndicatorsOnOrvm = turnIndicatorsOnOrvm;
    }

    /**
     * Returns 0 because every field is a string and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used; correctness depends only on the writeString calls below
     * staying in the same sequence as the readString calls in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        // cupHolders is written first and so must be read first; if, say, rearDefogger and
        // rearWiper were swapped here but not in the constructor, each would come back holding the
        // other's value with no error raised.
        dest.writeString(cupHolders);
        dest.writeString(driverArmrestStorage);
        dest.writeString(cooledGloveBox);
        dest.writeString(sunglassHolder);
        dest.writeString(thirdRowCupHolders);
        dest.writeString(oneTouchDown);
        dest.writeString(oneTouchUp);
        dest.writeString(outsideRearViewMirrors);
        dest.writeString(adjustableOrvm);
        dest.writeString(turnIndicatorsOnOrvm);
        dest.writeString(rearDefogger);
        dest.writeString(rearWiper);
        dest.writeString(exteriorDoorHandles);
        dest.writeString(interiorDoorHandles);
        dest.writeString(rainSensingWipers);
        dest.writeString(doorPockets);
        dest.writeString(doorBlinds);
        dest.writeString(rearWindowBlind);
        dest.writeString(bootLidOpener);
        // powerWindows is the twentieth and last string written, matching the last read in the
        // Parcel constructor.
        dest.writeString(powerWindows);
    }
    /**
     * Reads exactly twenty strings in the write order; for example the ninth string read goes to
     * adjustableOrvm because adjustableOrvm was the ninth written. Reading a different count
     * shifts every later field and leaves the parcel position wrong for any data written after
     * this object.
     */
    public Interior(Parcel in){
        this.cupHolders = in.readString();
        this.driverArmrestStorage = in.readString();
        this.cooledGloveBox = in.readString();
        this.sunglassHolder = in.readString();
        this.thirdRowCupHolders = in.readString();
        this.oneTouchDown = in.readString();
        this.oneTouchUp = in.readString();
        this.outsideRearViewMirrors = in.readString();
        this.adjustableOrvm = in.readString();
        this.turnIndicatorsOnOrvm = in.readString();
        this.rearDefogger = in.readString();
        this.rearWiper = in.readString();
        this.exteriorDoorHandles = in.readString();
        this.interiorDoorHandles = in.readString();
        this.rainSensingWipers = in.readString();
        this.doorPockets = in.readString();
        this.doorBlinds = in.readString();
        this.rearWindowBlind = in.readString();
        this.bootLidOpener = in.readString();
        // powerWindows is read last, which consumes all twenty strings and leaves the parcel at
        // the end of this object's data.
        this.powerWindows = in.readString();
    }
}
