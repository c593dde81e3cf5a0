/*
 * Lists the error categories used as tags on AttributeException and SectionException, each paired
 * with a fixed string kept in gaTag.
 */
package com.lannovel.ui.postadv2.exception;

public enum ExceptionGATag {
    ATTRIBUTE_LIST("Attribute_List"), ATTRIBUTE("Attribute"), DEPENDS("Depends"),
    ENABLE_FOR("Enable_For"), EXTRAS("Extras"), VALUES("Values"),
    VALUE("Value"), SYNC_AND_SCAN("Sync_And_Scan"), URLS("URLS"), SECTION("Section"),
    INVALID_JSON("Invalid_Json"), UNCLASSIFIED("unclassified");

    public final String gaTag;

    ExceptionGATag(String gaTag) {
        this.gaTag = gaTag;
    }

}
