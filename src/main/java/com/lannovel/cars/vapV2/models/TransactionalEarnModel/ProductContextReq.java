/*
 * Request-side counterpart of ProductContext carrying only the category id and product context
 * string, under the same JSON keys. Both are null until set, and Gson's default serialization
 * leaves null fields out.
 */
package com.lannovel.cars.vapV2.models.TransactionalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductContextReq {

    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("productContext")
    @Expose
    private String productContext;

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

}
