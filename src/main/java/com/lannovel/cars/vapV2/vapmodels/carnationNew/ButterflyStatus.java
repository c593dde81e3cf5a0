/*
 * Carries the body status of a vehicle as one object per panel, from front bumper to top panel,
 * which Gson fills from snake_case JSON keys and Android passes between components as a
 * Parcelable. writeToParcel writes the thirteen panel objects in one fixed order, and the Parcel
 * constructor reads them back in that same order. The two lists must stay in step: adding,
 * removing or reordering a panel in only one of them shifts every later read onto the wrong type.
 * A panel may be null, since writeParcelable records null and readParcelable returns null for it.
 */
package com.lannovel.cars.vapV2.vapmodels.carnationNew;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import parcel.CardFormWatcher;

public class ButterflyStatus implements Parcelable {
    @SerializedName("front_bumper")
    @Expose
    private FrontBumper frontBumper;
    @SerializedName("left_front_door")
    @Expose
    private LeftFrontDoor leftFrontDoor;
    @SerializedName("back_panel")
    @Expose
    private BackPanel backPanel;
    @SerializedName("right_rear_door")
    @Expose
    private RightRearDoor rightRearDoor;
    @SerializedName("right_front_bumper")
    @Expose
    private RightFrontBumper rightFrontBumper;
    @SerializedName("front_panel")
    @Expose
    private FrontPanel frontPanel;
    @SerializedName("left_front_bumper")
    @Expose
    private LeftFrontBumper leftFrontBumper;
    @SerializedName("left_rear_door")
    @Expose
    private LeftRearDoor leftRearDoor;
    @SerializedName("left_rear_bumper")
    @Expose
    private LeftRearBumper leftRearBumper;
    @SerializedName("back_bumper")
    @Expose
    private BackBumper backBumper;
    @SerializedName("right_rear_bumper")
    @Expose
    private RightRearBumper rightRearBumper;
    @SerializedName("right_front_door")
    @Expose
    private RightFrontDoor rightFrontDoor;
    @SerializedName("top_panel")
    @Expose
    private TopPanel topPanel;

    public FrontBumper getFrontBumper() {
        return frontBumper;
    }

    public LeftFrontDoor getLeftFrontDoor() {
        return leftFrontDoor;
    }

    public BackPanel getBackPanel() {
        return backPanel;
    }

    public RightRearDoor getRightRearDoor() {
        return rightRearDoor;
    }

    public RightFrontBumper getRightFrontBumper() {
        return rightFrontBumper;
    }

    public FrontPanel getFrontPanel() {
        return frontPanel;
    }

    public LeftFrontBumper getLeftFrontBumper() {
        return leftFrontBumper;
    }

    public LeftRearDoor getLeftRearDoor() {
        return leftRearDoor;
    }

    public LeftRearBumper getLeftRearBumper() {
        return leftRearBumper;
    }

    public BackBumper getBackBumper() {
        return backBumper;
    }

    public RightRearBumper getRightRearBumper() {
        return rightRearBumper;
    }

    public RightFrontDoor getRightFrontDoor() {
        return rightFrontDoor;
    }

    public TopPanel getTopPanel() {
        return topPanel;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content-description bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each panel is written with its class name so that readParcelable can rebuild it. The
        // order of these thirteen writes is the parcel layout and must match the constructor.
        dest.writeParcelable(frontBumper, flags);
        dest.writeParcelable(leftFrontDoor, flags);
        dest.writeParcelable(backPanel, flags);
        dest.writeParcelable(rightRearDoor, flags);
        dest.writeParcelable(rightFrontBumper, flags);
        dest.writeParcelable(frontPanel, flags);
        dest.writeParcelable(leftFrontBumper, flags);
        dest.writeParcelable(leftRearDoor, flags);
        dest.writeParcelable(leftRearBumper, flags);
        dest.writeParcelable(backBumper, flags);
        dest.writeParcelable(rightRearBumper, flags);
        dest.writeParcelable(rightFrontDoor, flags);
        dest.writeParcelable(topPanel, flags);
    }

    /**
     * No-argument constructor, which Gson can use before it sets the fields reflectively.
     */
    public ButterflyStatus() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Each read passes that panel
     * type's class loader so its CREATOR can be found, and the reads must follow the write order
     * exactly.
     */
    public ButterflyStatus(Parcel in) {
        this.frontBumper = in.readParcelable(FrontBumper.class.getClassLoader());
        this.leftFrontDoor = in.readParcelable(LeftFrontDoor.class.getClassLoader());
        this.backPanel = in.readParcelable(BackPanel.class.getClassLoader());
        this.rightRearDoor = in.readParcelable(RightRearDoor.class.getClassLoader());
        this.rightFrontBumper = in.readParcelable(RightFrontBumper.class.getClassLoader());
        this.frontPanel = in.readParcelable(FrontPanel.class.getClassLoader());
        this.leftFrontBumper = in.readParcelable(LeftFrontBumper.class.getClassLoader());
        this.leftRearDoor = in.readParcelable(LeftRearDoor.class.getClassLoader());
        this.leftRearBumper = in.readParcelable(LeftRearBumper.class.getClassLoader());
        this.backBumper = in.readParcelable(BackBumper.class.getClassLoader());
        this.rightRearBumper = in.readParcelable(RightRearBumper.class.getClassLoader());
        this.rightFrontDoor = in.readParcelable(RightFrontDoor.class.getClassLoader());
        this.topPanel = in.readParcelable(TopPanel.class.getClassLoader());
    }

    /**
     * Parcelable requires a public static CREATOR. Here it is a CardFormWatcher built with 3, and
     * the other Parcelable classes in this package pass 12 and 17.
     */
    public static final Creator<ButterflyStatus> CREATOR = new CardFormWatcher(3);
}
