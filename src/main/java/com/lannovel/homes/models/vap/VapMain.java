package com.lannovel.homes.models.vap;

import com.lannovel.models.GetAdModel;
import com.lannovel.models.ad.City;
import com.lannovel.models.ad.Metadata;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;

import java.util.Arrays;

/**
 * The real-estate ad page response ({"statusCode", "message", "data"}). It stands in the ad page
 * session as a GetAdModel: setResponse copies the ad's id, title, price, seller, images and city into the
 * GetAdResponse that the shared page code reads, with the real-estate metacategory (gid "20", as
 * the listing rows have it) and the ad's subcategory.
 */
public class VapMain extends GetAdModel {

    private int statusCode;
    private String message;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public void setResponse() {
        if (GetAdResponse != null && GetAdResponse.GetAd != null) {
            return;
        }
        GetAdModel.GetAd ad = new GetAdModel.GetAd();
        Metacategory metacategory = new Metacategory();
        metacategory.name = "Real Estate";
        metacategory.gid = "20";
        ad.setMetacategory(metacategory);
        Subcategory subcategory = new Subcategory();
        ad.setSubcategory(subcategory);
        City city = new City();
        ad.setCity(city);
        Metadata metadata = new Metadata();
        ad.setMetadata(metadata);
        if (data != null && data.getHorizontal() != null) {
            Horizontal horizontal = data.getHorizontal();
            if (horizontal.getSubCategory() != null) {
                subcategory.name = horizontal.getSubCategory().getSubCategoryName();
                subcategory.gid = horizontal.getSubCategory().getSubCategoryId();
            }
            ad.setId(horizontal.getId());
            ad.setTitle(horizontal.getTitle());
            ad.setModified(horizontal.getModifiedTime());
            if (horizontal.getMedia() != null && horizontal.getMedia().getImages() != null) {
                ad.setImages(Arrays.asList(horizontal.getMedia().getImages()));
            }
            if (horizontal.getLocation() != null && horizontal.getLocation().getAddress() != null) {
                ad.setLocation(horizontal.getLocation().getAddress().getLocality());
                city.id = horizontal.getLocation().getAddress().getCityId();
                city.name = horizontal.getLocation().getAddress().getCity();
            }
        }
        if (data != null && data.getVertical() != null && data.getVertical().getSellerSnippet() != null) {
            SellerSnippet seller = data.getVertical().getSellerSnippet();
            ad.setEmail(seller.getEmail());
            ad.setMobile(seller.getMobileNo());
            ad.setUserName(seller.getName());
        }
        if (data != null && data.getVertical() != null && data.getVertical().getPropertySnippet() != null
                && data.getVertical().getPropertySnippet().getMetadata() != null) {
            metadata.dispprice = data.getVertical().getPropertySnippet().getMetadata().getPrice();
        }
        GetAdModel.GetAdResponse response = new GetAdModel.GetAdResponse();
        response.setGetAd(ad);
        setGetAdResponse(response);
    }
}
