package com.lannovel.ui.vapv2.helper;

/** Where a call-to-action of the cars ad page sits, by the name its tracking labels use. */
public enum CtaType {
    BOTTOM_CTA("bottomCta"),
    FLOATER_CTA("floaterCta"),
    GALLERY_CTA("galleryCta");

    private final String name;

    CtaType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
