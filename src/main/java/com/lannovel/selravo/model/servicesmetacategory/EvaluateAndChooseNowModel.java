/*
 * Evaluate-and-choose category holding a list of subcategories, each with its own list of service
 * types. Both classes define equality and hashing by their id alone, so collections treat two
 * objects with the same id as duplicates even if names or children differ.
 */
package com.lannovel.selravo.model.servicesmetacategory;

import com.lannovel.selravo.model.ServiceTypeModel;

import java.util.ArrayList;

public class EvaluateAndChooseNowModel {

    private long categoryId;
    private String categoryName;
    private ArrayList<SubCategories> subCategories;

    /**
     * Equality rests on categoryId alone, and the argument is cast without a type check, so it
     * must be a non-null EvaluateAndChooseNowModel.
     */
    public boolean equals(Object obj) {
        return categoryId == ((EvaluateAndChooseNowModel) obj).categoryId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<SubCategories> getSubCategories() {
        return subCategories;
    }

    /**
     * This hashes categoryId, the same field that equals compares.
     */
    public int hashCode() {
        // Folds the high 32 bits into the low ones: for categoryId 0x100000005, 0x100000005 ^ 0x1
        // is 0x100000004, which the int cast cuts to 4.
        return (int) (categoryId ^ (categoryId >>> 32));
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSubCategories(ArrayList<SubCategories> subCategories) {
        this.subCategories = subCategories;
    }

    public static class SubCategories {
        private ArrayList<ServiceTypeModel> serviceTypes;
        private long subCategoryId;
        private String subCategoryName;

        /**
         * Compares subCategoryId only; the argument must be a non-null SubCategories because the
         * cast is unchecked.
         */
        public boolean equals(Object obj) {
            return subCategoryId == ((SubCategories) obj).subCategoryId;
        }

        /**
         * The same long-to-int fold as the outer hashCode, so equal subCategoryIds give equal
         * hashes.
         */
        public int hashCode() {
            return (int) (subCategoryId ^ (subCategoryId >>> 32));
        }

        public ArrayList<ServiceTypeModel> getServiceTypes() {
            return serviceTypes;
        }

        public long getSubCategoryId() {
            return subCategoryId;
        }

        public String getSubCategoryName() {
            return subCategoryName;
        }

        public void setServiceTypes(ArrayList<ServiceTypeModel> serviceTypes) {
            this.serviceTypes = serviceTypes;
        }

        public void setSubCategoryId(long subCategoryId) {
            this.subCategoryId = subCategoryId;
        }

        public void setSubCategoryName(String subCategoryName) {
            this.subCategoryName = subCategoryName;
        }
    }
}
