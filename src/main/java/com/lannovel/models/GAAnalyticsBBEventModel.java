/*
 * Holds one analytics event as plain public string fields: an id, an epoch time in milliseconds
 * kept as text, an event type, category, action, label and screen-view values, numbered custom
 * fields, and a free-form JSON object of extra properties.
 */
package com.lannovel.models;

import com.google.gson.JsonObject;

public class GAAnalyticsBBEventModel {
	
	public String event_id;
	public String event_time_epoc_ms;
	public String event_type;

	public String ga_category;
	public String ga_action;
	public String ga_label;
	public String ga_screenview;

	/**
	 * The numbered fields run from cd1 to cd36 with no cd20.
	 */
	public String cd1;
	public String cd2;
	public String cd3;
	public String cd4;
	public String cd5;
	public String cd6;
	public String cd7;
	public String cd8;
	public String cd9;
	public String cd10;
	public String cd11;
	public String cd12;
	public String cd13;
	public String cd14;
	public String cd15;
	public String cd16;
	public String cd17;
	public String cd18;
	public String cd19;
	public String cd21;
	public String cd22;
	public String cd23;
	public String cd24;
	public String cd25;
	public String cd26;
	public String cd27;
	public String cd28;
	public String cd29;
	public String cd30;
	public String cd31;
	public String cd32;
	public String cd33;
	public String cd34;
	public String cd35;
	public String cd36;
	
	public JsonObject properties;

}
