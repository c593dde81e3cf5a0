/*
 * Mutable holder pairing an optional background color string with optional gradient data; either
 * or both may be null, and setters replace each value independently after construction.
 */
package com.lannovel.homepage.helper.model;

import javax.annotation.Nullable;

/*
 * BackgroundProperties
 * Contains Background color and gradient data
 */
public class BackgroundProperties {

    @Nullable
    private String bgColor;
    @Nullable
    private GradientData gradientData;

    /**
     * Both arguments may be null, so callers reading the getters must check each result before
     * use.
     */
    public BackgroundProperties(@Nullable String bgColor, @Nullable GradientData gradientData) {
        this.bgColor = bgColor;
        this.gradientData = gradientData;
    }

    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    @Nullable
    public GradientData getGradientData() {
        return gradientData;
    }

    public void setBgColor(@Nullable String bgColor) {
        this.bgColor = bgColor;
    }

    public void setGradientData(@Nullable GradientData gradientData) {
        this.gradientData = gradientData;
    }
}
