/*
 * Carries the fields of a job-creation request as one mutable bean. Every field is public and also
 * has a plain getter and setter, so callers can read or write either way and both see the same
 * value. All fields use boxed types, so any of them can be null to mean not supplied. No method
 * checks, converts or defaults a value. Related fields are not tied together; a status text and
 * its id, for example, are stored separately and may disagree.
 */
package com.lannovel.cars.parknsell.model;

/**
 * No constructor is declared, so a new instance starts with every field null and must be filled
 * through setters or direct field writes.
 */
public class CreateJobRequestModel {
    /**
     * Public fields bypass the setters entirely, so adding checks to a setter would not affect
     * code that assigns these fields directly.
     */
    public Integer active;
    public String adId;
    public String assigneeUserId;
    public Long cityId;
    public String color;
    public String createBy;
    public String fuelType;
    /**
     * Extra-data fields are plain strings, so any structured content inside them is neither parsed
     * nor validated here.
     */
    public String imageExtraData;
    public String inspectedBy;
    /**
     * Dates are held as Long values with no unit or zone recorded in this class, and nothing here
     * converts them, so writers and readers must agree on the encoding.
     */
    public Long inspectionCompletedDate;
    public String jobComment;
    /**
     * The job id is an Integer while previousJobId is a Long, so copying one into the other needs
     * an explicit conversion.
     */
    public Integer jobId;
    public Integer jobPriority;
    public String jobStatus;
    /**
     * Status and sub-status each appear as both text and a numeric id; setting one never updates
     * the other.
     */
    public Long jobStatusId;
    public String jobSubStatus;
    public Long jobSubStatusId;
    public Integer jobType;
    public Integer kmsDriven;
    public String make;
    public String model;
    public Integer numberOfOwners;
    public Long previousJobId;
    public String registrationNumber;
    public Long scheduledDate;
    public String sellerAddress;
    public String sellerEmailId;
    public String sellerLandmark;
    /**
     * Latitude and longitude are Float, which holds about seven significant decimal digits, so a
     * coordinate keeps roughly five decimal places. A Double value must be narrowed before it is
     * stored.
     */
    public Float sellerLat;
    public String sellerLocality;
    public Float sellerLong;
    /**
     * The minimum expected price is a Double with no currency or rounding applied here.
     */
    public Double sellerMinExpectedPrice;
    public String sellerMobileNo;
    public String sellerName;
    public String sellingReason;
    public String source;
    public Long storeId;
    public String variant;
    public String vehicleExtraData;
    public Integer vehicleType;
    public Integer yearOfMake;

    /**
     * Getters return the stored reference unchanged, so a getter on an unset field returns null.
     * Unboxing that null into a primitive, as in int a = getActive(), throws NullPointerException.
     */
    public Integer getActive() {
        return this.active;
    }

    public String getAdId() {
        return this.adId;
    }

    public String getAssigneeUserId() {
        return this.assigneeUserId;
    }

    public Long getCityId() {
        return this.cityId;
    }

    public String getColor() {
        return this.color;
    }

    public String getCreateBy() {
        return this.createBy;
    }

    public String getFuelType() {
        return this.fuelType;
    }

    public String getImageExtraData() {
        return this.imageExtraData;
    }

    public String getInspectedBy() {
        return this.inspectedBy;
    }

    public Long getInspectionCompletedDate() {
        return this.inspectionCompletedDate;
    }

    public String getJobComment() {
        return this.jobComment;
    }

    public Integer getJobId() {
        return this.jobId;
    }

    public Integer getJobPriority() {
        return this.jobPriority;
    }

    public String getJobStatus() {
        return this.jobStatus;
    }

    public Long getJobStatusId() {
        return this.jobStatusId;
    }

    public String getJobSubStatus() {
        return this.jobSubStatus;
    }

    public Long getJobSubStatusId() {
        return this.jobSubStatusId;
    }

    public Integer getJobType() {
        return this.jobType;
    }

    public Integer getKmsDriven() {
        return this.kmsDriven;
    }

    public String getMake() {
        return this.make;
    }

    public String getModel() {
        return this.model;
    }

    public Integer getNumberOfOwners() {
        return this.numberOfOwners;
    }

    public Long getPreviousJobId() {
        return this.previousJobId;
    }

    public String getRegistrationNumber() {
        return this.registrationNumber;
    }

    public Long getScheduledDate() {
        return this.scheduledDate;
    }

    public String getSellerAddress() {
        return this.sellerAddress;
    }

    public String getSellerEmailId() {
        return this.sellerEmailId;
    }

    public String getSellerLandmark() {
        return this.sellerLandmark;
    }

    public Float getSellerLat() {
        return this.sellerLat;
    }

    public String getSellerLocality() {
        return this.sellerLocality;
    }

    public Float getSellerLong() {
        return this.sellerLong;
    }

    public Double getSellerMinExpectedPrice() {
        return this.sellerMinExpectedPrice;
    }

    public String getSellerMobileNo() {
        return this.sellerMobileNo;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public String getSellingReason() {
        return this.sellingReason;
    }

    public String getSource() {
        return this.source;
    }

    public Long getStoreId() {
        return this.storeId;
    }

    public String getVariant() {
        return this.variant;
    }

    public String getVehicleExtraData() {
        return this.vehicleExtraData;
    }

    public Integer getVehicleType() {
        return this.vehicleType;
    }

    public Integer getYearOfMake() {
        return this.yearOfMake;
    }

    /**
     * Setters store the argument as given, null included, with no range check; for example,
     * setKmsDriven(-5) is kept as -5.
     */
    public void setActive(Integer active) {
        this.active = active;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAssigneeUserId(String assigneeUserId) {
        this.assigneeUserId = assigneeUserId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setImageExtraData(String imageExtraData) {
        this.imageExtraData = imageExtraData;
    }

    public void setInspectedBy(String inspectedBy) {
        this.inspectedBy = inspectedBy;
    }

    public void setInspectionCompletedDate(Long inspectionCompletedDate) {
        this.inspectionCompletedDate = inspectionCompletedDate;
    }

    public void setJobComment(String jobComment) {
        this.jobComment = jobComment;
    }

    public void setJobId(Integer jobId) {
        this.jobId = jobId;
    }

    public void setJobPriority(Integer jobPriority) {
        this.jobPriority = jobPriority;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setJobSubStatus(String jobSubStatus) {
        this.jobSubStatus = jobSubStatus;
    }

    public void setJobSubStatusId(Long jobSubStatusId) {
        this.jobSubStatusId = jobSubStatusId;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public void setKmsDriven(Integer kmsDriven) {
        this.kmsDriven = kmsDriven;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNumberOfOwners(Integer numberOfOwners) {
        this.numberOfOwners = numberOfOwners;
    }

    public void setPreviousJobId(Long previousJobId) {
        this.previousJobId = previousJobId;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setScheduledDate(Long scheduledDate) {
        this.scheduledDate = scheduledDate;
    }

    public void setSellerAddress(String sellerAddress) {
        this.sellerAddress = sellerAddress;
    }

    public void setSellerEmailId(String sellerEmailId) {
        this.sellerEmailId = sellerEmailId;
    }

    public void setSellerLandmark(String sellerLandmark) {
        this.sellerLandmark = sellerLandmark;
    }

    public void setSellerLat(Float sellerLat) {
        this.sellerLat = sellerLat;
    }

    public void setSellerLocality(String sellerLocality) {
        this.sellerLocality = sellerLocality;
    }

    public void setSellerLong(Float sellerLong) {
        this.sellerLong = sellerLong;
    }

    public void setSellerMinExpectedPrice(Double sellerMinExpectedPrice) {
        this.sellerMinExpectedPrice = sellerMinExpectedPrice;
    }

    public void setSellerMobileNo(String sellerMobileNo) {
        this.sellerMobileNo = sellerMobileNo;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSellingReason(String sellingReason) {
        this.sellingReason = sellingReason;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setVehicleExtraData(String vehicleExtraData) {
        this.vehicleExtraData = vehicleExtraData;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setYearOfMake(Integer yearOfMake) {
        this.yearOfMake = yearOfMake;
    }
}
