/*
 * One layout entry: an int id and its data as a String, read through getJsonData.
 */
package com.lannovel.selravo.model.components;

public class Component {
    private int componentId;

    private String jsonStringData;

    public int getComponentId() {
        return componentId;
    }

    public String getJsonData() {
        return jsonStringData;
    }
}
