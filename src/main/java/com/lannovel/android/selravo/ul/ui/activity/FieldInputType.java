package com.lannovel.android.selravo.ul.ui.activity;

/**
 * The validation types of a form question whose field takes a phone number or an email address.
 */
public enum FieldInputType {
    MOBILE("MOBILE"),
    EMAIL("EMAIL");

    private final String inputType;

    FieldInputType(String inputType) {
        this.inputType = inputType;
    }

    public String getInputType() {
        return inputType;
    }
}
