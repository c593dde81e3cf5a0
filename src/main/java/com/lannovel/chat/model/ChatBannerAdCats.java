package com.lannovel.chat.model;

import java.util.Map;

/**
 * The chat keyboard banner configuration ("chat_banner_ad_config"): per sub-category id, the
 * banner's "url" and its "deeplink".
 */
public class ChatBannerAdCats
{
    public Map<String, Map<String, String>> subCatId;

    public Map<String, Map<String, String>> getSubCatId()
    {
        return subCatId;
    }
}
