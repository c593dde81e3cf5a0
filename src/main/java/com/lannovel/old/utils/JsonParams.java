/*
 * Holds string constants used as JSON keys, HTTP method names and fixed values for requests and
 * responses. The class has no state and no behaviour beyond its public static final fields, so it
 * can be referenced from anywhere without creating an instance.
 */
package com.lannovel.old.utils;

public class JsonParams {
    public static final String USER_ID = "userId";
    public static final String USER_TYPE = "userType";
    public static final String OPF = "opf";
    /**
     * POST_METHOD and GET_METHOD are HTTP method names, not JSON keys, and are upper case to match
     * that use.
     */
    public static final String POST_METHOD = "POST";
    public static final String GET_METHOD = "GET";
    public static final String RESPONSE = "response";
    public static final String CODE = "code";
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";
    public static final String SESS = "sess";
    public static final String SUCCESS = "success";
    /**
     * DEALER and INDIVIDUAL are capitalised values rather than camelCase keys, so any comparison
     * against them must keep that exact casing.
     */
    public static final String DEALER = "Dealer";
    public static final String INDIVIDUAL = "Individual";
    public static final String USER_SESSION = "UserSession";
    public static final String AUTH = "auth";
    public static final String MOBILE = "mobile";
    public static final String EMAIL = "email";
    public static final String PASSWORD = "password";
    public static final String NAME = "name";
    public static final String USER_CLASSIFICATION = "userClassification";
    public static final String LOGIN = "login";
    public static final String JSON = "json";
    public static final String CITY_NAME = "cityName";
    /**
     * APP_NOTIF_STATUS is the only key here in snake_case, so its string cannot be guessed from
     * the camelCase pattern of the others.
     */
    public static final String APP_NOTIF_STATUS = "app_notif_status";
    public static final String IS_SHARED_FB = "isSharedFB";
    public static final String IS_SHARED_PB = "isSharedPB";
    public static final String CITY_ID = "cityId";
    public static final String LOCALITY_LIST = "localityList";
    public static final String LOCATION = "location";
    public static final String CITY = "city";
    public static final String LOCALITY = "locality";
    public static final String DEMAIL = "demail";
    public static final String VERSION = "version";
    public static final String VERSION_1_5 = "1.5";
    
}
