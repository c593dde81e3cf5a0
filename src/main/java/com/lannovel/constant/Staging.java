/*
 * Gives the staging build the same endpoint names as production, but with staging hosts. The XMPP
 * host comes from a literal, and the setters do nothing, so the presence URLs keep the values they
 * were given when the class was set up.
 */
package com.lannovel.constant;

public abstract class Staging {

	/**
	 * A raw IP address and port rather than a host name.
	 */
	public static final String BASE_URL = "http://203.0.113.10:8082";

	public static class CHAT_DOMAINS
	{
	    public static final String DOMAIN = "stage-chat.classifieds.example";
	    public static final String CHAT_PRESENCE_PORT = "8090";
	    public static final String CHAT_HISTORY_CONV_URL = "http://stage-chat.classifieds.example:5292/history/ownerbuddy?";
	    public static final String CHAT_HISTORY_JID_URL = "http://stage-chat.classifieds.example:5292/history/jid?";
	    public static final String CHAT_DELETE_API_URL = "http://stage-chat.classifieds.example:5292/history/delete?";
	    /**
	     * Returns a literal equal to DOMAIN, so no setter can change it.
	     */
	    public static String getXMPPEnd() { return "stage-chat.classifieds.example";}
	    public static final String XMPP_END_BACKUP = Staging.CHAT_DOMAINS.DOMAIN;
	    // Staging endpoints are fixed; the setters ignore their input.
	    public static void setXMPPEnd(String xmppEnd){
	    }
	    public static void setPresenceEnd(String presenceEnd){
	    }
	    public static String CHAT_PRESENCE_DOMAIN = "http://stage-chat.classifieds.example";
	    public static String CHAT_PRESENCE_URL = new StringBuilder(String.valueOf(Staging.CHAT_DOMAINS.CHAT_PRESENCE_DOMAIN)).append(":").append(Staging.CHAT_DOMAINS.CHAT_PRESENCE_PORT).append("/chat/getpresence?").toString();
	    public static String JID_PRESENCE_URL = new StringBuilder(String.valueOf(Staging.CHAT_DOMAINS.CHAT_PRESENCE_DOMAIN)).append(":").append(Staging.CHAT_DOMAINS.CHAT_PRESENCE_PORT).append("/chat/getpresence_jids?").toString();
	}
}
