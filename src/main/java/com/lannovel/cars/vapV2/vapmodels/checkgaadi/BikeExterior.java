/*
 * Holds the "Bike Exterior" section of an inspection report as strings. Gson fills each field from
 * the exact JSON key in its annotation and leaves a field null when its key is missing.
 */
package com.lannovel.cars.vapV2.vapmodels.checkgaadi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BikeExterior {

    @SerializedName("Seat_Cover")
    @Expose
    private String seatCover;
    @SerializedName("Key_Set_Condition")
    @Expose
    private String keySetCondition;
    @SerializedName("Paint_Condition")
    @Expose
    private String paintCondition;
    @SerializedName("Original_Weld_Spots")
    @Expose
    private String originalWeldSpots;
    @SerializedName("Dents_And_Scratches")
    @Expose
    private String dentsAndScratches;

}
