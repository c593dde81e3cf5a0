/*
 * Plain holder for a store's id and name; both start null.
 */
package com.lannovel.cars.vapV2.helper;

public class VehicleStoreDetailsModel {
    public  Integer storeId;
    public String storeName;

    public VehicleStoreDetailsModel(){

    }
}
