/*
 * Gson request body that wraps a list of ProductContextReq items under the JSON key
 * "productContexts". The list stays null until it is set.
 */
package com.lannovel.cars.vapV2.models.TransactionalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EarnViaResponseParameterReq {

    /**
     * The Java name differs from the JSON key, so only the annotation ties them together.
     */
    @SerializedName("productContexts")
    @Expose
    private List<ProductContextReq> productContextReqs = null;

    public List<ProductContextReq> getProductContextReqs() {
        return productContextReqs;
    }

    public void setProductContextReqs(List<ProductContextReq> productContextReqs) {
        this.productContextReqs = productContextReqs;
    }

}
