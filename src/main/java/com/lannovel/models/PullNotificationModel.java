/*
 * Maps a pulled notification reply: PullNotificationApplicationResponse holds a list of
 * PullNotificationItem, each built from the title, description, timestamp, icon and deeplink keys.
 */
package com.lannovel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PullNotificationModel
{
	public static class PullNotificationItem
	{
		@SerializedName("title")
		public String title;

		/**
		 * The key description lands in text and icon lands in url, so the Java names differ from
		 * the wire names.
		 */
		@SerializedName("description")
		public String text;

		@SerializedName("timestamp")
		public long timestamp;

		@SerializedName("icon")
		public String url;

		@SerializedName("deeplink")
		public String deeplink;

		/** Whether the user has seen it; kept on the device only. */
		public boolean read;
	}

	public static class PullNotificationApplicationResponse
	{
		public List<PullNotificationItem> PullNotificationApplication;
	
	}
	
	public PullNotificationApplicationResponse PullNotificationApplicationResponse;
}
