package com.lannovel.ui.vapv2;

/**
 * Holds the session of the ad page on screen, for the parts of the page (sections, chat) that are
 * not handed it directly.
 */
public class VapChatManager {

    public static final VapChatManager instance = new VapChatManager();

    /**
     * Set by VAPActivity when it opens.
     */
    public VAPSession session;

    public static VapChatManager getInstance() {
        return instance;
    }
}
