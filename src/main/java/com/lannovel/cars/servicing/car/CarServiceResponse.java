/*
 * Declares four empty nested static classes that hold no fields or behaviour.
 */
package com.lannovel.cars.servicing.car;

public class CarServiceResponse {

    public static class ServiceCars {
    }

    public static class MetaData {
    }

    public static class ServicingCarResponse {
    }

    public static class ServicingCarResponseResponse {
    }
}
