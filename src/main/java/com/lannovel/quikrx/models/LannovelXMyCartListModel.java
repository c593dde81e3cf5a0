/*
 * Holds the data for one row of the cart list. Each constructor fills a different subset of the
 * fields. Two constructors build a full cart item, one with price-change details and one without.
 * Another builds an out-of-stock entry, another a title/type/price summary, and another a
 * position/price pair. Any field a constructor does not set stays null, or 0 for the int fields,
 * until a setter fills it. Prices, ids and the warranty flag are all kept as strings, so callers
 * parse or compare them themselves.
 */
package com.lannovel.quikrx.models;

public class LannovelXMyCartListModel {
    private String deviceIcon;
    private String cartId;
    private String deviceTitle;
    /**
     * The out-of-stock constructor sets only outOfStockProductId from this line. cartType and
     * devicePrice are set by the item and summary constructors.
     */
    private String cartType, outOfStockProductId, devicePrice;
    private String discountPrice;
    /**
     * Boxed Boolean that stays null for instances built by the out-of-stock, summary, position or
     * no-arg constructors, so unboxing isExchange() into a boolean can throw NullPointerException.
     */
    private Boolean isExchange;
    /**
     * The field name starts with "get", so its accessors are getGetDevicePriceAfterxchange and
     * setGetDevicePriceAfterxchange. Renaming the field without keeping those method names changes
     * the public API callers use.
     */
    private String getDevicePriceAfterxchange;
    /**
     * Set only by the (int, String) constructor or setPosition. Otherwise it defaults to 0, which
     * cannot be told apart from a real first position.
     */
    private int position;
    /**
     * isServiceWarranty is a String, not a boolean, and its getter isServiceWarranty() returns
     * that String unchanged.
     */
    private String deviceProductId, deviceParentId, sellerName, isServiceWarranty;
    private String deviceColor;
    private String deviceDiscount;
    private String productAttribute;
    /**
     * priceIncOrDec, oldPrice and newPrice are filled only by the 18-argument constructor or their
     * setters. Every other constructor leaves them null.
     */
    private String priceIncOrDec;
    private String oldPrice;
    private String newPrice;
    /**
     * No constructor sets either pincode field, so they hold values only after setEnteredPincode
     * or setSellerPincode is called.
     */
    private String enteredPincode;
    private String sellerPincode;



    private String productPriceAfterOnlineDiscount;

    //out of stock model declaration
    private String outOfStockTitle;
    private String outOfStockReason;
    private String outOfStockImage;
    /**
     * Set only by the out-of-stock constructor or setSellerSize. Defaults to 0 otherwise.
     */
    private int sellerSize;

    /**
     * Full cart item with price-change details. Nearly every parameter is a String, so a swapped
     * argument still compiles; callers must follow this exact order. Note that deviceTitle comes
     * before cartId, and sellerName comes after newPrice rather than next to the ids.
     */
    public LannovelXMyCartListModel(String deviceIcon, String deviceTitle, String cartId, String cartType, String devicePrice,
                                 String discountPrice, String getDevicePriceAfterxchange, Boolean isExchange, String deviceProductId,
                                 String deviceParentId, String isServiceWarranty, String productAttribute, String priceIncOrDec,
                                 String oldPrice, String newPrice, String sellerName, String deviceDiscount, String productPriceAfterOnlineDiscount) {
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
        // These assignments go through the public setters. The shown setters only store the value,
        // but because the class is not final, a subclass override would run here during
        // construction.
        setIsServiceWarranty(isServiceWarranty);
        setProductAttribute(productAttribute);
        setPriceIncOrDec(priceIncOrDec);
        setOldPrice(oldPrice);
        setNewPrice(newPrice);
        setDeviceDiscount(deviceDiscount);
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    /**
     * Same as the constructor above but without priceIncOrDec, oldPrice and newPrice, which stay
     * null. Here sellerName comes right after productAttribute instead of near the end, so
     * argument order differs between the two overloads.
     */
    public LannovelXMyCartListModel(String deviceIcon, String deviceTitle, String cartId, String cartType, String devicePrice,
                                 String discountPrice, String getDevicePriceAfterxchange, Boolean isExchange, String deviceProductId,
                                 String deviceParentId, String isServiceWarranty, String productAttribute, String sellerName,
                                 String deviceDiscount, String productPriceAfterOnlineDiscount) {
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
        setDeviceDiscount(deviceDiscount);
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    /**
     * Out-of-stock entry: only these five fields are set. Every device, cart and price field stays
     * null, including the isExchange Boolean.
     */
    public LannovelXMyCartListModel(String outOfStockProductId, String outOfStockTitle, String outOfStockReason, String outOfStockImage, int sellerSize) {
        this.outOfStockProductId = outOfStockProductId;
        this.outOfStockTitle = outOfStockTitle;
        this.outOfStockReason = outOfStockReason;
        this.outOfStockImage = outOfStockImage;
        this.sellerSize = sellerSize;
    }

    /**
     * Summary row carrying only title, type and price. Every other reference field is null.
     */
    public LannovelXMyCartListModel(String deviceTitle, String cartType, String devicePrice) {
        this.deviceTitle = deviceTitle;
        this.cartType = cartType;
        this.devicePrice = devicePrice;
    }

    /**
     * Leaves every reference field null and both ints at 0, so callers must fill the instance
     * through setters.
     */
    public LannovelXMyCartListModel() {

    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Carries only a position and a price string. Every other reference field stays null.
     */
    public LannovelXMyCartListModel(int position, String devicePrice) {
        this.position = position;
        this.devicePrice = devicePrice;
    }

    public String getDeviceColor() {
        return deviceColor;
    }

    public void setDeviceColor(String deviceColor) {
        this.deviceColor = deviceColor;
    }

    public String getDeviceDiscount() {
        return deviceDiscount;
    }

    public void setDeviceDiscount(String deviceDiscount) {
        this.deviceDiscount = deviceDiscount;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getDeviceTitle() {
        return deviceTitle;
    }

    public void setDeviceTitle(String deviceTitle) {
        this.deviceTitle = deviceTitle;
    }

    public String getCartType() {
        return cartType;
    }

    public void setCartType(String cartType) {
        this.cartType = cartType;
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

    /**
     * Returns the boxed value as is, which is null when no constructor or setter supplied it.
     */
    public Boolean isExchange() {
        return isExchange;
    }

    public void setIsExchange(Boolean isExchange) {
        this.isExchange = isExchange;
    }

    public String getDeviceProductId() {
        return deviceProductId;
    }

    public void setDeviceProductId(String deviceProductId) {
        this.deviceProductId = deviceProductId;
    }

    public String getDeviceParentId() {
        return deviceParentId;
    }

    public void setDeviceParentId(String deviceParentId) {
        this.deviceParentId = deviceParentId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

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

    public String getEnteredPincode() {
        return enteredPincode;
    }

    public void setEnteredPincode(String enteredPincode) {
        this.enteredPincode = enteredPincode;
    }

    public String getSellerPincode() {
        return sellerPincode;
    }

    public void setSellerPincode(String sellerPincode) {
        this.sellerPincode = sellerPincode;
    }

    public String getProductPriceAfterOnlineDiscount() {
        return productPriceAfterOnlineDiscount;
    }

    public void setProductPriceAfterOnlineDiscount(String productPriceAfterOnlineDiscount) {
        this.productPriceAfterOnlineDiscount = productPriceAfterOnlineDiscount;
    }

    public String getOutOfStockProductId() {
        return outOfStockProductId;
    }

    public void setOutOfStockProductId(String outOfStockProductId) {
        this.outOfStockProductId = outOfStockProductId;
    }

    public String getOutOfStockTitle() {
        return outOfStockTitle;
    }

    public void setOutOfStockTitle(String outOfStockTitle) {
        this.outOfStockTitle = outOfStockTitle;
    }

    public String getOutOfStockReason() {
        return outOfStockReason;
    }

    public void setOutOfStockReason(String outOfStockReason) {
        this.outOfStockReason = outOfStockReason;
    }

    public String getOutOfStockImage() {
        return outOfStockImage;
    }

    public void setOutOfStockImage(String outOfStockImage) {
        this.outOfStockImage = outOfStockImage;
    }

    public int getSellerSize() {
        return sellerSize;
    }

    public void setSellerSize(int sellerSize) {
        this.sellerSize = sellerSize;
    }
}
