package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

/**
 * Order charge breakdown with five independent CommonCurrencyModel amounts. No field is derived
 * from another here, so changing one through a setter leaves grandTotal as it was.
 */
public class ChargesModel {
    /**
     * Any amount missing from the response is null, so check each getter result before reading it.
     */
    @Expose
    private CommonCurrencyModel discount;
    @Expose
    private CommonCurrencyModel grandTotal;
    @Expose
    private CommonCurrencyModel shipping;
    @Expose
    private CommonCurrencyModel subtotal;
    @Expose
    private CommonCurrencyModel tax;

    /**
     * 
     * @return
     *     The discount
     */
    public CommonCurrencyModel getDiscount() {
        return discount;
    }

    /**
     * 
     * @param discount
     *     The discount
     */
    public void setDiscount(CommonCurrencyModel discount) {
        this.discount = discount;
    }

    /**
     * 
     * @return
     *     The grandTotal
     */
    public CommonCurrencyModel getGrandTotal() {
        return grandTotal;
    }

    /**
     * 
     * @param grandTotal
     *     The grandTotal
     */
    public void setGrandTotal(CommonCurrencyModel grandTotal) {
        this.grandTotal = grandTotal;
    }

    /**
     * 
     * @return
     *     The shipping
     */
    public CommonCurrencyModel getShipping() {
        return shipping;
    }

    /**
     * 
     * @param shipping
     *     The shipping
     */
    public void setShipping(CommonCurrencyModel shipping) {
        this.shipping = shipping;
    }

    /**
     * 
     * @return
     *     The subtotal
     */
    public CommonCurrencyModel getSubtotal() {
        return subtotal;
    }

    /**
     * 
     * @param subtotal
     *     The subtotal
     */
    public void setSubtotal(CommonCurrencyModel subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * 
     * @return
     *     The tax
     */
    public CommonCurrencyModel getTax() {
        return tax;
    }

    /**
     * 
     * @param tax
     *     The tax
     */
    public void setTax(CommonCurrencyModel tax) {
        this.tax = tax;
    }
}
