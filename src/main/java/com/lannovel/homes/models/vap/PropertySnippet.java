package com.lannovel.homes.models.vap;

/**
 * The property of a real-estate ad: its category and its details.
 */
public class PropertySnippet {

    private Category category;
    private Metadata metadata;

    public Category getCategory() {
        return category;
    }

    public Metadata getMetadata() {
        return metadata;
    }
}
