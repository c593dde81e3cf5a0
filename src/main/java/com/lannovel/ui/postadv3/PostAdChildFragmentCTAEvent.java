/*
 * Event that carries a call-to-action type from a post-ad child screen, with optional string data;
 * data stays null when the one-argument constructor is used.
 */
package com.lannovel.ui.postadv3;

public class PostAdChildFragmentCTAEvent {

    public final Type type;
    public String data;

    public PostAdChildFragmentCTAEvent(Type type) {
        this.type = type;
    }

    public PostAdChildFragmentCTAEvent(Type type, String data) {
        this.type = type;
        this.data = data;
    }

    public enum Type {
        DONE,
        NEXT,
        BACK,
        REVIEW_SCREEN_ITEM_SELECT,
        OTHER_ITEM_SELECT,
        IMAGE_PICKER_BACK,
        POST,
    }
}
