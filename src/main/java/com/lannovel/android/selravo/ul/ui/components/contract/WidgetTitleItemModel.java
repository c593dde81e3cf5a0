/*
 * Holds title, subtitle, image URL, keyword and city strings; only title is exposed through
 * WidgetTitleItem, and getId returns one fixed value for every instance.
 */
package com.lannovel.android.selravo.ul.ui.components.contract;

public class WidgetTitleItemModel implements WidgetTitleItem
{
    public String title;
    public String subTitle;
    public String imageUrl;
    public String urlKeyword;
    public String city;

    @Override
    public String getTitle()
    {
        return title;
    }

    @Override
    public long getId()
    {
        return 628346834;
    }
}
