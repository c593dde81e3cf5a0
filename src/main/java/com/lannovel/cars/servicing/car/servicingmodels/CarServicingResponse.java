package com.lannovel.cars.servicing.car.servicingmodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The vehicles that can be serviced (GET cnb/servicing/cars and cnb/servicing/bikes):
 * {"response": {"carList": [...]}}.
 */
public class CarServicingResponse {

    @SerializedName("response")
    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        @SerializedName("carList")
        private List<ServicingCarResponse> carList;

        public List<ServicingCarResponse> getCarList() {
            return carList;
        }
    }
}
