/*
 * Defines the JSON payload for a batch of analytics events, pairing user, client, device and app
 * details with the event list. Each SerializedName annotation fixes the JSON key Gson uses for its
 * field.
 */
package com.lannovel.models;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GAAnalyticsModel {

	@SerializedName("qcv")
	public String qcv;

	@SerializedName("user_id")
	public String userId;

	@SerializedName("uuid")
	public String uuid;

	@SerializedName("user_mobile")
	public String userMobile;

	@SerializedName("user_email")
	public String userEmail;

	@SerializedName("client")
	public String client;

	@SerializedName("client_version")
	public String clientVersion;

	@SerializedName("demail")
	public String demail;

	@SerializedName("device_info")
	public DeviceInfo deviceInfo;

	@SerializedName("app_info")
	public AppInfo appInfo;

	/**
	 * Events are kept as raw JsonObjects under "event_info", so each entry can carry keys of any
	 * shape.
	 */
	@SerializedName("event_info")
	public List<JsonObject> events;

	/**
	 * Nested under "device_info"; its fields map to snake_case keys such as "os_version".
	 */
	public static class DeviceInfo{
		@SerializedName("brand")
		public String brand;

		@SerializedName("os")
		public String os;

		@SerializedName("os_version")
		public String osVersion;

		@SerializedName("network")
		public String network;
	}

	public static class AppInfo{

		@SerializedName("app_name")
		public String appName;

		@SerializedName("app_version")
		public String appVersion;

		@SerializedName("build_type")
		public String buildType;
	}

}
