/*
 * Holds the model, make, sub-category id and city id filter values for an entity-flow request, all
 * fixed by the constructor.
 */
package com.lannovel.ui.snbv3.model.entityflow;

public class EntityFlowRequest
{
    String model;
    String make;
    String subCategoryId;
    long cityId;

    public EntityFlowRequest(String model, String make, String subCategoryId, long cityId) {
        this.model = model;
        this.make = make;
        this.subCategoryId = subCategoryId;
        this.cityId = cityId;
    }
}
