/*
 * Lists where extra content can be placed, pairing each position with a ViewStub id and a flag
 * from needToSurface. RULE has no stub (id 0) and its flag is false, while every other constant
 * has a real stub id and true.
 */
package com.lannovel.ui.postadv2.base;

import com.lannovel.R;

public enum ExtraType {
    TITLE_TOP(R.id.vs_skeleton_container_top2, true),
    RIGHT(R.id.vs_skeleton_container_right, true),
    LEFT(R.id.vs_skeleton_container_left, true),
    BOTTOM(R.id.vs_skeleton_container_bot, true),
    TOP(R.id.vs_skeleton_container_top, true),
    OTHER(R.id.vs_skeleton_container_other, true),
    RULE(0, false);

    private int viewStubId;
    private boolean needToSurface;

    ExtraType(int viewStubId, boolean needToSurface) {
        this.viewStubId = viewStubId;
        this.needToSurface = needToSurface;
    }

    public int getViewStubId() {
        return viewStubId;
    }

    public boolean needToSurface() {
        return needToSurface;
    }
}
