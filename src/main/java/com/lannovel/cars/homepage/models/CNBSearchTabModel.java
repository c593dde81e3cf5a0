/*
 * Holds the settings of one search tab: a tab label, the chosen vehicle type text, city and
 * subcategory ids, and whether the tab belongs to the new-cars flow. The constructor sets all five
 * fields at once, and each can later be read or replaced through its own getter and setter.
 * Nothing is checked, so null text and zero ids are kept as given.
 */
package com.lannovel.cars.homepage.models;

public class CNBSearchTabModel {

    private  String tabName;
    private  String mSelectedVehicleType;
    private  long mCityId;
    private  long msubcatId;
    private  boolean isFromNewCars;//will be false if we are from used
    public  CNBSearchTabModel(String tabName, String mSelectedVehicleType, long mCityId,
                              long msubcatId, boolean isFromNewCars){
        this.tabName =tabName;
        this.mSelectedVehicleType =mSelectedVehicleType;
        this.mCityId =mCityId;
        this.msubcatId =msubcatId;
        this.isFromNewCars =isFromNewCars;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getmSelectedVehicleType() {
        return mSelectedVehicleType;
    }

    public void setmSelectedVehicleType(String mSelectedVehicleType) {
        this.mSelectedVehicleType = mSelectedVehicleType;
    }

    public long getmCityId() {
        return mCityId;
    }

    public boolean isFromNewCars() {
        return isFromNewCars;
    }

    public void setIsFromNewCars(boolean isFromNewCars) {
        this.isFromNewCars = isFromNewCars;
    }


    public void setmCityId(long mCityId) {
        this.mCityId = mCityId;
    }

    public long getMsubcatId() {
        return msubcatId;
    }

    public void setMsubcatId(long msubcatId) {
        this.msubcatId = msubcatId;
    }
}
