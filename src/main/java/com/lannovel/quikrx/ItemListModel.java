package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * model class for cart items
 */

 class ItemListModel {

    /**
     * Field names double as JSON keys, so short_description and the rest must match the response
     * exactly. Absent keys leave fields null.
     */
    @Expose
    private String id;
    @Expose
    private String productId;
    @Expose
    private String title;
    /**
     * Quantity is kept as a String and must be parsed before any arithmetic.
     */
    @Expose
    private String qty;
    @Expose
    private String parentId;
    /**
     * price, discount and finalPrice are each read as sent; finalPrice is not computed from the
     * other two here.
     */
    @Expose
    private CommonCurrencyModel price;
    @Expose
    private CommonCurrencyModel discount;
    @Expose
    private CommonCurrencyModel finalPrice;
    @Expose
    private String thumbImg;
    @Expose
    private String short_description;
    @Expose
    private String type;
    /**
     * Boxed Boolean, so isExchange returns null when the key is absent and must be checked before
     * use in a condition.
     */
    @Expose
    private Boolean exchange;
    @Expose
    private String serviceWarranty;
    /**
     * childIds stays null, not empty, when the response omits it.
     */
    @Expose
    private java.util.ArrayList<String> childIds;
    @Expose
    private String reportId;
    @Expose
    private String operatingSystem;
    @Expose
    private String quoteId;
    /**
     * Only this field names its key explicitly, so its key survives a field rename while the
     * others would not.
     */
    @SerializedName("sellerName")
    @Expose
    private String sellerName;
    @Expose
    private Boolean warrantyApplicable;
    @Expose
    private String productAttribute;
    /**
     * skuDiscountPercentage and productPriceAfterOnlineDiscount are Strings taken as sent and are
     * not derived from price here.
     */
    @Expose
    private String skuDiscountPercentage;
    @Expose
    private String productPriceAfterOnlineDiscount;

    /**
     *
     * @return
     * The id
     */
    public String getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     *
     * @param productId
     * The productId
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     *
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     *
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     *
     * @return
     * The qty
     */
    public String getQty() {
        return qty;
    }

    /**
     *
     * @param qty
     * The qty
     */
    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     *
     * @return
     * The parentId
     */
    public String getParentId() {
        return parentId;
    }

    /**
     *
     * @param parentId
     * The parentId
     */
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     *
     * @return
     * The price
     */
    public CommonCurrencyModel getPrice() {
        return price;
    }

    /**
     *
     * @param price
     * The price
     */
    public void setPrice(CommonCurrencyModel price) {
        this.price = price;
    }

    /**
     *
     * @return
     * The discount
     */
    public CommonCurrencyModel getDiscount() {
        return discount;
    }

    /**
     *
     * @param discount
     * The discount
     */
    public void setDiscount(CommonCurrencyModel discount) {
        this.discount = discount;
    }

    /**
     *
     * @return
     * The finalPrice
     */
    public CommonCurrencyModel getFinalPrice() {
        return finalPrice;
    }

    /**
     *
     * @param finalPrice
     * The finalPrice
     */
    public void setFinalPrice(CommonCurrencyModel finalPrice) {
        this.finalPrice = finalPrice;
    }

    /**
     *
     * @return
     * The thumbImg
     */
    public String getThumbImg() {
        return thumbImg;
    }

    /**
     *
     * @param thumbImg
     * The thumbImg
     */
    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    /**
     *
     * @return
     * The short_description
     */
    public String getShort_description() {
        return short_description;
    }

    /**
     *
     * @param short_description
     * The short_description
     */
    public void setShort_description(String short_description) {
        this.short_description = short_description;
    }

    /**
     *
     * @return
     * The type
     */
    public String getType() {
        return type;
    }

    /**
     *
     * @param type
     * The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     *
     * @return
     * The exchange
     */
    public Boolean isExchange() {
        return exchange;
    }

    /**
     *
     * @param exchange
     * The exchange
     */
    public void setExchange(Boolean exchange) {
        this.exchange = exchange;
    }

    /**
     *
     * @return
     * The serviceWarranty
     */
    public String getServiceWarranty() {
        return serviceWarranty;
    }

    /**
     *
     * @param serviceWarranty
     * The serviceWarranty
     */
    public void setServiceWarranty(String serviceWarranty) {
        this.serviceWarranty = serviceWarranty;
    }

    /**
     *
     * @return
     * The childIds
     */
    public java.util.ArrayList<String> getChildIds() {
        return childIds;
    }

    /**
     *
     * @param childIds
     * The childIds
     */
    public void setChildIds(java.util.ArrayList<String> childIds) {
        this.childIds = childIds;
    }

    /**
     *
     * @return
     * The reportId
     */
    public String getReportId() {
        return reportId;
    }

    /**
     *
     * @param reportId
     * The reportId
     */
    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    /**
     *
     * @return
     * The operatingSystem
     */
    public String getOperatingSystem() {
        return operatingSystem;
    }

    /**
     *
     * @param operatingSystem
     * The operatingSystem
     */
    public void setOperatingSystem(String operatingSystem) {
        this.operatingSystem = operatingSystem;
    }

    /**
     *
     * @return
     * The quoteId
     */
    public String getQuoteId() {
        return quoteId;
    }

    /**
     *
     * @param quoteId
     * The quoteId
     */
    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    /**
     *
     * @return
     * The sellerName
     */
    public String getSellerName() {
        return sellerName;
    }

    /**
     *
     * @param sellerName
     * The sellerName
     */
    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     *
     * @return
     * The warrantyApplicable
     */
    public boolean isWarrantyApplicable() {
        // Reads the stored Boolean as a primitive; an absent value counts as false.
        return Boolean.TRUE.equals(warrantyApplicable);
    }

    /**
     *
     * @param warrantyApplicable
     * The warrantyApplicable
     */
    public void setWarrantyApplicable(Boolean warrantyApplicable) {
        this.warrantyApplicable = warrantyApplicable;
    }

    /**
     *
     * @return
     * The productAttribute
     */
    public String getProductAttribute() {
        return productAttribute;
    }

    /**
     *
     * @param productAttribute
     * The productAttribute
     */
    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    /**
     * @return The skuDiscountPercentage
     */
    public String getSkuDiscountPercentage() {
        return skuDiscountPercentage;
    }

    /**
     * @param skuDiscountPercentage  The skuDiscountPercentage
     */
    public void setSkuDiscountPercentage(String skuDiscountPercentage) {
        this.skuDiscountPercentage = skuDiscountPercentage;
    }

    public String getProductPriceAfterOnlineDiscount() {
        return productPriceAfterOnlineDiscount;
    }

    public void setProductPriceAfterOnlineDiscount(String productPriceAfterOnlineDiscount) {
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }
}
