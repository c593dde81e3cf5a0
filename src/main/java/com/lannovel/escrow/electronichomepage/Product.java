package com.lannovel.escrow.electronichomepage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {
    @Expose
    @SerializedName("imageUrl")
    public String imageUrl;
    @Expose
    @SerializedName("productName")
    public String productName;
    @Expose
    @SerializedName("productType")
    public String productType;
    @Expose
    @SerializedName("serverValue")
    public String serverValue;
    public int rank;
    @Expose
    @SerializedName("subCategoryId")
    public long subCategoryId;
    public int offset;
    public int count;
    /** The name shown in the category list. */
    public String name;
    /** The search keyword of the product. */
    public String keyword;
    /** The value the server filters the product by. */
    public String value;
    /** The row of the products table the product comes from, and its place in that row. */
    public int groupIndex;
    public int position;

    public Product() {
    }

    /**
     * The int argument is ignored.
     */
    public Product(int i) {
    }
}
