package com.lannovel.old.models;

/**
 * An option name paired with its selection state, unselected by default, and the value the server
 * knows it by.
 */
public class MultiSelectionData {
    public String dataName;
    public boolean isSelected = false;
    public String serverValue;
}
