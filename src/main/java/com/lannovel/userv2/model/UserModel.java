/*
 * Plain data holders for a user-account response. GetUserResponse wraps request metadata, a
 * registration flag, a response code, an error list and a GetUser payload. GetUser groups the
 * profile, ads, orders, alerts, wallet and cart sections. The nested classes hold no logic and all
 * fields are public and mutable. Each section with a list pairs an int total with that list, and
 * nothing here keeps the two in step.
 */
package com.lannovel.userv2.model;

import com.lannovel.models.GetAdModel;
import com.lannovel.userv2.account.model.ProfileBadges;

import java.util.List;

public class UserModel {

    /**
     * Null until assigned, because nothing in this class initializes it.
     */
    public GetUserResponse GetUserResponse;

    public static class Errors{
         public String code;
         public String message;
    }

    public static class MetaData {
        public String requestId;
    }

    public static class UserEmail {
        public String emailId;
        /**
         * The verification flag is an int rather than a boolean, so callers compare its value.
         */
        public int isVerified;
    }

    public static class UserMobile {
        public String mobileNumber;
        public int isVerified;
    }

    public static class MyAdsDetails {
        /**
         * The total is stored separately, and nothing here ties it to ad.size().
         */
        public int total;
        public List<GetAdModel.GetAd> ad;
    }

    public static class Price {
        public String value;
        public String currencyCode;
    }

    public static class CartModel{
        public String image;
        public String title;
        /**
         * actualPrice and finalPrice share the Price shape, where both value and currencyCode are
         * strings, so amounts must be parsed before any arithmetic.
         */
        public Price actualPrice;
        public Price finalPrice;
        public String dirtyReason;
    }

    public static class CartDetails {
        public int total;
        public List<CartModel> product;
    }

    public static class StatusTime{
        public String status;
        public String updatedTime;
    }

    public static class OrdersModel {
        public String sellerDisplayName;
        public String productName;
        public String latestStatus;
        public String latestUpdatedTime;
        public String productType;
        public String paymentMethod;
        public String pureExchange;
        /**
         * The history list sits beside latestStatus and latestUpdatedTime, and this class does not
         * derive one from the other.
         */
        public List<StatusTime> statusTimeHistory;
        public String orderId;
        public String subOrderId;
        public String subCategory;
        public String awbNumber;
        /**
         * quantity and totalPrice are strings, not numbers, so they need parsing before use in
         * calculations.
         */
        public String quantity;
        public String productId;
        public String totalPrice;
        public List<String> images;
        public String createdTime;
    }

    public static class OrderDetails {
        public int total;
        public List<OrdersModel> orderDetailsData;
    }

    public static class AlertModel {
        public String intent;
        public String cityName;
        public String city;
        /**
         * created is a long, while most other alert fields, including filterPrice, are strings.
         */
        public long created;
        public String id;
        public String metacatName;
        public String metacatgid;
        public String locality;
        public String metacatid;
        public String attributes;
        public String title;
        public String direct;
        public int isPaidAlert;
        public String type;
        public String filterPrice;
        public boolean isFilter;
        public String filterKeywords;
        public String subcatgid;
        public String subcatid;
        public String subcatName;

    }

    public static class AlertDetails {
        public int total;
        public List<AlertModel> alert;
    }

    public static class LannovelWalletDetails {
        /**
         * Both fields are boxed Long, so either can be null, and unboxing a null value throws
         * NullPointerException.
         */
        public Long walletId;
        public Long totalWalletBalance;
    }

    public static class UserProfile {
        public List<UserEmail> userEmail;
        public String name;
        public List<UserMobile> userMobile;
        public int userType;
        /**
         * averageRating and totalRatings are floats, while numActiveAds and numResponses are ints.
         */
        public float averageRating;
        public int numActiveAds;
        public long registeredAt;
        public String picture;
        public int numResponses;
        public float totalRatings;
        public List<ProfileBadges> badges;
    }
    public static class GetUser {
        public UserProfile userProfile;
        public MyAdsDetails myAdDetails;
        public OrderDetails orderDetails;
        public AlertDetails alertDetails;
        public LannovelWalletDetails walletDetails;
        public CartDetails cartDetails;
    }
    public static class GetUserResponse {
         public MetaData MetaData;
         /**
          * registered, responseCode and errors sit beside the GetUser payload, so a response can
          * carry errors with GetUser still null.
          */
         public boolean registered;
         public int responseCode;
         public GetUser GetUser;
         public List<Errors> errors;
    }
}
