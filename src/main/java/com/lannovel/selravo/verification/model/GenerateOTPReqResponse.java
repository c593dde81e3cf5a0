package com.lannovel.selravo.verification.model;

import com.lannovel.selravo.booknow.model.ErrorResponse;

/**
 * Answer to an OTP create request. A book-now create returns the referenceId that the verify
 * request sends back.
 */
public class GenerateOTPReqResponse {
    private boolean success;
    private Data data;
    private ErrorResponse.ErrorData error;

    public static class Data {
        private String referenceId;

        public String getReferenceId() {
            return referenceId;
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

    @Override
    public String toString() {
        return "GenerateOTPReqResponse{success=" + success + ", error=" + error + "}";
    }
}
