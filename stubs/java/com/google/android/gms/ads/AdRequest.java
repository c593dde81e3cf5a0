/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry serves.
 * It serves no ad: every load ends in the failure callback (no fill), so the app runs its no-ad path.
 */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The targeting of an ad request. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = NoFill.ERROR_CODE_NO_FILL;

    protected final Map<String, List<String>> customTargeting;
    protected final String contentUrl;

    protected AdRequest(Builder builder) {
        this.customTargeting = Collections.unmodifiableMap(new HashMap<>(builder.customTargeting));
        this.contentUrl = builder.contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Map<String, List<String>> getCustomTargeting() {
        return customTargeting;
    }

    public static class Builder {
        protected final Map<String, List<String>> customTargeting = new HashMap<>();
        protected String contentUrl;

        public Builder setContentUrl(String url) {
            contentUrl = url;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            List<String> values = new ArrayList<>();
            values.add(value);
            customTargeting.put(key, values);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, new ArrayList<>(values));
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
