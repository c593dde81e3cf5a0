/*
 * Plain data holders with public fields and no methods, nested into one tree. The root holds a
 * response, which carries request metadata, a registered flag, an error list and a GetUser bundle
 * grouping profile, ads, cart, orders and alerts. Most groups pair an int total with a list of
 * item records. Nothing here fills or checks fields, so any reference or list may be null until
 * outside code sets it.
 */
package com.lannovel.userv2;

import com.lannovel.models.GetAdModel;
import com.lannovel.userv2.account.model.ProfileBadges;

import java.util.List;

public class UserModel {
    /**
     * The field shares its name with its nested type; where a bare name could mean either, Java
     * reads it as this field, so the type may need qualifying as UserModel.GetUserResponse.
     */
    public GetUserResponse GetUserResponse;

    public static class GetUserResponse {
        public MetaData MetaData;
        public boolean registered;
        public GetUser GetUser;
        public List<Errors> errors;
    }

    public static class Errors {
        public String message;
        public String code;
    }

    public static class MetaData {
        public String requestId;
    }

    public static class GetUser {
        public UserProfile userProfile;
        /**
         * The field is spelled myAdDetails while its type is MyAdsDetails; readers must use this
         * exact spelling.
         */
        public MyAdsDetails myAdDetails;
        public CartDetails cartDetails;
        public OrderDetails orderDetails;
        public AlertDetails alertDetails;
    }

    public static class AlertDetails {
        public List<AlertModel> alert;
        /**
         * The total is a separate int and is not derived from the list size; nothing here keeps
         * the two equal.
         */
        public int total;
    }

    public static class AlertModel {
        public String locality;
        public String city;
        public String title;
        public String direct;
        public String filterKeywords;
        public long created;
        public String type;
        public String subcatName;
        public String metacatName;
        public String cityName;
        public String subcatgid;
        public String subcatid;
        public String attributes;
        public String metacatgid;
        public String metacatid;
        public String filterPrice;
        public boolean isFilter;
        public String intent;
        public String id;
        /**
         * This paid flag is an int, unlike the boolean isFilter above.
         */
        public int isPaidAlert;
    }

    public static class OrderDetails {
        public int total;
        public List<OrdersModel> orderDetailsData;
    }

    public static class OrdersModel {
        public String subOrderId;
        public String paymentMethod;
        public String productName;
        public String pureExchange;
        public String subCategory;
        public List<String> images;
        public String productId;
        public String orderId;
        public String latestUpdatedTime;
        public String totalPrice;
        public String sellerDisplayName;
        /**
         * Each entry pairs a status with its update time; times, prices and quantity are all
         * Strings here, so any sorting or arithmetic needs parsing first.
         */
        public List<StatusTime> statusTimeHistory;
        public String productType;
        public String awbNumber;
        public String latestStatus;
        public String createdTime;
        public String quantity;
    }

    public static class CartDetails {
        public int total;
        public List<CartModel> product;
    }

    public static class CartModel {
        public String image;
        /**
         * Both prices use Price, whose value is a String beside its currency code.
         */
        public Price actualPrice;
        public Price finalPrice;
        public String title;
        public String dirtyReason;
    }

    public static class Price {
        public String currencyCode;
        public String value;
    }

    public static class StatusTime {
        public String updatedTime;
        public String status;
    }

    public static class MyAdsDetails {
        public int total;
        /**
         * Ads reuse the GetAd record from GetAdModel rather than a type of their own.
         */
        public List<GetAdModel.GetAd> ad;

    }

    public static class UserProfile {
        public String name;
        public String picture;
        public long registeredAt;
        public List<UserEmail> userEmail;
        public int userType;
        public List<UserMobile> userMobile;
        public float averageRating;
        public int numActiveAds;
        public List<ProfileBadges> badges;
        public float totalRatings;
        public int numResponses;
    }

    public static class UserMobile {
        /**
         * Verification is kept as an int, not a boolean, both here and in UserEmail.
         */
        public int isVerified;
        public String mobileNumber;
    }

    public static class UserEmail {
        public String emailId;
        public int isVerified;
    }


}
