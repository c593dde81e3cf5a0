package com.lannovel.homepage.personalizedhp.components.models.response;

import java.util.List;

/**
 * The cross-category recommendations answer: CrossCategoryProductsResponse.CrossCategoryProducts.payload.
 */
public class CrossCategoryApiResponse {
    private CrossCategoryProductsResponse CrossCategoryProductsResponse;

    public CrossCategoryProductsResponse getCrossCategoryProductsResponse() {
        return CrossCategoryProductsResponse;
    }

    public static class CrossCategoryProductsResponse {
        private CrossCategoryProducts CrossCategoryProducts;

        public CrossCategoryProducts getCrossCategoryProducts() {
            return CrossCategoryProducts;
        }
    }

    public static class CrossCategoryProducts {
        private List<Payload> payload;

        public List<Payload> getPayload() {
            return payload;
        }
    }
}
