package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Model class for cart metadata
 */

 class ChargesModel {

    /**
     * Every amount arrives as its own CommonCurrencyModel object, and any amount the response
     * omits stays null.
     */
    @Expose
    private CommonCurrencyModel subtotal;
    @Expose
    private CommonCurrencyModel discount;
    @Expose
    private CommonCurrencyModel tax;
    @Expose
    private CommonCurrencyModel shipping;
    /**
     * grandTotal is read as sent and is not derived here from subtotal, discount, tax and
     * shipping.
     */
    @Expose
    private CommonCurrencyModel grandTotal;

    /**
     *
     * @return
     * The subtotal
     */
    public CommonCurrencyModel getSubtotal() {
        return subtotal;
    }

    /**
     *
     * @param subtotal
     * The subtotal
     */
    public void setSubtotal(CommonCurrencyModel subtotal) {
        this.subtotal = subtotal;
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
     * The tax
     */
    public CommonCurrencyModel getTax() {
        return tax;
    }

    /**
     *
     * @param tax
     * The tax
     */
    public void setTax(CommonCurrencyModel tax) {
        this.tax = tax;
    }

    /**
     *
     * @return
     * The shipping
     */
    public CommonCurrencyModel getShipping() {
        return shipping;
    }

    /**
     *
     * @param shipping
     * The shipping
     */
    public void setShipping(CommonCurrencyModel shipping) {
        this.shipping = shipping;
    }

    /**
     *
     * @return
     * The grandTotal
     */
    public CommonCurrencyModel getGrandTotal() {
        return grandTotal;
    }

    /**
     *
     * @param grandTotal
     * The grandTotal
     */
    public void setGrandTotal(CommonCurrencyModel grandTotal) {
        this.grandTotal = grandTotal;
    }

}
