/*
 * Groups constant namespaces as nested interfaces inside Constants, none of which declares a
 * member, plus one enum of three values. Code reaches them by qualified name, such as
 * Constants.HTTP_HEADERS. Any constant later added to one of these interfaces is implicitly
 * public, static and final.
 */
package com.lannovel.constant;

public class Constants {
    public interface JsonParams {}
    public interface GeoFenceParams {}
    public interface AssuredSubCats {}

    public interface ConfigApiKeys {}

    public interface QCashProductContext {}

    public interface ServicesCatSubCatIds {
    }

    public interface HomesCatSubCatIds {
    }

    public interface JobsCatSubCatIds {
    }

    public interface EscrowCatSubCatIds {
    }

    public interface CarsBikesCatSubCatIds {
    }

    public interface CCR {
    }

    public interface HorizontalCategoryIds {
    }

    public interface HomepageBundle {
    }

    public interface SearchBundle {
    }

    public interface MATCHING_ADS {
    }


    public interface JOB_IDS {
    }


    public interface CHAT {
    }

    public interface NotificationPayload {
    }

    public interface ResultCode {
    }

    public interface RequestCode {
    }

    public interface Client {
    }

    public interface ContentType {
    }

    public interface LANGUAGE {
    }

    public interface TIME_INTERVAL {
    }

    public interface PERMISSIONS {
    }

    public interface REG_EXS {
    }

    public interface ERROR_CODES {
    }

    public interface GOOGLE_ADWORDS {
    }

    public interface COMMON_VALUES {
    }

    /**
     * The three states keep declaration order, which ordinal() and compareTo follow. Inserting or
     * reordering values changes the numbers 0 to 2 that any code relying on ordinals would see,
     * while valueOf accepts only these exact names.
     */
    public static enum WA_OPTIN_STATUS {
        WAPP_OPTED_OUT,
        WAPP_OPTED_IN,
        WAPP_NOT_OPTED_IN
    }

    public interface UTM {
    }

    public interface HTTP_HEADERS {
    }

    public interface HTTP_PARAMETERS {
    }

    public interface INCONTENT_ALERT {
    }

    public interface GOOGLE_ADMOB {
    }

    public interface PREMIUM_UPGRADE_CODE {
    }

    public interface PREMIUM_STATUS_CODE {
    }

    public interface PREMIUM_PARAMETERS {
    }

    public interface ParceleableConstants {
    }
}
