package com.lannovel.cars.newcars.models.similarcarsv1;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the similar cars request (v1): the cars most like the asked variant.
 */
public class SimilarCarsResponseV1 {

    @SerializedName("similarCars")
    @Expose
    public List<SimilarCar> similarCars;
}
