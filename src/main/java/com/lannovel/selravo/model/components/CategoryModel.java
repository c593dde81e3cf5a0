/*
 * Category entry with a title for the title contract and a UrlData key; the title-only constructor
 * leaves urlKey null.
 */
package com.lannovel.selravo.model.components;

import com.lannovel.selravo.component.contract.WidgetTitleItem;

public class CategoryModel implements WidgetTitleItem{
    private UrlData urlKey;
    private String title;

    public CategoryModel() {}

    @Override
    public String getTitle() {
        return title;
    }

    public UrlData getUrlKey() {
        return urlKey;
    }

    public CategoryModel(String title){
      this.title = title;
    }
}
