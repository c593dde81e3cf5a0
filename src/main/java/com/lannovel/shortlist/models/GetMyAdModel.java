/*
 * Holds one ad record as Gson reads it from JSON. Each field is bound either to an explicit key
 * through @SerializedName or, where that annotation is absent, to the field's own name. Every
 * field carries @Expose, so all of them still bind when Gson is built with
 * excludeFieldsWithoutExposeAnnotation; a field added later without it would be skipped silently
 * under that setting. Nearly all values are kept as String, so counts, prices and times need
 * parsing by the caller, and three loosely shaped values are held as Object. The accessors only
 * read and write fields, with no checks or conversion.
 */
package com.lannovel.shortlist.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills instances through the implicit no-argument constructor, so every field starts null
 * and stays null when its key is missing from the JSON; callers must null-check before parsing or
 * comparing any value.
 */
public class GetMyAdModel {

    /**
     * The key "image_count" differs from the field name, so renaming the field is harmless but
     * changing the annotation value breaks the mapping. Gson's String adapter also accepts a JSON
     * number here and keeps its text, so both 3 and "3" arrive as "3". A JSON object or array
     * instead makes parsing fail with JsonSyntaxException.
     */
    @SerializedName("image_count")
    @Expose
    private String imageCount;
    /**
     * Gson matches keys case-sensitively, and these "attribute_" keys mix capitalized and
     * lower-case segments, so each annotation must copy the incoming key exactly;
     * "attribute_Vehicle_Type" will not bind a key spelled "attribute_vehicle_type".
     */
    @SerializedName("attribute_Vehicle_Type")
    @Expose
    private String attributeVehicleType;
    /**
     * Separate from the year field further down, which binds to the plain key "year"; the two are
     * filled independently and either may be null while the other is set.
     */
    @SerializedName("attribute_Year")
    @Expose
    private String attributeYear;
    @SerializedName("attribute_You_are")
    @Expose
    private String attributeYouAre;
    @SerializedName("attribute_Air_Conditioner")
    @Expose
    private String attributeAirConditioner;
    @Expose
    private String categoryName;
    @Expose
    private String stateName;

    /**
     * Gson binds fields directly and never calls these accessors, so renaming a getter or setter
     * leaves the JSON key unchanged, whereas renaming the field does not.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Bound to the key "cityName"; its position after the accessors that use it has no effect on
     * how Java resolves it or how Gson binds it.
     */
    @Expose
    private String cityName;

    @SerializedName("attribute_Mileage_Measure")
    @Expose
    private String attributeMileageMeasure;
    @SerializedName("attribute_Color")
    @Expose
    private String attributeColor;
    @SerializedName("attribute_Model")
    @Expose
    private String attributeModel;
    /**
     * Kept as one String; whatever format the value uses is neither split nor validated here.
     */
    @SerializedName("geo_pin")
    @Expose
    private String geoPin;
    /**
     * Stored verbatim with no set of allowed values enforced, so comparisons against expected
     * states must handle null and unexpected text.
     */
    @Expose
    private String status;
    /**
     * One of four category keys in this class (category_pid, category_id, category_gid,
     * category_pgid), each bound to its own field. Gson throws IllegalArgumentException when a
     * class declares two fields with the same serialized name, so a new field must not reuse any
     * of these keys.
     */
    @SerializedName("category_pid")
    @Expose
    private String categoryPid;
    @Expose
    private String category;
    /**
     * Distinct from adExpireTime below; the two keys are bound separately and nothing here keeps
     * them consistent. Times are held as text in whatever format the JSON supplies, so ordering
     * them needs parsing first, since string order matches time order only for fixed-width
     * formats.
     */
    @Expose
    private String expireTime;
    @Expose
    private String flagReason;
    @Expose
    private String metadata;
    @Expose
    private String verifiedAd;
    /**
     * Held as String even when the JSON carries a number, so a numeric id such as 1234567890123
     * keeps all its digits instead of passing through a double.
     */
    @Expose
    private String id;
    @Expose
    private String content;
    @Expose
    private String modifiedTime;
    @Expose
    private String masterCheckDate;
    @Expose
    private String deal;
    @Expose
    private String deleteReason;
    @SerializedName("category_id")
    @Expose
    private String categoryId;
    @Expose
    private String entityType;
    @SerializedName("user_privacy")
    @Expose
    private String userPrivacy;
    @Expose
    private String metaCategoryName;
    /**
     * The key is the field name exactly, capitals included, so a JSON key "ncaCreationValidation"
     * would not bind here.
     */
    @Expose
    private String NCACreationValidation;
    @Expose
    private String repostFrom;
    @Expose
    private String repostTime;
    @Expose
    private String createdTime;
    @Expose
    private String referrer;
    /**
     * Declared as Object, so Gson uses its generic adapter: a JSON array becomes an ArrayList, an
     * object a LinkedTreeMap, a number a Double (5 becomes 5.0), text a String and true or false a
     * Boolean. Callers must check the runtime type before casting; a cast to a specific list or
     * map type throws ClassCastException when the JSON shape differs.
     */
    @Expose
    private Object images;
    /**
     * Price text is not parsed here; if it ever carries separators, as in "45,000",
     * Double.parseDouble throws NumberFormatException, so callers converting it must guard the
     * call.
     */
    @SerializedName("attribute_Price")
    @Expose
    private String attributePrice;
    @Expose
    private String verifiedLeadStatus;
    /**
     * Separate from createdTime; both are plain text bound to their own keys and are not compared
     * or ordered here.
     */
    @Expose
    private String firstCreatedTime;
    @SerializedName("verified_mobile")
    @Expose
    private String verifiedMobile;
    @SerializedName("attribute_Transmission")
    @Expose
    private String attributeTransmission;
    @SerializedName("category_gid")
    @Expose
    private String categoryGid;
    /**
     * Uses the same generic Object binding as images, so its runtime type follows the JSON shape.
     * When serialized, Gson writes it by that runtime type, so a whole number read as 5 is written
     * back as 5.0.
     */
    @SerializedName("ad_locality")
    @Expose
    private Object adLocality;
    @Expose
    private String adEditedTime;
    @Expose
    private String recentlyViewedTime;
    @Expose
    private String masterNickname;
    @Expose
    private String adActionType;
    @Expose
    private String miniPostAd;
    @SerializedName("attribute_Body_Style")
    @Expose
    private String attributeBodyStyle;
    @SerializedName("user_nickname")
    @Expose
    private String userNickname;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @Expose
    private String cas;
    @Expose
    private String adActionTime;
    @SerializedName("agent_id")
    @Expose
    private String agentId;
    @Expose
    private String smsText;
    /**
     * The score text is not range-checked; a JSON number 7.5 arrives as "7.5" and must be parsed
     * before any numeric comparison.
     */
    @SerializedName("ad_quality_score")
    @Expose
    private String adQualityScore;
    /**
     * Although the name starts with "is", this is a String, not a boolean. A JSON true arrives as
     * the text "true", so test it with "true".equals(...) rather than expecting a Boolean.
     */
    @Expose
    private String isFBAppAd;
    @Expose
    private String imageDetails;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    /**
     * Paired with kmsDriven below, which binds the separate key "kms_Driven"; both may be present
     * with different text, and nothing here chooses between them.
     */
    @SerializedName("attribute_Kms_Driven")
    @Expose
    private String attributeKmsDriven;
    @SerializedName("attribute_Brand_name")
    @Expose
    private String attributeBrandName;
    @Expose
    private String title;
    @SerializedName("attribute_Variant")
    @Expose
    private String attributeVariant;
    @SerializedName("user_fbid")
    @Expose
    private String userFbid;
    @SerializedName("attribute_Power_Steering")
    @Expose
    private String attributePowerSteering;
    @SerializedName("attribute_Power_Windows")
    @Expose
    private String attributePowerWindows;
    /**
     * Separate from userEmail, which binds "user_email"; the two are filled independently and are
     * not reconciled.
     */
    @SerializedName("attribute_user_email")
    @Expose
    private String attributeUserEmail;
    @SerializedName("attribute_Ad_Type")
    @Expose
    private String attributeAdType;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("attribute_No_Of_Doors")
    @Expose
    private String attributeNoOfDoors;
    @SerializedName("kms_Driven")
    @Expose
    private String kmsDriven;
    /**
     * Counterpart of expireTime above, read and written independently of it.
     */
    @Expose
    private String adExpireTime;
    @Expose
    private String year;
    @SerializedName("cas_updateTime")
    @Expose
    private String casUpdateTime;
    @Expose
    private String admDeleteReviewStatus;
    @SerializedName("attribute_Steering_Adjustment")
    @Expose
    private String attributeSteeringAdjustment;
    @Expose
    private String wrongAdType;
    @SerializedName("attribute_Central_Locking")
    @Expose
    private String attributeCentralLocking;
    /**
     * Kept as text rather than a boolean. A JSON false arrives as "false", which is non-null and
     * non-empty, so a check only for null or emptiness treats it the same as "true".
     */
    @SerializedName("attribute_sold")
    @Expose
    private String attributeSold;
    @SerializedName("attribute_original_language")
    @Expose
    private String attributeOriginalLanguage;
    /**
     * A count held as text; Integer.parseInt throws NumberFormatException on null or non-digit
     * input, so parse it behind a guard.
     */
    @Expose
    private String adSentCount;
    /**
     * Another Object-typed field; as with images, a JSON null leaves it null and any other value
     * keeps the generic type Gson picked for its shape.
     */
    @Expose
    private Object adStyle;
    @SerializedName("attribute_Condition")
    @Expose
    private String attributeCondition;
    @SerializedName("attribute_Seating_Capacity")
    @Expose
    private String attributeSeatingCapacity;
    @SerializedName("attribute_City_Mileage")
    @Expose
    private String attributeCityMileage;
    @SerializedName("category_pgid")
    @Expose
    private String categoryPgid;
    /**
     * Held as a String, so comparing values directly uses text order: "900".compareTo("1000") is
     * positive, placing 900 after 1000. Parse to a number before ordering by price.
     */
    @SerializedName("sortable_price")
    @Expose
    private String sortablePrice;
    @Expose
    private String admSoldOutModifiedTime;
    @SerializedName("attribute_Engine_Capacity")
    @Expose
    private String attributeEngineCapacity;
    @SerializedName("attribute_Fuel_Type")
    @Expose
    private String attributeFuelType;
    @SerializedName("locality_count")
    @Expose
    private String localityCount;
    @SerializedName("attribute_Fuel_Capacity_Measure")
    @Expose
    private String attributeFuelCapacityMeasure;
    @SerializedName("attribute_Highway_Mileage")
    @Expose
    private String attributeHighwayMileage;

    public String getImageCount() {
        return imageCount;
    }

    /**
     * Does not keep imageCount in step with images; the two are stored independently, so a count
     * set here may disagree with the actual images value.
     */
    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    public String getAttributeVehicleType() {
        return attributeVehicleType;
    }

    public void setAttributeVehicleType(String attributeVehicleType) {
        this.attributeVehicleType = attributeVehicleType;
    }

    public String getAttributeYear() {
        return attributeYear;
    }

    public void setAttributeYear(String attributeYear) {
        this.attributeYear = attributeYear;
    }

    public String getAttributeYouAre() {
        return attributeYouAre;
    }

    public void setAttributeYouAre(String attributeYouAre) {
        this.attributeYouAre = attributeYouAre;
    }

    public String getAttributeAirConditioner() {
        return attributeAirConditioner;
    }

    public void setAttributeAirConditioner(String attributeAirConditioner) {
        this.attributeAirConditioner = attributeAirConditioner;
    }

    public String getAttributeMileageMeasure() {
        return attributeMileageMeasure;
    }

    public void setAttributeMileageMeasure(String attributeMileageMeasure) {
        this.attributeMileageMeasure = attributeMileageMeasure;
    }

    public String getAttributeColor() {
        return attributeColor;
    }

    public void setAttributeColor(String attributeColor) {
        this.attributeColor = attributeColor;
    }

    public String getAttributeModel() {
        return attributeModel;
    }

    public void setAttributeModel(String attributeModel) {
        this.attributeModel = attributeModel;
    }

    public String getGeoPin() {
        return geoPin;
    }

    public void setGeoPin(String geoPin) {
        this.geoPin = geoPin;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategoryPid() {
        return categoryPid;
    }

    public void setCategoryPid(String categoryPid) {
        this.categoryPid = categoryPid;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getFlagReason() {
        return flagReason;
    }

    public void setFlagReason(String flagReason) {
        this.flagReason = flagReason;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getVerifiedAd() {
        return verifiedAd;
    }

    public void setVerifiedAd(String verifiedAd) {
        this.verifiedAd = verifiedAd;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getMasterCheckDate() {
        return masterCheckDate;
    }

    public void setMasterCheckDate(String masterCheckDate) {
        this.masterCheckDate = masterCheckDate;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getDeleteReason() {
        return deleteReason;
    }

    public void setDeleteReason(String deleteReason) {
        this.deleteReason = deleteReason;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getUserPrivacy() {
        return userPrivacy;
    }

    public void setUserPrivacy(String userPrivacy) {
        this.userPrivacy = userPrivacy;
    }

    public String getMetaCategoryName() {
        return metaCategoryName;
    }

    public void setMetaCategoryName(String metaCategoryName) {
        this.metaCategoryName = metaCategoryName;
    }

    public String getNCACreationValidation() {
        return NCACreationValidation;
    }

    public void setNCACreationValidation(String NCACreationValidation) {
        this.NCACreationValidation = NCACreationValidation;
    }

    public String getRepostFrom() {
        return repostFrom;
    }

    public void setRepostFrom(String repostFrom) {
        this.repostFrom = repostFrom;
    }

    public String getRepostTime() {
        return repostTime;
    }

    public void setRepostTime(String repostTime) {
        this.repostTime = repostTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Returns the instance Gson built, with no copy made, so changes to a returned list or map
     * alter this record and any later serialization of it.
     */
    public Object getImages() {
        return images;
    }

    /**
     * No type check is made, so a value whose shape differs from what the JSON uses passes through
     * unnoticed until a reader casts it.
     */
    public void setImages(Object images) {
        this.images = images;
    }

    public String getAttributePrice() {
        return attributePrice;
    }

    public void setAttributePrice(String attributePrice) {
        this.attributePrice = attributePrice;
    }

    public String getVerifiedLeadStatus() {
        return verifiedLeadStatus;
    }

    public void setVerifiedLeadStatus(String verifiedLeadStatus) {
        this.verifiedLeadStatus = verifiedLeadStatus;
    }

    public String getFirstCreatedTime() {
        return firstCreatedTime;
    }

    public void setFirstCreatedTime(String firstCreatedTime) {
        this.firstCreatedTime = firstCreatedTime;
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    public void setVerifiedMobile(String verifiedMobile) {
        this.verifiedMobile = verifiedMobile;
    }

    public String getAttributeTransmission() {
        return attributeTransmission;
    }

    public void setAttributeTransmission(String attributeTransmission) {
        this.attributeTransmission = attributeTransmission;
    }

    public String getCategoryGid() {
        return categoryGid;
    }

    public void setCategoryGid(String categoryGid) {
        this.categoryGid = categoryGid;
    }

    public Object getAdLocality() {
        return adLocality;
    }

    public void setAdLocality(Object adLocality) {
        this.adLocality = adLocality;
    }

    public String getAdEditedTime() {
        return adEditedTime;
    }

    public void setAdEditedTime(String adEditedTime) {
        this.adEditedTime = adEditedTime;
    }

    public String getRecentlyViewedTime() {
        return recentlyViewedTime;
    }

    public void setRecentlyViewedTime(String recentlyViewedTime) {
        this.recentlyViewedTime = recentlyViewedTime;
    }

    public String getMasterNickname() {
        return masterNickname;
    }

    public void setMasterNickname(String masterNickname) {
        this.masterNickname = masterNickname;
    }

    public String getAdActionType() {
        return adActionType;
    }

    public void setAdActionType(String adActionType) {
        this.adActionType = adActionType;
    }

    public String getMiniPostAd() {
        return miniPostAd;
    }

    public void setMiniPostAd(String miniPostAd) {
        this.miniPostAd = miniPostAd;
    }

    public String getAttributeBodyStyle() {
        return attributeBodyStyle;
    }

    public void setAttributeBodyStyle(String attributeBodyStyle) {
        this.attributeBodyStyle = attributeBodyStyle;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public String getCas() {
        return cas;
    }

    public void setCas(String cas) {
        this.cas = cas;
    }

    public String getAdActionTime() {
        return adActionTime;
    }

    public void setAdActionTime(String adActionTime) {
        this.adActionTime = adActionTime;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getSmsText() {
        return smsText;
    }

    public void setSmsText(String smsText) {
        this.smsText = smsText;
    }

    public String getAdQualityScore() {
        return adQualityScore;
    }

    public void setAdQualityScore(String adQualityScore) {
        this.adQualityScore = adQualityScore;
    }

    public String getIsFBAppAd() {
        return isFBAppAd;
    }

    public void setIsFBAppAd(String isFBAppAd) {
        this.isFBAppAd = isFBAppAd;
    }

    public String getImageDetails() {
        return imageDetails;
    }

    public void setImageDetails(String imageDetails) {
        this.imageDetails = imageDetails;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAttributeKmsDriven() {
        return attributeKmsDriven;
    }

    public void setAttributeKmsDriven(String attributeKmsDriven) {
        this.attributeKmsDriven = attributeKmsDriven;
    }

    public String getAttributeBrandName() {
        return attributeBrandName;
    }

    public void setAttributeBrandName(String attributeBrandName) {
        this.attributeBrandName = attributeBrandName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAttributeVariant() {
        return attributeVariant;
    }

    public void setAttributeVariant(String attributeVariant) {
        this.attributeVariant = attributeVariant;
    }

    public String getUserFbid() {
        return userFbid;
    }

    public void setUserFbid(String userFbid) {
        this.userFbid = userFbid;
    }

    public String getAttributePowerSteering() {
        return attributePowerSteering;
    }

    public void setAttributePowerSteering(String attributePowerSteering) {
        this.attributePowerSteering = attributePowerSteering;
    }

    public String getAttributePowerWindows() {
        return attributePowerWindows;
    }

    public void setAttributePowerWindows(String attributePowerWindows) {
        this.attributePowerWindows = attributePowerWindows;
    }

    public String getAttributeUserEmail() {
        return attributeUserEmail;
    }

    public void setAttributeUserEmail(String attributeUserEmail) {
        this.attributeUserEmail = attributeUserEmail;
    }

    public String getAttributeAdType() {
        return attributeAdType;
    }

    public void setAttributeAdType(String attributeAdType) {
        this.attributeAdType = attributeAdType;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getKmsDriven() {
        return kmsDriven;
    }

    public void setKmsDriven(String kmsDriven) {
        this.kmsDriven = kmsDriven;
    }

    public String getAdExpireTime() {
        return adExpireTime;
    }

    public void setAdExpireTime(String adExpireTime) {
        this.adExpireTime = adExpireTime;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCasUpdateTime() {
        return casUpdateTime;
    }

    public void setCasUpdateTime(String casUpdateTime) {
        this.casUpdateTime = casUpdateTime;
    }

    public String getAdmDeleteReviewStatus() {
        return admDeleteReviewStatus;
    }

    public void setAdmDeleteReviewStatus(String admDeleteReviewStatus) {
        this.admDeleteReviewStatus = admDeleteReviewStatus;
    }

    public String getAttributeSteeringAdjustment() {
        return attributeSteeringAdjustment;
    }

    public void setAttributeSteeringAdjustment(String attributeSteeringAdjustment) {
        this.attributeSteeringAdjustment = attributeSteeringAdjustment;
    }

    public String getWrongAdType() {
        return wrongAdType;
    }

    public void setWrongAdType(String wrongAdType) {
        this.wrongAdType = wrongAdType;
    }

    public String getAttributeCentralLocking() {
        return attributeCentralLocking;
    }

    public void setAttributeCentralLocking(String attributeCentralLocking) {
        this.attributeCentralLocking = attributeCentralLocking;
    }

    public String getAttributeSold() {
        return attributeSold;
    }

    public void setAttributeSold(String attributeSold) {
        this.attributeSold = attributeSold;
    }

    public String getAttributeOriginalLanguage() {
        return attributeOriginalLanguage;
    }

    public void setAttributeOriginalLanguage(String attributeOriginalLanguage) {
        this.attributeOriginalLanguage = attributeOriginalLanguage;
    }

    public String getAdSentCount() {
        return adSentCount;
    }

    public void setAdSentCount(String adSentCount) {
        this.adSentCount = adSentCount;
    }

    public Object getAdStyle() {
        return adStyle;
    }

    public void setAdStyle(Object adStyle) {
        this.adStyle = adStyle;
    }

    public String getAttributeCondition() {
        return attributeCondition;
    }

    public void setAttributeCondition(String attributeCondition) {
        this.attributeCondition = attributeCondition;
    }

    public String getAttributeSeatingCapacity() {
        return attributeSeatingCapacity;
    }

    public void setAttributeSeatingCapacity(String attributeSeatingCapacity) {
        this.attributeSeatingCapacity = attributeSeatingCapacity;
    }

    public String getAttributeCityMileage() {
        return attributeCityMileage;
    }

    public void setAttributeCityMileage(String attributeCityMileage) {
        this.attributeCityMileage = attributeCityMileage;
    }

    public String getCategoryPgid() {
        return categoryPgid;
    }

    public void setCategoryPgid(String categoryPgid) {
        this.categoryPgid = categoryPgid;
    }

    public String getSortablePrice() {
        return sortablePrice;
    }

    public void setSortablePrice(String sortablePrice) {
        this.sortablePrice = sortablePrice;
    }

    public String getAdmSoldOutModifiedTime() {
        return admSoldOutModifiedTime;
    }

    public void setAdmSoldOutModifiedTime(String admSoldOutModifiedTime) {
        this.admSoldOutModifiedTime = admSoldOutModifiedTime;
    }

    public String getAttributeEngineCapacity() {
        return attributeEngineCapacity;
    }

    public void setAttributeEngineCapacity(String attributeEngineCapacity) {
        this.attributeEngineCapacity = attributeEngineCapacity;
    }

    public String getAttributeFuelType() {
        return attributeFuelType;
    }

    public void setAttributeFuelType(String attributeFuelType) {
        this.attributeFuelType = attributeFuelType;
    }

    public String getLocalityCount() {
        return localityCount;
    }

    public void setLocalityCount(String localityCount) {
        this.localityCount = localityCount;
    }

    public String getAttributeFuelCapacityMeasure() {
        return attributeFuelCapacityMeasure;
    }

    public void setAttributeFuelCapacityMeasure(String attributeFuelCapacityMeasure) {
        this.attributeFuelCapacityMeasure = attributeFuelCapacityMeasure;
    }

    public String getAttributeHighwayMileage() {
        return attributeHighwayMileage;
    }

    /**
     * Like every setter here, stores the value as given, including null or empty text; with Gson's
     * default settings, a null field is left out of serialized output while an empty string is
     * written as "".
     */
    public void setAttributeHighwayMileage(String attributeHighwayMileage) {
        this.attributeHighwayMileage = attributeHighwayMileage;
    }

}
