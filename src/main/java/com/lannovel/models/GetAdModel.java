/*
 * Holds one ad response as a tree of Android Parcelable objects. GetAdModel wraps a GetAdResponse,
 * which holds the GetAd record, a MetaData and a list of Error entries, and GetAd in turn holds
 * AdCTA entries. Each class writes its fields in writeToParcel and reads them back, in the same
 * order, in a Parcel constructor reached through its static CREATOR, so a whole tree can be passed
 * between Android components. GetAd is a bean whose setters and getters store and return fields
 * unchanged, and it parcels only part of its fields. Nested objects go through writeParcelable or
 * writeTypedList, which need the child's class loader or CREATOR when read back.
 */
package com.lannovel.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.lannovel.models.ad.City;
import com.lannovel.models.ad.Metadata;
import com.lannovel.models.goods.AssessmentData;
import com.lannovel.models.goods.Deals;
import com.lannovel.models.postad.QCashOffer;
import com.lannovel.old.models.Metacategory;
import com.lannovel.old.models.Subcategory;
import com.lannovel.old.models.VapCtaList;

import java.util.ArrayList;
import java.util.List;

public class GetAdModel implements Parcelable {

    /**
     * The field has the same name as its type. In expressions such as this.GetAdResponse.GetAd the
     * name means the field, while GetAdResponse.class in the Parcel constructor still names the
     * nested type. It is null after the no-argument constructor.
     */
    public GetAdResponse GetAdResponse;

    /**
     * Follows two references without checks. It throws NullPointerException while no response is
     * set, and returns null when the response carries no GetAd.
     */
    public GetAd getAd(){
        return this.GetAdResponse.GetAd;
    }

    public GetAdResponse getResponse() {
        return this.GetAdResponse;
    }

    public void setResponse() {
    }

    public void setGetAdResponse(GetAdResponse getAdResponse){
        this.GetAdResponse = getAdResponse;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents(){
        return 0;
    }

    /**
     * Writes only the response. writeParcelable stores the class name first and records a null
     * response as null, so the Parcel constructor can rebuild either case.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.GetAdResponse, flags);
    }

    /**
     * Leaves GetAdResponse null, so setGetAdResponse must be called before getAd.
     */
    public GetAdModel() {
    }

    /**
     * Must read exactly what writeToParcel wrote. The class loader lets readParcelable find
     * GetAdResponse and its CREATOR from the stored class name.
     */
    public GetAdModel(Parcel in) {

        this.GetAdResponse = in.readParcelable(GetAdResponse.class.getClassLoader());
	}

    /**
     * Android looks up this static field by the name CREATOR when it unparcels a GetAdModel.
     */
    public static final Parcelable.Creator<GetAdModel> CREATOR = new Parcelable.Creator<GetAdModel>() {
        public GetAdModel createFromParcel(Parcel source) {
            return new GetAdModel(source);
        }
        public GetAdModel[] newArray(int size) {
            return new GetAdModel[size];
        }
    };


    /**
     * Envelope around the ad: GetAd carries the data, MetaData the request id and errors the error
     * entries. Any of the three may be null.
     */
    public static class GetAdResponse implements Parcelable {
        public GetAd GetAd;
        public MetaData MetaData;
        /**
         * This is the nested Error class below, not java.lang.Error, because the nested name takes
         * precedence inside GetAdModel.
         */
        public List<Error> errors;

        public void setGetAd(GetAd getAd) {
            this.GetAd = getAd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes GetAd, then MetaData, then errors, and the Parcel constructor reads them in that
         * same order. Swapping two writes would make each reader consume the other object's bytes.
         * A null errors list is written as a null marker and comes back as null, not as an empty
         * list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.GetAd, flags);
            dest.writeParcelable(this.MetaData, flags);
            dest.writeTypedList(errors);
        }

        public GetAdResponse() {
        }

        /**
         * createTypedArrayList rebuilds each element with Error.CREATOR, so every entry must have
         * been written by Error.writeToParcel.
         */
        public GetAdResponse(Parcel in) {
            this.GetAd = in.readParcelable(GetAd.class.getClassLoader());
            this.MetaData = in.readParcelable(MetaData.class.getClassLoader());
            this.errors = in.createTypedArrayList(Error.CREATOR);
        }

        /**
         * GetAdModel's readParcelable reaches this CREATOR through the class loader of
         * GetAdResponse.
         */
        public static final Parcelable.Creator<GetAdResponse> CREATOR = new Parcelable.Creator<GetAdResponse>() {
            public GetAdResponse createFromParcel(Parcel source) {
                return new GetAdResponse(source);
            }

            public GetAdResponse[] newArray(int size) {
                return new GetAdResponse[size];
            }
        };
    }


    /**
     * The ad record. Only the fields written in writeToParcel survive a parcel round trip;
     * getImages is the one accessor that does more than return its field.
     */
    public static class GetAd implements Parcelable {

        private Metacategory metacategory;
        private Subcategory subcategory;
        private String id;
        private int status;
        private int viewCount;
        private String userName;
        private String mobile;
        private String email;
        private String demail;
        private String title;
        private String description;
        private int offerCount;
        private String lastOffer;
        private int minAmount;
        private int maxAmount;
        private int bidExpiry;
        /**
         * Public and without an accessor, so callers read and write it directly. It is the first
         * value written to the parcel.
         */
        public boolean isShortListed;
        private String userId;
        private String userImageUrl;
        private City city;
        private int auctionId;
        private long dealExpiryDuration;
        private int totalBids;
        /**
         * Gson JsonObject trees that are not written to the parcel, so a copy rebuilt from a
         * parcel has both as null.
         */
        private JsonObject attributes;
        private JsonObject otherAttributes;
        /**
         * Public list of call-to-action entries. It is parcelled with writeTypedList and rebuilt
         * with AdCTA.CREATOR, and a null list stays null.
         */
        public List<AdCTA> ctaList;
        private String adStyle;
        private String location;
        private AssessmentData assessmentData;
        private String modified;
        private boolean isPoster;
        private String last_online;
        private boolean isOnline;
        private int isNumberVerified;
        private boolean isInspected;
        private float userRating;
        private boolean isC2CEnabled;
        private int userPrivacy;
        private boolean isEmailAvailable;
        private boolean isAttributeSold;
        private String imgCount;
        /**
         * setImages stores the list as given, so an empty list is kept and parcelled as empty even
         * though getImages reports it as null.
         */
        private List<String> images;
        private String referrer;
        /**
         * A type from com.lannovel.models.ad. It is distinct from the nested MetaData class used
         * by GetAdResponse, despite the similar name.
         */
        private Metadata metadata;
        private VapCtaList vapCtaList;
        private String coupon_code;
        private String adOfferingType;
        private String coupon_cashback;
        /**
         * qcashDetails goes through writeParcelable and needs its class loader on read.
         * qcashOffers goes through writeTypedList and QCashOffer.CREATOR.
         */
        private QCashDetails qcashDetails;
        private String webViewLink;
        private ArrayList<QCashOffer> qcashOffers;
        private Deals deals;
        private String alternateTitle;
        private boolean isAskForPriceEnabled;

        /**
         * The explicit 0 matches the int default, and the Parcel constructor overwrites it with
         * the stored value.
         */
        private int isApplied = 0;
        public Metadata getMetadata() {
            return metadata;
        }

        public  String        getUserImageUrl  () {
            return userImageUrl;
        }

        public Subcategory getSubcategory() {
            return subcategory;
        }

        public String getId() {
            return id;
        }

        public City getCity() {
            return city;
        }

        public int getAuctionId() {
            return auctionId;
        }

        public long getDealExpiryDuration() {
            return dealExpiryDuration;
        }

        public Deals getDeals() {
            return deals;
        }

        public int getTotalBids() {
            return totalBids;
        }

        public String getTitle() {
            return title;
        }

        public JsonObject getAttributes() {
            return attributes;
        }

        public JsonObject getOtherAttributes() {
            return otherAttributes;
        }

        public String getUserName() {
            return userName;
        }

        public String getAdStyle() {
            return adStyle;
        }
        public String getLocation() {
        return location;
        }

        public String getModified() {
            return modified;
        }

        public boolean getIsPoster() {
            return isPoster;
        }

        public String getLastOnline() {
            return last_online;
        }

        public boolean getIsOnline() {
            return isOnline;
        }

        public int getIsNumberVerified() {
            return isNumberVerified;
        }

        public boolean getIsInspected() {
            return isInspected;
        }

        public float getUserRating() {
            return userRating;
        }

        public boolean getIsC2CEnabled() {
            return isC2CEnabled;
        }

        public int getUserPrivacy() {
            return userPrivacy;
        }

        public boolean getIsEmailAvailable() {
            return isEmailAvailable;
        }

        public boolean getIsAttributeSold() {
            return isAttributeSold;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getImgCount() {
            return imgCount;
        }
        /**
         * Folds an empty list into null so callers need only one null check. For example, [] and
         * null both give null, while ["a.jpg"] returns the stored list itself.
         */
        public List<String> getImages() {
            if(images != null && !images.isEmpty())
                return images;

            return null;
        }

        public String getReferrer() {
            return referrer;
        }

        public String getDemail() {
            return demail;
        }

        public int getOfferCount() {
            return offerCount;
        }

        public String getLastOffer() {
            return lastOffer;
        }

        public int getMinAmount() {
            return minAmount;
        }

        public int getMaxAmount() {
            return maxAmount;
        }

        public int getBidExpiry() {
            return bidExpiry;
        }

        public String getAdOfferingType() {
            return adOfferingType;
        }
        public String getCoupon_code() {
            return coupon_code;
        }

        public String getCoupon_cashback() {
            return coupon_cashback;
        }

        public QCashDetails getqCashDetails() {
            return qcashDetails;
        }

        public int getIsApplied() {
            return isApplied;
        }
        public boolean getIsMakeAnOfferEnabled() {
            return isMakeAnOfferEnabled;
        }

        public boolean getIsSmsEnabled() {
            return isSmsEnabled;
        }

        public boolean getIsClick2callEnabled() {
            return isClick2callEnabled;
        }

        public boolean getIsAskForPriceEnabled() {
            return isAskForPriceEnabled;
        }

        public Metacategory getMetacategory() {
            return metacategory;
        }

        /**
         * These are declared after the getters that read them, which Java allows. They still
         * default to false and are all parcelled.
         */
        private boolean isMakeAnOfferEnabled;
        private boolean isSmsEnabled;
        private boolean isClick2callEnabled;

        public int getStatus() {
            return status;
        }

        public int getViewCount() {
            return viewCount;
        }

        public VapCtaList getVapCtaList() {
            return vapCtaList;
        }

        public String getWebViewLink() {
            return webViewLink;
        }

        public ArrayList<QCashOffer> getQcashOffers() {
            return qcashOffers;
        }

        public AssessmentData getAssessmentData() {
            return assessmentData;
        }

        public String getAlternateTitle() {
            return alternateTitle;
        }

        public String getDescription() {
            return description;
        }

        public boolean isVerifiedEmail() {
            return verifiedEmail;
        }

        private boolean verifiedEmail;

        public void setMetadata(Metadata metadata) {
            this.metadata = metadata;
        }

        public void setVapCtaList(VapCtaList vapCtaList) {
            this.vapCtaList = vapCtaList;
        }

        public void setMetacategory(Metacategory metacategory) {
            this.metacategory = metacategory;
        }

        public void setSubcategory(Subcategory subcategory) {
            this.subcategory = subcategory;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setDemail(String demail) {
            this.demail = demail;
        }

        public void setTitle(String title) {
            this.title = title;
       }

        public void setOfferCount(int offerCount) {
            this.offerCount = offerCount;
        }

        public void setLastOffer(String lastOffer) {
            this.lastOffer = lastOffer;
        }

        public void setMinAmount(int minAmount) {
            this.minAmount = minAmount;
        }

        public void setMaxAmount(int maxAmount) {
            this.maxAmount = maxAmount;
        }

        public void setBidExpiry(int bidExpiry) {
            this.bidExpiry = bidExpiry;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserImageUrl  (String userImageUrl) {
            this.userImageUrl = userImageUrl;
        }

        public void setCity(City city) {
            this.city = city;
        }

        public void setAuctionId(int auctionId) {
            this.auctionId = auctionId;
        }

        public void setDealExpiryDuration(long dealExpiryDuration) {
            this.dealExpiryDuration = dealExpiryDuration;
        }

        public void setDeals(Deals deals) {
            this.deals = deals;
        }

        public void setTotalBids(int totalBids) {
            this.totalBids = totalBids;
        }

        public void setAttributes(JsonObject attributes) {
            this.attributes = attributes;
        }

        public void setOtherAttributes(JsonObject otherAttributes) {
            this.otherAttributes = otherAttributes;
        }

        public void setAdStyle(String adStyle) {
            this.adStyle = adStyle;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setAssessmentData(AssessmentData assessmentData) {
            this.assessmentData = assessmentData;
        }

        public void setModified(String modified) {
            this.modified = modified;
        }

        public void setIsPoster(boolean isPoster) {
            this.isPoster = isPoster;
        }

        public void setLastOnline(String last_online) {
            this.last_online = last_online;
        }

        public void setIsOnline(boolean isOnline) {
            this.isOnline = isOnline;
        }

        public void setIsNumberVerified(int isNumberVerified) {
            this.isNumberVerified = isNumberVerified;
        }

        public void setIsInspected(boolean isInspected) {
            this.isInspected = isInspected;
        }

        public void setUserRating(float userRating) {
            this.userRating = userRating;
        }

        public void setIsC2CEnabled(boolean isC2CEnabled) {
            this.isC2CEnabled = isC2CEnabled;
        }

        public void setUserPrivacy(int userPrivacy) {
            this.userPrivacy = userPrivacy;
        }

        public void setIsEmailAvailable(boolean isEmailAvailable) {
            this.isEmailAvailable = isEmailAvailable;
        }

        public void setIsAttributeSold(boolean isAttributeSold) {
            this.isAttributeSold = isAttributeSold;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setImgCount(String imgCount) {
            this.imgCount = imgCount;
        }

        public void setReferrer(String referrer) {
            this.referrer = referrer;
        }

        public void setVerifiedEmail(boolean verifiedEmail) {
            this.verifiedEmail = verifiedEmail;
        }

        public void setIsApplied(int isApplied) {
            this.isApplied = isApplied;
        }

        public void setIsMakeAnOfferEnabled(boolean isMakeAnOfferEnabled) {
            this.isMakeAnOfferEnabled = isMakeAnOfferEnabled;
        }

        public  void setIsSmsEnabled(boolean isSmsEnabled) {
            this.isSmsEnabled = isSmsEnabled;
        }

        public void setIsClick2callEnabled(boolean isClick2callEnabled) {
            this.isClick2callEnabled = isClick2callEnabled;
        }

        public void setIsAskForPriceEnabled(boolean isAskForPriceEnabled) {
            this.isAskForPriceEnabled = isAskForPriceEnabled;
        }

        public void setAdOfferingType(String adOfferingType) {
            this.adOfferingType = adOfferingType;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public void setCoupon_cashback(String coupon_cashback) {
            this.coupon_cashback = coupon_cashback;
        }

        public void setQcashDetails(QCashDetails qcashDetails) {
            this.qcashDetails = qcashDetails;
        }

        public void setWebViewLink(String webViewLink) {
            this.webViewLink = webViewLink;
        }

        public void setQcashOffers(ArrayList<QCashOffer> qcashOffers) {
            this.qcashOffers = qcashOffers;
        }

        public void setAlternateTitle(String alternateTitle) {
            this.alternateTitle = alternateTitle;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * The write order is the parcel format: GetAd(Parcel) reads the same values in the same
         * sequence, so a new field must be added at the same position in both. For example,
         * inserting a writeInt before userName would make the constructor read that int's bytes as
         * userName and shift every later value. Ten fields are not written at all (metacategory,
         * subcategory, city, dealExpiryDuration, attributes, otherAttributes, assessmentData,
         * metadata, vapCtaList and deals), so a rebuilt copy has them as null or 0.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is written as one byte, 1 for true and 0 for false, and read back by
            // comparing with 0.
            dest.writeByte(this.isShortListed ? (byte) 1 : (byte) 0);
            dest.writeInt(this.status);
            dest.writeInt(this.viewCount);
            dest.writeInt(this.isNumberVerified);
            dest.writeString(this.userName);
            dest.writeInt(this.userPrivacy);
            dest.writeString(this.location);
            dest.writeByte(this.isEmailAvailable ? (byte) 1 : (byte) 0);
            dest.writeString(this.email);
            dest.writeString(this.demail);
            dest.writeByte(this.isAttributeSold ? (byte) 1 : (byte) 0);
            dest.writeFloat(this.userRating);
            dest.writeString(this.mobile);
            dest.writeByte(this.isMakeAnOfferEnabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.id);
            dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
            dest.writeString(this.title);
            dest.writeString(this.description);
            dest.writeString(this.userId);
            dest.writeByte(this.isC2CEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isInspected ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isSmsEnabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isPoster ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isAskForPriceEnabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.adStyle);
            dest.writeString(this.last_online);
            dest.writeString(this.modified);
            dest.writeString(this.referrer);
            dest.writeByte(this.isClick2callEnabled ? (byte) 1 : (byte) 0);
            dest.writeString(this.alternateTitle);
            dest.writeInt(this.isApplied);
            // writeStringList keeps a null list distinct from an empty one. On read,
            // createStringArrayList returns null for the first and an empty ArrayList for the
            // second.
            dest.writeStringList(this.images);
            dest.writeString(this.imgCount);
            dest.writeInt(this.offerCount);
            dest.writeString(this.lastOffer);
            dest.writeInt(this.minAmount);
            dest.writeInt(this.maxAmount);
            dest.writeInt(this.bidExpiry);
            dest.writeInt(this.auctionId);
            dest.writeInt(this.totalBids);
            dest.writeByte(this.verifiedEmail ? (byte) 1 : (byte) 0);
            dest.writeString(this.userImageUrl);
            // List entries are written without class names, so the reader must use AdCTA.CREATOR.
            // The same holds for qcashOffers with QCashOffer.CREATOR.
            dest.writeTypedList(this.ctaList);
            dest.writeString(this.coupon_code);
            dest.writeString(this.adOfferingType);
            dest.writeString(this.coupon_cashback);
            // writeParcelable stores the class name, so QCashDetails must implement Parcelable and
            // be loadable by the class loader passed on read.
            dest.writeParcelable(this.qcashDetails, flags);
            dest.writeString(this.webViewLink);
            dest.writeTypedList(this.qcashOffers);
        }

        /**
         * Starts every field at its Java default, including isApplied at 0 and every list and
         * object as null.
         */
        public GetAd() {
        }

        /**
         * Mirrors writeToParcel. Each read must match the type and position of its write, and the
         * ten unwritten fields keep their defaults.
         */
        public GetAd(Parcel in) {
            // Any nonzero byte reads as true.
            this.isShortListed = in.readByte() != 0;
            this.status = in.readInt();
            this.viewCount = in.readInt();
            this.isNumberVerified = in.readInt();
            this.userName = in.readString();
            this.userPrivacy = in.readInt();
            this.location = in.readString();
            this.isEmailAvailable = in.readByte() != 0;
            this.email = in.readString();
            this.demail = in.readString();
            this.isAttributeSold = in.readByte() != 0;
            this.userRating = in.readFloat();
            this.mobile = in.readString();
            this.isMakeAnOfferEnabled = in.readByte() != 0;
            this.id = in.readString();
            this.isOnline = in.readByte() != 0;
            this.title = in.readString();
            this.description = in.readString();
            this.userId = in.readString();
            this.isC2CEnabled = in.readByte() != 0;
            this.isInspected = in.readByte() != 0;
            this.isSmsEnabled = in.readByte() != 0;
            this.isPoster = in.readByte() != 0;
            this.isAskForPriceEnabled = in.readByte() != 0;
            this.adStyle = in.readString();
            this.last_online = in.readString();
            this.modified = in.readString();
            this.referrer = in.readString();
            this.isClick2callEnabled = in.readByte() != 0;
            this.alternateTitle = in.readString();
            this.isApplied = in.readInt();
            // Returns an ArrayList, or null when a null list was written.
            this.images = in.createStringArrayList();
            this.imgCount = in.readString();
            this.offerCount = in.readInt();
            this.lastOffer = in.readString();
            this.minAmount = in.readInt();
            this.maxAmount = in.readInt();
            this.bidExpiry = in.readInt();
            this.auctionId = in.readInt();
            this.totalBids = in.readInt();
            this.verifiedEmail = in.readByte() != 0;
            this.userImageUrl = in.readString();
            // AdCTA.CREATOR rebuilds each element through AdCTA(Parcel), so the elements come back
            // as new objects.
            this.ctaList = in.createTypedArrayList(AdCTA.CREATOR);
            this.coupon_code = in.readString();
            this.adOfferingType = in.readString();
            this.coupon_cashback = in.readString();
            // Uses the loader of QCashDetails to resolve the class name that writeParcelable
            // stored.
            this.qcashDetails = in.readParcelable(QCashDetails.class.getClassLoader());
            this.webViewLink = in.readString();
            this.qcashOffers = in.createTypedArrayList(QCashOffer.CREATOR);
        }

        /**
         * Android finds this field by the name CREATOR, for example when GetAdResponse calls
         * readParcelable with GetAd's class loader.
         */
        public static final Parcelable.Creator<GetAd> CREATOR = new Parcelable.Creator<GetAd>() {
            public GetAd createFromParcel(Parcel source) {
                return new GetAd(source);
            }

            public GetAd[] newArray(int size) {
                return new GetAd[size];
            }
        };
    }

    /**
     * Response metadata carrying only a request id, which is parcelled as one string.
     */
    public static class MetaData implements Parcelable {
        public String requestId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.requestId);
        }

        public MetaData() {
        }

        public MetaData(Parcel in) {
            this.requestId = in.readString();
        }

        public static final Parcelable.Creator<MetaData> CREATOR = new Parcelable.Creator<MetaData>() {
            public MetaData createFromParcel(Parcel source) {
                return new MetaData(source);
            }

            public MetaData[] newArray(int size) {
                return new MetaData[size];
            }
        };
    }

    /**
     * A call-to-action entry. writeToParcel and AdCTA(Parcel) both use the order displayText,
     * actionCode, action, section, primary, with primary sent as one byte.
     */
    public static class AdCTA implements Parcelable{
        public String displayText;
        public String actionCode;
        public String action;
        public String section;
        public boolean primary;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.displayText);
            dest.writeString(this.actionCode);
            dest.writeString(this.action);
            dest.writeString(this.section);
            dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
        }

        public AdCTA() {
        }

        public AdCTA(Parcel in) {
            this.displayText = in.readString();
            this.actionCode = in.readString();
            this.action = in.readString();
            this.section = in.readString();
            this.primary = in.readByte() != 0;
        }

        public static final Parcelable.Creator<AdCTA> CREATOR = new Parcelable.Creator<AdCTA>() {
            public AdCTA createFromParcel(Parcel source) {
                return new AdCTA(source);
            }

            public AdCTA[] newArray(int size) {
                return new AdCTA[size];
            }
        };
    }

    /**
     * Inside GetAdModel this name hides java.lang.Error, so List<Error> in GetAdResponse means
     * this class.
     */
    public static class Error implements Parcelable {
        public String code;
        public String message;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.message);
        }

        /**
         * Because this is the only constructor declared, Java supplies no no-argument one, and new
         * Error() does not compile. Fields are read in the order code, then message.
         */
        public Error(Parcel in) {
            this.code = in.readString();
            this.message = in.readString();
        }

        public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
            public Error createFromParcel(Parcel source) {
                return new Error(source);
            }

            public Error[] newArray(int size) {
                return new Error[size];
            }
        };
    }
}
