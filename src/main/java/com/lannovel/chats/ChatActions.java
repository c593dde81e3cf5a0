/*
 * Declares string constants that serve as intent action names for the chat service. Each value is
 * distinct and shares the com.lannovel.action prefix, so code handling an intent can pick its
 * branch by comparing the intent's action with equals against these constants.
 */
package com.lannovel.chats;

/*
 * Actions to send intents to chat service
 */
public interface ChatActions 
{
	public static final java.lang.String ACTION_RESTART = "com.lannovel.action.RESTART";
	
	public static final java.lang.String ACTION_RETRY = "com.lannovel.action.RETRY";
	
	public static final java.lang.String ACTION_MESSAGE = "com.lannovel.action.MESSAGE";

	public static final java.lang.String ACTION_PRESENCE = "com.lannovel.action.PRESENCE";
	
	public static final java.lang.String ACTION_PACKET = "com.lannovel.action.PACKET";
	
	public static final java.lang.String ACTION_HOLD = "com.lannovel.action.HOLD";

    public static final java.lang.String ACTION_RELEASE = "com.lannovel.action.RELEASE";
    
    public static final java.lang.String ACTION_CONNECTED = "com.lannovel.action.CONNECTED";
	
}
