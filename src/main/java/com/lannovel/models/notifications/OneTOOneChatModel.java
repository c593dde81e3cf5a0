/*
 * Holds one chat's row id, identifier, name and unread count. The no-argument constructor leaves
 * the defaults -1, null, null and 0.
 */
package com.lannovel.models.notifications;

public class OneTOOneChatModel {
    public long _ID = -1;
    public String JID = null;
    public String RName = null;
    public int unreadCount = 0;
    public OneTOOneChatModel() {
    }
    public OneTOOneChatModel(long _id, String jid, String rname, int unreadCount) {
        _ID = _id;
        JID = jid;
        RName = rname;
        this.unreadCount = unreadCount;
    }
}
