/*
 * Holds one vehicle's seat and upholstery feature values as twenty-four string fields. Gson fills
 * them from JSON by the key named on each field, and the class is passed between Android
 * components as a Parcelable. writeToParcel writes every field in declaration order, and CREATOR
 * hands the parcel to the Parcel constructor, which reads them back in that same order, so the two
 * lists form one contract. Two JSON keys begin with a digit, so their fields carry an underscore
 * prefix while their accessors do not. Accessors copy references only and never parse, check or
 * default a value.
 */
package com.lannovel.cars.newcars.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeatsAndUpholstery implements Parcelable{

	@Expose
	@SerializedName("interiors")
	private String interiors;
	@Expose
	@SerializedName("seat_upholstery")
	private String seatUpholstery;
	@Expose
	@SerializedName("leather_wrapped_steering_wheel")
	private String leatherWrappedSteeringWheel;
	@Expose
	@SerializedName("leather_wrapped_gear_knob")
	private String leatherWrappedGearKnob;
	@Expose
	@SerializedName("driver_seat_adjustment")
	private String driverSeatAdjustment;
	@Expose
	@SerializedName("head_rests")
	private String headRests;
	@Expose
	@SerializedName("front_passenger_seat_adjustment")
	private String frontPassengerSeatAdjustment;
	@Expose
	@SerializedName("lumbar_support")
	private String lumbarSupport;
	@Expose
	@SerializedName("adjustable_lumbar_support")
	private String adjustableLumbarSupport;
	@Expose
	@SerializedName("driver_armrest")
	private String driverArmrest;
	@Expose
	@SerializedName("rear_passenger_seats")
	private String rearPassengerSeats;
	@Expose
	@SerializedName("rear_passenger_adjustable_seats")
	private String rearPassengerAdjustableSeats;
	@Expose
	@SerializedName("3rd_row_seats")
	private String _3rdRowSeats;
	/**
	 * Follows the same underscore pattern as the field above, for the third-row adjustment key.
	 */
	@Expose
	@SerializedName("3rd_row_seat_adjustment")
	private String _3rdRowSeatAdjustment;
	@Expose
	@SerializedName("ventilated_seats")
	private String ventilatedSeats;
	@Expose
	@SerializedName("ventilated_seat_type")
	private String ventilatedSeatType;
	@Expose
	@SerializedName("interior_colours")
	private String interiorColours;
	@Expose
	@SerializedName("rear_armrest")
	private String rearArmrest;
	@Expose
	@SerializedName("folding_rear_seat")
	private String foldingRearSeat;
	@Expose
	@SerializedName("split_rear_seat")
	private String splitRearSeat;
	@Expose
	@SerializedName("split_third_row_seat")
	private String splitThirdRowSeat;
	@Expose
	@SerializedName("front_seat_pockets")
	private String frontSeatPockets;
	/**
	 * This field, electricallyAdjustableHeadrests and headRests come from three separate JSON
	 * keys. Each is stored on its own, and none is derived from or checked against another.
	 */
	@Expose
	@SerializedName("adjustable_head_rests")
	private String adjustableHeadRests;
	@Expose
	@SerializedName("electrically_adjustable_headrests")
	private String electricallyAdjustableHeadrests;

	/**
	 * Gson can build instances through this constructor, leaving all twenty-four fields null until
	 * it assigns JSON values to them directly by reflection. The setters are not used on that
	 * path.
	 */
	public SeatsAndUpholstery() {
	}

	/**
	 * 
	 * @return
	 * The _3rdRowSeatAdjustment
	 */
	public String get3rdRowSeatAdjustment() {
		// Each getter returns the stored reference unchanged. The value is null when the JSON had
		// no such key, when a setter was given null, or when a null came through a parcel.
		return _3rdRowSeatAdjustment;
	}

	/**
	 * 
	 * @return
	 * The _3rdRowSeats
	 */
	public String get3rdRowSeats() {
		return _3rdRowSeats;
	}

	/**
	 * 
	 * @return
	 * The adjustableHeadRests
	 */
	public String getAdjustableHeadRests() {
		return adjustableHeadRests;
	}

	/**
	 * 
	 * @return
	 * The adjustableLumbarSupport
	 */
	public String getAdjustableLumbarSupport() {
		return adjustableLumbarSupport;
	}

	/**
	 * 
	 * @return
	 * The driverArmrest
	 */
	public String getDriverArmrest() {
		return driverArmrest;
	}

	/**
	 * 
	 * @return
	 * The driverSeatAdjustment
	 */
	public String getDriverSeatAdjustment() {
		return driverSeatAdjustment;
	}

	/**
	 * 
	 * @return
	 * The electricallyAdjustableHeadrests
	 */
	public String getElectricallyAdjustableHeadrests() {
		return electricallyAdjustableHeadrests;
	}

	/**
	 * 
	 * @return
	 * The foldingRearSeat
	 */
	public String getFoldingRearSeat() {
		return foldingRearSeat;
	}

	/**
	 * 
	 * @return
	 * The frontPassengerSeatAdjustment
	 */
	public String getFrontPassengerSeatAdjustment() {
		return frontPassengerSeatAdjustment;
	}

	/**
	 * 
	 * @return
	 * The frontSeatPockets
	 */
	public String getFrontSeatPockets() {
		return frontSeatPockets;
	}

	/**
	 * 
	 * @return
	 * The headRests
	 */
	public String getHeadRests() {
		return headRests;
	}

	/**
	 * 
	 * @return
	 * The interiorColours
	 */
	public String getInteriorColours() {
		return interiorColours;
	}

	/**
	 * 
	 * @return
	 * The interiors
	 */
	public String getInteriors() {
		return interiors;
	}

	/**
	 * 
	 * @return
	 * The leatherWrappedGearKnob
	 */
	public String getLeatherWrappedGearKnob() {
		return leatherWrappedGearKnob;
	}

	/**
	 * 
	 * @return
	 * The leatherWrappedSteeringWheel
	 */
	public String getLeatherWrappedSteeringWheel() {
		return leatherWrappedSteeringWheel;
	}

	/**
	 * 
	 * @return
	 * The lumbarSupport
	 */
	public String getLumbarSupport() {
		return lumbarSupport;
	}

	/**
	 * 
	 * @return
	 * The rearArmrest
	 */
	public String getRearArmrest() {
		return rearArmrest;
	}

	/**
	 * 
	 * @return
	 * The rearPassengerAdjustableSeats
	 */
	public String getRearPassengerAdjustableSeats() {
		return rearPassengerAdjustableSeats;
	}

	/**
	 * 
	 * @return
	 * The rearPassengerSeats
	 */
	public String getRearPassengerSeats() {
		return rearPassengerSeats;
	}

	/**
	 * 
	 * @return
	 * The seatUpholstery
	 */
	public String getSeatUpholstery() {
		return seatUpholstery;
	}

	/**
	 * 
	 * @return
	 * The splitRearSeat
	 */
	public String getSplitRearSeat() {
		return splitRearSeat;
	}

	/**
	 * 
	 * @return
	 * The splitThirdRowSeat
	 */
	public String getSplitThirdRowSeat() {
		return splitThirdRowSeat;
	}

	/**
	 * 
	 * @return
	 * The ventilatedSeatType
	 */
	public String getVentilatedSeatType() {
		return ventilatedSeatType;
	}

	/**
	 * 
	 * @return
	 * The ventilatedSeats
	 */
	public String getVentilatedSeats() {
		return ventilatedSeats;
	}

	/**
	 * 
	 * @param _3rdRowSeatAdjustment
	 * The 3rd_row_seat_adjustment
	 */
	public void set3rdRowSeatAdjustment(String _3rdRowSeatAdjustment) {
		// Setters accept any string, null included, and replace the previous value without
		// validation. Because Gson writes the fields directly, logic added to a setter would not
		// run for values read from JSON.
		this._3rdRowSeatAdjustment = _3rdRowSeatAdjustment;
	}

	/**
	 * 
	 * @param _3rdRowSeats
	 * The 3rd_row_seats
	 */
	public void set3rdRowSeats(String _3rdRowSeats) {
		this._3rdRowSeats = _3rdRowSeats;
	}

	/**
	 * 
	 * @param adjustableHeadRests
	 * The adjustable_head_rests
	 */
	public void setAdjustableHeadRests(String adjustableHeadRests) {
		this.adjustableHeadRests = adjustableHeadRests;
	}

	/**
	 * 
	 * @param adjustableLumbarSupport
	 * The adjustable_lumbar_support
	 */
	public void setAdjustableLumbarSupport(String adjustableLumbarSupport) {
		this.adjustableLumbarSupport = adjustableLumbarSupport;
	}

	/**
	 * 
	 * @param driverArmrest
	 * The driver_armrest
	 */
	public void setDriverArmrest(String driverArmrest) {
		this.driverArmrest = driverArmrest;
	}

	/**
	 * 
	 * @param driverSeatAdjustment
	 * The driver_seat_adjustment
	 */
	public void setDriverSeatAdjustment(String driverSeatAdjustment) {
		this.driverSeatAdjustment = driverSeatAdjustment;
	}

	/**
	 * 
	 * @param electricallyAdjustableHeadrests
	 * The electrically_adjustable_headrests
	 */
	public void setElectricallyAdjustableHeadrests(String electricallyAdjustableHeadrests) {
		this.electricallyAdjustableHeadrests = electricallyAdjustableHeadrests;
	}

	/**
	 * 
	 * @param foldingRearSeat
	 * The folding_rear_seat
	 */
	public void setFoldingRearSeat(String foldingRearSeat) {
		this.foldingRearSeat = foldingRearSeat;
	}

	/**
	 * 
	 * @param frontPassengerSeatAdjustment
	 * The front_passenger_seat_adjustment
	 */
	public void setFrontPassengerSeatAdjustment(String frontPassengerSeatAdjustment) {
		this.frontPassengerSeatAdjustment = frontPassengerSeatAdjustment;
	}

	/**
	 * 
	 * @param frontSeatPockets
	 * The front_seat_pockets
	 */
	public void setFrontSeatPockets(String frontSeatPockets) {
		this.frontSeatPockets = frontSeatPockets;
	}

	/**
	 * 
	 * @param headRests
	 * The head_rests
	 */
	public void setHeadRests(String headRests) {
		this.headRests = headRests;
	}

	/**
	 * 
	 * @param interiorColours
	 * The interior_colours
	 */
	public void setInteriorColours(String interiorColours) {
		// The colour value is kept as the raw string from the source; no list splitting or
		// formatting happens here.
		this.interiorColours = interiorColours;
	}

	/**
	 * 
	 * @param interiors
	 * The interiors
	 */
	public void setInteriors(String interiors) {
		this.interiors = interiors;
	}

	/**
	 * 
	 * @param leatherWrappedGearKnob
	 * The leather_wrapped_gear_knob
	 */
	public void setLeatherWrappedGearKnob(String leatherWrappedGearKnob) {
		this.leatherWrappedGearKnob = leatherWrappedGearKnob;
	}

	/**
	 * 
	 * @param leatherWrappedSteeringWheel
	 * The leather_wrapped_steering_wheel
	 */
	public void setLeatherWrappedSteeringWheel(String leatherWrappedSteeringWheel) {
		this.leatherWrappedSteeringWheel = leatherWrappedSteeringWheel;
	}

	/**
	 * 
	 * @param lumbarSupport
	 * The lumbar_support
	 */
	public void setLumbarSupport(String lumbarSupport) {
		this.lumbarSupport = lumbarSupport;
	}

	/**
	 * 
	 * @param rearArmrest
	 * The rear_armrest
	 */
	public void setRearArmrest(String rearArmrest) {
		this.rearArmrest = rearArmrest;
	}

	/**
	 * 
	 * @param rearPassengerAdjustableSeats
	 * The rear_passenger_adjustable_seats
	 */
	public void setRearPassengerAdjustableSeats(String rearPassengerAdjustableSeats) {
		this.rearPassengerAdjustableSeats = rearPassengerAdjustableSeats;
	}

	/**
	 * 
	 * @param rearPassengerSeats
	 * The rear_passenger_seats
	 */
	public void setRearPassengerSeats(String rearPassengerSeats) {
		this.rearPassengerSeats = rearPassengerSeats;
	}

	/**
	 * 
	 * @param seatUpholstery
	 * The seat_upholstery
	 */
	public void setSeatUpholstery(String seatUpholstery) {
		this.seatUpholstery = seatUpholstery;
	}

	/**
	 * 
	 * @param splitRearSeat
	 * The split_rear_seat
	 */
	public void setSplitRearSeat(String splitRearSeat) {
		this.splitRearSeat = splitRearSeat;
	}

	/**
	 * 
	 * @param splitThirdRowSeat
	 * The split_third_row_seat
	 */
	public void setSplitThirdRowSeat(String splitThirdRowSeat) {
		this.splitThirdRowSeat = splitThirdRowSeat;
	}

	/**
	 * 
	 * @param ventilatedSeatType
	 * The ventilated_seat_type
	 */
	public void setVentilatedSeatType(String ventilatedSeatType) {
		this.ventilatedSeatType = ventilatedSeatType;
	}

	/**
	 * 
	 * @param ventilatedSeats
	 * The ventilated_seats
	 */
	public void setVentilatedSeats(String ventilatedSeats) {
		this.ventilatedSeats = ventilatedSeats;
	}

	@Override
	public int describeContents() {
		// Returns zero because only strings are written, so the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// Parcel values carry no names and are matched purely by position. The order written here
		// must therefore equal the read order in the Parcel constructor, field for field, for all
		// twenty-four fields.
		dest.writeString(interiors);
		dest.writeString(seatUpholstery);
		dest.writeString(leatherWrappedSteeringWheel);
		dest.writeString(leatherWrappedGearKnob);
		dest.writeString(driverSeatAdjustment);
		dest.writeString(headRests);
		dest.writeString(frontPassengerSeatAdjustment);
		dest.writeString(lumbarSupport);
		dest.writeString(adjustableLumbarSupport);
		dest.writeString(driverArmrest);
		dest.writeString(rearPassengerSeats);
		dest.writeString(rearPassengerAdjustableSeats);
		// The two underscore-prefixed fields are the thirteenth and fourteenth values written, and
		// they must be read as the thirteenth and fourteenth values as well.
		dest.writeString(_3rdRowSeats);
		dest.writeString(_3rdRowSeatAdjustment);
		dest.writeString(ventilatedSeats);
		dest.writeString(ventilatedSeatType);
		dest.writeString(interiorColours);
		dest.writeString(rearArmrest);
		dest.writeString(foldingRearSeat);
		dest.writeString(splitRearSeat);
		dest.writeString(splitThirdRowSeat);
		dest.writeString(frontSeatPockets);
		dest.writeString(adjustableHeadRests);
		// This is the last value written, so any new field added at the end here must also be read
		// after electricallyAdjustableHeadrests in the Parcel constructor.
		dest.writeString(electricallyAdjustableHeadrests);

	}
	/**
	 * Android finds this field by the exact name CREATOR when unparcelling, so it has to stay
	 * public, static and named this way.
	 */
	public static final Creator<SeatsAndUpholstery> CREATOR = new Creator<SeatsAndUpholstery>() {

		@Override
		public SeatsAndUpholstery createFromParcel(Parcel source) {
			// Delegates to the Parcel constructor. The source must be positioned at the start of
			// data written by this class's writeToParcel, or every field receives the wrong
			// string.
			return new SeatsAndUpholstery(source);
		}

		@Override
		public SeatsAndUpholstery[] newArray(int size) {
			// Only allocates a typed array of the requested size with all slots null; the caller
			// fills the slots.
			return new SeatsAndUpholstery[size];
		}
	};

	public SeatsAndUpholstery(Parcel source) {
		// Reads in the same order writeToParcel writes. For example, if a new value were written
		// after seatUpholstery but not read at that point, leatherWrappedSteeringWheel would
		// receive the new value and every later field would shift by one.
		this.interiors = source.readString();
		this.seatUpholstery = source.readString();
		this.leatherWrappedSteeringWheel = source.readString();
		this.leatherWrappedGearKnob = source.readString();
		this.driverSeatAdjustment = source.readString();
		this.headRests = source.readString();
		this.frontPassengerSeatAdjustment = source.readString();
		this.lumbarSupport = source.readString();
		this.adjustableLumbarSupport = source.readString();
		this.driverArmrest = source.readString();
		this.rearPassengerSeats = source.readString();
		this.rearPassengerAdjustableSeats = source.readString();
		this._3rdRowSeats = source.readString();
		this._3rdRowSeatAdjustment = source.readString();
		this.ventilatedSeats = source.readString();
		this.ventilatedSeatType = source.readString();
		this.interiorColours = source.readString();
		this.rearArmrest = source.readString();
		this.foldingRearSeat = source.readString();
		this.splitRearSeat = source.readString();
		this.splitThirdRowSeat = source.readString();
		this.frontSeatPockets = source.readString();
		this.adjustableHeadRests = source.readString();
		// Each readString advances the parcel position, so after the last read the parcel sits
		// just past this object's data, ready for whatever the caller reads next.
		this.electricallyAdjustableHeadrests = source.readString();
	}
}
