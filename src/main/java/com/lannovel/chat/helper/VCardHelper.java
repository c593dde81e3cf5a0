package com.lannovel.chat.helper;

import com.lannovel.chat.ChatSession;
import com.lannovel.chat.ChatUtils;

/**
 * This class decides whether we show the vCard.
 */
public class VCardHelper {

    public final ChatSession session;

    public VCardHelper(ChatSession session) {
        this.session = session;
    }

    /**
     * Decides if we display the "vCard".
     */
    public final boolean shouldShowVCard() {
        // Not for sellers
        if (session.chatModel != null && !session.chatModel.is_seeker) {
            return false;
        }
        // A positive cached count returns false with no recount. Zero triggers a fresh count,
        // which is cached.
        if (session.unreadCount > 0) {
            return false;
        }
        int unread = ChatUtils.countUnread(
                session.conversationId, session.service);
        session.unreadCount = unread;
        return unread <= 0;
    }
}
