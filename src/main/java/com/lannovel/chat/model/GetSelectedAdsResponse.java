package com.lannovel.chat.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the selected ads API: the details of the chat ads that have none stored.
 */
public class GetSelectedAdsResponse
{
    @SerializedName("GetSelectedAdsResponse")
    public Response response;

    public static class Response
    {
        @SerializedName("GetSelectedAds")
        public List<SelectedAd> ads;
    }

    public static class SelectedAd
    {
        public String id;
        public String title;
        public String price;
        public String imgUrl;
        public String categoryGid;
        public String subCatId;
        public String cityId;
        public String adStatus;
    }
}
