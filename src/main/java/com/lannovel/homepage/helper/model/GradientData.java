package com.lannovel.homepage.helper.model;

/**
 * A gradient background: start and end colour ("#RRGGBB") and corner radius (dp).
 */
public class GradientData {
    private String startColor;
    private String endColor;
    private String radius;

    public GradientData(String startColor, String endColor, String radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
    }

    public String getStartColor() {
        return startColor;
    }

    public String getEndColor() {
        return endColor;
    }

    public String getRadius() {
        return radius;
    }
}
