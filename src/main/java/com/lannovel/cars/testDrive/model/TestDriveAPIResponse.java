package com.lannovel.cars.testDrive.model;

/**
 * Wrapper for the test drive points API response.
 */
public class TestDriveAPIResponse {

    /**
     * Holds the inner points payload. It stays null until it is set.
     */
    private TestDrivePointResponse response;

    public TestDrivePointResponse getResponse() {
        return response;
    }

    public void setResponse(TestDrivePointResponse response) {
        this.response = response;
    }
}
