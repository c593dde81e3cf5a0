/*
 * Holds one vehicle's safety and security feature values as plain strings. Gson fills the fields
 * from JSON through the serialized names on each field, and the class travels between Android
 * components as a Parcelable. writeToParcel flattens the eleven fields in a fixed order, and
 * CREATOR rebuilds an instance through the Parcel constructor, which reads them back in that same
 * order. The getters and setters only copy references, so no value is parsed, checked or
 * defaulted, and a JSON key that is absent leaves its field null.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SafetyAndSecurity implements Parcelable
{

	@Expose
	@SerializedName("airbags")
	private String airbags;
	@Expose
	@SerializedName("dual_stage_airbags")
	private String dualStageAirbags;
	@Expose
	@SerializedName("middle_rear_three_point_seatbelt")
	private String middleRearThreePointSeatbelt;
	@Expose
	@SerializedName("middle_rear_head_rest")
	private String middleRearHeadRest;
	@Expose
	@SerializedName("tyre_pressure_monitoring_system")
	private String tyrePressureMonitoringSystem;
	@Expose
	@SerializedName("child_seat_anchor_points")
	private String childSeatAnchorPoints;
	@Expose
	@SerializedName("seat_belt_warning")
	private String seatBeltWarning;
	@Expose
	@SerializedName("engine_immobilizer")
	private String engineImmobilizer;
	@Expose
	@SerializedName("speed_sensing_door_lock")
	private String speedSensingDoorLock;
	@Expose
	@SerializedName("child_safety_lock")
	private String childSafetyLock;
	@Expose
	@SerializedName("central_locking")
	private String centralLocking;

	/**
	 * Gson can create instances through this constructor, with every field starting as null. Gson
	 * then assigns the fields directly by reflection, not through the setters below.
	 */
	public SafetyAndSecurity() {
	}

	/**
	 * 
	 * @return
	 * The airbags
	 */
	public String getAirbags() {
		return airbags;
	}

	/**
	 * 
	 * @return
	 * The centralLocking
	 */
	public String getCentralLocking() {
		return centralLocking;
	}

	/**
	 * 
	 * @return
	 * The childSafetyLock
	 */
	public String getChildSafetyLock() {
		return childSafetyLock;
	}

	/**
	 * 
	 * @return
	 * The childSeatAnchorPoints
	 */
	public String getChildSeatAnchorPoints() {
		return childSeatAnchorPoints;
	}

	/**
	 * 
	 * @return
	 * The dualStageAirbags
	 */
	public String getDualStageAirbags() {
		return dualStageAirbags;
	}

	/**
	 * 
	 * @return
	 * The engineImmobilizer
	 */
	public String getEngineImmobilizer() {
		return engineImmobilizer;
	}

	/**
	 * 
	 * @return
	 * The middleRearHeadRest
	 */
	public String getMiddleRearHeadRest() {
		return middleRearHeadRest;
	}

	/**
	 * 
	 * @return
	 * The middleRearThreePointSeatbelt
	 */
	public String getMiddleRearThreePointSeatbelt() {
		return middleRearThreePointSeatbelt;
	}

	/**
	 * 
	 * @return
	 * The seatBeltWarning
	 */
	public String getSeatBeltWarning() {
		return seatBeltWarning;
	}

	/**
	 * 
	 * @return
	 * The speedSensingDoorLock
	 */
	public String getSpeedSensingDoorLock() {
		return speedSensingDoorLock;
	}

	/**
	 * 
	 * @return
	 * The tyrePressureMonitoringSystem
	 */
	public String getTyrePressureMonitoringSystem() {
		return tyrePressureMonitoringSystem;
	}

	/**
	 * 
	 * @param airbags
	 * The airbags
	 */
	public void setAirbags(String airbags) {
		// Setters store whatever they are given, including null or an empty string, with no
		// validation or trimming.
		this.airbags = airbags;
	}

	/**
	 * 
	 * @param centralLocking
	 * The central_locking
	 */
	public void setCentralLocking(String centralLocking) {
		this.centralLocking = centralLocking;
	}

	/**
	 * 
	 * @param childSafetyLock
	 * The child_safety_lock
	 */
	public void setChildSafetyLock(String childSafetyLock) {
		this.childSafetyLock = childSafetyLock;
	}

	/**
	 * 
	 * @param childSeatAnchorPoints
	 * The child_seat_anchor_points
	 */
	public void setChildSeatAnchorPoints(String childSeatAnchorPoints) {
		this.childSeatAnchorPoints = childSeatAnchorPoints;
	}

	/**
	 * 
	 * @param dualStageAirbags
	 * The dual_stage_airbags
	 */
	public void setDualStageAirbags(String dualStageAirbags) {
		this.dualStageAirbags = dualStageAirbags;
	}

	/**
	 * 
	 * @param engineImmobilizer
	 * The engine_immobilizer
	 */
	public void setEngineImmobilizer(String engineImmobilizer) {
		this.engineImmobilizer = engineImmobilizer;
	}

	/**
	 * 
	 * @param middleRearHeadRest
	 * The middle_rear_head_rest
	 */
	public void setMiddleRearHeadRest(String middleRearHeadRest) {
		this.middleRearHeadRest = middleRearHeadRest;
	}

	/**
	 * 
	 * @param middleRearThreePointSeatbelt
	 * The middle_rear_three_point_seatbelt
	 */
	public void setMiddleRearThreePointSeatbelt(String middleRearThreePointSeatbelt) {
		this.middleRearThreePointSeatbelt = middleRearThreePointSeatbelt;
	}

	/**
	 * 
	 * @param seatBeltWarning
	 * The seat_belt_warning
	 */
	public void setSeatBeltWarning(String seatBeltWarning) {
		this.seatBeltWarning = seatBeltWarning;
	}

	/**
	 * 
	 * @param speedSensingDoorLock
	 * The speed_sensing_door_lock
	 */
	public void setSpeedSensingDoorLock(String speedSensingDoorLock) {
		this.speedSensingDoorLock = speedSensingDoorLock;
	}

	/**
	 * 
	 * @param tyrePressureMonitoringSystem
	 * The tyre_pressure_monitoring_system
	 */
	public void setTyrePressureMonitoringSystem(String tyrePressureMonitoringSystem) {
		this.tyrePressureMonitoringSystem = tyrePressureMonitoringSystem;
	}

	@Override
	public int describeContents() {
		// Zero reports that the parcel holds no file descriptors, which matches the fact that only
		// strings are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Parcel data is positional and carries no field names, so this write order must match the
		// read order in the Parcel constructor exactly. Adding, removing or reordering a field
		// here without the same change there shifts every later value into the wrong field. A null
		// field is written as null and read back as null.
		dest.writeString(airbags);
		dest.writeString(dualStageAirbags);
		dest.writeString(middleRearThreePointSeatbelt);
		dest.writeString(middleRearHeadRest);
		dest.writeString(tyrePressureMonitoringSystem);
		dest.writeString(childSeatAnchorPoints);
		dest.writeString(seatBeltWarning);
		dest.writeString(engineImmobilizer);
		dest.writeString(speedSensingDoorLock);
		dest.writeString(childSafetyLock);
		dest.writeString(centralLocking);

	}

	/**
	 * Android looks up this public static field by the name CREATOR when unparcelling, so it must
	 * keep this exact name and these modifiers.
	 */
	public static final Creator<SafetyAndSecurity> CREATOR = new Creator<SafetyAndSecurity>() {

		@Override
		public SafetyAndSecurity createFromParcel(Parcel source) {
			return new SafetyAndSecurity(source);
		}

		@Override
		public SafetyAndSecurity[] newArray(int size) {
			// Only allocates an array of the requested length with every slot null; the caller
			// fills the elements.
			return new SafetyAndSecurity[size];
		}
	};

	public SafetyAndSecurity(Parcel source) {
		// Reads the eleven strings back in the order writeToParcel wrote them. For example, the
		// fifth value read lands in tyrePressureMonitoringSystem because
		// tyrePressureMonitoringSystem was the fifth value written.
		this.airbags = source.readString();
		this.dualStageAirbags = source.readString();
		this.middleRearThreePointSeatbelt = source.readString();
		this.middleRearHeadRest = source.readString();
		this.tyrePressureMonitoringSystem = source.readString();
		this.childSeatAnchorPoints = source.readString();
		this.seatBeltWarning = source.readString();
		this.engineImmobilizer = source.readString();
		this.speedSensingDoorLock = source.readString();
		this.childSafetyLock = source.readString();
		this.centralLocking = source.readString();
	}
}
