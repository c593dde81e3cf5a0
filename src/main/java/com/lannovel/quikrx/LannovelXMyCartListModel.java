/*
 * Holds one cart row for display and does nothing beyond plain getters and setters. The six
 * constructors cover different row kinds. There are two full item forms that differ only in the
 * price-change trio priceIncOrDec, oldPrice and newPrice, a title/type/price form, a
 * position/price form, an out-of-stock form that fills only the outOfStock fields and sellerSize,
 * and an empty form. Nothing records which constructor built a row, so code reading it has to tell
 * the kinds apart by which getters return values.
 */
package com.lannovel.quikrx;

/**
 * Row model for the LannovelX cart. All prices and discounts are kept as strings with no parsing or
 * checks. Each constructor fills a different subset of fields, and the rest stay null, or 0 for
 * the int fields.
 */
public class LannovelXMyCartListModel {

    private String deviceIcon;
    private String deviceTitle;
    private String deviceColor;
    private String cartType;
    private String discountPrice;
    private String devicePrice;
    /**
     * Accessed through getGetDevicePriceAfterxchange and setGetDevicePriceAfterxchange, whose
     * names carry this field's get prefix.
     */
    private String getDevicePriceAfterxchange;
    /**
     * Boxed Boolean: it is null on rows from constructors that do not set it, and unboxing that
     * null in a condition throws NullPointerException.
     */
    private Boolean isExchange;
    private String cartId;
    private String deviceParentId;
    private String deviceProductId;
    /**
     * Set only by the (int, String) constructor or the setter; elsewhere it stays 0, which cannot
     * be told apart from a real position 0.
     */
    private int position;
    /**
     * Held as a String, not a boolean, and its getter isServiceWarranty() returns that String
     * unchanged.
     */
    private String isServiceWarranty;
    private String productAttribute;
    private String sellerName;

    /**
     * Price-change fields, filled only by the 18-argument constructor or their setters.
     */
    private String priceIncOrDec;
    private String oldPrice;
    private String newPrice;
    /**
     * Receives the productBackendDiscount argument in both full constructors; no field carries
     * that name.
     */
    private String deviceDiscount;

    private String productPriceAfterOnlineDiscount;

    /**
     * Kept apart from deviceTitle and the other device fields; filled only by the five-argument
     * constructor or the setters.
     */
    private String outOfStockProductId;
    private String outOfStockTitle;
    private String outOfStockReason;
    private String outOfStockImage;
    private int sellerSize;

    /**
     * Takes 15 arguments. The trailing productBackendDiscount is stored in deviceDiscount, and
     * productPriceAfterOnlineDiscount is kept exactly as given. Three fields go through their
     * setters; since neither the class nor those setters is final, a subclass override would run
     * here before the subclass's own fields are initialized.
     */
    public LannovelXMyCartListModel(String deviceIcon, String deviceTitle, String cartId, String cartType,
                                 String devicePrice, String discountPrice, String getDevicePriceAfterxchange,
                                 Boolean isExchange, String deviceProductId, String deviceParentId,
                                 String isServiceWarranty, String productAttribute,String sellerName
                                 , String productBackendDiscount,String productPriceAfterOnlineDiscount) {

        this.deviceIcon = deviceIcon;
        this.deviceTitle = deviceTitle;
        this.cartId = cartId;
        this.cartType = cartType;
        this.devicePrice = devicePrice;
        this.discountPrice = discountPrice;
        this.getDevicePriceAfterxchange = getDevicePriceAfterxchange;
        this.isExchange = isExchange;
        this.deviceProductId = deviceProductId;
        this.deviceParentId = deviceParentId;
        setIsServiceWarranty(isServiceWarranty);
        setProductAttribute(productAttribute);
        this.sellerName = sellerName;
        setDeviceDiscount(productBackendDiscount);
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    /**
     * Leaves isExchange null and position 0, so code that unboxes isExchange cannot take rows from
     * this constructor.
     */
    public LannovelXMyCartListModel(String deviceTitle, String cartType, String devicePrice) {
        this.deviceTitle = deviceTitle;
        this.cartType = cartType;
        this.devicePrice = devicePrice;
    }

    /**
     * Every reference field is null and both int fields are 0; values arrive only through setters.
     */
    public LannovelXMyCartListModel() {
    }

    /**
     * Only position and devicePrice are set; for example, (2, "4999") gives a row whose
     * getDeviceTitle() returns null.
     */
    public LannovelXMyCartListModel(int position, String devicePrice) {
        this.position = position;
        this.devicePrice = devicePrice;
    }

    /**
     * Full item with price-change data. Like the constructor above, isServiceWarranty is set
     * here as well.
     */
    public LannovelXMyCartListModel(String deviceIcon, String deviceTitle, String cartId, String cartType,
                                 String devicePrice, String discountPrice, String getDevicePriceAfterxchange,
                                 Boolean isExchange, String deviceProductId, String deviceParentId,
                                 String isServiceWarranty, String productAttribute, String priceIncOrDec,
                                 String oldPrice, String newPrice, String sellerName,
                                 String productBackendDiscount,String productPriceAfterOnlineDiscount) {

        this.deviceIcon = deviceIcon;
        this.deviceTitle = deviceTitle;
        this.cartId = cartId;
        this.cartType = cartType;
        this.devicePrice = devicePrice;
        this.discountPrice = discountPrice;
        this.getDevicePriceAfterxchange = getDevicePriceAfterxchange;
        this.isExchange = isExchange;
        this.deviceProductId = deviceProductId;
        this.deviceParentId = deviceParentId;
        this.sellerName = sellerName;
        setIsServiceWarranty(isServiceWarranty);
        setProductAttribute(productAttribute);
        setPriceIncOrDec(priceIncOrDec);
        setOldPrice(oldPrice);
        setNewPrice(newPrice);
        setDeviceDiscount(productBackendDiscount);
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    /**
     * The deviceTitle parameter goes into outOfStockTitle, not deviceTitle, so getDeviceTitle()
     * returns null for this row and the title must be read with getOutOfStockTitle(). The trailing
     * int keeps this overload distinct from the three-String one.
     */
    public LannovelXMyCartListModel(String productId, String deviceTitle, String productReason,
                                 String productImage, int sellerSize) {
        this.outOfStockProductId = productId;
        this.outOfStockTitle = deviceTitle;
        this.outOfStockReason = productReason;
        this.outOfStockImage = productImage;
        this.sellerSize = sellerSize;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDevicePrice() {
        return devicePrice;
    }

    public void setDevicePrice(String devicePrice) {
        this.devicePrice = devicePrice;
    }

    public String getGetDevicePriceAfterxchange() {
        return getDevicePriceAfterxchange;
    }

    public void setGetDevicePriceAfterxchange(String getDevicePriceAfterxchange) {
        this.getDevicePriceAfterxchange = getDevicePriceAfterxchange;
    }

    public Boolean isExchange() {
        return isExchange;
    }

    public void setIsExchange(Boolean isExchange) {
        this.isExchange = isExchange;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getDeviceParentId() {
        return deviceParentId;
    }

    public void setDeviceParentId(String deviceParentId) {
        this.deviceParentId = deviceParentId;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A String getter named like a boolean; callers have to compare its text rather than test it
     * directly.
     */
    public String isServiceWarranty() {
        return isServiceWarranty;
    }

    public void setIsServiceWarranty(String isServiceWarranty) {
        this.isServiceWarranty = isServiceWarranty;
    }

    public String getProductAttribute() {
        return productAttribute;
    }

    public void setProductAttribute(String productAttribute) {
        this.productAttribute = productAttribute;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }
    public String getPriceIncOrDec() {
        return priceIncOrDec;
    }

    public void setPriceIncOrDec(String priceIncOrDec) {
        this.priceIncOrDec = priceIncOrDec;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOutOfStockProductId() {
        return outOfStockProductId;
    }

    public void setOutOfStockProductId(String productId) {
        this.outOfStockProductId = productId;
    }

    public String getOutOfStockTitle() {
        return outOfStockTitle;
    }

    public void setOutOfStockTitle(String productTitle) {
        this.outOfStockTitle = productTitle;
    }

    public String getOutOfStockReason() {
        return outOfStockReason;
    }

    public void setOutOfStockReason(String productReason) {
        this.outOfStockReason = productReason;
    }

    public String getOutOfStockImage() {
        return outOfStockImage;
    }

    public void setOutOfStockImage(String productImage) {
        this.outOfStockImage = productImage;
    }

    /**
     * Returns 0 unless the out-of-stock constructor or setSellerSize supplied a value.
     */
    public int getSellerSize() {
        return sellerSize;
    }

    public void setSellerSize(int sellerSize) {
        this.sellerSize = sellerSize;
    }

    /**
     * Holds the backend discount passed to the full constructors, unparsed.
     */
    public String getDeviceDiscount() {
        return deviceDiscount;
    }

    public void setDeviceDiscount(String deviceDiscount) {
        this.deviceDiscount = deviceDiscount;
    }

    /**
     * Returned exactly as given to a full constructor or the setter; nothing here computes it from
     * devicePrice and deviceDiscount.
     */
    public String getProductPriceAfterOnlineDiscount(){
        return productPriceAfterOnlineDiscount;
    }

    public void setProductPriceAfterOnlineDiscount(String productPriceAfterOnlineDiscount){
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }
}
