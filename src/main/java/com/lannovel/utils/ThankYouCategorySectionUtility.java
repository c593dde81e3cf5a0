/*
 * Declares an empty listener interface inside an otherwise empty class.
 */
package com.lannovel.utils;

public class ThankYouCategorySectionUtility {

    public interface ThankYouCatSectionAPIlistener {

    }


}
