/*
 * Describes one offered service: the ids and names of the service and its sub-category, time
 * fields, localities, attribute lists and content items. Parceling nests PreferredLocality,
 * AttList and ContentDetail through their CREATORs. Only seven of the eleven fields cross the
 * Parcel. Start time, end time, other localities and working hours are not written, so a Service
 * rebuilt from a Parcel has them null.
 */
package com.lannovel.selravo.model.smelisting;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Service implements Parcelable {
	private long serviceId;
	private String serviceName;
	private long subCatId;
	private String subCatName;
	private Object startTime;
	private Object endTime;
	private List<PreferredLocality> preferredLocalities;
	private List<Object> otherLocalities;
	private List<Object> workingHours;
	private List<AttList> attList;
	private List<ContentDetail> contentDetails;
	
	public static final Creator<Service> CREATOR = new Creator<Service>() {
		@Override
		public Service createFromParcel(Parcel in) {
			return new Service(in);
		}

		@Override
		public Service[] newArray(int size) {
			return new Service[size];
		}
	};

	/**
	 * The order here must mirror writeToParcel: name, id, sub-category id, sub-category name, then
	 * the three typed lists.
	 */
	public Service(Parcel in) {
		this.serviceName = in.readString();
		this.serviceId = in.readLong();
		this.subCatId = in.readLong();
		this.subCatName = in.readString();
		// Each typed list is rebuilt with its element class's CREATOR, and a list written as null
		// reads back as null.
		this.preferredLocalities = in.createTypedArrayList(PreferredLocality.CREATOR);
		this.attList = in.createTypedArrayList(AttList.CREATOR);
		this.contentDetails = in.createTypedArrayList(ContentDetail.CREATOR);
	}

	public List<AttList> getAttList() {
		return attList;
	}

	public List<ContentDetail> getContentDetails() {
		return contentDetails;
	}

	public Object getEndTime() {
		return endTime;
	}

	public List<Object> getOtherLocalities() {
		return otherLocalities;
	}

	public List<PreferredLocality> getPreferredLocalities() {
		return preferredLocalities;
	}

	public long getServiceId() {
		return serviceId;
	}

	public String getServiceName() {
		return serviceName;
	}

	public Object getStartTime() {
		return startTime;
	}

	public long getSubCatId() {
		return subCatId;
	}

	public String getSubCatName() {
		return subCatName;
	}

	public List<Object> getWorkingHours() {
		return workingHours;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.serviceName);
		dest.writeLong(this.serviceId);
		dest.writeLong(this.subCatId);
		dest.writeString(this.subCatName);
		dest.writeTypedList(this.preferredLocalities);
		dest.writeTypedList(this.attList);
		dest.writeTypedList(this.contentDetails);
	}
}
