package com.lannovel.homes.models.vap;

/**
 * The real-estate part of an ad: the property itself, its seller, and the project and builder it
 * belongs to (both absent for a resale or rental ad).
 */
public class Vertical {

    private PropertySnippet propertySnippet;
    private SellerSnippet sellerSnippet;
    private ProjectSnippet projectSnippet;
    private BuilderSnippet builderSnippet;

    public PropertySnippet getPropertySnippet() {
        return propertySnippet;
    }

    public SellerSnippet getSellerSnippet() {
        return sellerSnippet;
    }

    public ProjectSnippet getProjectSnippet() {
        return projectSnippet;
    }

    public BuilderSnippet getBuilderSnippet() {
        return builderSnippet;
    }
}
