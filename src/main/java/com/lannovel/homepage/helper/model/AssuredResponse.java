/*
 * Holds a title, an explore label and a list of category links.
 */
package com.lannovel.homepage.helper.model;

import java.util.List;

public class AssuredResponse {

    public List<CategoryLink> categoryLinks = null;
    public String title;
    public String exploreassured;
}
