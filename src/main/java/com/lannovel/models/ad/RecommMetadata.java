/*
 * Metadata for recommended ads; price, city and attributes are all plain strings.
 */
package com.lannovel.models.ad;

public class RecommMetadata {
    public String attributes;
    public String city;
    public String price;
}
