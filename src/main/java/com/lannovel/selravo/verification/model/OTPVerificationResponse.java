package com.lannovel.selravo.verification.model;

import com.lannovel.selravo.booknow.model.ErrorResponse;

/**
 * Answer to a book-now OTP verify request: the outer flag says the call went through, data's
 * flag says the code matched.
 */
public class OTPVerificationResponse {
    private boolean success;
    private Data data;
    private ErrorResponse.ErrorData error;

    public static class Data {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public ErrorResponse.ErrorData getError() {
        return error;
    }
}
