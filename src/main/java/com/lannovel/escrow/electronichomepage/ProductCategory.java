package com.lannovel.escrow.electronichomepage;

import java.util.ArrayList;

/**
 * subCategories is a raw ArrayList, so its element types are unchecked.
 */
public class ProductCategory {
    public String categoryName;
    public int categoryId;
    public String iconUrl;
    public ArrayList subCategories;
}
