package com.lannovel.homepage.helper.model;

/**
 * How a grid item's text is drawn: its colour ("#RRGGBB") and size (sp), as the server gives them.
 */
public class TextProperties {
    private String textColor;
    private String textSize;

    public TextProperties(String textColor, String textSize) {
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextSize() {
        return textSize;
    }
}
