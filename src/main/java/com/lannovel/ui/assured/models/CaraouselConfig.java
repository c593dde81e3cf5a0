/*
 * Mutable style settings for a carousel: border width, border colour, background colour and image
 * alignment.
 */
package com.lannovel.ui.assured.models;

public class CaraouselConfig {

    private Integer border;
    private String borderColor;
    private String imageAlign;
    private String bgColor;

    /**
     * Mind the argument order: the third argument is the background colour and the fourth is the
     * image alignment. border is a boxed Integer but is only ever set from an int, so it is never
     * null.
     */
    public CaraouselConfig(int b, String bColor, String bg, String image) {
        this.border = b;
        this.borderColor = bColor;
        this.bgColor = bg;
        this.imageAlign = image;
    }

    public String getBgColor() {
        return bgColor;
    }

    public Integer getBorder() {
        return border;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getImageAlign() {
        return imageAlign;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBorder(int border) {
        this.border = border;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public void setImageAlign(String imageAlign) {
        this.imageAlign = imageAlign;
    }
}
