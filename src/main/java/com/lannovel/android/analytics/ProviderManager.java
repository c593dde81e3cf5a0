package com.lannovel.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/** The analytics providers by id; the dispatchers work on a snapshot of them. */
class ProviderManager {

    private final Map<String, AnalyticsProvider> providers = new LinkedHashMap<>();

    synchronized void addProvider(String providerId, AnalyticsProvider provider) {
        providers.put(providerId, provider);
    }

    synchronized AnalyticsProvider getProvider(String providerId) {
        return providers.get(providerId);
    }

    synchronized Map<String, AnalyticsProvider> getSnapshot() {
        return new LinkedHashMap<>(providers);
    }
}
