/*
 * Holds sixteen exterior and lighting feature values of a car as plain strings, filled from JSON
 * by Gson and passed between Android components as a Parcelable. Gson copies each snake_case key
 * named in @SerializedName into its camelCase field, and the getters and setters read and write
 * those fields with no checks or conversion. writeToParcel writes all sixteen strings in one fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order,
 * so the two lists must always be changed together.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Exterior implements Parcelable {
    @SerializedName("headlamps")
    @Expose
    private String headlamps;
    @SerializedName("sunroof_moonroof")
    @Expose
    private String sunroofMoonroof;
    @SerializedName("roof_rails")
    @Expose
    private String roofRails;
    @SerializedName("roof_mounted_antenna")
    @Expose
    private String roofMountedAntenna;
    @SerializedName("chrome_finish_exhaust_pipe")
    @Expose
    private String chromeFinishExhaustPipe;
    @SerializedName("cornering_headlights")
    @Expose
    private String corneringHeadlights;
    @SerializedName("automatic_head_lamps")
    @Expose
    private String automaticHeadLamps;
    @SerializedName("follow_me_home_headlamps")
    @Expose
    private String followMeHomeHeadlamps;
    @SerializedName("daytime_running_lights")
    @Expose
    private String daytimeRunningLights;
    @SerializedName("fog_lamps")
    @Expose
    private String fogLamps;
    @SerializedName("tail_lamps")
    @Expose
    private String tailLamps;
    @SerializedName("cabin_lamps")
    @Expose
    private String cabinLamps;
    @SerializedName("headlight_height_adjuster")
    @Expose
    private String headlightHeightAdjuster;
    @SerializedName("glove_box_lamp")
    @Expose
    private String gloveBoxLamp;
    @SerializedName("lights_on_vanity_mirrors")
    @Expose
    private String lightsOnVanityMirrors;
    @SerializedName("rear_reading_lamp")
    @Expose
    private String rearReadingLamp;

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild Exterior
     * objects from a Parcel, so renaming it or making it non-static stops unparceling from
     * working.
     */
    public static final Creator<Exterior> CREATOR = new Creator<Exterior>() {
        // Hands the parcel to the Parcel constructor, which expects the read position to be at the
        // first string that writeToParcel wrote for this object.
        @Override
        public Exterior createFromParcel(Parcel in) {
            return new Exterior(in);
        }

        // Gives an array of the requested length with every slot null, which Parcel helpers fill
        // when reading typed arrays of Exterior.
        @Override
        public Exterior[] newArray(int size) {
            return new Exterior[size];
        }
    };

    /**
     * Leaves all sixteen fields null; Gson can build the object through this constructor before
     * assigning keys, and callers can fill it through the setters.
     */
    public Exterior() {
    }

    /**
     *
     * @return
     * The automaticHeadLamps
     */
    public String getAutomaticHeadLamps() {
        // Each getter returns its field exactly as stored, so a key that was missing from the JSON
        // or a field never set comes back as null rather than a default.
        return automaticHeadLamps;
    }

    /**
     *
     * @return
     * The cabinLamps
     */
    public String getCabinLamps() {
        return cabinLamps;
    }

    /**
     *
     * @return
     * The chromeFinishExhaustPipe
     */
    public String getChromeFinishExhaustPipe() {
        return chromeFinishExhaustPipe;
    }

    /**
     *
     * @return
     * The corneringHeadlights
     */
    public String getCorneringHeadlights() {
        return corneringHeadlights;
    }

    /**
     *
     * @return
     * The daytimeRunningLights
     */
    public String getDaytimeRunningLights() {
        return daytimeRunningLights;
    }

    /**
     *
     * @return
     * The fogLamps
     */
    public String getFogLamps() {
        return fogLamps;
    }

    /**
     *
     * @return
     * The followMeHomeHeadlamps
     */
    public String getFollowMeHomeHeadlamps() {
        return followMeHomeHeadlamps;
    }

    /**
     *
     * @return
     * The gloveBoxLamp
     */
    public String getGloveBoxLamp() {
        return gloveBoxLamp;
    }

    /**
     *
     * @return
     * The headlamps
     */
    public String getHeadlamps() {
        return headlamps;
    }

    /**
     *
     * @return
     * The headlightHeightAdjuster
     */
    public String getHeadlightHeightAdjuster() {
        return headlightHeightAdjuster;
    }

    /**
     *
     * @return
     * The lightsOnVanityMirrors
     */
    public String getLightsOnVanityMirrors() {
        return lightsOnVanityMirrors;
    }

    /**
     *
     * @return
     * The rearReadingLamp
     */
    public String getRearReadingLamp() {
        return rearReadingLamp;
    }

    /**
     *
     * @return
     * The roofMountedAntenna
     */
    public String getRoofMountedAntenna() {
        return roofMountedAntenna;
    }

    /**
     *
     * @return
     * The roofRails
     */
    public String getRoofRails() {
        return roofRails;
    }

    /**
     *
     * @return
     * The sunroofMoonroof
     */
    public String getSunroofMoonroof() {
        return sunroofMoonroof;
    }

    /**
     *
     * @return
     * The tailLamps
     */
    public String getTailLamps() {
        return tailLamps;
    }

    /**
     *
     * @param automaticHeadLamps
     * The automatic_head_lamps
     */
    public void setAutomaticHeadLamps(String automaticHeadLamps) {
        // Each setter overwrites its field with no validation; null is accepted and survives a
        // parcel round trip as null, because writeString and readString both handle null.
        this.automaticHeadLamps = automaticHeadLamps;
    }

    /**
     *
     * @param cabinLamps
     * The cabin_lamps
     */
    public void setCabinLamps(String cabinLamps) {
        this.cabinLamps = cabinLamps;
    }

    /**
     *
     * @param chromeFinishExhaustPipe
     * The chrome_finish_exhaust_pipe
     */
    public void setChromeFinishExhaustPipe(String chromeFinishExhaustPipe) {
        this.chromeFinishExhaustPipe = chromeFinishExhaustPipe;
    }

    /**
     *
     * @param corneringHeadlights
     * The cornering_headlights
     */
    public void setCorneringHeadlights(String corneringHeadlights) {
        this.corneringHeadlights = corneringHeadlights;
    }

    /**
     *
     * @param daytimeRunningLights
     * The daytime_running_lights
     */
    public void setDaytimeRunningLights(String daytimeRunningLights) {
        this.daytimeRunningLights = daytimeRunningLights;
    }

    /**
     *
     * @param fogLamps
     * The fog_lamps
     */
    public void setFogLamps(String fogLamps) {
        this.fogLamps = fogLamps;
    }

    /**
     *
     * @param followMeHomeHeadlamps
     * The follow_me_home_headlamps
     */
    public void setFollowMeHomeHeadlamps(String followMeHomeHeadlamps) {
        this.followMeHomeHeadlamps = followMeHomeHeadlamps;
    }

    /**
     *
     * @param gloveBoxLamp
     * The glove_box_lamp
     */
    public void setGloveBoxLamp(String gloveBoxLamp) {
        this.gloveBoxLamp = gloveBoxLamp;
    }

    /**
     *
     * @param headlamps
     * The headlamps
     */
    public void setHeadlamps(String headlamps) {
        this.headlamps = headlamps;
    }

    /**
     *
     * @param headlightHeightAdjuster
     * The headlight_height_adjuster
     */
    public void setHeadlightHeightAdjuster(String headlightHeightAdjuster) {
        this.headlightHeightAdjuster = headlightHeightAdjuster;
    }

    /**
     *
     * @param lightsOnVanityMirrors
     * The lights_on_vanity_mirrors
     */
    public void setLightsOnVanityMirrors(String lightsOnVanityMirrors) {
        this.lightsOnVanityMirrors = lightsOnVanityMirrors;
    }

    /**
     *
     * @param rearReadingLamp
     * The rear_reading_lamp
     */
    public void setRearReadingLamp(String rearReadingLamp) {
        this.rearReadingLamp = rearReadingLamp;
    }

    /**
     *
     * @param roofMountedAntenna
     * The roof_mounted_antenna
     */
    public void setRoofMountedAntenna(String roofMountedAntenna) {
        this.roofMountedAntenna = roofMountedAntenna;
    }

    /**
     *
     * @param roofRails
     * The roof_rails
     */
    public void setRoofRails(String roofRails) {
        this.roofRails = roofRails;
    }

    /**
     *
     * @param sunroofMoonroof
     * The sunroof_moonroof
     */
    public void setSunroofMoonroof(String sunroofMoonroof) {
        this.sunroofMoonroof = sunroofMoonroof;
    }

    /**
     *
     * @param tailLamps
     * The tail_lamps
     */
    public void setTailLamps(String tailLamps) {
        this.tailLamps = tailLamps;
    }

    /**
     * Returns 0 because the object holds only strings and no file descriptors that would need the
     * CONTENTS_FILE_DESCRIPTOR flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used, since plain strings need no special write behaviour; only
     * the order of the writes below matters to the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        // headlamps goes first, so the first readString in the Parcel constructor must assign
        // headlamps; if two writes were swapped, for example fogLamps and tailLamps, each value
        // would come back in the other field with no error raised.
        dest.writeString(headlamps);
        dest.writeString(sunroofMoonroof);
        dest.writeString(roofRails);
        dest.writeString(roofMountedAntenna);
        dest.writeString(chromeFinishExhaustPipe);
        dest.writeString(corneringHeadlights);
        dest.writeString(automaticHeadLamps);
        dest.writeString(followMeHomeHeadlamps);
        dest.writeString(daytimeRunningLights);
        dest.writeString(fogLamps);
        dest.writeString(tailLamps);
        dest.writeString(cabinLamps);
        dest.writeString(headlightHeightAdjuster);
        dest.writeString(gloveBoxLamp);
        dest.writeString(lightsOnVanityMirrors);
        // rearReadingLamp is the sixteenth and last string written; adding a field means writing
        // it here and reading it at the same position in the Parcel constructor.
        dest.writeString(rearReadingLamp);
    }

    /**
     * Reads exactly sixteen strings in the same order writeToParcel wrote them; reading one more
     * or one fewer shifts every later field and disturbs whatever data follows this object in the
     * parcel.
     */
    public Exterior(Parcel in) {
        this.headlamps = in.readString();
        this.sunroofMoonroof = in.readString();
        this.roofRails = in.readString();
        this.roofMountedAntenna = in.readString();
        this.chromeFinishExhaustPipe = in.readString();
        this.corneringHeadlights = in.readString();
        this.automaticHeadLamps = in.readString();
        this.followMeHomeHeadlamps = in.readString();
        this.daytimeRunningLights = in.readString();
        this.fogLamps = in.readString();
        this.tailLamps = in.readString();
        this.cabinLamps = in.readString();
        this.headlightHeightAdjuster = in.readString();
        this.gloveBoxLamp = in.readString();
        this.lightsOnVanityMirrors = in.readString();
        this.rearReadingLamp = in.readString();
    }
}
