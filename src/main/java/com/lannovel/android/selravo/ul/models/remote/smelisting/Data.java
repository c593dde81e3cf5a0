/*
 * Holds the details of one listed business: company and owner names, category, status values,
 * location, counts and a balance, plus its services and content. It has only getters and assigns
 * no field itself, so every value comes from whatever fills the object; a plain new instance holds
 * nulls, zeros and false. It is not Parcelable, unlike the Service and ContentDetail types it
 * keeps lists of.
 */
package com.lannovel.android.selravo.ul.models.remote.smelisting;

import java.util.List;

public class Data {
    private List<CitiesList> citiesList;
    private String companyName;
    private String ownerName;
    private long smeId;
    private boolean premium;
    private long category;
    private String categoryName;
    private long noOfEmployees;
    private long listingStatus;
    private long instaStatus;
    private long instaConnectStatus;
    private float instaBalance;
    private String city;
    private String locality;
    private long pincode;
    private long establishYear;
    /**
     * servicesIds keeps ids as strings, while each Service in services carries its own serviceId
     * as a long.
     */
    private List<String> servicesIds;
    private List<Service> services;
    private List<ContentDetail> contentDetails;
    private long serviceClassification;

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
     * Returns the contentDetails field even though the getter name differs from the field name.
     */
    public List<ContentDetail> getSMEContentDetails() {
        return contentDetails;
    }

    public long getServiceClassification() { return serviceClassification; }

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
