package com.lannovel.homepage.personalizedhp.components.models.response;

/**
 * One recommended product of the cross-category recommendations: its category and sub-category,
 * its name and image, and the deep link that opens it.
 */
public class Payload {
    private String productId;
    private String productName;
    private String catId;
    private String categoryName;
    private String subCatId;
    private String subCategoryName;
    private String imageUrl;
    private String deeplink;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getCatId() {
        return catId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    @Override
    public String toString() {
        return productName == null ? "" : productName;
    }
}
