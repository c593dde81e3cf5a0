/*
 * Represents one booking as a flat set of ids, times, money and text fields plus a task string
 * list, a vendor list and a task-details object, and moves it between components as a Parcelable.
 * getStatus collapses the raw servicingStatus string into one of four display states.
 * writeToParcel and the Parcel constructor must stay in lockstep: twelve longs, one int and
 * twenty-two strings, then the string list, the vendor list and the task details, in the same
 * order on both sides. Only some fields have setters; the rest are assigned only by the Parcel
 * constructor within this class.
 */
package com.lannovel.selravo.dashboard.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lannovel.selravo.booknow.APIConstants;
import com.lannovel.selravo.booknow.model.BookingSelectedTask;
import com.lannovel.selravo.booknow.model.Vendor;

import java.util.ArrayList;

public class DashboardBooknowModel implements Parcelable{

    private long   id;
    private long   servicingLocalityId;
    private long   babelCityId;
    private long   servicingCityId;
    private long   consumerServicingAddressId;
    private long   consumerId;
    private long   servicingCatId;
    private long   servicingDate;
    private long   createdOn;
    private long   assignedVendorId;
    private long   totalTaskDuration;
    private long   consumerPhoneNumber;
    /**
     * totalCost is an int and is parcelled with writeInt, the only int among the numeric fields.
     */
    private int totalCost;

    private String bookingNumber;
    /**
     * timeSlotStartTime and timeSlotEndTime are separate from slotStartTime and slotEndTime; the
     * time-slot getters and setters use the slot* fields, and only the slot* pair is parcelled.
     */
    private String timeSlotStartTime;
    private String timeSlotEndTime;
    private String bookingStep;
    private String consumerName;
    private String servicingStatus;
    private String paymentStatus;
    private String comment;
    private String slotStartTime;
    private String slotEndTime;
    private String source;

    private String closureAmount;
    private String paymentDate;
    private String consumerTaskDescription;
    private String serviceStarted;
    private String delayedBy;
    private String serviceStartedOn;
    private String serviceCompletedOn;
    private String address;

    /**
     * task is a plain string list and tasks is a BookingSelectedTask object; getTask and setTask
     * use the first, getTaskDetails and setTaskDetails the second.
     */
    private ArrayList<String> task;
    private ArrayList<Vendor> vendors;
    private BookingSelectedTask tasks;
    private String catName;
    private String cityName;
    private String localityName;
    private String medium;
    private String campaign;

    /**
     * Leaves every long and int at 0 and every String, list and object reference null until
     * setters or the Parcel constructor fill them.
     */
    public DashboardBooknowModel() {

    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) { this.address = address; }

    public long getAssignedVendorId() {
        return this.assignedVendorId;
    }

    public String getBookingNumber() {
        return this.bookingNumber;
    }

    public String getPaymentDate() { return this.paymentDate; }

    public String getClosureAmount() { return this.closureAmount; }

    public long getBabelCityId() {
        return babelCityId;
    }

    public String getSource() {
        return source;
    }

    public String getMedium() {
        return medium;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getBookingStep() {
        return bookingStep;
    }

    public String getCatName() {
        return catName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLocalityName() {
        return localityName;
    }

    public String getConsumerName() { return this.consumerName; }

    /**
     * Returns the stored list itself, so changes made by the caller alter this booking.
     */
    public ArrayList<String> getTask() { return this.task;}

    public ArrayList<Vendor> getVendors() { return this.vendors; }

    public BookingSelectedTask getTaskDetails() {
        return this.tasks;
    }

    public String getComment() {
        return this.comment;
    }

    /**
     * Reads slotStartTime, the same field that setTimeSlotStartTime writes and writeToParcel
     * sends.
     */
    public String getTimeSlotStartTime() {
        return this.slotStartTime;
    }

    /**
     * Reads slotEndTime, the field paired with setTimeSlotEndTime.
     */
    public String getTimeSlotEndTime() {
        return this.slotEndTime;
    }

    public int getTotalCost() {
        return this.totalCost;
    }

    public long getCreatedOn() {
        return this.createdOn;
    }

    public String getPaymentStatus() {
        return this.paymentStatus;
    }

    public long getServicingDate() {
        return this.servicingDate;
    }

    public long getId() {
        return this.id;
    }

    public String getServicingStatus() {
        return this.servicingStatus;
    }

    public long getServicingLocalityId() {
        return this.servicingLocalityId;
    }

    public long getServicingCatId() {
        return this.servicingCatId;
    }

    public long getServicingCityId() {
        return this.servicingCityId;
    }

    public long getConsumerServicingAddressId() {
        return this.consumerServicingAddressId;
    }

    public long getConsumerId() {
        return this.consumerId;
    }

    public long getTotalTaskDuration() { return this.totalTaskDuration; }

    public String getConsumerTaskDescription() {
        return this.consumerTaskDescription;
    }

    public long getConsumerPhoneNumber() {
        return this.consumerPhoneNumber;
    }

    public String getServiceStarted() { return this.serviceStarted; }

    public String getDelayedBy() { return this.delayedBy; }

    public String getServiceStartedOn() {
        return this.serviceStartedOn;
    }

    public String getServiceCompletedOn() {
        return this.serviceCompletedOn;
    }

    public void setServiceStarted(String started) {this.serviceStarted = started;}

    public void setDelayedBy(String delayedBy) {this.delayedBy = delayedBy;}

    public void setServiceStartedOn(String arrivedOn) {this.serviceStartedOn = arrivedOn;}

    /**
     * servicingDate is the only long field with a setter; the other ids and times cannot change
     * after construction.
     */
    public void setServicingDate(long serviceDate) {this.servicingDate = serviceDate;}

    public void setServiceCompletedOn(String completedOn) {this.serviceCompletedOn = completedOn;}

    public void setTimeSlotStartTime(String startTime) {this.slotStartTime = startTime;}

    public void setTimeSlotEndTime(String endTime) {this.slotEndTime = endTime;}

    /**
     * Stores the caller's list itself, not a copy, so later edits to it show through here and in
     * any later parcel.
     */
    public void setVendors(ArrayList<Vendor> vendorsList) {this.vendors = vendorsList;}

    public void setTaskDetails(BookingSelectedTask tasksDescription) {this.tasks = tasksDescription;}

    public void setTask(ArrayList<String> taskList) { this.task = taskList;}

    public void setConsumerTaskDescription(String descr) {this.consumerTaskDescription = descr;}

    public void setBookingNumber(String bookingNumber) {this.bookingNumber = bookingNumber;}

    /**
     * Matches servicingStatus against the BOOKING_STATUS values in order with TextUtils.equals,
     * which is case-sensitive and null-safe, and returns the first hit. INCOMPLETE and BOOKED give
     * SCHEDULED, STARTED and CONFIRMED give INPROGRESS, and COMPLETED and CANCELLED map to their
     * namesakes. For example, a servicingStatus equal to CONFIRMED's value fails the first test
     * and passes the second, giving INPROGRESS. Any string matching none of the six values falls
     * through to SCHEDULED.
     */
    public APIConstants.BOOKNOW_DETAIL_STATUS getStatus() {
        if(TextUtils.equals(APIConstants.BOOKING_STATUS.INCOMPLETE.getValue(), servicingStatus) || TextUtils.equals(APIConstants.BOOKING_STATUS.BOOKED.getValue(), servicingStatus)) {
            return APIConstants.BOOKNOW_DETAIL_STATUS.SCHEDULED;
        } else if(TextUtils.equals(APIConstants.BOOKING_STATUS.STARTED.getValue(), servicingStatus) || TextUtils.equals(APIConstants.BOOKING_STATUS.CONFIRMED.getValue(), servicingStatus)) {
            return APIConstants.BOOKNOW_DETAIL_STATUS.INPROGRESS;
        } else if(TextUtils.equals(APIConstants.BOOKING_STATUS.COMPLETED.getValue(), servicingStatus)) {
            return APIConstants.BOOKNOW_DETAIL_STATUS.COMPLETED;
        } else if(TextUtils.equals(APIConstants.BOOKING_STATUS.CANCELLED.getValue(), servicingStatus)) {
            return APIConstants.BOOKNOW_DETAIL_STATUS.CANCELLED;
        } else {
            // Because of this fallback every path returns a constant, so getStatus never returns
            // null.
            return APIConstants.BOOKNOW_DETAIL_STATUS.SCHEDULED;
        }
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format: the Parcel constructor reads the same sequence, and any
     * mismatch shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.servicingLocalityId);
        dest.writeLong(this.babelCityId);
        dest.writeLong(this.servicingCityId);
        dest.writeLong(this.consumerServicingAddressId);
        dest.writeLong(this.consumerId);
        dest.writeLong(this.servicingCatId);
        dest.writeLong(this.servicingDate);
        dest.writeLong(this.createdOn);
        dest.writeLong(this.assignedVendorId);
        dest.writeLong(this.totalTaskDuration);
        dest.writeLong(this.consumerPhoneNumber);
        dest.writeInt(this.totalCost);
        dest.writeString(this.bookingNumber);
        dest.writeString(this.bookingStep);
        dest.writeString(this.consumerName);
        dest.writeString(this.servicingStatus);
        dest.writeString(this.paymentStatus);
        dest.writeString(this.comment);
        dest.writeString(this.slotStartTime);
        dest.writeString(this.slotEndTime);
        dest.writeString(this.source);
        dest.writeString(this.medium);
        dest.writeString(this.campaign);
        dest.writeString(this.catName);
        dest.writeString(this.cityName);
        dest.writeString(this.localityName);
        dest.writeString(this.closureAmount);
        dest.writeString(this.paymentDate);
        dest.writeString(this.consumerTaskDescription);
        dest.writeString(this.serviceStarted);
        dest.writeString(this.delayedBy);
        dest.writeString(this.serviceStartedOn);
        dest.writeString(this.serviceCompletedOn);
        dest.writeString(this.address);
        // writeStringList and writeTypedList record a null list as -1, which createStringArrayList
        // and createTypedArrayList read back as null, so null lists survive the round trip.
        dest.writeStringList(this.task);
        dest.writeTypedList(this.vendors);
        // Unlike the wrapper classes, this passes the caller's flags on to the nested task
        // details.
        dest.writeParcelable(this.tasks, flags);
    }

    /**
     * Must read in exactly the order writeToParcel writes, because the Parcel carries no field
     * names, only positions.
     */
    public DashboardBooknowModel(Parcel in) {
        this.id = in.readLong();
        this.servicingLocalityId = in.readLong();
        this.babelCityId = in.readLong();
        this.servicingCityId = in.readLong();
        this.consumerServicingAddressId = in.readLong();
        this.consumerId = in.readLong();
        this.servicingCatId = in.readLong();
        this.servicingDate = in.readLong();
        this.createdOn = in.readLong();
        this.assignedVendorId = in.readLong();
        this.totalTaskDuration = in.readLong();
        this.consumerPhoneNumber = in.readLong();
        this.totalCost = in.readInt();
        this.bookingNumber = in.readString();
        this.bookingStep = in.readString();
        this.consumerName = in.readString();
        this.servicingStatus = in.readString();
        this.paymentStatus = in.readString();
        this.comment = in.readString();
        this.slotStartTime = in.readString();
        this.slotEndTime = in.readString();
        this.source = in.readString();
        this.medium = in.readString();
        this.campaign = in.readString();
        this.catName = in.readString();
        this.cityName = in.readString();
        this.localityName = in.readString();
        this.closureAmount = in.readString();
        this.paymentDate = in.readString();
        this.consumerTaskDescription = in.readString();
        this.serviceStarted = in.readString();
        this.delayedBy = in.readString();
        this.serviceStartedOn = in.readString();
        this.serviceCompletedOn = in.readString();
        this.address = in.readString();
        this.task = in.createStringArrayList();
        // Relies on Vendor.CREATOR reading what Vendor's own writeToParcel wrote for each element.
        this.vendors = in.createTypedArrayList(Vendor.CREATOR);
        // BookingSelectedTask's loader lets readParcelable locate that class's CREATOR; a null
        // written by writeParcelable reads back as null.
        this.tasks = in.readParcelable(BookingSelectedTask.class.getClassLoader());
    }

    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild instances,
     * including elements of typed lists such as DashboardBooknowData.bookings.
     */
    public static final Creator<DashboardBooknowModel> CREATOR = new Creator<DashboardBooknowModel>() {
        @Override
        public DashboardBooknowModel createFromParcel(Parcel source) {
            return new DashboardBooknowModel(source);
        }

        @Override
        public DashboardBooknowModel[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new DashboardBooknowModel[size];
        }
    };
}
