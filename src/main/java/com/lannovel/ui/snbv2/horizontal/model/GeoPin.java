package com.lannovel.ui.snbv2.horizontal.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cluster of ads on the map of the ads-near-you listing: how many ads, within which bounds.
 */
public class GeoPin {

    @SerializedName("count")
    @Expose
    private int count;

    @SerializedName("bounds")
    @Expose
    private Bounds bounds;

    public int getCount() {
        return count;
    }

    public Bounds getBounds() {
        return bounds;
    }

    /** The corners of the area of a cluster. */
    public static class Bounds {

        @SerializedName("top_left")
        @Expose
        private Point topLeft;

        @SerializedName("bottom_right")
        @Expose
        private Point bottomRight;

        public Point getTop_left() {
            return topLeft;
        }

        public Point getBottom_right() {
            return bottomRight;
        }
    }

    /** A point on the map. */
    public static class Point {

        @SerializedName("lat")
        @Expose
        private double lat;

        @SerializedName("lon")
        @Expose
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
