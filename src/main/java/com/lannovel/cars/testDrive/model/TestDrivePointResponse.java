package com.lannovel.cars.testDrive.model;

import java.util.List;

/**
 * Wraps the list of points of contact for the test drive and their count.
 *
 * @see TestDrivePoint
 */
public class TestDrivePointResponse {

    /**
     * The count is stored as given and is never checked against the size of the list.
     */
    private int count;

    /**
     * Null until it is set, so check it before iterating.
     */
    private List<TestDrivePoint> testDrivePointResponseList;

    public int getCount() {
        return count;
    }

    public List<TestDrivePoint> getTestDrivePointResponseList() {
        return testDrivePointResponseList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTestDrivePointResponseList(List<TestDrivePoint> testDrivePointResponseList) {
        this.testDrivePointResponseList = testDrivePointResponseList;
    }
}
