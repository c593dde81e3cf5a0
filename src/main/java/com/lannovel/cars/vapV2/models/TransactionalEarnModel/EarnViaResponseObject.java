package com.lannovel.cars.vapV2.models.TransactionalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the transactional earn API: what each requested product context earns.
 */
public class EarnViaResponseObject {

    @SerializedName("payload")
    @Expose
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    public static class Payload {

        @SerializedName("productContexts")
        @Expose
        private List<ProductContext> productContexts;

        public List<ProductContext> getProductContexts() {
            return productContexts;
        }

        public void setProductContexts(List<ProductContext> productContexts) {
            this.productContexts = productContexts;
        }
    }
}
