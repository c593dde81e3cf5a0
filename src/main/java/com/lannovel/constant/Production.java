/*
 * Sets the production API host and chat endpoints. History and delete URLs are fixed. The XMPP
 * host and the presence URLs are static fields that setters can replace at runtime. Each presence
 * URL is built from the presence domain and port, so setPresenceEnd rebuilds both URLs together.
 */
package com.lannovel.constant;

import android.text.TextUtils;

public abstract class Production {

	public static final String BASE_URL = "http://services.classifieds.example";

	public static class CHAT_DOMAINS
	{
	    public static final String DOMAIN = "chat.chatnet.example";
	    public static final String CHAT_PRESENCE_PORT = "8090";
	    public static final String CHAT_HISTORY_CONV_URL = "http://chathistory.chatnet.example:5891/history/ownerbuddy?";
	    public static final String CHAT_HISTORY_JID_URL = "http://chathistory.chatnet.example:5891/history/jid?";
	    public static final String CHAT_DELETE_API_URL = "http://chathistory.chatnet.example:5891/history/delete?";
	    /** The chat service domain of the users' JIDs; a stored "chat_domain" setting overrides it. */
	    public static String domain = Production.CHAT_DOMAINS.DOMAIN;
	    /**
	     * Starts equal to DOMAIN and changes only through setXMPPEnd, while XMPP_END_BACKUP keeps
	     * the original host.
	     */
	    private static String XMPP_END = Production.CHAT_DOMAINS.DOMAIN;
	    public static final String XMPP_END_BACKUP = Production.CHAT_DOMAINS.DOMAIN;
	    public static String CHAT_PRESENCE_DOMAIN = "http://presence.chatnet.example";
	    public static String CHAT_PRESENCE_URL = new StringBuilder(String.valueOf(Production.CHAT_DOMAINS.CHAT_PRESENCE_DOMAIN)).append(":").append(Production.CHAT_DOMAINS.CHAT_PRESENCE_PORT).append("/chat/getpresence?").toString();
	    public static String JID_PRESENCE_URL = new StringBuilder(String.valueOf(Production.CHAT_DOMAINS.CHAT_PRESENCE_DOMAIN)).append(":").append(Production.CHAT_DOMAINS.CHAT_PRESENCE_PORT).append("/chat/getpresence_jids?").toString();

	    public static String getXMPPEnd() {
	        return XMPP_END;
	    }

	    /**
	     * Stores the value as given, with no empty-string check.
	     */
	    public static void setXMPPEnd(String xmppEnd)
	    {
	        XMPP_END = xmppEnd;
	    }

	    public static void setPresenceEnd(String presenceEnd) {
	        // Null or empty input leaves the domain and both URLs unchanged.
	        if (!TextUtils.isEmpty(presenceEnd)) {
	            CHAT_PRESENCE_DOMAIN = presenceEnd;
	            // The URLs were concatenated once when the class was set up, so they must be
	            // rebuilt here or they keep the old domain.
	            CHAT_PRESENCE_URL = new StringBuilder(String.valueOf(CHAT_PRESENCE_DOMAIN)).append(":").append(CHAT_PRESENCE_PORT).append("/chat/getpresence?").toString();
	            JID_PRESENCE_URL = new StringBuilder(String.valueOf(CHAT_PRESENCE_DOMAIN)).append(":").append(CHAT_PRESENCE_PORT).append("/chat/getpresence_jids?").toString();
	        }
	    }
	}
}
