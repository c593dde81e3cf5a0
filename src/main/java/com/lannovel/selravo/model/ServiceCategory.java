/*
 * Envelope for the service catalogue. Data holds service categories, each with its
 * ServiceTypeModel list, and babelCategories as OtherServicesModel entries.
 */
package com.lannovel.selravo.model;

import java.util.ArrayList;

public class ServiceCategory {

    public static class Data {

        private ArrayList<ServiceCategoryModel> servicesCategories;
        private ArrayList<OtherServicesModel> babelCategories;

        public ArrayList<OtherServicesModel> getBabelCategories() {
            return babelCategories;
        }

        public ArrayList<ServiceCategoryModel> getServicesCategories() {
            return servicesCategories;
        }
    }

    /**
     * Mutable through setters, unlike the outer classes, so code can build categories in memory.
     */
    public static class ServiceCategoryModel {
        private long categoryId;
        private String categoryName;
        private ArrayList<ServiceTypeModel> serviceTypes;

        public long getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        /**
         * Returns the stored list itself; changes made through it change this category.
         */
        public ArrayList<ServiceTypeModel> getServiceTypes() {
            return serviceTypes;
        }

        public void setCategoryId(long categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setServiceTypes(ArrayList<ServiceTypeModel> serviceTypes) {
            this.serviceTypes = serviceTypes;
        }
    }

    /**
     * Kept without an accessor in this class.
     */
    private String apiVersion;
    private Data data;

    public Data getData() {

        return data;
    }

}
