/*
 * Read-only holder for one listing's details: identity, category, location, size, status values, a
 * balance, a premium flag and nested lists of cities, services and content items. It has only
 * getters and no constructor or setters, so its values come from outside this class. Primitive
 * fields stay 0 or false until something sets them.
 */
package com.lannovel.selravo.model.smelisting;

import java.util.List;

public class Data {
	private long smeId;
	private long listingStatus;
	private String companyName;
	private String ownerName;
	private long category;
	private String categoryName;
	private long serviceClassification;
	private long pincode;
	private String locality;
	private long establishYear;
	private long noOfEmployees;
	private String city;
	/**
	 * These list fields stay null until set, so callers must check them before iterating.
	 */
	private List<CitiesList> citiesList;
	private List<Service> services;
	private List<String> servicesIds;
	private long instaStatus;
	private long instaConnectStatus;
	private boolean premium;
	private float instaBalance;
	private List<ContentDetail> contentDetails;

	public long getCategory() {
		return category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public List<CitiesList> getCitiesList() {
		return citiesList;
	}

	public String getCity() {
		return city;
	}

	public String getCompanyName() {
		return companyName;
	}

	public long getEstablishYear() {
		return establishYear;
	}

	public float getInstaBalance() {
		return instaBalance;
	}

	public long getInstaConnectStatus() {
		return instaConnectStatus;
	}

	public long getInstaStatus() {
		return instaStatus;
	}

	public long getListingStatus() {
		return listingStatus;
	}

	public String getLocality() {
		return locality;
	}

	public long getNoOfEmployees() {
		return noOfEmployees;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public long getPincode() {
		return pincode;
	}

	/**
	 * Returns the contentDetails field, even though the getter name carries an SME prefix.
	 */
	public List<ContentDetail> getSMEContentDetails() {
		return contentDetails;
	}

	public long getServiceClassification() {
		return serviceClassification;
	}

	public List<Service> getServices() {
		return services;
	}

	public List<String> getServicesIds() {
		return servicesIds;
	}

	public long getSmeId() {
		return smeId;
	}

	public boolean isPremium() {
		return premium;
	}
}
