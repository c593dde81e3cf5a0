package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One cart line as parsed by Gson. Price, discount and finalPrice are CommonCurrencyModel, while
 * qty, productPriceAfterOnlineDiscount and skuDiscountPercentage are plain Strings that callers
 * must parse themselves.
 */
public class ItemListModel {
    /**
     * Null, not empty, when the response has no childIds key.
     */
    @Expose
    private ArrayList<String> childIds;
    @Expose
    private CommonCurrencyModel discount;
    /**
     * A boxed Boolean, so an absent key gives null, which isExchange returns unchanged.
     */
    @Expose
    private Boolean exchange;
    @Expose
    private CommonCurrencyModel finalPrice;
    @Expose
    private String productId;
    /**
     * The annotation repeats the field name, so the Java field can be renamed without changing the
     * JSON key.
     */
    @Expose
    @SerializedName("sellerName")
    private String sellerName;
    @Expose
    private String id;
    @Expose
    private String operatingSystem;
    @Expose
    private String parentId;
    /**
     * Not computed from discount or finalPrice here; each of the three is read separately and may
     * be null.
     */
    @Expose
    private CommonCurrencyModel price;
    @Expose
    private String productAttribute;
    @Expose
    private String productCategory;
    @Expose
    private String productPriceAfterOnlineDiscount;
    /**
     * Stored as a String, so arithmetic needs parsing first. A non-numeric value fails at that
     * point rather than during deserialisation.
     */
    @Expose
    private String qty;
    /**
     * This key is quoteId, unlike the qouteId key in AddPaymentMethodToQuoteModel; one cannot
     * stand in for the other.
     */
    @Expose
    private String quoteId;
    @Expose
    private String reportId;
    @Expose
    private String sellerPincode;
    @Expose
    private String skuDiscountPercentage;
    @Expose
    private String thumbImg;
    @Expose
    private String title;
    @Expose
    private String type;
    @Expose
    private Boolean warrantyApplicable;
    @Expose
    private String serviceWarranty;
    /**
     * The underscore stays because the field name is the JSON key.
     */
    @Expose
    private String short_description;

    /**
     * @return The childIds
     */
    public ArrayList<String> getChildIds() {
        return childIds;
    }

    /**
     * @param childIds The childIds
     */
    public void setChildIds(ArrayList<String> childIds) {
        this.childIds = childIds;
    }

    /**
     * @return The discount
     */
    public CommonCurrencyModel getDiscount() {
        return discount;
    }

    /**
     * @param discount The discount
     */
    public void setDiscount(CommonCurrencyModel discount) {
        this.discount = discount;
    }

    /**
     * @return The exchange
     */
    public Boolean isExchange() {
        // Returns the boxed value, so if (isExchange()) throws NullPointerException when the key
        // was absent. Boolean.TRUE.equals avoids that.
        return exchange;
    }

    /**
     * @param exchange The exchange
     */
    public void setExchange(Boolean exchange) {
        this.exchange = exchange;
    }

    /**
     * @return The finalPrice
     */
    public CommonCurrencyModel getFinalPrice() {
        return finalPrice;
    }

    /**
     * @param finalPrice The finalPrice
     */
    public void setFinalPrice(CommonCurrencyModel finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     * @return The sellerName
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     * @param sellerName The sellerName
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The operatingSystem
     */
    public String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     * @param operatingSystem The operatingSystem
     */
    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    /**
     * @return The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * @param parentId The parentId
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * @return The price
     */
    public CommonCurrencyModel getPrice() {
        return price;
    }

    /**
     * @param price The price
     */
    public void setPrice(CommonCurrencyModel price) {
        this.price = price;
    }

    /**
     * @return The productAttribute
     */
    public String getProductAttribute() {
        return productAttribute;
    }

    /**
     * @param productAttribute The productAttribute
     */
    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    /**
     * @return The productCategory
     */
    public String getProductCategory() {
        return productCategory;
    }

    /**
     * @param productCategory The productCategory
     */
    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    /**
     * @return The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId The productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return The productPriceAfterOnlineDiscount
     */
    public String getProductPriceAfterOnlineDiscount() {
        return productPriceAfterOnlineDiscount;
    }

    /**
     * @param productPriceAfterOnlineDiscount The productPriceAfterOnlineDiscount
     */
    public void setProductPriceAfterOnlineDiscount(String productPriceAfterOnlineDiscount) {
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    /**
     * @return The qty
     */
    public String getQty() {
        return qty;
    }

    /**
     * @param qty The qty
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * @return The quoteId
     */
    public String getQuoteId() {
        return quoteId;
    }

    /**
     * @param quoteId The quoteId
     */
    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     * @return The reportId
     */
    public String getReportId() {
        return reportId;
    }

    /**
     * @param reportId The reportId
     */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     * @return The sellerPincode
     */
    public String getSellerPincode() {
        return sellerPincode;
    }

    /**
     * @param sellerPincode The sellerPincode
     */
    public void setSellerPincode(String sellerPincode) {
        this.sellerPincode = sellerPincode;
    }

    /**
     * @return The skuDiscountPercentage
     */
    public String getSkuDiscountPercentage() {
        return skuDiscountPercentage;
    }

    /**
     * @param skuDiscountPercentage The skuDiscountPercentage
     */
    public void setSkuDiscountPercentage(String skuDiscountPercentage) {
        this.skuDiscountPercentage = skuDiscountPercentage;
    }

    /**
     * @return The thumbImg
     */
    public String getThumbImg() {
        return thumbImg;
    }

    /**
     * @param thumbImg The thumbImg
     */
    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     * @return The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @return The warrantyApplicable, false when it is not set
     */
    public boolean isWarrantyApplicable() {
        // The null test must come first. The && stops before unboxing, which would throw on null.
        return warrantyApplicable != null && warrantyApplicable;
    }

    /**
     * @param warrantyApplicable The warrantyApplicable
     */
    public void setWarrantyApplicable(Boolean warrantyApplicable) {
        // Passing null restores the not-set state, which the getter then reports as false.
        this.warrantyApplicable = warrantyApplicable;
    }

    /**
     * @return The serviceWarranty
     */
    public String getServiceWarranty() {
        return serviceWarranty;
    }

    /**
     * @param serviceWarranty The serviceWarranty
     */
    public void setServiceWarranty(String serviceWarranty) {
        this.serviceWarranty = serviceWarranty;
    }

    /**
     * The getter keeps the underscore to mirror the JSON key of its field.
     */
    public String getShort_description() {
        return short_description;
    }

    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }
}
