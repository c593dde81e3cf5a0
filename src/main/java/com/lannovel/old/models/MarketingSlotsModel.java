package com.lannovel.old.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The marketing-slot API's answer (hero banners and other promoted slots):
 * {"LannovelMarketingSlotResponse":{"LannovelMarketingSlot":{"listOfMarketingAds":[...]}}}.
 */
public class MarketingSlotsModel {
    public SlotResponse LannovelMarketingSlotResponse;

    public static class SlotResponse {
        public Slot LannovelMarketingSlot;
    }

    public static class Slot {
        public List<MarketingAd> listOfMarketingAds = new ArrayList<>();
    }

    /** One promoted banner: its picture, where a tap leads, its department and scroll time. */
    public static class MarketingAd {
        public String id;
        public String image;
        public String title;
        public String url;
        public String deeplink;
        public String dept;
        /** how long the carousel stays on this banner, in ms (0 = the carousel's default) */
        public long scrolltime;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDeeplink() {
            return deeplink;
        }

        public String getDept() {
            return dept;
        }

        public long getScrolltime() {
            return scrolltime;
        }
    }
}
