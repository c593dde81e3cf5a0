/*
 * Mutable state for one time slot chip: the text shown, a long diff value, and a selected flag
 * that TimeSlotAdapter reads on each bind to choose the checked style.
 */
package com.lannovel.cars.testDrive.model;

/**
 * POJO to map a time slot for the test drive.
 *
 * @see TimeSlotAdapter
 */
public class TimeSlot {

    /**
     * Starts false, so new slots render unchecked until set.
     */
    private boolean isSelected = false;

    private String displayText;

    private long diff;

    public long getDiff() {
        return diff;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDiff(long diff) {
        this.diff = diff;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
