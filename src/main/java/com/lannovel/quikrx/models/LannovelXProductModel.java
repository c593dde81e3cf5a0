/*
 * Holds one catalogue product record that Gson fills from a JSON object and that Android passes
 * between components as a Parcelable. It extends GetAdModel.GetAd and overrides that type's image,
 * description and id accessors, so code holding the parent type reads the values stored in this
 * class's own fields. Data arrives in one of two ways: Gson sets each annotated field from its
 * JSON key, or the Parcel constructor restores every field in the same sequence writeToParcel
 * wrote them, after the parent has read its own part. Almost every value is kept as a raw String,
 * and this class does no parsing of prices, discounts or flags. The two timestamps are nullable
 * Long values, images and categories are string lists, and the grade id is a primitive int.
 */
package com.lannovel.quikrx.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lannovel.models.GetAdModel;

import java.util.ArrayList;
import java.util.List;

public class LannovelXProductModel extends GetAdModel.GetAd implements Parcelable {

    @SerializedName("product_price_after_online_discount")
    @Expose
    private String productPriceAfterOnlineDiscount;
    /**
     * Goes to the parcel in the second string slot, right after productPriceAfterOnlineDiscount,
     * and the Parcel constructor reads it back at the same position.
     */
    @SerializedName("product_price_after_skudiscount")
    @Expose
    private String productPriceAfterSkuDiscount;
    @SerializedName("attr_model_name")
    @Expose
    private String attrModelName;
    @SerializedName("special_from_date")
    @Expose
    private String specialFromDate;
    @Expose
    private String visibility;
    @SerializedName("url_path")
    @Expose
    private String urlPath;
    @SerializedName("attr_no_of_sims_value")
    @Expose
    private String attrNoOfSimsValue;
    @SerializedName("attr_screen_size_value")
    @Expose
    private String attrScreenSizeValue;
    @SerializedName("small_image")
    @Expose
    private String smallImage;
    @Expose
    private String description;
    @SerializedName("attr_operating_system")
    @Expose
    private String attrOperatingSystem;
    @SerializedName("attr_no_of_sims")
    @Expose
    private String attrNoOfSims;
    @SerializedName("attr_operating_system_value")
    @Expose
    private String attrOperatingSystemValue;
    @SerializedName("preferred_seller_price")
    @Expose
    private String preferredSellerPrice;
    /**
     * The JSON key is sku_discount, while the field and its accessors use the name
     * productDiscount. The field can be renamed freely, but the annotation value must match the
     * key in the JSON.
     */
    @SerializedName("sku_discount")
    @Expose
    private String productDiscount;
    @SerializedName("attr_form_value")
    @Expose
    private String attrFormValue;
    @SerializedName("attr_model_name_value")
    @Expose
    private String attrModelNameValue;
    @SerializedName("attr_internal_memory")
    @Expose
    private String attrInternalMemory;
    @SerializedName("attr_ram")
    @Expose
    private String attrRam;
    @SerializedName("gift_message_available")
    @Expose
    private String giftMessageAvailable;
    @SerializedName("msrp_display_actual_price_type")
    @Expose
    private String msrpDisplayActualPriceType;
    @Expose
    private String sku;
    @SerializedName("attr_expandable_memory")
    @Expose
    private String attrExpandableMemory;
    @SerializedName("attribute_set_id")
    @Expose
    private String attributeSetId;
    @SerializedName("attr_sim_type")
    @Expose
    private String attrSimType;
    @SerializedName("preferred_seller_inventory")
    @Expose
    private String preferredSellerInvetory;
    @SerializedName("attr_secondary_camera")
    @Expose
    private String attrSecondaryCamera;
    @Expose
    private String thumbnail;
    /**
     * This is a boxed Long, so a missing or JSON-null timestamp stays null instead of becoming 0.
     * For the same reason the parcel code writes it with writeValue and reads it with readValue
     * rather than writeLong.
     */
    @SerializedName("updated_at")
    @Expose
    private Long updatedAt;
    @Expose
    private String price;
    @SerializedName("attr_sim_type_value")
    @Expose
    private String attrSimTypeValue;
    /**
     * Starts as an empty list, so an object built by the no-argument constructor, or by Gson when
     * the key is absent, holds a non-null list. getImages still reports that empty list as null.
     */
    @Expose
    private List<String> images = new ArrayList<String>();
    @SerializedName("preferred_seller_name")
    @Expose
    private String preferredSellerName;
    @SerializedName("attr_battery_type")
    @Expose
    private String attrBatteryType;
    @SerializedName("attr_screen_size")
    @Expose
    private String attrScreenSize;
    @SerializedName("attr_primary_camera")
    @Expose
    private String attrPrimaryCamera;
    @Expose
    private String weight;
    @SerializedName("attr_popularity")
    @Expose
    private String attrPopularity;
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("attr_dimension")
    @Expose
    private String attrDimension;
    /**
     * Backs the overridden getId and setId. It is parcelled here, between attrDimension and
     * attrBrandNameValue, separately from anything the parent writes.
     */
    @Expose
    private String id;
    @SerializedName("attr_brand_name_value")
    @Expose
    private String attrBrandNameValue;
    @SerializedName("attr_product_type")
    @Expose
    private String attrProductType;
    @SerializedName("required_options")
    @Expose
    private String requiredOptions;
    @SerializedName("short_description")
    @Expose
    private String shortDescription;
    @Expose
    private String msrp;
    @SerializedName("tax_class_id")
    @Expose
    private String taxClassId;
    @Expose
    private String name;
    /**
     * Nullable like updatedAt. Both timestamps go through the parcel with writeValue and
     * readValue.
     */
    @SerializedName("created_at")
    @Expose
    private Long createdAt;
    @SerializedName("attr_warranty")
    @Expose
    private String attrWarranty;
    @SerializedName("url_key")
    @Expose
    private String urlKey;
    @SerializedName("attr_processor")
    @Expose
    private String attrProcessor;
    @SerializedName("attr_secondary_camera_value")
    @Expose
    private String attrSecondaryCameraValue;
    @SerializedName("has_options")
    @Expose
    private String hasOptions;
    @SerializedName("attr_processor_value")
    @Expose
    private String attrProcessorValue;
    @SerializedName("attr_brand_name")
    @Expose
    private String attrBrandName;
    @SerializedName("type_id")
    @Expose
    private String typeId;
    @SerializedName("special_price")
    @Expose
    private String specialPrice;
    @SerializedName("attr_features")
    @Expose
    private String attrFeatures;
    @SerializedName("attr_primary_camera_value")
    @Expose
    private String attrPrimaryCameraValue;
    @SerializedName("preferred_seller_id")
    @Expose
    private String preferredSellerId;
    @SerializedName("msrp_enabled")
    @Expose
    private String msrpEnabled;
    @SerializedName("attr_video_recording")
    @Expose
    private String attrVideoRecording;
    /**
     * Starts empty like images, but getCategories returns it unchanged. Callers may therefore see
     * an empty list here where the images getter would give null.
     */
    @Expose
    private List<String> categories = new ArrayList<String>();
    @SerializedName("is_recurring")
    @Expose
    private String isRecurring;
    @SerializedName("attr_form")
    @Expose
    private String attrForm;
    @SerializedName("attr_ram_value")
    @Expose
    private String attrRamValue;
    @SerializedName("attr_handset_color")
    @Expose
    private String attrHandsetColor;




    @SerializedName("attr_display_resolution")
    @Expose
    private String attrDisplayResolution;
    /**
     * Kept as a String like the other price and warranty values; this class does no numeric
     * conversion on any of them.
     */
    @SerializedName("extended_warranty_percentage_value")
    @Expose
    private String extendedWarrantyPercentageValue;
    @SerializedName("service_warranty_available_value")
    @Expose
    private String serviceWarrantyAvailableValue;
    @SerializedName("extended_warranty_value")
    @Expose
    private String extendedWarrantyValue;

    /**
     * A primitive int, so if product_grade_id is absent from the JSON the field stays at 0 rather
     * than null.
     */
    @SerializedName("product_grade_id")
    @Expose
    private int productgradeid;

    // An empty image list is reported as null.
    @Override
    public List<String> getImages() {
        // When images is null, the check stops before isEmpty and so avoids a
        // NullPointerException. For a list such as ["a.jpg"], the field itself is returned, so a
        // caller that changes the result changes this object's list.
        if (images != null && !images.isEmpty()) {
            return images;
        }
        // Reached for a null list and for an empty one. Examples are after setImages(new
        // ArrayList<>()), or after a parcel round trip of an empty list.
        return null;
    }

    public String getProductPriceAfterOnlineDiscount() {
        return productPriceAfterOnlineDiscount;
    }

    public void setProductPriceAfterOnlineDiscount(String productPriceAfterOnlineDiscount) {
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    public String getAttrModelName() {
        return attrModelName;
    }

    public void setAttrModelName(String attrModelName) {
        this.attrModelName = attrModelName;
    }

    public String getSpecialFromDate() {
        return specialFromDate;
    }

    public void setSpecialFromDate(String specialFromDate) {
        this.specialFromDate = specialFromDate;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getAttrNoOfSimsValue() {
        return attrNoOfSimsValue;
    }

    public void setAttrNoOfSimsValue(String attrNoOfSimsValue) {
        this.attrNoOfSimsValue = attrNoOfSimsValue;
    }

    public String getAttrScreenSizeValue() {
        return attrScreenSizeValue;
    }

    public void setAttrScreenSizeValue(String attrScreenSizeValue) {
        this.attrScreenSizeValue = attrScreenSizeValue;
    }

    public String getSmallImage() {
        return smallImage;
    }

    public void setSmallImage(String smallImage) {
        this.smallImage = smallImage;
    }

    /**
     * Overrides the parent accessor, so code that holds this object as a GetAdModel.GetAd gets the
     * description parsed into this class's field.
     */
    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAttrOperatingSystem() {
        return attrOperatingSystem;
    }

    public void setAttrOperatingSystem(String attrOperatingSystem) {
        this.attrOperatingSystem = attrOperatingSystem;
    }

    public String getAttrNoOfSims() {
        return attrNoOfSims;
    }

    public void setAttrNoOfSims(String attrNoOfSims) {
        this.attrNoOfSims = attrNoOfSims;
    }

    public String getAttrOperatingSystemValue() {
        return attrOperatingSystemValue;
    }

    public void setAttrOperatingSystemValue(String attrOperatingSystemValue) {
        this.attrOperatingSystemValue = attrOperatingSystemValue;
    }

    public String getPreferredSellerPrice() {
        return preferredSellerPrice;
    }

    public void setPreferredSellerPrice(String preferredSellerPrice) {
        this.preferredSellerPrice = preferredSellerPrice;
    }

    /**
     * Returns the value mapped from the sku_discount key, still the raw string taken from the JSON
     * or the parcel.
     */
    public String getProductDiscount() {
        return productDiscount;
    }

    public void setProductDiscount(String productDiscount) {
        this.productDiscount = productDiscount;
    }

    public String getAttrFormValue() {
        return attrFormValue;
    }

    public void setAttrFormValue(String attrFormValue) {
        this.attrFormValue = attrFormValue;
    }

    public String getAttrModelNameValue() {
        return attrModelNameValue;
    }

    public void setAttrModelNameValue(String attrModelNameValue) {
        this.attrModelNameValue = attrModelNameValue;
    }

    public String getAttrInternalMemory() {
        return attrInternalMemory;
    }

    public void setAttrInternalMemory(String attrInternalMemory) {
        this.attrInternalMemory = attrInternalMemory;
    }

    public String getAttrRam() {
        return attrRam;
    }

    public void setAttrRam(String attrRam) {
        this.attrRam = attrRam;
    }

    public String getGiftMessageAvailable() {
        return giftMessageAvailable;
    }

    public void setGiftMessageAvailable(String giftMessageAvailable) {
        this.giftMessageAvailable = giftMessageAvailable;
    }

    public String getMsrpDisplayActualPriceType() {
        return msrpDisplayActualPriceType;
    }

    public void setMsrpDisplayActualPriceType(String msrpDisplayActualPriceType) {
        this.msrpDisplayActualPriceType = msrpDisplayActualPriceType;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getAttrExpandableMemory() {
        return attrExpandableMemory;
    }

    public void setAttrExpandableMemory(String attrExpandableMemory) {
        this.attrExpandableMemory = attrExpandableMemory;
    }

    public String getAttributeSetId() {
        return attributeSetId;
    }

    public void setAttributeSetId(String attributeSetId) {
        this.attributeSetId = attributeSetId;
    }

    public String getAttrSimType() {
        return attrSimType;
    }

    public void setAttrSimType(String attrSimType) {
        this.attrSimType = attrSimType;
    }

    public String getPreferredSellerInvetory() {
        return preferredSellerInvetory;
    }

    public void setPreferredSellerInvetory(String preferredSellerInvetory) {
        this.preferredSellerInvetory = preferredSellerInvetory;
    }

    public String getAttrSecondaryCamera() {
        return attrSecondaryCamera;
    }

    public void setAttrSecondaryCamera(String attrSecondaryCamera) {
        this.attrSecondaryCamera = attrSecondaryCamera;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * May return null when the JSON had no updated_at, so unboxing the result into a long without
     * a check would throw.
     */
    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAttrSimTypeValue() {
        return attrSimTypeValue;
    }

    public void setAttrSimTypeValue(String attrSimTypeValue) {
        this.attrSimTypeValue = attrSimTypeValue;
    }

    /**
     * Stores null or empty lists as given. getImages turns both into null on read, while
     * writeToParcel writes the field exactly as stored.
     */
    @Override
    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getPreferredSellerName() {
        return preferredSellerName;
    }

    public void setPreferredSellerName(String preferredSellerName) {
        this.preferredSellerName = preferredSellerName;
    }

    public String getAttrBatteryType() {
        return attrBatteryType;
    }

    public void setAttrBatteryType(String attrBatteryType) {
        this.attrBatteryType = attrBatteryType;
    }

    public String getAttrScreenSize() {
        return attrScreenSize;
    }

    public void setAttrScreenSize(String attrScreenSize) {
        this.attrScreenSize = attrScreenSize;
    }

    public String getAttrPrimaryCamera() {
        return attrPrimaryCamera;
    }

    public void setAttrPrimaryCamera(String attrPrimaryCamera) {
        this.attrPrimaryCamera = attrPrimaryCamera;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAttrPopularity() {
        return attrPopularity;
    }

    public void setAttrPopularity(String attrPopularity) {
        this.attrPopularity = attrPopularity;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getAttrDimension() {
        return attrDimension;
    }

    public void setAttrDimension(String attrDimension) {
        this.attrDimension = attrDimension;
    }

    /**
     * Overrides the parent accessor, so an id read through the GetAdModel.GetAd type comes from
     * this class's id field, the one filled from the JSON id key and from the parcel.
     */
    @Override
    public String getId() {
        return id;
    }

    /**
     * The setter is overridden as well, so reads and writes made through the parent type act on
     * the same field.
     */
    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getAttrBrandNameValue() {
        return attrBrandNameValue;
    }

    public void setAttrBrandNameValue(String attrBrandNameValue) {
        this.attrBrandNameValue = attrBrandNameValue;
    }

    public String getAttrProductType() {
        return attrProductType;
    }

    public void setAttrProductType(String attrProductType) {
        this.attrProductType = attrProductType;
    }

    public String getRequiredOptions() {
        return requiredOptions;
    }

    public void setRequiredOptions(String requiredOptions) {
        this.requiredOptions = requiredOptions;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getMsrp() {
        return msrp;
    }

    public void setMsrp(String msrp) {
        this.msrp = msrp;
    }

    public String getTaxClassId() {
        return taxClassId;
    }

    public void setTaxClassId(String taxClassId) {
        this.taxClassId = taxClassId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Handled the same way as getUpdatedAt: returns null when created_at was absent.
     */
    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public String getAttrWarranty() {
        return attrWarranty;
    }

    public void setAttrWarranty(String attrWarranty) {
        this.attrWarranty = attrWarranty;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public String getAttrProcessor() {
        return attrProcessor;
    }

    public void setAttrProcessor(String attrProcessor) {
        this.attrProcessor = attrProcessor;
    }

    public String getAttrSecondaryCameraValue() {
        return attrSecondaryCameraValue;
    }

    public void setAttrSecondaryCameraValue(String attrSecondaryCameraValue) {
        this.attrSecondaryCameraValue = attrSecondaryCameraValue;
    }

    public String getHasOptions() {
        return hasOptions;
    }

    public void setHasOptions(String hasOptions) {
        this.hasOptions = hasOptions;
    }

    public String getAttrProcessorValue() {
        return attrProcessorValue;
    }

    public void setAttrProcessorValue(String attrProcessorValue) {
        this.attrProcessorValue = attrProcessorValue;
    }

    public String getAttrBrandName() {
        return attrBrandName;
    }

    public void setAttrBrandName(String attrBrandName) {
        this.attrBrandName = attrBrandName;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getSpecialPrice() {
        return specialPrice;
    }

    public void setSpecialPrice(String specialPrice) {
        this.specialPrice = specialPrice;
    }

    public String getAttrFeatures() {
        return attrFeatures;
    }

    public void setAttrFeatures(String attrFeatures) {
        this.attrFeatures = attrFeatures;
    }

    public String getAttrPrimaryCameraValue() {
        return attrPrimaryCameraValue;
    }

    public void setAttrPrimaryCameraValue(String attrPrimaryCameraValue) {
        this.attrPrimaryCameraValue = attrPrimaryCameraValue;
    }


    public String getPreferredSellerId() {
        return preferredSellerId;
    }

    public void setPreferredSellerId(String preferredSellerId) {
        this.preferredSellerId = preferredSellerId;
    }

    public String getMsrpEnabled() {
        return msrpEnabled;
    }

    public void setMsrpEnabled(String msrpEnabled) {
        this.msrpEnabled = msrpEnabled;
    }

    public String getAttrVideoRecording() {
        return attrVideoRecording;
    }

    public void setAttrVideoRecording(String attrVideoRecording) {
        this.attrVideoRecording = attrVideoRecording;
    }

    /**
     * Returns the stored list itself. It may be empty, or null after setCategories(null) or after
     * a parcel that carried a null list.
     */
    public List<String> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up in
     * this object.
     */
    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public String getIsRecurring() {
        return isRecurring;
    }

    public void setIsRecurring(String isRecurring) {
        this.isRecurring = isRecurring;
    }

    public String getAttrForm() {
        return attrForm;
    }

    public void setAttrForm(String attrForm) {
        this.attrForm = attrForm;
    }

    public String getAttrRamValue() {
        return attrRamValue;
    }

    public void setAttrRamValue(String attrRamValue) {
        this.attrRamValue = attrRamValue;
    }

    public String getAttrHandsetColor() {
        return attrHandsetColor;
    }

    public void setAttrHandsetColor(String attrHandsetColor) {
        this.attrHandsetColor = attrHandsetColor;
    }

    public String getAttrDisplayResolution() {
        return attrDisplayResolution;
    }

    public void setAttrDisplayResolution(String attrDisplayResolution) {
        this.attrDisplayResolution = attrDisplayResolution;
    }

    public String getExtendedWarrantyPercentageValue() {
        return extendedWarrantyPercentageValue;
    }

    public void setExtendedWarrantyPercentageValue(String extendedWarrantyPercentageValue) {
        this.extendedWarrantyPercentageValue = extendedWarrantyPercentageValue;
    }

    public String getServiceWarrantyAvailableValue() {
        return serviceWarrantyAvailableValue;
    }

    public void setServiceWarrantyAvailableValue(String serviceWarrantyAvailableValue) {
        this.serviceWarrantyAvailableValue = serviceWarrantyAvailableValue;
    }

    public String getExtendedWarrantyValue() {
        return extendedWarrantyValue;
    }

    public void setExtendedWarrantyValue(String extendedWarrantyValue) {
        this.extendedWarrantyValue = extendedWarrantyValue;
    }

    public int getProductgradeid() {
        return productgradeid;
    }

    public void setProductgradeid(int productgradeid) {
        this.productgradeid = productgradeid;
    }


    /**
     * Returns 0 because nothing written to the parcel is a file descriptor: only strings, boxed
     * Longs, string lists and one int.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's fields first, then this class's fields in a fixed order. The Parcel
     * constructor must read them in exactly the same order and with the matching methods, or every
     * later value lands in the wrong field. A new field needs a write here and a read at the same
     * position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay first, because the Parcel constructor calls super(in) before it reads any of
        // its own values.
        super.writeToParcel(dest,flags);
        // writeString also accepts null, and readString on the other side returns null, so null
        // fields come through the parcel unchanged.
        dest.writeString(this.productPriceAfterOnlineDiscount);
        dest.writeString(this.productPriceAfterSkuDiscount);
        dest.writeString(this.attrModelName);
        dest.writeString(this.specialFromDate);
        dest.writeString(this.visibility);
        dest.writeString(this.urlPath);
        dest.writeString(this.attrNoOfSimsValue);
        dest.writeString(this.attrScreenSizeValue);
        dest.writeString(this.smallImage);
        dest.writeString(this.description);
        dest.writeString(this.attrOperatingSystem);
        dest.writeString(this.attrNoOfSims);
        dest.writeString(this.attrOperatingSystemValue);
        dest.writeString(this.preferredSellerPrice);
        dest.writeString(this.productDiscount);
        dest.writeString(this.attrFormValue);
        dest.writeString(this.attrModelNameValue);
        dest.writeString(this.attrInternalMemory);
        dest.writeString(this.attrRam);
        dest.writeString(this.giftMessageAvailable);
        dest.writeString(this.msrpDisplayActualPriceType);
        dest.writeString(this.sku);
        dest.writeString(this.attrExpandableMemory);
        dest.writeString(this.attributeSetId);
        dest.writeString(this.attrSimType);
        dest.writeString(this.preferredSellerInvetory);
        dest.writeString(this.attrSecondaryCamera);
        dest.writeString(this.thumbnail);
        // writeValue records a type tag before the value, so a null updatedAt is written as null
        // and readValue restores null. writeLong would need a non-null value.
        dest.writeValue(this.updatedAt);
        dest.writeString(this.price);
        dest.writeString(this.attrSimTypeValue);
        // writeStringList writes the size and then each string; a null list is written as size -1,
        // which createStringArrayList reads back as null. The raw field is written, not getImages,
        // so an empty list stays empty after the round trip.
        dest.writeStringList(this.images);
        dest.writeString(this.preferredSellerName);
        dest.writeString(this.attrBatteryType);
        dest.writeString(this.attrScreenSize);
        dest.writeString(this.attrPrimaryCamera);
        dest.writeString(this.weight);
        dest.writeString(this.attrPopularity);
        dest.writeString(this.entityId);
        dest.writeString(this.attrDimension);
        dest.writeString(this.id);
        dest.writeString(this.attrBrandNameValue);
        dest.writeString(this.attrProductType);
        dest.writeString(this.requiredOptions);
        dest.writeString(this.shortDescription);
        dest.writeString(this.msrp);
        dest.writeString(this.taxClassId);
        dest.writeString(this.name);
        // Uses the same tagged write as updatedAt, so a null creation time stays null on the
        // receiving side.
        dest.writeValue(this.createdAt);
        dest.writeString(this.attrWarranty);
        dest.writeString(this.urlKey);
        dest.writeString(this.attrProcessor);
        dest.writeString(this.attrSecondaryCameraValue);
        dest.writeString(this.hasOptions);
        dest.writeString(this.attrProcessorValue);
        dest.writeString(this.attrBrandName);
        dest.writeString(this.typeId);
        dest.writeString(this.specialPrice);
        dest.writeString(this.attrFeatures);
        dest.writeString(this.attrPrimaryCameraValue);
        dest.writeString(this.preferredSellerId);
        dest.writeString(this.msrpEnabled);
        dest.writeString(this.attrVideoRecording);
        // Same length-prefixed list format as images, read back by createStringArrayList in the
        // constructor.
        dest.writeStringList(this.categories);
        dest.writeString(this.isRecurring);
        dest.writeString(this.attrForm);
        dest.writeString(this.attrRamValue);
        dest.writeString(this.attrHandsetColor);
        dest.writeString(this.attrDisplayResolution);
        dest.writeString(this.extendedWarrantyPercentageValue);
        dest.writeString(this.serviceWarrantyAvailableValue);
        dest.writeString(this.extendedWarrantyValue);
        // This is the last value in the layout, and the constructor reads it last with readInt. A
        // new field added after it must be written after this line and read after that read.
        dest.writeInt(this.productgradeid);
    }

    /**
     * Used by Gson and by code that builds an object by hand. Only images and categories start
     * with values, both empty lists; every other reference field starts as null.
     */
    public LannovelXProductModel() {
    }

    /**
     * Rebuilds an object written by writeToParcel, reading in the same sequence as the writes.
     * Each read pairs with the write used for that field: readString with writeString, readValue
     * with writeValue, createStringArrayList with writeStringList, and readInt with writeInt.
     */
    public LannovelXProductModel(Parcel in) {
        // Lets the parent read its own part first, so the next read starts at this class's first
        // string.
        super(in);
        // The first read after the parent's data, matching the first writeString in writeToParcel.
        this.productPriceAfterOnlineDiscount = in.readString();
        // Must be read to keep the positions aligned: skipping this slot would shift every later
        // value by one.
        this.productPriceAfterSkuDiscount = in.readString();
        this.attrModelName = in.readString();
        this.specialFromDate = in.readString();
        this.visibility = in.readString();
        this.urlPath = in.readString();
        this.attrNoOfSimsValue = in.readString();
        this.attrScreenSizeValue = in.readString();
        this.smallImage = in.readString();
        this.description = in.readString();
        this.attrOperatingSystem = in.readString();
        this.attrNoOfSims = in.readString();
        this.attrOperatingSystemValue = in.readString();
        this.preferredSellerPrice = in.readString();
        this.productDiscount = in.readString();
        this.attrFormValue = in.readString();
        this.attrModelNameValue = in.readString();
        this.attrInternalMemory = in.readString();
        this.attrRam = in.readString();
        this.giftMessageAvailable = in.readString();
        this.msrpDisplayActualPriceType = in.readString();
        this.sku = in.readString();
        this.attrExpandableMemory = in.readString();
        this.attributeSetId = in.readString();
        this.attrSimType = in.readString();
        this.preferredSellerInvetory = in.readString();
        this.attrSecondaryCamera = in.readString();
        this.thumbnail = in.readString();
        // The Long class loader is passed so readValue can resolve the tagged type. The cast then
        // yields either a Long or null.
        this.updatedAt = (Long) in.readValue(Long.class.getClassLoader());
        this.price = in.readString();
        this.attrSimTypeValue = in.readString();
        // Replaces the initial empty list with a new list built from the parcel, or with null if a
        // null list was written.
        this.images = in.createStringArrayList();
        this.preferredSellerName = in.readString();
        this.attrBatteryType = in.readString();
        this.attrScreenSize = in.readString();
        this.attrPrimaryCamera = in.readString();
        this.weight = in.readString();
        this.attrPopularity = in.readString();
        this.entityId = in.readString();
        this.attrDimension = in.readString();
        // Restores this class's id field, which the overridden getId returns.
        this.id = in.readString();
        this.attrBrandNameValue = in.readString();
        this.attrProductType = in.readString();
        this.requiredOptions = in.readString();
        this.shortDescription = in.readString();
        this.msrp = in.readString();
        this.taxClassId = in.readString();
        this.name = in.readString();
        // Decoded the same way as updatedAt, so a null written on the other side comes back as
        // null.
        this.createdAt = (Long) in.readValue(Long.class.getClassLoader());
        this.attrWarranty = in.readString();
        this.urlKey = in.readString();
        this.attrProcessor = in.readString();
        this.attrSecondaryCameraValue = in.readString();
        this.hasOptions = in.readString();
        this.attrProcessorValue = in.readString();
        this.attrBrandName = in.readString();
        this.typeId = in.readString();
        this.specialPrice = in.readString();
        this.attrFeatures = in.readString();
        this.attrPrimaryCameraValue = in.readString();
        this.preferredSellerId = in.readString();
        this.msrpEnabled = in.readString();
        this.attrVideoRecording = in.readString();
        // Decoded like images: a null list that was written becomes null here, not an empty list.
        this.categories = in.createStringArrayList();
        this.isRecurring = in.readString();
        this.attrForm = in.readString();
        this.attrRamValue = in.readString();
        this.attrHandsetColor = in.readString();
        this.attrDisplayResolution = in.readString();
        this.extendedWarrantyPercentageValue = in.readString();
        this.serviceWarrantyAvailableValue = in.readString();
        this.extendedWarrantyValue = in.readString();
        // The last read, matching the final writeInt in writeToParcel.
        this.productgradeid= in.readInt();
    }

    /**
     * Android finds this factory by the name CREATOR when it rebuilds objects of this class from a
     * Parcel, so it must stay a non-null public static field with that name.
     */
    public static final Parcelable.Creator<LannovelXProductModel> CREATOR = new Parcelable.Creator<LannovelXProductModel>() {
        @Override
        public LannovelXProductModel createFromParcel(Parcel source) {
            return new LannovelXProductModel(source);
        }

        @Override
        public LannovelXProductModel[] newArray(int size) {
            return new LannovelXProductModel[size];
        }
    };
}
