/*
 * Gson model for one product context's earn data: category id, context string, usage type, a Float
 * earn value, whole-number earn and transaction amounts, and a nested EarnTexts. Every field is a
 * boxed type, so any key absent from the JSON stays null, and callers must check for null before
 * unboxing the numbers.
 */
package com.lannovel.cars.vapV2.models.TransactionalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductContext {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("productContext")
    @Expose
    private String productContext;
    @SerializedName("usageType")
    @Expose
    private String usageType;
    /**
     * earn allows fractions, but earnAmount and txnAmount are Integer, so a JSON value like 12.5
     * in either of those keys would fail to parse.
     */
    @SerializedName("earn")
    @Expose
    private Float earn;
    @SerializedName("earnAmount")
    @Expose
    private Integer earnAmount;
    @SerializedName("txnAmount")
    @Expose
    private Integer txnAmount;
    /**
     * Nested object, filled through the key names declared in EarnTexts.
     */
    @SerializedName("earnTexts")
    @Expose
    private EarnTexts earnTexts;

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductContext() {
        return productContext;
    }

    public void setProductContext(String productContext) {
        this.productContext = productContext;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    public Float getEarn() {
        return earn;
    }

    public void setEarn(Float earn) {
        this.earn = earn;
    }

    public Integer getEarnAmount() {
        return earnAmount;
    }

    public void setEarnAmount(Integer earnAmount) {
        this.earnAmount = earnAmount;
    }

    public Integer getTxnAmount() {
        return txnAmount;
    }

    public void setTxnAmount(Integer txnAmount) {
        this.txnAmount = txnAmount;
    }

    public EarnTexts getEarnTexts() {
        return earnTexts;
    }

    public void setEarnTexts(EarnTexts earnTexts) {
        this.earnTexts = earnTexts;
    }

}
