package com.lannovel.selravo.booknow.model;

/**
 * The answer to a booking's reschedule.
 */
public class BookingRescheduleReponse {

    private boolean success;
    private ErrorResponse.ErrorData error;

    public boolean isSuccess() {
        return success;
    }

    public ErrorResponse.ErrorData getError() {
        return error;
    }
}
