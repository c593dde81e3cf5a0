/*
 * Holds the audio, display, navigation and connectivity features of a car as seventeen string
 * fields. The values are filled by Gson from JSON using the exact keys in the @SerializedName
 * annotations, or through setters. The class is also an Android Parcelable: writeToParcel writes
 * each field as a string in a fixed order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order. That order differs from declaration order, so adding or
 * moving a field means editing both methods in step. No method converts or checks values; what
 * Gson or a caller supplies is what the getters return.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Entertainment implements Parcelable{

    /**
     * The key here is am_fm_Radio with an upper-case R. Gson matches names case-sensitively, so
     * JSON carrying am_fm_radio would leave this field null.
     */
    @SerializedName("am_fm_Radio")
    @Expose
    private String amFmRadio;
    @SerializedName("aux_compatibility")
    @Expose
    private String auxCompatibility;
    @SerializedName("bluetooth_compatibility")
    @Expose
    private String bluetoothCompatibility;
    @SerializedName("cd_player")
    @Expose
    private String cdPlayer;
    /**
     * Kept as free text, so any size or type detail the JSON gives stays in whatever form it
     * arrived.
     */
    @SerializedName("display")
    @Expose
    private String display;
    @SerializedName("display_screen_for_rear_passengers")
    @Expose
    private String displayScreenForRearPassengers;
    @SerializedName("dvd_playback")
    @Expose
    private String dvdPlayback;
    @SerializedName("gps_navigation_system")
    @Expose
    private String gpsNavigationSystem;
    @SerializedName("head_unit_size")
    @Expose
    private String headUnitSize;
    @SerializedName("integrated_music_system")
    @Expose
    private String integratedMusicSystem;
    @SerializedName("internal_hard_drive")
    @Expose
    private String internalHardDrive;
    @SerializedName("ipod_compatibility")
    @Expose
    private String ipodCompatibility;
    @SerializedName("mp3_playback")
    @Expose
    private String mp3Playback;
    /**
     * A String even if the JSON carries a count. A caller that wants a number must parse it and
     * handle both null and non-numeric text.
     */
    @SerializedName("speakers")
    @Expose
    private String speakers;
    @SerializedName("steering_mounted_controls")
    @Expose
    private String steeringMountedControls;
    @SerializedName("usb_compatibility")
    @Expose
    private String usbCompatibility;
    @SerializedName("voice_command")
    @Expose
    private String voiceCommand;

    /**
     * No-argument constructor for Gson and for building an instance through setters; every field
     * starts null.
     */
    public Entertainment() {
    }

    /**
     *
     * @return
     *     The amFmRadio
     */
    public String getAmFmRadio() {
        // Getters return the stored reference unchanged, which is null when the JSON omitted the
        // key.
        return amFmRadio;
    }

    /**
     *
     * @return
     *     The auxCompatibility
     */
    public String getAuxCompatibility() {
        return auxCompatibility;
    }

    /**
     *
     * @return
     *     The bluetoothCompatibility
     */
    public String getBluetoothCompatibility() {
        return bluetoothCompatibility;
    }

    /**
     *
     * @return
     *     The cdPlayer
     */
    public String getCdPlayer() {
        return cdPlayer;
    }

    /**
     *
     * @return
     *     The display
     */
    public String getDisplay() {
        return display;
    }

    /**
     *
     * @return
     *     The displayScreenForRearPassengers
     */
    public String getDisplayScreenForRearPassengers() {
        return displayScreenForRearPassengers;
    }

    /**
     *
     * @return
     *     The dvdPlayback
     */
    public String getDvdPlayback() {
        return dvdPlayback;
    }

    /**
     *
     * @return
     *     The gpsNavigationSystem
     */
    public String getGpsNavigationSystem() {
        return gpsNavigationSystem;
    }

    /**
     *
     * @return
     *     The headUnitSize
     */
    public String getHeadUnitSize() {
        return headUnitSize;
    }

    /**
     *
     * @return
     *     The integratedMusicSystem
     */
    public String getIntegratedMusicSystem() {
        return integratedMusicSystem;
    }

    /**
     *
     * @return
     *     The internalHardDrive
     */
    public String getInternalHardDrive() {
        return internalHardDrive;
    }

    /**
     *
     * @return
     *     The ipodCompatibility
     */
    public String getIpodCompatibility() {
        return ipodCompatibility;
    }

    /**
     *
     * @return
     *     The mp3Playback
     */
    public String getMp3Playback() {
        return mp3Playback;
    }

    /**
     *
     * @return
     *     The speakers
     */
    public String getSpeakers() {
        return speakers;
    }

    /**
     *
     * @return
     *     The steeringMountedControls
     */
    public String getSteeringMountedControls() {
        return steeringMountedControls;
    }

    /**
     *
     * @return
     *     The usbCompatibility
     */
    public String getUsbCompatibility() {
        return usbCompatibility;
    }

    /**
     *
     * @return
     *     The voiceCommand
     */
    public String getVoiceCommand() {
        return voiceCommand;
    }

    /**
     *
     * @param amFmRadio
     *     The am_fm_Radio
     */
    public void setAmFmRadio(String amFmRadio) {
        // Setters accept any value, including null, with no validation.
        this.amFmRadio = amFmRadio;
    }

    /**
     *
     * @param auxCompatibility
     *     The aux_compatibility
     */
    public void setAuxCompatibility(String auxCompatibility) {
        this.auxCompatibility = auxCompatibility;
    }

    /**
     *
     * @param bluetoothCompatibility
     *     The bluetooth_compatibility
     */
    public void setBluetoothCompatibility(String bluetoothCompatibility) {
        this.bluetoothCompatibility = bluetoothCompatibility;
    }

    /**
     *
     * @param cdPlayer
     *     The cd_player
     */
    public void setCdPlayer(String cdPlayer) {
        this.cdPlayer = cdPlayer;
    }

    /**
     *
     * @param display
     *     The display
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     *
     * @param displayScreenForRearPassengers
     *     The display_screen_for_rear_passengers
     */
    public void setDisplayScreenForRearPassengers(String displayScreenForRearPassengers) {
        this.displayScreenForRearPassengers = displayScreenForRearPassengers;
    }

    /**
     *
     * @param dvdPlayback
     *     The dvd_playback
     */
    public void setDvdPlayback(String dvdPlayback) {
        this.dvdPlayback = dvdPlayback;
    }

    /**
     *
     * @param gpsNavigationSystem
     *     The gps_navigation_system
     */
    public void setGpsNavigationSystem(String gpsNavigationSystem) {
        this.gpsNavigationSystem = gpsNavigationSystem;
    }

    /**
     *
     * @param headUnitSize
     *     The head_unit_size
     */
    public void setHeadUnitSize(String headUnitSize) {
        this.headUnitSize = headUnitSize;
    }

    /**
     *
     * @param integratedMusicSystem
     *     The integrated_music_system
     */
    public void setIntegratedMusicSystem(String integratedMusicSystem) {
        this.integratedMusicSystem = integratedMusicSystem;
    }

    /**
     *
     * @param internalHardDrive
     *     The internal_hard_drive
     */
    public void setInternalHardDrive(String internalHardDrive) {
        this.internalHardDrive = internalHardDrive;
    }

    /**
     *
     * @param ipodCompatibility
     *     The ipod_compatibility
     */
    public void setIpodCompatibility(String ipodCompatibility) {
        this.ipodCompatibility = ipodCompatibility;
    }

    /**
     *
     * @param mp3Playback
     *     The mp3_playback
     */
    public void setMp3Playback(String mp3Playback) {
        this.mp3Playback = mp3Playback;
    }

    /**
     *
     * @param speakers
     *     The speakers
     */
    public void setSpeakers(String speakers) {
        this.speakers = speakers;
    }

    /**
     *
     * @param steeringMountedControls
     *     The steering_mounted_controls
     */
    public void setSteeringMountedControls(String steeringMountedControls) {
        this.steeringMountedControls = steeringMountedControls;
    }

    /**
     *
     * @param usbCompatibility
     *     The usb_compatibility
     */
    public void setUsbCompatibility(String usbCompatibility) {
        this.usbCompatibility = usbCompatibility;
    }

    /**
     *
     * @param voiceCommand
     *     The voice_command
     */
    public void setVoiceCommand(String voiceCommand) {
        this.voiceCommand = voiceCommand;
    }


    // Parcelling part
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: display, speakers, integratedMusicSystem, headUnitSize,
        // displayScreenForRearPassengers, gpsNavigationSystem, usbCompatibility, auxCompatibility,
        // bluetoothCompatibility, mp3Playback, cdPlayer, dvdPlayback, amFmRadio,
        // ipodCompatibility, internalHardDrive, steeringMountedControls, voiceCommand. writeString
        // records null as well as text, so unset fields round-trip as null.
        dest.writeString(this.display);
        dest.writeString(this.speakers);
        dest.writeString(this.integratedMusicSystem);
        dest.writeString(this.headUnitSize);
        dest.writeString(this.displayScreenForRearPassengers);
        dest.writeString(this.gpsNavigationSystem);
        dest.writeString(this.usbCompatibility);
        dest.writeString(this.auxCompatibility);
        dest.writeString(this.bluetoothCompatibility);
        dest.writeString(this.mp3Playback);
        dest.writeString(this.cdPlayer);
        dest.writeString(this.dvdPlayback);
        dest.writeString(this.amFmRadio);
        dest.writeString(this.ipodCompatibility);
        dest.writeString(this.internalHardDrive);
        dest.writeString(this.steeringMountedControls);
        dest.writeString(this.voiceCommand);
    }

    /**
     * Reads strictly by position in the order above. Swapping, say, the reads of usbCompatibility
     * and auxCompatibility would silently swap their values, since all slots are strings and no
     * type check can catch it.
     */
    public Entertainment(Parcel in){
        this.display = in.readString();
        this.speakers = in.readString();
        this.integratedMusicSystem = in.readString();
        this.headUnitSize = in.readString();
        this.displayScreenForRearPassengers = in.readString();
        this.gpsNavigationSystem = in.readString();
        this.usbCompatibility = in.readString();
        this.auxCompatibility = in.readString();
        this.bluetoothCompatibility = in.readString();
        this.mp3Playback = in.readString();
        this.cdPlayer = in.readString();
        this.dvdPlayback = in.readString();
        this.amFmRadio = in.readString();
        this.ipodCompatibility = in.readString();
        this.internalHardDrive = in.readString();
        this.steeringMountedControls = in.readString();
        this.voiceCommand = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this public static field by name when it unparcels an Entertainment, so it
     * must keep its name and modifiers.
     */
    public static final Parcelable.Creator<Entertainment> CREATOR = new Parcelable.Creator<Entertainment>(){

        @Override
        public Entertainment createFromParcel(Parcel source) {
            return new Entertainment(source);
        }

        // Returns an array of the requested size with every slot null, for Parcels that carry
        // arrays of Entertainment.
        @Override
        public Entertainment[] newArray(int size) {
            return new Entertainment[size];
        }
    };


}
