/*
 * Pairs a JSON array of widget items with their widget type string.
 */
package com.lannovel.homes.events;

import com.google.gson.JsonArray;

public class UpdateWidgetEvent {
    public JsonArray widgetItems;
    public String widgetType;

}
