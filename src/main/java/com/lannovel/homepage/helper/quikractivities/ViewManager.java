package com.lannovel.homepage.helper.quikractivities;

import com.google.gson.JsonObject;

/**
 * Implemented by views that render the lannovel activities JSON and can be asked to refresh it.
 */
public interface ViewManager {
    void display(JsonObject lannovelActivities);
    void refresh();
}
