/*
 * Holds a car's engine and transmission figures, filled by Gson from JSON using the keys in the
 * @SerializedName annotations or through setters, and passed between Android components as a
 * Parcelable. Most values are strings. Displacement, the power and torque figures with their rpm
 * values, and the gear count are Integer objects, so a missing value stays null instead of
 * becoming 0. writeToParcel and the Parcel constructor must walk the seventeen fields in one
 * shared order, and the Integer fields go through writeValue and readValue so that null survives
 * the round trip.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Engine implements Parcelable {

    /**
     * Fields are matched to JSON keys exactly as spelled in the annotations; an absent key leaves
     * the field null.
     */
    @SerializedName("cylinders")
    @Expose
    private String cylinders;
    /**
     * Boxed Integer rather than int, so a missing displacement_cc stays null. When the JSON value
     * cannot be read as an integer, Gson fails the whole parse rather than skipping the field.
     */
    @SerializedName("displacement_cc")
    @Expose
    private Integer displacementCc;
    /**
     * This is a plain String, not an instance of the Drivetrain class in this package; the two are
     * not linked by any code here.
     */
    @SerializedName("drivetrain")
    @Expose
    private String drivetrain;
    @SerializedName("driving_modes")
    @Expose
    private String drivingModes;
    @SerializedName("dual_clutch")
    @Expose
    private String dualClutch;
    @SerializedName("engine_start_stop")
    @Expose
    private String engineStartStop;
    @SerializedName("engine_type")
    @Expose
    private String engineType;
    @SerializedName("fuel_system")
    @Expose
    private String fuelSystem;
    @SerializedName("manual_shift_for_automatic")
    @Expose
    private String manualShiftForAutomatic;
    /**
     * Power and torque each come as a value and an rpm figure in separate nullable fields. Nothing
     * here checks that both fields of a pair are set, so one may be null while the other holds a
     * number.
     */
    @SerializedName("max_power_bhp")
    @Expose
    private Integer maxPowerBhp;
    @SerializedName("max_power_rpm")
    @Expose
    private Integer maxPowerRpm;
    @SerializedName("max_torque_nm")
    @Expose
    private Integer maxTorqueNm;
    @SerializedName("max_torque_rpm")
    @Expose
    private Integer maxTorqueRpm;
    /**
     * Nullable like the other Integer fields, so an absent gear count is distinct from 0.
     */
    @SerializedName("no_of_gears")
    @Expose
    private Integer noOfGears;
    @SerializedName("turbocharge_type")
    @Expose
    private String turbochargeType;
    @SerializedName("turbocharger_supercharger")
    @Expose
    private String turbochargerSupercharger;
    @SerializedName("valves_per_cylinder")
    @Expose
    private String valvesPerCylinder;

    /**
     * No-argument constructor for Gson and for setter-based filling; every field starts null.
     */
    public Engine() {
    }

    /**
     *
     * @return
     *     The cylinders
     */
    public String getCylinders() {
        return cylinders;
    }

    /**
     *
     * @return
     *     The displacementCc
     */
    public Integer getDisplacementCc() {
        // The Integer getters return the boxed value. Assigning a null result to an int at the
        // call site throws NullPointerException, so callers must check for null first.
        return displacementCc;
    }

    /**
     *
     * @return
     *     The drivetrain
     */
    public String getDrivetrain() {
        return drivetrain;
    }

    /**
     *
     * @return
     *     The drivingModes
     */
    public String getDrivingModes() {
        return drivingModes;
    }

    /**
     *
     * @return
     *     The dualClutch
     */
    public String getDualClutch() {
        return dualClutch;
    }

    /**
     *
     * @return
     *     The engineStartStop
     */
    public String getEngineStartStop() {
        return engineStartStop;
    }

    /**
     *
     * @return
     *     The engineType
     */
    public String getEngineType() {
        return engineType;
    }

    /**
     *
     * @return
     *     The fuelSystem
     */
    public String getFuelSystem() {
        return fuelSystem;
    }

    /**
     *
     * @return
     *     The manualShiftForAutomatic
     */
    public String getManualShiftForAutomatic() {
        return manualShiftForAutomatic;
    }

    /**
     *
     * @return
     *     The maxPowerBhp
     */
    public Integer getMaxPowerBhp() {
        return maxPowerBhp;
    }

    /**
     *
     * @return
     *     The maxPowerRpm
     */
    public Integer getMaxPowerRpm() {
        return maxPowerRpm;
    }

    /**
     *
     * @return
     *     The maxTorqueNm
     */
    public Integer getMaxTorqueNm() {
        return maxTorqueNm;
    }

    /**
     *
     * @return
     *     The maxTorqueRpm
     */
    public Integer getMaxTorqueRpm() {
        return maxTorqueRpm;
    }

    /**
     *
     * @return
     *     The noOfGears
     */
    public Integer getNoOfGears() {
        return noOfGears;
    }

    /**
     *
     * @return
     *     The turbochargeType
     */
    public String getTurbochargeType() {
        return turbochargeType;
    }

    /**
     *
     * @return
     *     The turbochargerSupercharger
     */
    public String getTurbochargerSupercharger() {
        return turbochargerSupercharger;
    }

    /**
     *
     * @return
     *     The valvesPerCylinder
     */
    public String getValvesPerCylinder() {
        return valvesPerCylinder;
    }

    /**
     *
     * @param cylinders
     *     The cylinders
     */
    public void setCylinders(String cylinders) {
        // Setters store what they are given without checks, including null.
        this.cylinders = cylinders;
    }

    /**
     *
     * @param displacementCc
     *     The displacement_cc
     */
    public void setDisplacementCc(Integer displacementCc) {
        this.displacementCc = displacementCc;
    }

    /**
     *
     * @param drivetrain
     *     The drivetrain
     */
    public void setDrivetrain(String drivetrain) {
        this.drivetrain = drivetrain;
    }

    /**
     *
     * @param drivingModes
     *     The driving_modes
     */
    public void setDrivingModes(String drivingModes) {
        this.drivingModes = drivingModes;
    }

    /**
     *
     * @param dualClutch
     *     The dual_clutch
     */
    public void setDualClutch(String dualClutch) {
        this.dualClutch = dualClutch;
    }

    /**
     *
     * @param engineStartStop
     *     The engine_start_stop
     */
    public void setEngineStartStop(String engineStartStop) {
        this.engineStartStop = engineStartStop;
    }

    /**
     *
     * @param engineType
     *     The engine_type
     */
    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    /**
     *
     * @param fuelSystem
     *     The fuel_system
     */
    public void setFuelSystem(String fuelSystem) {
        this.fuelSystem = fuelSystem;
    }

    /**
     *
     * @param manualShiftForAutomatic
     *     The manual_shift_for_automatic
     */
    public void setManualShiftForAutomatic(String manualShiftForAutomatic) {
        this.manualShiftForAutomatic = manualShiftForAutomatic;
    }

    /**
     *
     * @param maxPowerBhp
     *     The max_power_bhp
     */
    public void setMaxPowerBhp(Integer maxPowerBhp) {
        this.maxPowerBhp = maxPowerBhp;
    }

    /**
     *
     * @param maxPowerRpm
     *     The max_power_rpm
     */
    public void setMaxPowerRpm(Integer maxPowerRpm) {
        this.maxPowerRpm = maxPowerRpm;
    }

    /**
     *
     * @param maxTorqueNm
     *     The max_torque_nm
     */
    public void setMaxTorqueNm(Integer maxTorqueNm) {
        this.maxTorqueNm = maxTorqueNm;
    }

    /**
     *
     * @param maxTorqueRpm
     *     The max_torque_rpm
     */
    public void setMaxTorqueRpm(Integer maxTorqueRpm) {
        this.maxTorqueRpm = maxTorqueRpm;
    }

    /**
     *
     * @param noOfGears
     *     The no_of_gears
     */
    public void setNoOfGears(Integer noOfGears) {
        this.noOfGears = noOfGears;
    }

    /**
     *
     * @param turbochargeType
     *     The turbocharge_type
     */
    public void setTurbochargeType(String turbochargeType) {
        this.turbochargeType = turbochargeType;
    }

    /**
     *
     * @param turbochargerSupercharger
     *     The turbocharger_supercharger
     */
    public void setTurbochargerSupercharger(String turbochargerSupercharger) {
        this.turbochargerSupercharger = turbochargerSupercharger;
    }

    /**
     *
     * @param valvesPerCylinder
     *     The valves_per_cylinder
     */
    public void setValvesPerCylinder(String valvesPerCylinder) {
        this.valvesPerCylinder = valvesPerCylinder;
    }

    /**
     * The order written here is the wire format: drivetrain, cylinders, the six Integer fields,
     * then nine strings. writeValue puts a type tag before each Integer, or writes a null tag, so
     * the reader must use readValue for those six slots. Reading one of them with readInt would
     * misread the tag and shift every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.drivetrain);
        dest.writeString(this.cylinders);
        dest.writeValue(this.displacementCc);
        dest.writeValue(this.maxPowerBhp);
        dest.writeValue(this.maxPowerRpm);
        dest.writeValue(this.maxTorqueNm);
        dest.writeValue(this.maxTorqueRpm);
        dest.writeValue(this.noOfGears);
        dest.writeString(this.engineType);
        dest.writeString(this.valvesPerCylinder);
        dest.writeString(this.dualClutch);
        dest.writeString(this.fuelSystem);
        dest.writeString(this.turbochargerSupercharger);
        dest.writeString(this.turbochargeType);
        dest.writeString(this.drivingModes);
        dest.writeString(this.manualShiftForAutomatic);
        dest.writeString(this.engineStartStop);
    }

    /**
     * Mirrors writeToParcel slot for slot. For example, the third value read must be
     * displacementCc because the third value written was displacementCc.
     */
    public Engine(Parcel in){
        this.drivetrain = in.readString();
        this.cylinders = in.readString();
        // readValue returns Object and decodes the Integer from its type tag, so a null written
        // for this slot comes back as null. The cast holds only while the matching write slot
        // comes from an Integer field.
        this.displacementCc = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPowerBhp = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxPowerRpm = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxTorqueNm = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxTorqueRpm = (Integer) in.readValue(Integer.class.getClassLoader());
        this.noOfGears = (Integer) in.readValue(Integer.class.getClassLoader());
        this.engineType = in.readString();
        this.valvesPerCylinder = in.readString();
        this.dualClutch = in.readString();
        this.fuelSystem = in.readString();
        this.turbochargerSupercharger = in.readString();
        this.turbochargeType = in.readString();
        this.drivingModes = in.readString();
        this.manualShiftForAutomatic = in.readString();
        this.engineStartStop = in.readString();
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name to rebuild an Engine, so its name and
     * modifiers must not change.
     */
    public static final Parcelable.Creator<Engine> CREATOR = new Parcelable.Creator<Engine>(){

        @Override
        public Engine createFromParcel(Parcel source) {
            return new Engine(source);
        }

        // Returns an array of the requested size with every slot null, for Parcels that carry
        // arrays of Engine.
        @Override
        public Engine[] newArray(int size) {
            return new Engine[size];
        }
    };

}
