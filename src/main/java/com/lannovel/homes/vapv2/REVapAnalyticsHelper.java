/*
 * Gathers listing details for an ad-page view event. trackAdView logs the screen view and derives
 * the meta-category id. When the model is a VapMain, it also reads image count, privacy, ad style,
 * property metadata and seller contacts into fields. It then combines those fields with session
 * extras and user state into a string map of event attributes. The fields persist across calls,
 * and several are only assigned when a value is present, so a later ad without, for example, a
 * price or email keeps the previous ad's value.
 */
package com.lannovel.homes.vapv2;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.homes.Utils;
import com.lannovel.homes.models.vap.Configuration;
import com.lannovel.homes.models.vap.Data;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.models.GetAdModel;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.base.BaseAnalyticsHelper;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.HashMap;
import java.util.Map;

public class REVapAnalyticsHelper extends BaseAnalyticsHelper
{
    /**
     * vapMain and data stay from the previous call when the next model is not a VapMain, so the
     * blocks below then read the older listing.
     */
    public VapMain vapMain;
    public Data data;
    public int imageCount;
    public String bedroomCount;
    public String area;
    public long modifiedTime;
    public boolean mobilePrivate;
    public String price;
    public int amenityCount;
    public int furnishCount;
    public String mobileNo;
    public boolean hasProfileImage;
    public String email;
    public String adStyleFlag;
    public String keywords;
    public String adFor;
    public String userType;
    public BaseVapSession session;
    
    
    @Override
    public final void trackAdView(int position, GetAdModel model, BaseVapSession session)
    {
        super.trackAdView(position, model, session);
        
        GATracker.trackScreenView(GATracker.CODE.VIEW_AD_PAGE.toString());
        
        this.session = session;
        
        // Falls back to 20 when any link in the metacategory chain is null; a non-numeric gid
        // throws NumberFormatException.
        if(model != null && model.GetAdResponse != null && model.GetAdResponse.GetAd != null && model.GetAdResponse.GetAd.getMetacategory() != null && model.GetAdResponse.GetAd.getMetacategory().getGid() != null) {
            final long metaCategoryId = Long.parseLong(model.GetAdResponse.GetAd.getMetacategory().getGid());
            this.metacategoryId = metaCategoryId;
        } else {
            this.metacategoryId = 20;
        }
        
        if (model instanceof VapMain)
        {
            vapMain = (VapMain) model;
            vapMain.setResponse();
            data = vapMain.getData();
    
            if (null != data && null != data.getHorizontal() && data.getHorizontal().getMedia() != null && data.getHorizontal().getMedia().getImages() != null)
            {
                // imageCount is only updated when an images array exists; otherwise it keeps its
                // earlier value.
                imageCount = data.getHorizontal().getMedia().getImages().length;
            }
        }
        
        // Only a privacy value of exactly "0" counts as public; missing data or a missing
        // horizontal section also counts as private.
        if(data!= null && data.getHorizontal() != null && "0".equals(data.getHorizontal().getMobilePrivacy())) {
            mobilePrivate = false;
        } else {
            mobilePrivate = true;
        }
        
        // The flag is "1" when the ad style lacks an uppercase B, and "0" when the style is null
        // or data is missing. For example, style "AB" gives "0" and style "A" gives "1".
        if(data!= null && data.getHorizontal().getAdStyle()!= null && !data.getHorizontal().getAdStyle().contains("B")) {
            adStyleFlag = "1";
        } else {
            adStyleFlag = "0";
        }
            
        
        if (data != null)
        {
            if(data.getVertical().getPropertySnippet() != null) {
                if(!TextUtils.isEmpty(data.getVertical().getPropertySnippet().getMetadata().getUserType())) {
                    userType = data.getVertical().getPropertySnippet().getMetadata().getUserType();
                }
    
                // Scans every configuration entry. If several have the key bedroom in any case,
                // the last one's count wins; if none do, bedroomCount keeps its earlier value.
                for(int i = 0; i < data.getVertical().getPropertySnippet().getMetadata().getConfiguration().size(); i++){
        
                    Configuration configuration = data.getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i);
                    if(configuration.getKey().equalsIgnoreCase("bedroom")){
                        bedroomCount = data.getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
                    }
                }
        
                area = data.getVertical().getPropertySnippet().getMetadata().getArea();
                if(!TextUtils.isEmpty(data.getHorizontal().getModifiedTime())) {
                    // The modified time must be numeric text; it feeds formatListingAge further
                    // down.
                    modifiedTime = Long.parseLong(data.getHorizontal().getModifiedTime());
                }
                String responseprice = data.getVertical().getPropertySnippet().getMetadata().getPrice();
                if(!TextUtils.isEmpty(responseprice)) {
                    price = responseprice;
                }
                // Both counts require the amenities and furnish collections to be non-null.
                amenityCount = data.getVertical().getPropertySnippet().getMetadata().getAmenities().size();
                furnishCount = data.getVertical().getPropertySnippet().getMetadata().getFurnishItems().length;
                // Only ever set to true here; nothing in this method sets it back to false.
                if(data.getVertical().getSellerSnippet() != null && !TextUtils.isEmpty(data.getVertical().getSellerSnippet().getProfileImageUrl())) {
                    hasProfileImage = true;
                }
            }
    
            if(data.getVertical().getSellerSnippet() != null)
            {
                if(data.getVertical().getSellerSnippet() != null) {
                    mobileNo = data.getVertical().getSellerSnippet().getMobileNo();
                }
                if(!TextUtils.isEmpty(data.getVertical().getSellerSnippet().getEmail())) {
                    email = data.getVertical().getSellerSnippet().getEmail();
                }
            }
        }
    
        // Bundle.getString returns null for an absent key, so keywords and adFor may be null.
        if(session.extras!= null) {
            keywords = session.extras.getString("keywords");
            adFor = session.extras.getString("for");
        }
    
        Map<String, String> contextInfo = new ArrayMap<>(0);
    
        contextInfo.put(GATracker.CODE.GA_CATEGORY_PARAM.toString(), "Real Estate");
    
        if (data != null && !Utils.isEmptyOrNull(data.getHorizontal().getId()))
        {
            data.getHorizontal().getId();
        }
    
        Map<String, String> map = new HashMap<>();
        map.put("City", UserUtils.getUserCity());
        map.put("category", "Real Estate");
        
        // Each extras-based attribute defaults to "NA" when there are no extras or the key is
        // absent.
        String subCategory = "NA";
        if(this.session.extras != null){
            subCategory = this.session.extras.getString("category", "NA");
        }
        map.put("sub-category", subCategory);
    
        String autoSuggest = "NA";
        if(this.session.extras != null){
            autoSuggest = this.session.extras.getString("auto_suggest", "NA");
        }
        map.put("auto_suggest", autoSuggest);
        map.put("Log_in", Boolean.toString(AuthenticationManager.INSTANCE.isLoggedIn()));
        String nthAdPosRE = "";
        if(this.session.extras != null){
            // getInt gives 0 for a missing key, so extras without a position record "0", while no
            // extras at all leave the empty string.
            nthAdPosRE = nthAdPosRE + this.session.extras.getInt("nth_ad_of_snb_re");
        }
        map.put("nth_ad_of_snb_re" , nthAdPosRE);
        map.put("number_of_images", Integer.toString(imageCount));
    
        // user_type, no_of_rooms and area may be null here, since they are only assigned when
        // present.
        map.put("user_type", userType);
        String valPrice = "NA";
        if(!Utils.isEmptyOrNull(price)) {
            valPrice = price;
        }
        map.put("price", valPrice);
    
        map.put("no_of_rooms", bedroomCount);
        map.put("area", area);
        // modifiedTime is still 0 when no modified time has ever been read.
        map.put("ad_posted_date", Utils.formatListingAge(modifiedTime));
        // premium is Y exactly when adStyleFlag was set to "1" above.
        map.put("premium",adStyleFlag.equals("1")?"Y":"N");
        map.put("ad_view_count","NA");
        map.put("language",UserUtils.getLanguageName(UserUtils.getLanguageCode()));
    
        String valAdFor = "NA";
        if(!Utils.isEmptyOrNull(adFor)) {
            valAdFor = adFor;
        }
        map.put("Ad_Type", valAdFor);
    
    
        // mobileNo is copied whenever a seller snippet exists, even when empty, and an empty or
        // null number counts as N.
        if(!TextUtils.isEmpty(mobileNo)){
            map.put("mobile_available", "Y");
        }
        else {
            map.put("mobile_available", "N");
        }
    
        if (!TextUtils.isEmpty(null)) {
            map.put("amenities",amenityCount>0?"Y":"N");
            map.put("furnishing",furnishCount>0?"Y":"N");
            map.put("user_image",hasProfileImage?"Y":"N");
            map.put("email_available",!TextUtils.isEmpty(email)?"Y":"N");
            map.put("privacy",mobilePrivate?"Y":"N");
            map.put("mode",null);
            map.put("language",UserUtils.getLanguageName(UserUtils.getLanguageCode()));
        }
    
    
    }
}
