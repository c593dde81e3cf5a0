package com.google.common.collect;

/**
 * A key the ad page's attribute list compares attribute names with (AttributesSection.PRICE_KEY),
 * held in lower case.
 */
public final class W2_2 {

    public final String d;

    public W2_2(String key) {
        this.d = key.toLowerCase();
    }
}
