/*
 * A list row held entirely in public fields: display strings, a deeplink, the raw JSON object for
 * the item, the tab data it came from, and the tab type.
 */
package com.lannovel.ui.assured.models;

import com.google.gson.JsonObject;
import com.lannovel.ui.assured.TabComponent.API_TAB_TYPE;

public class LannovelAssuredListItem
{
    public String                   title;
    public String                   imageUrl;
    public String                   subtitle;
    public String deeplink;
    public JsonObject assuredItemJsonObject;
    public String                   price;
    public String                   tag;
    public LannovelAssuredItemTabData     lannovelAssuredItemTabData;
    public API_TAB_TYPE api_tab_type = API_TAB_TYPE.NATIVE_API_TAB;

    /**
     * The parameter order differs from the field order: tag comes before price, and deeplink comes
     * after price.
     */
    public LannovelAssuredListItem(String title, String imageUrl, String subtitle, String tag, String price, String deeplink, JsonObject assuredItemJsonObject, LannovelAssuredItemTabData tabData, API_TAB_TYPE api_tab_type)
    {
        this.title = title;
        this.imageUrl = imageUrl;
        this.subtitle = subtitle;
        this.tag = tag;
        this.price = price;
        this.assuredItemJsonObject = assuredItemJsonObject;
        this.lannovelAssuredItemTabData = tabData;
        this.deeplink = deeplink;
        // A null tab type keeps the default NATIVE_API_TAB, the same default the tab fragment
        // uses.
        if(api_tab_type!=null)
        {
            this.api_tab_type = api_tab_type;
        }
    }
}
