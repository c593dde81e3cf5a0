package com.lannovel.models;

/**
 * An action on an ad's page reported to the tracking API: what was done (source, e.g. "call") and
 * from where (from, may be null).
 */
public class VAPEventModel {
    private final String source;
    private final String from;

    public VAPEventModel(String source, String from) {
        this.source = source;
        this.from = from;
    }

    public String getSource() {
        return source;
    }

    public String getFrom() {
        return from;
    }
}
