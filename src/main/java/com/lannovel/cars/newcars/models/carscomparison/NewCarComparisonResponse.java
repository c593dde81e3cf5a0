/*
 * Gson wrapper between CarsComparisonResponse and NewCarComparison that reads the newCarComparison
 * object; the field is null when that key is missing.
 */
package com.lannovel.cars.newcars.models.carscomparison;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewCarComparisonResponse {

    public NewCarComparison getNewCarComparison() {
        return newCarComparison;
    }

    public void setNewCarComparison(NewCarComparison newCarComparison) {
        this.newCarComparison = newCarComparison;
    }

    @SerializedName("newCarComparison")
    @Expose
    private NewCarComparison newCarComparison;

}
