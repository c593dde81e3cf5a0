/*
 * Groups analytics event names under Events and their parameter names and values under Parameters,
 * as string constants with no behaviour.
 */
package com.lannovel.old.utils;

public class Localytics {
    public interface Events {

        String POST_AD = "post_ad";
        String POST_AD_DROP = "post_ad_drop";
        String VIEW_AD_SCROLL = "view_ad_scroll";
        String VIEW_AD_PAGE = "view_ad_page";
        String SNB_RESULTS = "snb_results";
        String SUB_CATEGORY_SELECTED = "sub_category_selected";
        String CATEGORY_SELECTED = "category_selected";

    }

    public interface Parameters {
        String DROP_1 = "drop1";
        String DROP_2 = "drop2";
        /**
         * YES and NO are single-letter values, not parameter names.
         */
        String YES = "Y";
        String NO = "N";
        String FAILED = "failed";
        String EXCEPTION = "exception";
        String SUCCESS = "success";
    }
}
