package com.lannovel.old.models;

/**
 * An option name paired with its selection state, unselected by default.
 */
public class MultiSelectionData {
    public String dataName;
    public boolean isSelected = false;
}
