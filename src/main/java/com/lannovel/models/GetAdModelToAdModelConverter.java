/*
 * Flattens the GetAd inside a GetAdModel into an AdModel, copying fields group by group. Within a
 * group, the first exception skips every later assignment of that group, while the other groups
 * still run.
 */
package com.lannovel.models;

import com.lannovel.old.models.AdModel;

public class GetAdModelToAdModelConverter{
    protected static final String TAG= "GetAdModelToAdModelConverter";
    public static AdModel createAdModelFrom(GetAdModel getAdModel){
        AdModel model = new AdModel();
        // This dereference sits outside every try, so a null model or response throws
        // NullPointerException to the caller. A null GetAd instead makes each group fail and
        // returns a blank AdModel.
        GetAdModel.GetAd ad = getAdModel.GetAdResponse.GetAd;

        // Each group is copied on its own; missing or malformed fields are skipped silently.
        try{
            model.cat = ad.getMetacategory().getName();
            model.gid = ad.getMetacategory().getGid();
        }catch(Exception ex){
        }
        try{
            model.subcat = ad.getSubcategory().getName();
            model.subCatId = ad.getSubcategory().getGid();
        }catch(Exception ex){
        }
        try{
        // A null or non-numeric id throws here, which skips the rest of this group, including
        // price, title, email and adStyle.
        model.adId = Long.valueOf(ad.getId());
        model.isShortlisted = ad.isShortListed;
        model.price = String.valueOf(ad.getMetadata().dispprice);
        model.title = ad.getTitle();
        // modified must be a plain decimal long such as "1500000000". Anything else, including
        // null, leaves received unset.
        try{
            model.received = Long.parseLong(ad.getModified());
        }catch(Exception ex){
        }
        model.isSold= ad.getIsAttributeSold()?"true":"false";
        model.loc= ad.getLocation();
        model.inspected = String.valueOf(ad.getIsInspected());
        model.isPaid = "T".equals(ad.getAdStyle()) || "HT".equals(ad.getAdStyle()) ? "1" : "0";
        model.isPoster = ad.getIsPoster()? 1: 0;
        model.email = ad.getEmail();
        model.atrsform1 = ad.getAttributes().toString();
        model.adStyle= ad.getAdStyle();
        }catch(Exception ex){
        }
        try{
            // getImages also returns null for an empty list, so both cases give "".
            model.img1= ad.getImages() != null ? ad.getImages().get(0) : "";
        }catch(Exception ex){
        }
        try{
            model.ct= ad.getCity().getName();
            model.cityId = ad.getCity().getId();
        }catch(Exception ex){
        }
        return model;
    }
}
