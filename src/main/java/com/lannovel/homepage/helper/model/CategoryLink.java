/*
 * Plain holder of public fields describing one category link: display name, image, navigation
 * targets, identifiers and an ad count.
 */
package com.lannovel.homepage.helper.model;

public class CategoryLink {


    public String name;

    public String image;

    public String href;
    public String onclick;
    public String translations;
    public String deepLink;
    public String target;
    public String cooked;

    /**
     * Boxed Integer fields stay null when unset rather than defaulting to zero.
     */
    public Integer nodeId;
    public String nodName;
    public Integer globalId;
    public String key;
    public Integer totalAds;
    public String extraLabel;


}
