/*
 * Holds AdListType, which pairs each list kind with a string tag that can be passed as a fragment
 * argument and mapped back to the enum.
 */
package com.lannovel.ui.myads;

public class MyAdsListFactoryProvider{

    public enum AdListType{
        ACTIVE_MY_ADS("active_my_ads"),
        INACTIVE_MY_ADS("inactive_my_ads"),
        MY_ALERTS("my_alerts");

        private String tag;

        AdListType(String tag){
            this.tag = tag;
        }

        /**
         * Reverses getStringTag. An unknown string returns null, and a null value throws
         * NullPointerException because switching on a null String does.
         */
        public static AdListType getType(String value){
            switch (value){
                case "active_my_ads":
                    return ACTIVE_MY_ADS;
                case "inactive_my_ads":
                    return INACTIVE_MY_ADS;
                case "my_alerts":
                    return MY_ALERTS;
            }

            return null;
        }

        public String getStringTag(){
            return tag;
        }
    }
}
