package com.google.common.collect;

/**
 * A key the ad page's attribute list compares attribute names with (AttributesSection.PRICE_KEY),
 * held in lower case.
 */
public final class LowerCaseKey {

    public final String lowerCased;

    public LowerCaseKey(String key) {
        this.lowerCased = key.toLowerCase();
    }
}
