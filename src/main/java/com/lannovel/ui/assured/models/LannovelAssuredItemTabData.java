package com.lannovel.ui.assured.models;

import java.util.HashMap;

/**
 * One tab of the assured page, parsed with Gson from the tab's JSON: who owns it and its title
 * (both in the analytics labels), the request that lists its items (method "get" or "post",
 * end point, JSON body for a POST), the deeplink an ad id is appended to, and where each item's
 * values stand in the answer: comma-separated key paths as AssuredHelper.getValueByPath reads
 * them ("itemsPath" to the item array, the others inside one item).
 */
public class LannovelAssuredItemTabData
{
    private String owner;
    private String title;
    private String apiMethod;
    private String apiEndPoint;
    private HashMap<String, Object> apiBody;
    private String vapDeeplink;
    private String itemsPath;
    private String titlePath;
    private String imageUrlPath;
    private String subtitlePath;
    private String tagPath;
    private String pricePath;
    private String deeplinkPath;

    public String getOwner() { return owner; }

    public String getTitle() { return title; }

    public String getApiMethod() { return apiMethod; }

    public String getApiEndPoint() { return apiEndPoint; }

    public HashMap<String, Object> getApiBody() { return apiBody; }

    public String getVapDeeplink() { return vapDeeplink; }

    public String getItemsPath() { return itemsPath; }

    public String getTitlePath() { return titlePath; }

    public String getImageUrlPath() { return imageUrlPath; }

    public String getSubtitlePath() { return subtitlePath; }

    public String getTagPath() { return tagPath; }

    public String getPricePath() { return pricePath; }

    public String getDeeplinkPath() { return deeplinkPath; }
}
