/*
 * Holds one stored notification as plain fields: title, text, links, a string timestamp, an
 * actions string, message type, unread count, database id, offer id and deep link. Each field has
 * a getter and a setter, with no validation or parsing.
 */
package com.lannovel.models.notifications;

public class AppNotifications {
	
	private String title;
	private String text;
	private String url;
	private String timeStamp;
	private String webviewUrl;
	private int messageType;
	private String actions;
	private int unreadCount;
	private long databaseId;
	private String offerId;
	private String deeplink;
	
	/**
	 * The arguments come in a different order from the fields. actions comes before messageType,
	 * and unreadCount and databaseId follow it, so positional calls must follow this signature
	 * rather than the field list.
	 */
	public AppNotifications(String title, String text,String url, String timeStamp,String webviewUrl,String actions,int messageType,int unreadCount,long databaseId, String offerId, String deeplink){
		this.title=title;
		this.text=text;
		this.url=url;
		this.timeStamp=timeStamp;
		this.webviewUrl=webviewUrl;
		this.actions=actions;
		this.messageType=messageType;
		this.unreadCount=unreadCount;
		this.databaseId = databaseId;
		this.offerId = offerId;
		this.deeplink = deeplink;
	}


	public String getDeeplink() {
		return deeplink;
	}


	public void setDeeplink(String deeplink) {
		this.deeplink = deeplink;
	}


	public String getActions() {
		return actions;
	}


	public long getDatabaseId() {
		return databaseId;
	}


	public int getMessageType() {
		return messageType;
	}


	public String getOfferId() {
		return offerId;
	}


	public String getText() {
		return text;
	}


	public String getTimeStamp() {
		return timeStamp;
	}


	public String getTitle() {
		return title;
	}


	public int getUnreadCount() {
		return unreadCount;
	}


	public String getUrl() {
		return url;
	}


	public String getWebviewUrl() {
		return webviewUrl;
	}


	public void setActions(String actions) {
		this.actions = actions;
	}

	public void setDatabaseId(long databaseId) {
		this.databaseId = databaseId;
	}

	
	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}


	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}


	public void setText(String text) {
		this.text = text;
	}


	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setTitle(String title) {
		this.title = title;
	}


	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}


	public void setUrl(String url) {
		this.url = url;
	}


	public void setWebviewUrl(String webviewUrl) {
		this.webviewUrl = webviewUrl;
	}

}
